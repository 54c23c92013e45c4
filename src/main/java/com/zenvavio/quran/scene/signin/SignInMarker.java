/*
 * Declares an empty interface with no methods or constants to implement.
 */
package com.zenvavio.quran.scene.signin;

public interface SignInMarker {
}

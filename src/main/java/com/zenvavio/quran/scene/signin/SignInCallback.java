/*
 * Declares an empty interface, so implementers take on no methods.
 */
package com.zenvavio.quran.scene.signin;

public interface SignInCallback {

}

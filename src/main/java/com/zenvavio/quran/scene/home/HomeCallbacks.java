/*
 * Declares no methods, so implementing it adds no required behavior.
 */
package com.zenvavio.quran.scene.home;

public interface HomeCallbacks {
}

/*
 * Empty marker interface that declares no methods or constants.
 */
package com.zenvavio.quran.scene.home.suratlist;

public interface SuratListMarker {
}

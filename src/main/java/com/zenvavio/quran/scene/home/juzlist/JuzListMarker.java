/*
 * Empty marker interface that declares no methods or constants.
 */
package com.zenvavio.quran.scene.home.juzlist;

public interface JuzListMarker {
}

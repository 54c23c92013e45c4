/*
 * Declares DisplayModeListener, an interface with no members.
 */
package com.zenvavio.quran.scene.readayatgroup.displaymode;

public interface DisplayModeListener {}

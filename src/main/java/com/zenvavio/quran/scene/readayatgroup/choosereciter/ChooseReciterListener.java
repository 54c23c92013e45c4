/*
 * Declares ChooseReciterListener, an interface with no members.
 */
package com.zenvavio.quran.scene.readayatgroup.choosereciter;

public interface ChooseReciterListener {}

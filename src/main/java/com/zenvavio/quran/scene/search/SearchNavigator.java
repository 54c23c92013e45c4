package com.zenvavio.quran.scene.search;

/**
 * Declares no members, so implementers take on no methods.
 */
public interface SearchNavigator {
}

/*
 * Empty interface; SearchContextListener casts the generated component to it.
 */
package com.zenvavio.quran.scene.search;

public interface SearchResultListener {
}

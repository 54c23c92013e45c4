/*
 * Declares no methods, so implementing it adds no required members.
 */
package com.zenvavio.quran.scene.readayatgroup.editbookmark;

public interface EditBookmarkCallbacks {
}

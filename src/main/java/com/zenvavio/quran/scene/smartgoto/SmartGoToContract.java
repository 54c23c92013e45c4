/*
 * Declares no members; SmartGoToLoadListener casts the activity's generated component to this
 * type.
 */
package com.zenvavio.quran.scene.smartgoto;

public interface SmartGoToContract {
}

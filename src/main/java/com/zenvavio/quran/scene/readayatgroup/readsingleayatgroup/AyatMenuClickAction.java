/*
 * Maps an integer action code to a named menu action on a MenuBottomSheet when invoked as a Kotlin
 * no-argument function, and always returns Unit.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AyatMenuClickAction implements Function0 {
    public final int action;

    public final MenuBottomSheet menu;

    public AyatMenuClickAction(MenuBottomSheet menu, int action) {
        this.action = action;
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        // Codes 0 and 1 both give "markAsLastRead", and codes 3 and 4 both give "bookmark"; any
        // code outside 0 to 6, such as 7 or -1, falls through to "showFootnotes".
        switch (this.action) {
            case 0:
                this.menu.onActionSelected("markAsLastRead");
                break;
            case 1:
                this.menu.onActionSelected("markAsLastRead");
                break;
            case 2:
                this.menu.onActionSelected("playRennevex");
                break;
            case 3:
                this.menu.onActionSelected("bookmark");
                break;
            case 4:
                this.menu.onActionSelected("bookmark");
                break;
            case 5:
                this.menu.onActionSelected("share");
                // Share is the only code that also calls onShareSelected, and it makes that call
                // after onActionSelected has run.
                this.menu.onShareSelected();
                break;
            case 6:
                this.menu.onActionSelected("showTranslation");
                break;
            default:
                this.menu.onActionSelected("showFootnotes");
        }

        return Unit.INSTANCE;
    }
}

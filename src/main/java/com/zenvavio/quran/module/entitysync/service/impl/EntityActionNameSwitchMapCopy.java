/*
 * At class load, two tables are filled that turn enum ordinals into case numbers: Create, Update
 * and Delete become 1, 2 and 3, and AyahBookmark, BookmarkFolder and LastRead become 1, 2 and 3.
 */
package com.zenvavio.quran.module.entitysync.service.impl;

import com.zenvavio.quran.module.entitysync.entity.EntityAction;
import com.zenvavio.quran.module.entitysync.entity.EntityName;

// Ordinal-to-case tables for switches over EntityAction and EntityName.
public abstract class EntityActionNameSwitchMapCopy {
    public static final int[] $SwitchMap$com$zenvavio$quran$module$entitysync$entity$EntityAction;
    public static final int[] $SwitchMap$com$zenvavio$quran$module$entitysync$entity$EntityName;

    static {
        // Because the length comes from values(), any ordinal indexes safely; entries for
        // constants not named below stay 0.
        int[] iArr = new int[EntityAction.values().length];
        // Wrapping each assignment separately means a constant absent at run time raises
        // NoSuchFieldError for that one slot only, and it is swallowed while the others are still
        // set.
        try {
            iArr[EntityAction.Create.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[EntityAction.Update.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[EntityAction.Delete.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$com$zenvavio$quran$module$entitysync$entity$EntityAction = iArr;
        int[] iArr2 = new int[EntityName.values().length];
        try {
            iArr2[EntityName.AyahBookmark.ordinal()] = 1;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr2[EntityName.BookmarkFolder.ordinal()] = 2;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr2[EntityName.LastRead.ordinal()] = 3;
        } catch (NoSuchFieldError e6) {
        }
        $SwitchMap$com$zenvavio$quran$module$entitysync$entity$EntityName = iArr2;
    }
}

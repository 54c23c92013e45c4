/*
 * Builds two ordinal-to-case-number tables at class load: EntityName (BookmarkFolder 1,
 * AyahBookmark 2, LastRead 3) and EntityAction (Create 1, Update 2, Delete 3).
 */
package app.quran.callback;

import com.zenvavio.quran.module.entitysync.entity.EntityAction;
import com.zenvavio.quran.module.entitysync.entity.EntityName;

public abstract class EntitySwitchMaps {
    public static final int[] $SwitchMap$com$zenvavio$quran$module$entitysync$entity$EntityName;
    public static final int[] $SwitchMap$com$zenvavio$quran$module$entitysync$entity$EntityAction;

    static {
        // Sized to its enum, so every ordinal is in range, and unlisted constants read 0.
        int[] entityNameMap = new int[EntityName.values().length];
        // NoSuchFieldError is caught per entry, so a constant missing at runtime leaves 0 and the
        // remaining entries are still filled.
        try {
            entityNameMap[EntityName.BookmarkFolder.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            entityNameMap[EntityName.AyahBookmark.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            entityNameMap[EntityName.LastRead.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvavio$quran$module$entitysync$entity$EntityName = entityNameMap;
        // Follows the same pattern, so the case numbers depend only on which constant is named and
        // not on its ordinal.
        int[] entityActionMap = new int[EntityAction.values().length];
        try {
            entityActionMap[EntityAction.Create.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            entityActionMap[EntityAction.Update.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            entityActionMap[EntityAction.Delete.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvavio$quran$module$entitysync$entity$EntityAction = entityActionMap;
    }
}

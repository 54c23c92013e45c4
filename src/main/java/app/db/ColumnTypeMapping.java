/*
 * Fills an int array, indexed by ColumnType ordinal, with case numbers 1 to 4 for BOOLEAN,
 * INTEGER, REAL and TEXT, in that order, so a switch can branch on these fixed numbers.
 */
package app.db;

import com.zenvavio.prayertime.database.genericdao.model.ColumnType;

/** Ordinal lookup table for switches over {@link ColumnType}. */
public abstract class ColumnTypeMapping {
    public static final int[] $SwitchMap$com$zenvavio$prayertime$database$genericdao$model$ColumnType = new int[ColumnType.values().length];

    static {
        // Each entry sits in its own try, so a constant absent at run time raises NoSuchFieldError
        // only for itself, leaving its slot at 0 while the rest still fill.
        try {
            $SwitchMap$com$zenvavio$prayertime$database$genericdao$model$ColumnType[ColumnType.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$database$genericdao$model$ColumnType[ColumnType.INTEGER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$database$genericdao$model$ColumnType[ColumnType.REAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvavio$prayertime$database$genericdao$model$ColumnType[ColumnType.TEXT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Mutable description of one table column: its name, ColumnType, primary-key flag and default
 * value.
 */
package db.model;

import com.zenvavio.prayertime.database.genericdao.model.ColumnType;

public final class ColumnDefinition {
   public String columnName;
   public ColumnType type;
   public boolean primaryKey;
   public String defaultValue;
}

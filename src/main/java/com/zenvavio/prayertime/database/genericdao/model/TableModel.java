/*
 * Builds GenericDao's table description by reflection. createFromModelClass takes the table name
 * from the class's @Table and turns each field carrying @Column into a ColumnModel, with typeOf
 * choosing the storage type from the Java field type.
 */
package com.zenvavio.prayertime.database.genericdao.model;

import com.zenvavio.prayertime.database.genericdao.annotation.Column;
import com.zenvavio.prayertime.database.genericdao.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The table a model class is stored in, read from its @Table and @Column annotations. Columns keep
 * the order in which the fields are declared.
 */
public class TableModel {

    private final String name;
    private final List<ColumnModel> columns;

    public TableModel(String name, List<ColumnModel> columns) {
        this.name = name;
        this.columns = columns;
    }

    public static TableModel createFromModelClass(Class<?> modelClass) {
        Table table = modelClass.getAnnotation(Table.class);
        List<ColumnModel> columns = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                columns.add(new ColumnModel(column.name(), field.getName(), typeOf(field.getType()), column.primaryKey()));
            }
        }
        return new TableModel(table.value(), columns);
    }

    /**
     * Anything unmatched falls through to INTEGER. An int or long field gives INTEGER and a float
     * gives REAL, but an enum or Date field also ends up as INTEGER.
     */
    private static ColumnType typeOf(Class<?> type) {
        if (type == String.class) {
            return ColumnType.TEXT;
        } else if (type == boolean.class || type == Boolean.class) {
            return ColumnType.BOOLEAN;
        } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return ColumnType.REAL;
        }
        return ColumnType.INTEGER;
    }

    public String getName() {
        return name;
    }

    public List<ColumnModel> getColumns() {
        return columns;
    }

    /**
     * Builds a new array on each call from column names, not field names, in list order. No
     * columns gives an empty array.
     */
    public String[] getColumnsAsArray() {
        String[] names = new String[columns.size()];
        for (int i = 0; i < columns.size(); i++) {
            names[i] = columns.get(i).getName();
        }
        return names;
    }
}

package com.zenvavio.prayertime.database.genericdao.model;

/**
 * One @Column field of a model class: its column name, field name, storage type and key flag.
 */
public class ColumnModel {

    private final String name;
    private final String fieldName;
    private final ColumnType type;
    private final boolean primaryKey;

    public ColumnModel(String name, String fieldName, ColumnType type, boolean primaryKey) {
        this.name = name;
        this.fieldName = fieldName;
        this.type = type;
        this.primaryKey = primaryKey;
    }

    public String getName() {
        return name;
    }

    public String getFieldName() {
        return fieldName;
    }

    public ColumnType getType() {
        return type;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }
}

/*
 * Maps rows of one SQLite table to objects of a model class and back, by reflection on the fields
 * each column model names. The constructor builds the table description once, and each method
 * takes its table name from it. Reads create objects through the no-argument constructor and fill
 * fields by cursor position. Writes collect field values into ContentValues and run in a
 * transaction, with the id field choosing between insert and update. Exceptions stay inside each
 * method: list returns the rows mapped so far, get returns null, and save and delete log them.
 */
package com.zenvavio.prayertime.database.genericdao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvavio.prayertime.database.DatabaseHelper;
import com.zenvavio.prayertime.database.genericdao.model.ColumnModel;
import com.zenvavio.prayertime.database.genericdao.model.TableModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The model class needs an accessible no-argument constructor for newInstance and a declared field
 * named id of type long, which save reads with getLong and delete casts to Long.
 */
public class GenericDao<T> {

    protected DatabaseHelper dbHelper;

    protected Class<T> modelClass;

    protected TableModel tableModel;

    public GenericDao(DatabaseHelper dbHelper, Class<T> modelClass) {

        this.dbHelper = dbHelper;
        this.modelClass = modelClass;

        this.tableModel = TableModel.createFromModelClass(modelClass);
    }

    public List<T> list() {

        List<T> result = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = this.dbHelper.getReadableDatabase().query(true, this.tableModel.getName(), this.tableModel.getColumnsAsArray(), null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                T item = this.modelClass.newInstance();
                // Cursor position of the current column, advanced in step with getColumns, so that
                // list must be in the same order as the names getColumnsAsArray supplied to the
                // query.
                int column = 0;
                for (ColumnModel cm: this.tableModel.getColumns()) {
                    Field f = this.modelClass.getDeclaredField(cm.getFieldName());
                    f.setAccessible(true);

                    Object value = null;
                    switch (cm.getType()) {
                        case TEXT:
                            value = cursor.getString(column);
                            break;
                        case BOOLEAN:
                            // Booleans are read from an integer column: 0 becomes false and any
                            // other value, such as 1, becomes true.
                            value = cursor.getInt(column) == 0 ? false : true;
                            break;
                        case REAL:
                            value = cursor.getDouble(column);
                            break;
                        case INTEGER:
                            value = cursor.getInt(column);
                            break;
                    }

                    // The value must be assignable to the field's declared type, or set throws and
                    // the remaining rows are not mapped.
                    f.set(item, value);
                    column++;
                }
                result.add(item);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    public void save(T item){
        SQLiteDatabase database = null;
        try {
            database = this.dbHelper.getWritableDatabase();
            Field primaryKey = modelClass.getDeclaredField("id");
            primaryKey.setAccessible(true);
            Long id = primaryKey.getLong(item);
            // A zero or negative id means the object is not stored yet: id 0 gives an insert, and
            // id 5 gives an update of the row with _id 5.
            boolean insert = id <= 0;
            ContentValues values = new ContentValues();
            for (ColumnModel cm: this.tableModel.getColumns()) {
                Field f = this.modelClass.getDeclaredField(cm.getFieldName());
                f.setAccessible(true);

                Object value = f.get(item);
                switch (cm.getType()) {
                    case TEXT:
                        values.put(cm.getName(), (String) value);
                        break;
                    case BOOLEAN:
                        values.put(cm.getName(), (Boolean) value);
                        break;
                    case REAL:
                        values.put(cm.getName(), (Double) value);
                        break;
                    case INTEGER:
                        // The key column is skipped on update so the stored key is not rewritten,
                        // and on insert it is written as null instead of the object's non-positive
                        // id.
                        if (cm.isPrimaryKey()) {
                            if (! insert) {
                                continue;
                            }
                            value = (Integer) null;
                        }

                        values.put(cm.getName(), (Integer) value);
                        break;
                }
            }
            // All values are gathered before the transaction starts, so it spans only the single
            // insert or update.
            database.beginTransaction();
            if (! insert) {
                database.update(tableModel.getName(), values, "_id=?", new String[]{String.valueOf(id)});
            } else {
                database.insert(tableModel.getName(), null, values);
            }
            // Without this call, endTransaction in the finally block rolls the write back instead
            // of committing it.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.e(e.toString());
        }
        finally {

            if (database != null) {
                database.endTransaction();
            }
        }

    }

    public T get(long id) {
        T item = null;
        Cursor cursor = null;
        try {
            // Same projection as list, limited to the row whose _id equals the given id; only the
            // first row is read.
            cursor = this.dbHelper.getReadableDatabase().query(true, this.tableModel.getName(), this.tableModel.getColumnsAsArray(), "_id=?", new String[]{String.valueOf(id)}, null, null, null, null);
            // When no row matches, item stays null and null is returned.
            if (cursor.moveToNext()) {
                item = this.modelClass.newInstance();
                int column = 0;
                for (ColumnModel cm: this.tableModel.getColumns()) {
                    Field f = this.modelClass.getDeclaredField(cm.getFieldName());
                    f.setAccessible(true);

                    Object value = null;
                    switch (cm.getType()) {
                        case TEXT:
                            value = cursor.getString(column);
                            break;
                        case BOOLEAN:
                            value = cursor.getInt(column) == 0 ? false : true;
                            break;
                        case REAL:
                            value = cursor.getDouble(column);
                            break;
                        case INTEGER:
                            value = cursor.getInt(column);
                            break;
                    }

                    f.set(item, value);
                    column++;
                }
            }
        } catch (Exception e) {
            // A failed query or mapping returns null, the same as a missing row, and the finally
            // block still closes the cursor.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }

    public void delete(T item){
        SQLiteDatabase database = null;
        try {
            database = this.dbHelper.getWritableDatabase();
            database.beginTransaction();
            Field field = modelClass.getDeclaredField("id");
            field.setAccessible(true);
            // The boxed value is cast to Long, so the id field must be a long or Long.
            long id = (Long) field.get(item);
            database.delete(tableModel.getName(), "_id = ?", new String[]{String.valueOf(id)});
            database.setTransactionSuccessful();
        }catch (Exception e){
            Timber.e("ERROR DELETE " + e.getMessage());
        }finally {
            if (database != null) {
                database.endTransaction();
            }
        }

    }
}

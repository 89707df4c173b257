// Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: a small object store on
// Android's SQLite. Each @Table class is one table, its non-static fields the columns, the
// @PrimaryKey field the key; save() inserts or replaces by key.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {

    private final Context context;
    private final String name;
    private SQLiteDatabase db;
    private final Set<String> tables = new HashSet<>();

    private LiteOrm(Context context, String name) {
        this.context = context.getApplicationContext();
        this.name = name;
        openOrCreateDatabase();
    }

    public static LiteOrm newSingleInstance(Context context, String name) {
        return new LiteOrm(context, name);
    }

    /**
     * Does nothing in this stub, unlike LiteOrm, where it switches the library's debug logging.
     */
    public void setDebugged(boolean debugged) {
    }

    public SQLiteDatabase openOrCreateDatabase() {
        if (db == null || !db.isOpen()) {
            db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            tables.clear();
        }
        return db;
    }

    public boolean deleteDatabase() {
        db.close();
        tables.clear();
        return context.deleteDatabase(name);
    }

    public long save(Object entity) {
        String table = table(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    // Every Number is stored as a long, and query only reads back boolean, int,
                    // long and String fields. Float and double values therefore lose their
                    // fractions or stay at their defaults in this stub, while LiteOrm keeps them.
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public <T> int save(Collection<T> collection) {
        int count = 0;
        for (T entity : collection) {
            if (save(entity) != -1) {
                count++;
            }
        }
        return count;
    }

    public int delete(Class<?> claxx) {
        return db.delete(table(claxx), null, null);
    }

    public int delete(Object entity) {
        if (entity instanceof Collection) {
            int count = 0;
            for (Object item : (Collection<?>) entity) {
                count += delete(item);
            }
            return count;
        }
        Field key = key(entity.getClass());
        try {
            return db.delete(table(entity.getClass()), key.getName() + "=?",
                    new String[]{String.valueOf(key.get(entity))});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(new QueryBuilder<>(claxx));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> claxx = builder.getQueryClass();
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(table(claxx), null, builder.getWhere(), builder.getWhereArgs(),
                null, null, builder.getOrderBy())) {
            List<Field> fields = columns(claxx);
            while (cursor.moveToNext()) {
                T entity = claxx.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == boolean.class || type == Boolean.class) {
                        field.set(entity, cursor.getInt(index) != 0);
                    } else if (type == int.class || type == Integer.class) {
                        field.set(entity, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(entity, cursor.getLong(index));
                    } else if (type == String.class) {
                        field.set(entity, cursor.getString(index));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private String table(Class<?> claxx) {
        Table annotation = claxx.getAnnotation(Table.class);
        String table = annotation != null ? annotation.value() : claxx.getSimpleName();
        if (tables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
            List<Field> fields = columns(claxx);
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                Class<?> type = field.getType();
                sql.append(i == 0 ? "" : ", ").append(field.getName())
                        .append(type == String.class ? " TEXT" : " INTEGER");
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    sql.append(" PRIMARY KEY");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return table;
    }

    private static Field key(Class<?> claxx) {
        for (Field field : columns(claxx)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(claxx + " has no @PrimaryKey");
    }

    private static List<Field> columns(Class<?> claxx) {
        List<Field> fields = new ArrayList<>();
        for (Field field : claxx.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            Class<?> type = field.getType();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                    || !(type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                    || type == Boolean.class)) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }
}

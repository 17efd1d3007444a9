/*
 * Stand-in for LitePal's org.litepal.crud.DataSupport (LitePal ORM library, no registry copy here): a small ORM over
 * android.database.sqlite. Each subclass is one table (its simple name) with an autoincrement id and one column per
 * field the subclass declares (String, int/long/short, boolean, float/double and their boxed forms). Values always go
 * in as parameters. Only save(), deleteAll(Class, String...), count(Class) and findAll(Class, long...) are offered.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

	private static final String DB_NAME = "litepal.db";
	private static Context openedFor;
	private static SQLiteOpenHelper helper;
	private static final Set<String> createdTables = new HashSet<String>();

	private long baseObjId;

	public synchronized boolean save() {
		try {
			SQLiteDatabase db = database(getClass());
			ContentValues values = new ContentValues();
			for (Field field : columns(getClass())) {
				Object value = field.get(this);
				String name = field.getName();
				if (value == null) values.putNull(name);
				else if (value instanceof Boolean) values.put(name, ((Boolean) value) ? 1 : 0);
				else if (value instanceof Number && !(value instanceof Float || value instanceof Double))
					values.put(name, ((Number) value).longValue());
				else if (value instanceof Number) values.put(name, ((Number) value).doubleValue());
				else values.put(name, value.toString());
			}
			long id = db.insert(table(getClass()), null, values);
			if (id == -1) return false;
			baseObjId = id;
			return true;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** conditions[0] is a where clause with ? placeholders, the rest are its values; none deletes every row. */
	public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
		SQLiteDatabase db = database(modelClass);
		String where = conditions == null || conditions.length == 0 ? null : conditions[0];
		String[] args = conditions == null || conditions.length < 2 ? null
				: Arrays.copyOfRange(conditions, 1, conditions.length);
		return db.delete(table(modelClass), where, args);
	}

	public static synchronized int count(Class<?> modelClass) {
		Cursor cursor = database(modelClass).rawQuery("SELECT COUNT(*) FROM " + table(modelClass), null);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/** The rows with the given ids, or every row when none is given, in id order. */
	public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
		SQLiteDatabase db = database(modelClass);
		String where = null;
		String[] args = null;
		if (ids != null && ids.length > 0) {
			StringBuilder in = new StringBuilder("id IN (");
			args = new String[ids.length];
			for (int i = 0; i < ids.length; i++) {
				in.append(i == 0 ? "?" : ",?");
				args[i] = String.valueOf(ids[i]);
			}
			where = in.append(")").toString();
		}
		List<T> result = new ArrayList<T>();
		Cursor cursor = db.query(table(modelClass), null, where, args, null, null, "id");
		try {
			List<Field> fields = columns(modelClass);
			while (cursor.moveToNext()) {
				T row = modelClass.newInstance();
				((DataSupport) row).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
				for (Field field : fields) {
					int index = cursor.getColumnIndexOrThrow(field.getName());
					if (!cursor.isNull(index)) field.set(row, read(cursor, index, field.getType()));
				}
				result.add(row);
			}
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return result;
	}

	private static Object read(Cursor cursor, int index, Class<?> type) {
		if (type == String.class) return cursor.getString(index);
		if (type == int.class || type == Integer.class) return cursor.getInt(index);
		if (type == long.class || type == Long.class) return cursor.getLong(index);
		if (type == short.class || type == Short.class) return cursor.getShort(index);
		if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
		if (type == float.class || type == Float.class) return cursor.getFloat(index);
		if (type == double.class || type == Double.class) return cursor.getDouble(index);
		throw new IllegalArgumentException("unsupported column type " + type);
	}

	private static String sqlType(Class<?> type) {
		if (type == String.class) return "TEXT";
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == short.class || type == Short.class || type == boolean.class || type == Boolean.class)
			return "INTEGER";
		return null;
	}

	private static List<Field> columns(Class<?> modelClass) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : modelClass.getDeclaredFields()) {
			int mod = field.getModifiers();
			if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
					|| sqlType(field.getType()) == null) continue;
			field.setAccessible(true);
			fields.add(field);
		}
		return fields;
	}

	private static String table(Class<?> modelClass) {
		return modelClass.getSimpleName().toLowerCase();
	}

	private static SQLiteDatabase database(Class<?> modelClass) {
		Context context = LitePalApplication.getContext();
		if (helper == null || openedFor != context) {
			if (helper != null) helper.close();
			helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
				@Override
				public void onCreate(SQLiteDatabase db) {
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				}
			};
			openedFor = context;
			createdTables.clear();
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		String table = table(modelClass);
		if (!createdTables.contains(table)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
					.append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : columns(modelClass)) {
				sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
			}
			db.execSQL(sql.append(")").toString());
			createdTables.add(table);
		}
		return db;
	}
}

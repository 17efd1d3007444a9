/*
 * Stand-in for LitePal's org.litepal.crud.DataSupport (LitePal ORM library, no registry copy here): a small ORM over
 * android.database.sqlite. Each subclass is one table (its simple name) with an autoincrement id and one TEXT column
 * per String field the subclass declares (the app's one model, Article, has only those). Values always go in as
 * parameters. Only save(), deleteAll(Class), count(Class) and findAll(Class) are offered, as the app calls them.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

	private static final String DB_NAME = "litepal.db";
	private static Context openedFor;
	private static SQLiteOpenHelper helper;
	private static final Set<String> createdTables = new HashSet<String>();

	public synchronized boolean save() {
		try {
			ContentValues values = new ContentValues();
			for (Field field : columns(getClass())) {
				values.put(field.getName(), (String) field.get(this));
			}
			return database(getClass()).insert(table(getClass()), null, values) != -1;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public static synchronized int deleteAll(Class<?> modelClass) {
		return database(modelClass).delete(table(modelClass), null, null);
	}

	public static synchronized int count(Class<?> modelClass) {
		Cursor cursor = database(modelClass).rawQuery("SELECT COUNT(*) FROM " + table(modelClass), null);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/** Every row, in the order saved. */
	public static synchronized <T> List<T> findAll(Class<T> modelClass) {
		List<T> result = new ArrayList<T>();
		Cursor cursor = database(modelClass).query(table(modelClass), null, null, null, null, null, "id");
		try {
			List<Field> fields = columns(modelClass);
			while (cursor.moveToNext()) {
				T row = modelClass.newInstance();
				for (Field field : fields) {
					field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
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

	private static List<Field> columns(Class<?> modelClass) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : modelClass.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) continue;
			field.setAccessible(true);
			fields.add(field);
		}
		return fields;
	}

	private static String table(Class<?> modelClass) {
		return modelClass.getSimpleName().toLowerCase();
	}

	/** Opens the database of the current application (a test run starts a new one) and creates the table once. */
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
				sql.append(", ").append(field.getName()).append(" TEXT");
			}
			db.execSQL(sql.append(")").toString());
			createdTables.add(table);
		}
		return db;
	}
}

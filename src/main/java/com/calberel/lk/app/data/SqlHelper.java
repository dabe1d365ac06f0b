/*
 * Static SQLite operations on three local tables: categories, relationship and contacts. Reads
 * copy each row into a HashMap from column name to string value and hand the list back through
 * objs[0], the single slot of the array DataProvider supplies. Writes insert or delete rows by id
 * or number. Each method turns SQLiteException into LkException with DB_ERROR and any other
 * exception into LkException with NULL. Category membership lives in relationship, which pairs
 * CategoryId with ContactId, and add_contact fills ContactId with a phone number.
 */
package com.calberel.lk.app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.calberel.lk.app.exception.LkException;
import com.calberel.lk.app.task.ResultType;
import com.calberel.lk.util.IContact;
import com.calberel.lk.utils.StrUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SqlHelper implements IContact {
	
	/**
	 * Returns a list rather than a single name: all columns of every categories row whose Id
	 * equals categoryid, so zero or one map when Id is unique.
	 */
	public static void find_category_name(Context context,SQLiteDatabase sql,
			String categoryid,Object[] objs) throws LkException {
		Cursor cursor = null;
		try {
			cursor = sql.query("categories",null,
					"Id=?",new String[]{categoryid},null,null,null);
			ArrayList<HashMap<String,String>> categories = new ArrayList<HashMap<String,String>>();
			while(cursor.moveToNext()){
				HashMap<String,String> category= new HashMap<String,String>();
				int count = cursor.getColumnCount();
				for (int i=0;i<count;i++){
					// getString returns each column as text, so numeric columns arrive as strings.
					category.put(cursor.getColumnName(i), cursor.getString(i));
				}
				categories.add(category);
			}
			// objs[0] is set only after the whole cursor is read; on an exception it keeps its
			// earlier value.
			objs[0] = categories;
		} catch (SQLiteException e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.DB_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.NULL);
		} finally {
			// The finally block closes the cursor on both success and failure.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	/**
	 * Same row-to-map copy as find_category_name over every row of categories, in the order SQLite
	 * returns them, since no ORDER BY is given.
	 */
	public static void find_categories(Context context, SQLiteDatabase sql,Object[] objs)
			throws LkException {
		Cursor cursor = null;
		try {
			cursor = sql.query("categories",null,
					null,null,null,null,null);
			ArrayList<HashMap<String,String>> categories = new ArrayList<HashMap<String,String>>();
			while(cursor.moveToNext()){
				HashMap<String,String> category= new HashMap<String,String>();
				int count = cursor.getColumnCount();
				for (int i=0;i<count;i++){
					category.put(cursor.getColumnName(i), cursor.getString(i));
				}
				categories.add(category);
			}
			objs[0] = categories;
		} catch (SQLiteException e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.DB_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.NULL);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	public static void delete_contacts(Context context, SQLiteDatabase sql,ArrayList<HashMap<String,String>> contacts)
			throws LkException {
		try {
			// Each map's "data1" entry is the number, the same key as Phone.NUMBER; a number
			// matching no row deletes nothing. Rows deleted before an exception stay deleted,
			// since there is no transaction.
			for (int i=contacts.size()-1;i>=0;i--)
			{
				String number = StrUtil.getStr(contacts.get(i), "data1");
				sql.delete("contacts", "data1=? ",
						new String[]{number});
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.DB_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.NULL);
		}
		
	}

	public static void find_relationship(Context context, SQLiteDatabase sql,
			String categoryId, Object[] objs) throws LkException {
		Cursor cursor = null;
		try {
			cursor = sql.query("relationship",new String[]{"ContactId"},
					"CategoryId=?",new String[]{categoryId},null,null,null);
			// Holds the ContactId value of each link, one string per row.
			ArrayList<String> categories = new ArrayList<String>();
			while(cursor.moveToNext()){
				categories.add(cursor.getString(0));
			}
			objs[0] = categories;
		} catch (SQLiteException e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.DB_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.NULL);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	public static void delete_category(Context context, SQLiteDatabase sql,
			String categoryId,Object[] objs) throws LkException {
		try {
			 // Links are removed before the category row; the two deletes are not in a
			 // transaction, so if the second one fails the links are already gone.
			 sql.delete("relationship", "CategoryId=?",
					new String[]{categoryId});
			 sql.delete("categories", "Id=?",
						new String[]{categoryId});
			 // Returns the id on success even when no row matched.
			 objs[0] = categoryId;
		} catch (SQLiteException e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.DB_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.NULL);
		}
	}

	public static void new_category(Context context, SQLiteDatabase sql,
			String name,Object[] objs) throws LkException {
		Cursor cursor = null;
		ArrayList<HashMap<String,String>> items = new ArrayList<HashMap<String,String>>();
		try {
			ContentValues values = new ContentValues();
			values.put("Name", name);
			// insert returns the new row id, or -1 on failure without throwing; the lookup by Id
			// then finds the new row when Id is the table's row id, and nothing for -1.
			long rowId = sql.insert("categories", null, values);
			cursor = sql.query("categories",null,
					"Id=?",new String[]{String.valueOf(rowId)},null,null,null);
			while(cursor.moveToNext()){
				HashMap<String,String> item= new HashMap<String,String>();
				int count = cursor.getColumnCount();
				for (int i=0;i<count;i++){
					item.put(cursor.getColumnName(i), cursor.getString(i));
				}
				items.add(item);
			}
			objs[0] = items;
		} catch (SQLiteException e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.DB_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.NULL);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	
	/**
	 * Removes only the link between the number and the category; the row in contacts stays. objs
	 * is left untouched, so DataProvider returns an array whose only slot is null.
	 */
	public static void delete_contact(Context context, SQLiteDatabase sql,
			String categoryId, String number, Object[] objs) throws LkException {
		long rowId;
		try {
			 rowId = sql.delete("relationship", "CategoryId=? and ContactId=?",
						new String[]{categoryId,number});
		} catch (SQLiteException e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.DB_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.NULL);
		}
	}

	public static void add_contact(Context context, SQLiteDatabase sql,
			String categoryId, String number,Object[] objs) throws LkException {
		try {
			ContentValues values = new ContentValues();
			values.put("CategoryId", categoryId);
			values.put("ContactId", number);
			// A failed insert returns -1 rather than throwing, so it reaches neither catch block
			// and the caller sees success.
			sql.insert("relationship", null, values);
		} catch (SQLiteException e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.DB_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.NULL);
		}
		
	}
}

/*
 * Copies device contacts into the local "contacts" table and updates their hit counters.
 * init_contacts scans the contacts provider and normalizes each number with dealWith. For each
 * number not yet seen in this scan it calls insertOrModifyContact, which inserts a row only when
 * the number is not already stored. save_contact later writes the local_hit and hitcount values to
 * the row found by number. All state here is static, so scratch objects such as values, people and
 * buffer are shared by every caller.
 */
package com.calberel.lk.app.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.provider.ContactsContract;

import com.calberel.lk.app.exception.LkException;
import com.calberel.lk.app.task.ResultType;
import com.calberel.lk.game.ContactWrapper;
import com.calberel.lk.util.IContact;
import com.calberel.lk.utils.StrUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class Sql2Helper implements IContact {
	
	static String[] columns = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
	/**
	 * Reused by insertOrModifyContact, which clears it first so keys from a previous insert do not
	 * carry over.
	 */
	static ContentValues values = new ContentValues();
	/**
	 * One map reused for every number in a scan; insertOrModifyContact reads it before the next
	 * clear.
	 */
	static HashMap<String,String> people = new HashMap<String,String>();
	
	public static void save_contact(Context context, SQLiteDatabase sql,
			HashMap<String, String> contact) throws LkException {
		try {
			ContentValues values = new ContentValues();
			String number = StrUtil.getStr(contact, ContactsContract.CommonDataKinds.Phone.NUMBER);
			String localhitCount = StrUtil.getStr(contact, "local_hit");
			String hitCount = StrUtil.getStr(contact, "hitcount");
			values.put("local_hit", localhitCount);
			values.put("hitcount", hitCount);
			// Matches on the number column; if no row matches, nothing changes and no error is
			// raised.
			sql.update("contacts", values, ContactsContract.CommonDataKinds.Phone.NUMBER+"=? ", new String[]{number});
		} catch (SQLiteException e) {
			e.printStackTrace();
			// SQLiteException maps to DB_ERROR; any other exception maps to NULL.
			throw new LkException("getUsers", ResultType.DB_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			throw new LkException("getUsers", ResultType.NULL);
		}
	}

	public static void init_contacts(SQLiteDatabase sql,
			Context context) {
		searchContacts(sql,context);
	}
	
	/**
	 * Rows already present for the number are left as they are, so existing hit counts survive a
	 * rescan; only a number not yet stored is inserted.
	 */
	private static void insertOrModifyContact(SQLiteDatabase sql,HashMap<String, String> searched) {
		String searchValue = ContactWrapper.getPhoneNumber(searched);
		Cursor cursorSaved = sql.query("contacts",columns,
				ContactsContract.CommonDataKinds.Phone.NUMBER+"=?", 
				new String[]{searchValue}, null, null, null);
		if (cursorSaved!=null){
			try {
				// The cursor is closed before the count is tested, so the early return leaves no
				// open cursor; an exception here is swallowed and the insert is still tried.
				int count = cursorSaved.getCount();
				cursorSaved.close();
				if (count>0)
					return;
			} catch (Exception e) {
			}
		}
		
		values.clear();
		
		String number = StrUtil.getStr(searched, ContactsContract.CommonDataKinds.Phone.NUMBER);
		String name = StrUtil.getStr(searched, ContactsContract.Contacts.DISPLAY_NAME);
		String hitCount = StrUtil.getStr(searched, "local_hit");
		String webHitCount = StrUtil.getStr(searched, "hitcount");
		
		values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
		values.put(ContactsContract.Contacts.DISPLAY_NAME, name);
		values.put("local_hit", hitCount);
		values.put("hitcount", webHitCount);
		// Insert failures are swallowed, so one bad row does not stop the scan.
		try {
			sql.insert("contacts", null, values);
		} catch (Exception e) {
		}
	}
	
	static ArrayList<String> mSavedNumbers = new ArrayList<String>();
	static StringBuffer buffer = new StringBuffer();

	/**
	 * Unlike ContactFinder.searchContacts, there is no 50-entry cap, so every contact with a phone
	 * is scanned.
	 */
	private static void searchContacts(SQLiteDatabase sql,Context context) {
		ContentResolver cr = context.getContentResolver();
		Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null,
				null, null, ContactsContract.Contacts.DISPLAY_NAME
						+ " COLLATE LOCALIZED ASC");
		if (cur != null) {
			// Cleared per scan, so this list only removes duplicates within this call; numbers
			// stored by earlier scans are caught by the table lookup in insertOrModifyContact.
			mSavedNumbers.clear();
			int count = 0;
			while (cur.moveToNext()) {
				int idColumn = cur.getColumnIndex(ContactsContract.Contacts._ID);
				int displayNameColumn = cur
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
				String contactId = cur.getString(idColumn);
				String displayName = cur.getString(displayNameColumn);
				int phoneCount = cur
						.getInt(cur
								.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
				if (phoneCount > 0) {
					Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID
									+ " = " + contactId, null, null);
					while (phones.moveToNext()) {
						String phoneNumber = phones
								.getString(phones
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						String number = dealWith(phoneNumber);
						// Numbers of five digits or fewer after normalization, including an empty
						// result, are not stored.
						if (number.length() > 5
								&& !mSavedNumbers.contains(number)) {
							count++;
							//该手机号未曾存过
							mSavedNumbers.add(number);
							people.clear();
							people.put(ContactsContract.Contacts.DISPLAY_NAME, displayName);
							people.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
							people.put("local_hit", "0");
							people.put("hitcount", "0");
							insertOrModifyContact(sql,people);
						}
					}
					phones.close();
				}
			}
			cur.close();
		}
	}
	
    /**
     * Same normalization as ContactFinder.dealWith but on a static buffer; e.g. "+86 139 0000
     * 1111" becomes "13900001111".
     */
    static String dealWith(String number){
    	buffer.delete(0, buffer.length());
    	String s = number.replaceAll("\\+86", "");
    	int len = s.length();
    	for (int i=0;i<len;i++)
    	{
    		char c = s.charAt(i);
    		if (c>=48 && c<=57)
    			buffer.append(c);
    	}
    	return buffer.toString();
    }

}

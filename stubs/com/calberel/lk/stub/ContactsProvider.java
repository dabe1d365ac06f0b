// Stand-in for the device's contacts store (the ContactsContract provider, authority
// "com.android.contacts"), answering the queries ContactFinder and Sql2Helper make from rows a
// run puts in with insert(). Not in the manifest: a Robolectric run registers it with
// Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY).
package com.calberel.lk.stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * An in-memory database with two tables: contacts (_id, display_name, has_phone_number) and
 * phones (_id, contact_id, data1).
 * <ul>
 * <li>insert(Contacts.CONTENT_URI, {display_name, data1}) adds a contact and, when data1 is given,
 * its number.</li>
 * <li>insert(Phone.CONTENT_URI, {contact_id, data1}) adds another number to a contact.</li>
 * <li>query(Contacts.CONTENT_URI, ...) and query(Phone.CONTENT_URI, ..., "contact_id = N", ...)
 * answer from them.</li>
 * </ul>
 */
public class ContactsProvider extends ContentProvider {
	private static final int CONTACTS = 1;
	private static final int PHONES = 2;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
		MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
	}

	private SQLiteDatabase mDb;

	@Override
	public boolean onCreate() {
		mDb = SQLiteDatabase.create(null);
		mDb.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, has_phone_number INTEGER DEFAULT 0)");
		mDb.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, data1 TEXT)");
		return true;
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return mDb.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		long id;
		String number = values.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER);
		if (table(uri).equals("contacts")) {
			ContentValues contact = new ContentValues();
			contact.put(ContactsContract.Contacts.DISPLAY_NAME, values.getAsString(ContactsContract.Contacts.DISPLAY_NAME));
			id = mDb.insert("contacts", null, contact);
			if (number != null) addNumber(id, number);
		} else {
			id = addNumber(values.getAsLong(ContactsContract.CommonDataKinds.Phone.CONTACT_ID), number);
		}
		return ContentUris.withAppendedId(uri, id);
	}

	private long addNumber(long contactId, String number) {
		ContentValues phone = new ContentValues();
		phone.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, contactId);
		phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
		mDb.execSQL("UPDATE contacts SET has_phone_number = 1 WHERE _id = ?", new Object[]{contactId});
		return mDb.insert("phones", null, phone);
	}

	private String table(Uri uri) {
		switch (MATCHER.match(uri)) {
		case CONTACTS:
			return "contacts";
		case PHONES:
			return "phones";
		default:
			// Only contacts and data/phones are answered here; the Android contacts provider
			// answers many more URIs, such as raw contacts.
			throw new IllegalArgumentException("ContactsProvider stand-in does not answer " + uri);
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Deletes nothing and returns 0 here; the Android provider removes the matching rows and
		// returns their count.
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Changes nothing and returns 0 here; the Android provider updates the matching rows.
		return 0;
	}
}

/*
 * Reads the device contacts provider and turns each phone number into a HashMap keyed by provider
 * column names, appending the maps to a list the caller supplies and this class never clears.
 * searchContacts walks all contacts sorted by localized display name and looks up each contact's
 * phone rows. It normalizes each number with dealWith and skips short or already-seen numbers
 * using mSavedNumbers. The group methods instead start from group-membership data rows, fetch each
 * raw contact's name and phones in separate queries, and emit one map per phone with no
 * deduplication. mSavedNumbers and buffer are instance state reused by every call on the same
 * object.
 */
package com.calberel.lk.app.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.calberel.lk.util.IContact;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactFinder implements IContact {

	
	/**
	 * Numbers already emitted during the current searchContacts call; it is cleared at the start
	 * of that call, so duplicates are only detected within one call.
	 */
	ArrayList<String> mSavedNumbers = new ArrayList<String>();
	/**
	 * Scratch buffer for dealWith, emptied at the start of each call.
	 */
	StringBuffer buffer = new StringBuffer();

	/**
	 * Stops taking new contacts once 50 numbers have been added, but the check runs only before
	 * each contact, so a contact with several numbers can push the total past 50; for example at
	 * count 49 a contact with three new numbers yields 52 entries.
	 */
	public void searchContacts(Context context,ArrayList<HashMap<String, String>> contacts) {
		ContentResolver cr = context.getContentResolver();
		Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null,
				null, null, ContactsContract.Contacts.DISPLAY_NAME
						+ " COLLATE LOCALIZED ASC");
		// A null cursor leaves contacts and mSavedNumbers unchanged.
		if (cur != null) {
			mSavedNumbers.clear();
			int count = 0;
			while (cur.moveToNext() && count<50) {
				int idColumn = cur.getColumnIndex(ContactsContract.Contacts._ID);
				int displayNameColumn = cur
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
				String contactId = cur.getString(idColumn);
				String displayName = cur.getString(displayNameColumn);
				int phoneCount = cur
						.getInt(cur
								.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
				// HAS_PHONE_NUMBER is 0 or 1, so a contact without a phone is skipped without a
				// second query.
				if (phoneCount > 0) {
					// Fetches every phone row of this contact; each row can add at most one map.
					Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID
									+ " = " + contactId, null, null);
					while (phones.moveToNext()) {
						String phoneNumber = phones
								.getString(phones
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						String number = dealWith(phoneNumber);
						// Numbers of five or fewer digits after normalization, including empty
						// results, are dropped; e.g. "12345" is skipped while a six-digit number
						// is kept.
						if (number.length() > 5
								&& !mSavedNumbers.contains(number)) {
							count++;
							mSavedNumbers.add(number);
							HashMap<String, String> people = new HashMap<String, String>();
							people.put(ContactsContract.Contacts.DISPLAY_NAME, displayName);
							people.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
							people.put("local_hit", "0");
							people.put("hitcount", "0");
							people.put("level", "1");
							contacts.add(people);
						}
					}
					phones.close();
				}
			}
			cur.close();
		}
	}
	
    /**
     * Removes every "+86" occurrence anywhere in the string, then keeps only ASCII digits 0-9
     * (char codes 48 to 57); e.g. "+86 138-0013-8000" becomes "13800138000". A null number throws
     * NullPointerException.
     */
    String dealWith(String number){
    	// Clearing is needed because buffer persists between calls; without it the previous
    	// number's digits would be prefixed to this one.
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
	
	/**
	 * outid is matched against DATA1 of group-membership rows, which holds the group's row id,
	 * giving the raw contacts in that group.
	 */
	public void getContactsByGroupId(Context context,long outid,ArrayList<HashMap<String, String>> contacts){
		String[] RAW_PROJECTION = new String[] { ContactsContract.Data.RAW_CONTACT_ID };
	    String RAW_CONTACTS_WHERE = ContactsContract.Data.DATA1+"=? and "+ContactsContract.Data.MIMETYPE+"='vnd.android.cursor.item/group_membership'";
	    Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, RAW_PROJECTION, 
	    		RAW_CONTACTS_WHERE, new String[]{""+outid}, ContactsContract.Data.DATA1+" asc");
	    while (cursor.moveToNext()) {
	    	int contactId= cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
	        
	        String[] NAME_PROJECTION = new String[] { ContactsContract.Data.DATA1 };
		    String NAME_WHERE = ContactsContract.Data.RAW_CONTACT_ID+"=? and "+ContactsContract.Data.MIMETYPE+"='vnd.android.cursor.item/name'";
		    Cursor nameCursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, NAME_PROJECTION, 
		    		NAME_WHERE, new String[]{""+contactId}, ContactsContract.Data.DATA1+" asc");
		    String contacts_name = null;
		    // If a raw contact has several name rows, the last one in DATA1 ascending order wins;
		    // with none, the name stays null.
		    while (nameCursor.moveToNext()) {
				contacts_name = nameCursor.getString(nameCursor.getColumnIndex("data1"));
			}
	        
		    String PHONE_WHERE = ContactsContract.Data.RAW_CONTACT_ID+"=? and "+ContactsContract.Data.MIMETYPE+"='vnd.android.cursor.item/phone_v2'";
		    Cursor phoneCursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, 
		    		PHONE_WHERE, new String[]{""+contactId}, ContactsContract.Data.DATA1+" asc");
		    // Each phone row becomes its own map with no length filter or duplicate check, so
		    // dealWith may yield an empty number and a number shared by two raw contacts appears
		    // twice.
		    while (phoneCursor.moveToNext()) {
		    	HashMap<String, String> contact = new HashMap<String, String>();
		    	String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
		    	String phoneType = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
		    	// "_id" here is the raw contact id, not the aggregate contact id that
		    	// searchContacts reads.
		    	contact.put("_id",""+contactId);
		    	contact.put(ContactsContract.Contacts.DISPLAY_NAME,contacts_name);
		    	contact.put(ContactsContract.CommonDataKinds.Phone.NUMBER, dealWith(phoneNumber));
		    	contact.put(ContactsContract.CommonDataKinds.Phone.TYPE, phoneType);
		    	contact.put("level", "1");
		    	contacts.add(contact);
			}
		    // Both inner cursors are closed for each raw contact before the outer loop moves on.
		    nameCursor.close();
		    phoneCursor.close();
		}
	    cursor.close();
	}
	
	/**
	 * Same per-raw-contact name and phone lookup as getContactsByGroupId, applied to raw contacts
	 * that have no group-membership row.
	 */
	public void getContactsByNoGroup(Context context,ArrayList<HashMap<String, String>> contacts){
		// Closes the provider's WHERE parenthesis to exclude grouped raw contacts and group the rows by raw contact
		String RAW_CONTACTS_IN_NO_GROUP_SELECTION = "1=1) and "+ ContactsContract.Data.RAW_CONTACT_ID+" not in( select "+ 
	    ContactsContract.Data.RAW_CONTACT_ID+" from view_data_restricted"+
	    " where mimetype='vnd.android.cursor.item/group_membership') group by ("+
	    ContactsContract.Data.RAW_CONTACT_ID;
	    Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
	    		null, RAW_CONTACTS_IN_NO_GROUP_SELECTION, null, null);
		while (cursor.moveToNext()) {
		    int contactId= cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
		    
	        String[] NAME_PROJECTION = new String[] { ContactsContract.Data.DATA1 };
		    String NAME_WHERE = ContactsContract.Data.RAW_CONTACT_ID+"=? and "+ContactsContract.Data.MIMETYPE+"='vnd.android.cursor.item/name'";
		    Cursor nameCursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, NAME_PROJECTION, 
		    		NAME_WHERE, new String[]{""+contactId}, ContactsContract.Data.DATA1+" asc");
		    String contacts_name = null;
		    while (nameCursor.moveToNext()) {
				contacts_name = nameCursor.getString(nameCursor.getColumnIndex("data1"));
			}
	        
		    String PHONE_WHERE = ContactsContract.Data.RAW_CONTACT_ID+"=? and "+ContactsContract.Data.MIMETYPE+"='vnd.android.cursor.item/phone_v2'";
		    Cursor phoneCursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, 
		    		PHONE_WHERE, new String[]{""+contactId}, ContactsContract.Data.DATA1+" asc");
		    while (phoneCursor.moveToNext()) {
		    	HashMap<String, String> contact = new HashMap<String, String>();
		    	String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
		    	String phoneType = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
		    	contact.put("_id",""+contactId);
		    	contact.put(ContactsContract.Contacts.DISPLAY_NAME,contacts_name);
		    	contact.put(ContactsContract.CommonDataKinds.Phone.NUMBER, dealWith(phoneNumber));
		    	contact.put(ContactsContract.CommonDataKinds.Phone.TYPE, phoneType);
		    	contact.put("level", "1");
		    	contacts.add(contact);
			}
		    nameCursor.close();
		    phoneCursor.close();
		}
	    cursor.close();
	}
	
	/**
	 * Collects the members of every group. The projection has one column, so the inner loop runs
	 * once per row. Entries from every call accumulate in contacts.
	 */
	public void queryForRawContactId(Context context,ArrayList<HashMap<String, String>> contacts) {
	    Cursor rawContactIdCursor = null;
	    try {
	        rawContactIdCursor = context.getContentResolver()
	        		.query(ContactsContract.Groups.CONTENT_URI, new String[] { ContactsContract.Groups._ID }, null, null, null);
	        while (rawContactIdCursor.moveToNext()) {
	        	int size = rawContactIdCursor.getColumnCount();
	        	System.out.println(">>>>>>");
	        	for (int i = 0; i < size; i++) {
					long id = rawContactIdCursor.getLong(i);
					// Each group id is handled separately, so a raw contact in two groups is
					// appended twice.
					getContactsByGroupId(context, id, contacts);
					System.out.print("["+id+"]");
				}
	        	System.out.println("<<<<<");
	        }
	    } finally {
	        if (rawContactIdCursor != null) {
	            rawContactIdCursor.close();
	        }
	    }
	    
	}

}

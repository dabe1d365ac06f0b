/*
 * Static accessors for a contact record kept as a string map, reading fields by fixed keys such as
 * display_name, data1 and hitcount. Every read goes through getValue, which turns a null map or a
 * missing key into an empty string and anything else into its string form. Scores are stored as
 * decimal strings; the numeric getters parse them and fall back to 0 when the text is empty or
 * malformed.
 */
package com.calberel.lk.game;

import com.calberel.lk.util.IContact;

import java.util.HashMap;

public class ContactWrapper implements IContact {

	private static String getValue(HashMap<String, ? extends Object> contact, String key) {
		if (contact == null) {
			return "";
		} else {
			Object obj = contact.get(key);
			if (obj == null) {
				return "";
			} else {
				return String.valueOf(obj);
			}
		}
	}

	/**
	 * Adds the same amount to both the hitcount and local_hit totals and writes them back as
	 * strings, counting an unreadable stored total as 0: a stored "12" and an empty local total
	 * plus 5 give hitcount "17" and local_hit "5". The map must not be null, since put is called
	 * on it directly.
	 */
	public static void addScores(HashMap<String, String> contact, int scores) {
		String scoresSaved = getScores(contact);
		String localscoresSaved = getLocalScores(contact);
		long s = 0, l = 0;
		try {
			// Parsing goes through Integer, so a stored total outside int range counts as 0 even
			// though the sum is kept in a long.
			s = Integer.valueOf(scoresSaved);
		} catch (Exception e) {
		}
		try {
			l = Integer.valueOf(localscoresSaved);
		} catch (Exception e) {
		}
		s += scores;
		l += scores;
		contact.put("hitcount", String.valueOf(s));
		contact.put("local_hit", String.valueOf(l));
	}

	public static String getScores(HashMap<String, ? extends Object> contact) {
		return getValue(contact, "hitcount");
	}

	public static long getScoresValue(HashMap<String, ? extends Object> contact) {
		String value = getValue(contact, "hitcount");
		long l = 0;
		try {
			l = Integer.valueOf(value);
		} catch (Exception e) {
		}
		return l;
	}

	public static String getLocalScores(HashMap<String, ? extends Object> contact) {
		return getValue(contact, "local_hit");
	}

	public static long getLocalScoresValue(HashMap<String, ? extends Object> contact) {
		String value = getValue(contact, "local_hit");
		long l = 0;
		try {
			l = Integer.valueOf(value);
		} catch (Exception e) {
		}
		return l;
	}

	public static String getName(HashMap<String, ? extends Object> contact) {
		return getValue(contact, "display_name");
	}

	public static String getPhoneNumber(HashMap<String, ? extends Object> contact) {
		return getValue(contact, "data1");
	}

	public static String getLevel(HashMap<String, ? extends Object> contact) {
		return getValue(contact, "level");
	}

	public static String getId(HashMap<String, ? extends Object> contact) {
		return getValue(contact, "_id");
	}

	public static String getType(HashMap<String, ? extends Object> contact) {
		return getValue(contact, "data2");
	}

	public static String getObjectId(HashMap<String, ? extends Object> contact) {
		return getValue(contact, "objectId");
	}

}

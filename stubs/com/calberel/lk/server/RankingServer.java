// Stand-in for the game's ranking server (the web service holding players' and contacts' hit
// counts): an in-process store of what the app sends, answering TestActivity's queries from it.
package com.calberel.lk.server;

import com.calberel.lk.data.Customer;
import com.calberel.lk.data.OtherContacts;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Every method is static and synchronized, so any thread may call it. Lists come back sorted by
 * hit count, highest first.
 */
public class RankingServer {
	private static final HashMap<String, Long> sPlayers = new HashMap<String, Long>();
	private static final HashMap<String, Long> sContacts = new HashMap<String, Long>();

	/**
	 * Replaces the player's total. A null name is ignored, as in saveContact.
	 */
	public static synchronized void saveScores(String name, long total) {
		if (name != null)
			sPlayers.put(name, total);
	}

	/**
	 * Adds hits to the number's count; an unknown number starts from 0.
	 */
	public static synchronized void saveContact(String number, long hits) {
		if (number == null)
			return;
		Long saved = sContacts.get(number);
		sContacts.put(number, (saved == null ? 0 : saved) + hits);
	}

	public static synchronized ArrayList<Customer> findCustomers() {
		ArrayList<Customer> customers = new ArrayList<Customer>();
		for (Map.Entry<String, Long> entry : sorted(sPlayers, "")) {
			customers.add(new Customer(entry.getKey(), entry.getValue()));
		}
		return customers;
	}

	public static synchronized ArrayList<OtherContacts> findContacts() {
		return findContacts(sorted(sContacts, ""));
	}

	/**
	 * The numbers containing key; an empty or null key finds nothing.
	 */
	public static synchronized ArrayList<OtherContacts> findContacts(String key) {
		if (key == null || key.length() == 0)
			return new ArrayList<OtherContacts>();
		return findContacts(sorted(sContacts, key));
	}

	private static ArrayList<OtherContacts> findContacts(ArrayList<Map.Entry<String, Long>> entries) {
		ArrayList<OtherContacts> contacts = new ArrayList<OtherContacts>();
		for (Map.Entry<String, Long> entry : entries) {
			contacts.add(new OtherContacts(entry.getKey(), entry.getValue()));
		}
		return contacts;
	}

	private static ArrayList<Map.Entry<String, Long>> sorted(HashMap<String, Long> map, String key) {
		ArrayList<Map.Entry<String, Long>> entries = new ArrayList<Map.Entry<String, Long>>();
		for (Map.Entry<String, Long> entry : map.entrySet()) {
			if (entry.getKey().contains(key))
				entries.add(new AbstractMap.SimpleEntry<String, Long>(entry));
		}
		Collections.sort(entries, new Comparator<Map.Entry<String, Long>>() {
			@Override
			public int compare(Map.Entry<String, Long> a, Map.Entry<String, Long> b) {
				return b.getValue().compareTo(a.getValue());
			}
		});
		return entries;
	}
}

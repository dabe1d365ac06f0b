/*
 * Checks the ranking panel's local, web and players lists, the search overlay, and how web people
 * are masked in the game. Menu button 3 opens the panel and button 4 the search. rows() reads each
 * row's four text views as "rank|number|name|count", and assertRanked() checks the ranks and the
 * falling counts. Tests save people and scores through the activity and then read the lists,
 * polling the contacts table with waitFor where a write lands later.
 */
package com.calberel.lk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calberel.lk.app.App;
import com.calberel.lk.entity.Button;
import com.calberel.lk.entity.game.PhoneNumberGroup;
import com.calberel.lk.entity.game.PhoneNumberSprite;
import com.calberel.lk.entity.level.Mode;
import com.calberel.lk.entity.menu.MainLayer;
import com.calberel.lk.entity.top.RankingGroup;
import com.calberel.lk.entity.top.TopLayer;
import com.calberel.lk.entity.widget.AlphaButton;
import com.calberel.lk.game.ContactWrapper;
import com.calberel.lk.server.RankingServer;
import com.galdavex.lk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The ranking panel's three lists, the search overlay and the game's web people. The
 * ranking server stand-in is static and shared by every test of the run, so these tests send it
 * numbers and names of their own and look for them.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingSearchTest {

	/**
	 * A fresh start with the default three contacts.
	 */
	static AppDriver start() {
		AppDriver.putContacts(AppDriver.PEOPLE);
		return AppDriver.start();
	}

	static void menu(AppDriver app, int id) {
		// Taps every Button with this id and does not wait for anything it opens.
		for (Button button : app.find(Button.class)) if (button.getId() == id) app.tap(button);
	}

	/** Opens the ranking panel and presses its button i (0 local, 1 web, 2 players). */
	static ListView ranking(AppDriver app, int i) {
		// Button 3 opens the panel; its AlphaButton children choose the list.
		menu(app, 3);
		app.tap(AppDriver.children(app.find(RankingGroup.class).get(0), AlphaButton.class).get(i));
		return (ListView) app.activity.findViewById(R.id.ranking_list);
	}

	/** Each row as "rank|number|name|count". */
	static ArrayList<String> rows(ListView list) {
		ArrayList<String> rows = new ArrayList<String>();
		// A missing adapter counts as no rows.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh by the adapter, with no view to reuse.
			View row = list.getAdapter().getView(i, null, list);
			String s = "";
			for (int id : new int[] { R.id.ranking_index, R.id.ranking_number, R.id.ranking_name, R.id.ranking_times })
				s += (s.isEmpty() ? "" : "|") + ((TextView) row.findViewById(id)).getText();
			rows.add(s);
		}
		return rows;
	}

	/** Ranks run from 1 and counts never rise down the list. */
	static void assertRanked(ArrayList<String> rows) {
		for (int i = 0; i < rows.size(); i++) {
			// The -1 limit keeps trailing empty fields, so a blank number or name still gives four
			// parts.
			String[] row = rows.get(i).split("\\|", -1);
			assertEquals(String.valueOf(i + 1), row[0]);
			// Counts are compared as numbers, so 10 ranks above 9.
			if (i > 0) assertTrue(rows.toString(), hits(rows.get(i - 1)) >= hits(rows.get(i)));
		}
	}

	static long hits(String row) {
		String times = row.substring(row.lastIndexOf('|') + 1);
		// The last field loses its one trailing unit character, e.g. "7次" gives 7.
		return Long.parseLong(times.substring(0, times.length() - 1));
	}

	static HashMap<String, String> person(String number, int hits) {
		// The smallest contact map these tests pass to saveContact: a number and a hit count.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("data1", number);
		map.put("hitcount", String.valueOf(hits));
		return map;
	}

	@Test
	public void localRankingListsContactsByLocalHits() {
		AppDriver app = start();
		// Waits until the three contacts are in the table before they are changed.
		app.waitFor(() -> DatabaseUtils.queryNumEntries(app.activity.mApp.getSql(), "contacts") == 3);
		app.activity.mApp.getSql().execSQL("UPDATE contacts SET local_hit=7 WHERE data1='13900000002'");
		app.activity.mApp.getSql().execSQL("UPDATE contacts SET local_hit=3 WHERE data1='13700000003'");
		ListView list = ranking(app, 0);
		// With the panel open, the TopLayer is faded to alpha 0.
		assertEquals(0, app.find(TopLayer.class).get(0).getAlpha(), 0.01f);
		// Ordered by local_hit: 7, then 3, then Alice with 0.
		assertEquals("[1|13900000002|Bob|7次, 2|13700000003|Carol|3次, 3|13800000001|Alice|0次]", rows(list).toString());

		// The adapter's cursor is taken before closing; 400 ms after close it must be closed, the
		// list gone and the TopLayer shown again.
		Cursor cursor = ((CursorAdapter) list.getAdapter()).getCursor();
		app.activity.findViewById(R.id.ranking_close).performClick();
		app.idle(400);
		assertTrue(cursor.isClosed());
		assertNull(app.activity.findViewById(R.id.ranking_list));
		assertEquals(1, app.find(TopLayer.class).get(0).getAlpha(), 0.01f);
	}

	/** Adds hits to the game's map of this number and saves it, as the game does for a hit person. */
	static HashMap<String, String> hit(AppDriver app, String number, int hits) {
		for (HashMap<String, String> person : app.activity.mApp.getContactList()) {
			if (!person.get("data1").equals(number)) continue;
			// addScores adds to both hitcount and local_hit, then saveContact writes the map.
			ContactWrapper.addScores(person, hits);
			app.activity.saveContact(person);
			return person;
		}
		// Fails with the number when no contact has it.
		throw new AssertionError(number);
	}

	static String localHit(AppDriver app, String number) {
		// Reads local_hit for one number as a string.
		return DatabaseUtils.stringForQuery(app.activity.mApp.getSql(), "SELECT local_hit FROM contacts WHERE data1=?", new String[] { number });
	}

	@Test
	public void localHitsAddUpAcrossStarts() {
		AppDriver first = start();
		first.waitFor(() -> DatabaseUtils.queryNumEntries(first.activity.mApp.getSql(), "contacts") == 3);
		hit(first, "13900000002", 4);
		first.waitFor(() -> localHit(first, "13900000002").equals("4"));

		// A new process over the same files: a new App, then the launcher activity again.
		App app = new App();
		// attach is called by reflection with the first App's base context, so the new App opens
		// the same databases and preferences.
		ReflectionHelpers.callInstanceMethod(Application.class, app, "attach", ClassParameter.from(Context.class, first.activity.mApp.getBaseContext()));
		// Set before onCreate, so code that reads RuntimeEnvironment sees the new App.
		RuntimeEnvironment.application = app;
		app.onCreate();
		AppDriver second = AppDriver.start();
		// The map holds 6 at once, 4 from the first start plus 2; the table catches up later.
		assertEquals("6", hit(second, "13900000002", 2).get("local_hit"));
		second.waitFor(() -> localHit(second, "13900000002").equals("6"));
		assertEquals("1|13900000002|Bob|6次", rows(ranking(second, 0)).get(0));
	}

	@Test
	public void backToBackSavesAreBothWritten() {
		AppDriver app = start();
		app.waitFor(() -> DatabaseUtils.queryNumEntries(app.activity.mApp.getSql(), "contacts") == 3);
		// Two saves straight after each other; both values must land, not only the last.
		hit(app, "13800000001", 2);
		hit(app, "13900000002", 3);
		app.waitFor(() -> localHit(app, "13800000001").equals("2") && localHit(app, "13900000002").equals("3"));
	}

	@Test
	public void webRankingMasksTheServersNumbers() {
		AppDriver app = start();
		// The same map is saved with 2 and later with 9, around a save of another number at 5; the
		// server keeps 9, not a sum of 11, so this number ranks first.
		HashMap<String, String> low = person("15124680001", 2);
		app.activity.saveContact(low);
		app.activity.saveContact(person("15124680002", 5));
		low.put("hitcount", "9");
		app.activity.saveContact(low);
		ArrayList<String> rows = rows(ranking(app, 1));
		assertRanked(rows);
		String first = null, second = null;
		for (String row : rows) {
			// Numbers show with the middle four digits starred: 15124680001 shows as 151****0001.
			if (row.contains("|151****0001|")) first = row;
			if (row.contains("|151****0002|")) second = row;
		}
		assertEquals(9, hits(first));
		assertEquals(5, hits(second));
		assertTrue(rows.indexOf(first) < rows.indexOf(second));
	}

	@Test
	public void playersRankingListsTotalsHighestFirst() {
		AppDriver app = start();
		app.activity.mApp.saveName("RankAnn");
		// Two calls under two names: RankBen's row shows 90, 40 plus 50, so the total carries over
		// from one name to the next, while RankAnn keeps 40.
		app.activity.saveScores(40, true);
		app.activity.mApp.saveName("RankBen");
		app.activity.saveScores(50, true);
		ArrayList<String> rows = rows(ranking(app, 2));
		assertRanked(rows);
		int ann = -1, ben = -1;
		for (int i = 0; i < rows.size(); i++) {
			// Players have no number, so the row ends with the name, an empty field and the count.
			if (rows.get(i).endsWith("|RankAnn||40次")) ann = i;
			if (rows.get(i).endsWith("|RankBen||90次")) ben = i;
		}
		assertTrue(rows.toString(), 0 <= ben && ben < ann);
	}

	@Test
	public void searchListsMatchingNumbersAndStaysUsable() {
		AppDriver app = start();
		app.activity.saveContact(person("15297530001", 4));
		app.activity.saveContact(person("15297530002", 6));
		menu(app, 4);
		EditText edit = (EditText) app.activity.findViewById(R.id.search_edt);
		ListView list = (ListView) app.activity.findViewById(R.id.search_list);
		// Part of a number lists both matches, highest count first.
		edit.setText("9753");
		app.activity.findViewById(R.id.search_search).performClick();
		assertEquals("[1|15297530002||6次, 2|15297530001||4次]", rows(list).toString());
		edit.setText("97530001");
		// The editor's search action does what the button does.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("[1|15297530001||4次]", rows(list).toString());
		// A thirteen-digit string and an empty string both list nothing.
		edit.setText("0000000000000");
		app.activity.findViewById(R.id.search_search).performClick();
		assertEquals(0, rows(list).size());
		edit.setText("");
		app.activity.findViewById(R.id.search_search).performClick();
		assertEquals(0, rows(list).size());
		// A match inside the number still finds both.
		edit.setText("2975300");
		app.activity.findViewById(R.id.search_search).performClick();
		assertEquals(2, rows(list).size());

		// Closing removes the overlay; the main menu stays, and the ranking button still opens its
		// panel.
		app.activity.findViewById(R.id.search_close).performClick();
		assertNull(app.activity.findViewById(R.id.search_list));
		assertEquals(1, app.find(MainLayer.class).size());
		menu(app, 3);
		assertEquals(1, app.find(RankingGroup.class).size());
	}

	@Test
	public void gameDrawsWebPeopleWithEveryDigitHidden() {
		AppDriver app = start();
		app.activity.saveContact(person("15386420001", 3));
		HashMap<String, String> web = null;
		// getContact may return a device contact, so draws repeat up to 500 times until one is not
		// at level "1".
		for (int i = 0; i < 500 && web == null; i++) {
			HashMap<String, String> contact = app.activity.getContact();
			if (!"1".equals(contact.get("level"))) web = contact;
		}
		assertNotNull(web);
		// The person drawn is the server's only contact with that number.
		assertEquals(1, RankingServer.findContacts(web.get("data1")).size());
		// All 11 digits of the web person are hidden, unlike a device contact's.
		assertEquals(11, hidden(app, web));
		HashMap<String, String> local = app.activity.mApp.getContactList().get(0);
		assertNotEquals(11, hidden(app, local));
	}

	static int hidden(AppDriver app, HashMap<String, String> contact) {
		int hidden = 0;
		// Builds a PhoneNumberGroup in CHALLENGE mode and counts its digits that are hiding.
		for (PhoneNumberSprite digit : AppDriver.children(new PhoneNumberGroup(app.scene(), Mode.CHALLENGE, contact), PhoneNumberSprite.class))
			if (digit.isHiding()) hidden++;
		return hidden;
	}
}

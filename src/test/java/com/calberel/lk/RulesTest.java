/*
 * Checks four rules straight against the app, without playing. Device contacts put into a content
 * provider are read both by ContactFinder and by the contacts-table setup. Level masks are set
 * through the App, a task runs against a dropped table, and addScores runs on a plain map.
 */
package com.calberel.lk;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.calberel.lk.app.App;
import com.calberel.lk.app.data.ContactFinder;
import com.calberel.lk.app.data.Sql2Helper;
import com.calberel.lk.app.interfaces.ITaskObserver;
import com.calberel.lk.app.task.RdTask;
import com.calberel.lk.app.task.ResultType;
import com.calberel.lk.app.task.TaskParam;
import com.calberel.lk.app.task.TaskType;
import com.calberel.lk.game.ContactWrapper;
import com.calberel.lk.stub.ContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rules the game rests on: how device numbers are cleaned, how level masks grow, how a failed
 * task reports, how hits are counted.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void gameListAndDatabaseCleanNumbersAndDropShortAndRepeatedOnes() {
		// Registered under the contacts authority, so that ContactFinder's queries reach this
		// provider.
		ContactsProvider provider = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		// Two numbers clean to the same 13800000001 and two are too short once cleaned, so two
		// people remain.
		String[][] people = { { "Ann", "+86 138-0000-0001" }, { "Ann again", "13800000001" }, { "Short", "12345" }, { "Short once cleaned", "+86-12-3" }, { "Ben", "(010) 1234-5678" } };
		for (String[] person : people) {
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Contacts.DISPLAY_NAME, person[0]);
			values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, person[1]);
			provider.insert(ContactsContract.Contacts.CONTENT_URI, values);
		}
		ArrayList<HashMap<String, String>> found = new ArrayList<HashMap<String, String>>();
		new ContactFinder().searchContacts(RuntimeEnvironment.getApplication(), found);
		// The first Ann is kept and her repeat dropped; the +86 prefix, spaces, dashes and
		// brackets are gone.
		assertEquals(2, found.size());
		assertEquals("13800000001", found.get(0).get("data1"));
		assertEquals("Ann", found.get(0).get("display_name"));
		assertEquals("01012345678", found.get(1).get("data1"));

		// The contacts table, for the rankings and categories, gets the same numbers.
		App app = (App) RuntimeEnvironment.getApplication();
		// init_contacts fills the table from the same provider; sorting by data1 gives a fixed
		// order.
		Sql2Helper.init_contacts(app.getSql(), app);
		Cursor rows = app.getSql().query("contacts", new String[] { "data1" }, null, null, null, null, "data1");
		ArrayList<String> numbers = new ArrayList<String>();
		while (rows.moveToNext()) numbers.add(rows.getString(0));
		rows.close();
		assertEquals("[01012345678, 13800000001]", numbers.toString());
	}

	@Test
	public void levelMasksKeepEarlierLevelsAndPersist() {
		App app = (App) RuntimeEnvironment.getApplication();
		// Saving index 2 twice gives mask 5 (bits 0 and 2): the repeat adds nothing, and bit 0 is
		// set from the start.
		app.saveNormalLevelIndex(2);
		app.saveNormalLevelIndex(2);
		// Index 1 gives mask 3.
		app.saveOtherLevelIndex(1);
		assertEquals(5, app.getNormalLevel());
		assertEquals(3, app.getOtherLevel());
		// The mask is stored as a long under "normal".
		assertEquals(5, app.getSharedPreferences("settings", 0).getLong("normal", 0));
		// Index 40 needs a long shift: 1L << 40, ORed with 3.
		app.saveOtherLevelIndex(40);
		assertEquals(3 | 1L << 40, app.getOtherLevel());
	}

	@Test
	public void failedTaskReportsItsErrorInsteadOfAResult() throws Exception {
		App app = (App) RuntimeEnvironment.getApplication();
		// Dropping the relationship table makes the FIND_RELATIONSHIP task fail.
		app.getSql().execSQL("DROP TABLE relationship");
		final ArrayList<String> calls = new ArrayList<String>();
		TaskParam param = new TaskParam();
		param.mContext = app;
		param.mApp = app;
		param.mValues = new Object[] { "1" };
		RdTask task = new RdTask(TaskType.FIND_RELATIONSHIP, param);
		task.attach(new ITaskObserver() {
			public void onStartTask(RdTask t, TaskType type) { calls.add("start"); }
			public void onEndTask(RdTask t, TaskType type) { calls.add("end"); }
			public void onFinishedTask(RdTask t, TaskType type) { calls.add("finished"); }
			public void onProgressUpdate(TaskType type, Object... datas) { }
			public void commitCompleted(TaskType type, ResultType result) { calls.add(result.name()); }
			public void processTimeOut(TaskType type) { calls.add("timeout"); }
			public boolean updateUIFor(TaskType type, HashMap<String, String> result, Object... datas) { calls.add("result"); return true; }
		});
		task.execute();
		// A new AppDriver is used only for its waitFor, which polls until the observer's last
		// call.
		new AppDriver().waitFor(() -> calls.contains("finished"));
		// The error arrives through commitCompleted as DB_ERROR, between end and finished, and
		// updateUIFor never runs.
		assertEquals("[start, end, DB_ERROR, finished]", calls.toString());
	}

	@Test
	public void hitsAddToBothCountersAndNonNumbersCountAsZero() {
		HashMap<String, String> contact = new HashMap<String, String>();
		contact.put("hitcount", "12");
		contact.put("local_hit", "x");
		// Adds 3 to both counters: 12 becomes 15, and the non-number "x" counts as 0 and becomes
		// 3.
		ContactWrapper.addScores(contact, 3);
		assertEquals("15", contact.get("hitcount"));
		assertEquals("3", contact.get("local_hit"));
	}
}

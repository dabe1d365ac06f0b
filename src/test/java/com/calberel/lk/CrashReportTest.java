/*
 * Lets an uncaught exception end a background thread, checks that its text was saved under "crash"
 * in the "settings" preferences, then starts an activity and checks what happens to the saved
 * text. After the start, the key is present but empty, the app's crash string is empty, and
 * exactly one row of the agent's database holds the text. The nanoTime suffix makes the text
 * unique, so the LIKE query can match only this crash.
 */
package com.calberel.lk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calberel.lk.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Alone in its class, so in a JVM of its own (surefire does not reuse forks): the analytics agent
 * keeps its session in statics, and no earlier test may have resumed it.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	@Test
	public void savedCrashReachesTheAgentOnceOnTheNextStart() throws Exception {
		App app = (App) RuntimeEnvironment.getApplication();
		String text = "boom " + System.nanoTime();
		Thread thread = new Thread(() -> {
			throw new IllegalStateException(text);
		});
		// join returns only after the thread has ended, and the uncaught exception is handled
		// before that, so the preference is already written when it is read.
		thread.start();
		thread.join();
		SharedPreferences prefs = app.getSharedPreferences("settings", 0);
		assertTrue(prefs.getString("crash", "").contains("IllegalStateException: " + text));

		AppDriver.putContacts();
		Robolectric.buildActivity(TestActivity.class).setup();
		// The default "none" tells an absent key from a cleared one: the start must leave the key
		// present but empty.
		assertEquals("", prefs.getString("crash", "none"));
		assertEquals("", app.getCrashStr());
		// The agent's own database, where it keeps the errors it is to send.
		SQLiteDatabase agent = SQLiteDatabase.openDatabase("/data/data/" + app.getPackageName() + "/databases/ua.db", null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = agent.rawQuery("SELECT __a FROM __er WHERE __a LIKE ?", new String[] { "%" + text + "%" });
		// Exactly one row: the crash was handed on once, not once for each step of the start.
		assertEquals(1, cursor.getCount());
		cursor.close();
		agent.close();
	}
}

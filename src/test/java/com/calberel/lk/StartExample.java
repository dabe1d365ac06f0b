/*
 * Runs as a test but asserts nothing. It registers ContactsProvider under the contacts authority,
 * inserts three people whose numbers are written in different formats, and builds TestActivity. It
 * then pumps the main looper in 16 ms steps, keeping the last progress bar and MainLayer it sees,
 * and prints the contacts read, the progress and the menu's button ids.
 */
package com.calberel.lk;

import android.content.ContentValues;
import android.provider.ContactsContract;
import android.widget.ProgressBar;

import com.calberel.lk.entity.Button;
import com.calberel.lk.entity.menu.MainLayer;
import com.calberel.lk.stub.ContactsProvider;
import com.galdavex.lk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The start example (README): plays the host. It puts a few people in the contacts store, starts
 * the app as Android does (App, then TestActivity) and lets it run until the main menu is up,
 * printing what it shows on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		// Registered under ContactsContract.AUTHORITY, so the app's contacts queries are answered
		// by this provider.
		ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		for (String[] person : new String[][] { { "Alice", "+86 138-0000-0001" }, { "Bob", "139 0000 0002" }, { "Carol", "13700000003" } }) {
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Contacts.DISPLAY_NAME, person[0]);
			values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, person[1]);
			contacts.insert(ContactsContract.Contacts.CONTENT_URI, values);
		}
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		ProgressBar shown = null;
		String progress = "never shown";
		MainLayer menu = null;
		// Stops once a MainLayer reaches alpha 1, or after 1000 frames of 16 ms, about 16 s of
		// looper time.
		for (int frame = 0; frame < 1000 && (menu == null || menu.getAlpha() < 1); frame++) {
			ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
			// Idling advances only the main looper's clock; the short real sleep gives background
			// threads time to run.
			Thread.sleep(1);
			ProgressBar bar = (ProgressBar) activity.findViewById(R.id.dialog_progress);
			if (bar != null) shown = bar;
			// shown keeps the last bar found, so once the dialog is gone its final progress is
			// still reported, followed by ", then closed".
			if (shown != null) progress = shown.getProgress() + " of " + shown.getMax() + (bar != null ? ", shown" : ", then closed");
			for (int i = 0; i < activity.CreateBaseGameLauncher().getScene().getChildCount(); i++)
				if (activity.CreateBaseGameLauncher().getScene().getChildByIndex(i) instanceof MainLayer)
					menu = (MainLayer) activity.CreateBaseGameLauncher().getScene().getChildByIndex(i);
		}
		System.out.println("Contacts read: " + activity.mApp.getContactList());
		System.out.println("Progress overlay: " + progress);
		ArrayList<Integer> ids = new ArrayList<Integer>();
		// The menu != null guard skips the listing when the menu never appeared.
		for (int i = 0; menu != null && i < menu.getChildCount(); i++)
			if (menu.getChildByIndex(i) instanceof Button) ids.add(((Button) menu.getChildByIndex(i)).getId());
		System.out.println("Main menu: " + (menu == null ? "not shown" : "MainLayer, alpha " + menu.getAlpha() + ", buttons " + ids));
	}
}

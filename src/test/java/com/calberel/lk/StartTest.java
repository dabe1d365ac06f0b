/*
 * Robolectric tests of first launch, the share callback activity and the back key. The first test
 * checks what App.onCreate left before any activity exists: the settings file, contacts2.sqlite,
 * and the default name, levels and switches. It then seeds contacts, starts through AppDriver to
 * the main menu, and runs onCreate again to show that existing files are kept.
 */
package com.calberel.lk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.MotionEvent;

import com.calberel.lk.app.App;
import com.calberel.lk.entity.Button;
import com.calberel.lk.entity.level.LevelLayer;
import com.calberel.lk.entity.menu.MainLayer;
import com.galdavex.lk.R;
import com.galdavex.lk.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchCopiesFilesAndReachesMainMenu() throws Exception {
		App app = (App) RuntimeEnvironment.getApplication();
		// SharedPreferences files live in shared_prefs, a sibling of the files directory.
		File prefs = new File(app.getFilesDir().getParentFile(), "shared_prefs/settings.xml");
		assertTrue(prefs.exists());
		assertTrue(app.getDatabasePath("contacts2.sqlite").exists());
		assertEquals("Player", app.getName());
		assertEquals(1, app.getNormalLevel());
		assertEquals(1, app.getOtherLevel());
		assertTrue(app.isMusicEnable() && app.isSoundEnable());
		// The "none" fallback makes a missing address key fail the check.
		assertEquals(app.getAddress(), app.getSharedPreferences("settings", 0).getString("address", "none"));

		AppDriver.putContacts(AppDriver.PEOPLE);
		AppDriver driver = AppDriver.start();
		assertEquals(3, app.getContactList().size());
		// Each contact starts at level "1", held as a string.
		assertEquals("1", app.getContactList().get(0).get("level"));
		// The contacts table fills after the start, so the test waits for its three rows.
		driver.waitFor(() -> count(app, "SELECT * FROM contacts") == 3);
		// The progress overlay climbed to its end and closed itself.
		assertNull(driver.activity.findViewById(R.id.dialog_progress));

		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (Button button : driver.find(Button.class)) ids.add(button.getId());
		// Buttons in scene order must be exactly ids 1 to 5.
		assertEquals("[1, 2, 3, 4, 5]", ids.toString());
		assertEquals(1f, driver.find(MainLayer.class).get(0).getAlpha(), 0.01f);

		// A second start keeps the files already there.
		app.saveName("Kept");
		app.getSql().execSQL("DELETE FROM contacts");
		app.onCreate();
		assertEquals("Kept", app.getName());
		// The deleted rows stay deleted and the saved name is kept, so the second onCreate did not
		// copy the database or the settings file again.
		assertEquals(0, count(app, "SELECT * FROM contacts"));
	}

	static int count(App app, String sql) {
		Cursor cursor = app.getSql().rawQuery(sql, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void shareEntryActivityStarts() {
		WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		// The app's WXEntryActivity extends the SDK class, and it must not finish itself on
		// creation.
		assertTrue(activity instanceof cn.bmob.social.share.core.wxapi.WXEntryActivity);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backLeavesTheGameFromTheMainMenuOnly() {
		AppDriver.putContacts(AppDriver.PEOPLE);
		AppDriver d = AppDriver.start();
		// Study, and the settings right after it, while the menu fades: the level grid comes alone.
		for (Button b : d.find(Button.class)) if (b.getId() == 1 || b.getId() == 5) {
			float[] c = AppDriver.centre(b);
			// A down and an up at the centre make one tap, and both buttons are tapped in the same
			// pass with no wait between them.
			d.touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
			d.touch(MotionEvent.ACTION_UP, c[0], c[1]);
		}
		d.waitFor(() -> d.find(LevelLayer.class).size() == 1 && d.find(LevelLayer.class).get(0).getAlpha() == 1);
		assertEquals(2, d.scene().getChildCount());
		// The first back returns to the main menu without finishing the activity; only the second,
		// from the menu, finishes it.
		d.back();
		d.waitFor(() -> d.find(MainLayer.class).size() == 1 && d.find(LevelLayer.class).isEmpty());
		assertFalse(d.activity.isFinishing());
		d.back();
		assertTrue(d.activity.isFinishing());
	}
}

/*
 * Drives the settings panel and the categories overlay through AppDriver. Each change is checked
 * in three places: the "settings" shared preferences, the app's SQL tables read by raw queries,
 * and what the scene and the Android views show. Every test seeds AppDriver.PEOPLE, starts the app
 * and opens the panel, then reaches the panel's parts by their position among its children. Text 0
 * is the player name and Text 1 the category. ButtonSprite 0 edits the name and ButtonSprite 1
 * opens the categories, AlphaButton 0 saves, and CheckBox 0 and 1 are music and sound.
 */
package com.calberel.lk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calberel.lk.app.App;
import com.calberel.lk.entity.Button;
import com.calberel.lk.entity.game.PeopleGroup;
import com.calberel.lk.entity.level.LevelButton;
import com.calberel.lk.entity.menu.SettingButton;
import com.calberel.lk.entity.top.SettingGroup;
import com.calberel.lk.entity.top.TopLayer;
import com.calberel.lk.entity.widget.AlphaButton;
import com.galdavex.lk.R;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.res.MusicRes;
import com.orange.res.SoundRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.Callable;

/** The settings panel (name, music, sound) and the categories overlay. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Contacts go in before the app starts, so the categories overlay's contact list is expected
	 * to hold exactly these three people.
	 */
	static AppDriver start() {
		AppDriver.putContacts(AppDriver.PEOPLE);
		return AppDriver.start();
	}

	/**
	 * Taps the first SettingButton and returns the first SettingGroup; get(0) throws
	 * IndexOutOfBoundsException if no panel is found right after the tap.
	 */
	static SettingGroup openSettings(AppDriver app) {
		app.tap(app.find(SettingButton.class).get(0));
		return app.find(SettingGroup.class).get(0);
	}

	/**
	 * Index 0 holds the player name; index 1 holds the chosen category's name, or "All" when none
	 * is chosen.
	 */
	static String text(SettingGroup panel, int i) {
		return AppDriver.children(panel, Text.class).get(i).getText().toString();
	}

	/** Types into the latest input dialog and presses its OK (the negative slot). */
	static void answer(AppDriver app, String text) {
		// Only the most recent dialog is reached, so this must run right after the dialog to
		// answer has opened and before any other is shown.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(android.R.id.edit)).setText(text);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		app.idle(100);
	}

	/**
	 * The cursor is closed before returning, so polling this from waitFor leaves no cursors open.
	 */
	static int count(AppDriver app, String sql) {
		Cursor cursor = app.activity.mApp.getSql().rawQuery(sql, null);
		int n = cursor.getCount();
		cursor.close();
		return n;
	}

	@Test
	public void panelShowsNameAndCategoryAndModifiesTheName() {
		AppDriver app = start();
		// The row is taken to get Id 1, which relies on the categories table starting empty;
		// saving "1" as the chosen category makes the panel show 'Work'.
		app.activity.mApp.getSql().execSQL("INSERT INTO categories(Name) VALUES('Work')");
		app.activity.mApp.saveCategoryId("1");
		SettingGroup panel = openSettings(app);
		assertEquals("Player", text(panel, 0));
		assertEquals("Work", text(panel, 1));
		// The save button keeps the bottom margin.
		assertTrue(AppDriver.children(panel, AlphaButton.class).get(0).getBottomY() <= panel.getHeight() - 40);
		app.tap(AppDriver.children(panel, ButtonSprite.class).get(0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Player", ((EditText) dialog.findViewById(android.R.id.edit)).getText().toString());
		// " Zoe " is stored and shown as "Zoe", so the name is trimmed before it is saved.
		answer(app, " Zoe ");
		app.idle(400);
		assertEquals("Zoe", app.activity.getSharedPreferences("settings", 0).getString("name", null));
		assertEquals("Zoe", text(panel, 0));
		assertEquals(1f, app.find(TopLayer.class).get(0).getAlpha(), 0.01f);
	}

	@Test
	public void switchesAreSavedReadBackAndObeyed() {
		AppDriver app = start();
		SettingGroup panel = openSettings(app);
		List<com.calberel.lk.entity.widget.CheckBox> boxes = AppDriver.children(panel, com.calberel.lk.entity.widget.CheckBox.class);
		// X of the knob (child 1) while music is on; once the box is off, the knob must lie
		// further left.
		float knob = boxes.get(0).getChildByIndex(1).getX();
		app.tap(boxes.get(0));
		app.tap(boxes.get(1));
		// A single tap each turns both off, so both boxes start checked, matching the defaults
		// StartTest reads.
		assertFalse(boxes.get(0).isChecked() || boxes.get(1).isChecked());
		assertTrue(boxes.get(0).getChildByIndex(1).getX() < knob);
		app.tap(AppDriver.children(panel, AlphaButton.class).get(0));
		SharedPreferences prefs = app.activity.getSharedPreferences("settings", 0);
		// true is the fallback here, so a key that was never written fails this check as well.
		assertFalse(prefs.getBoolean("music", true) || prefs.getBoolean("sound", true));
		assertTrue(app.find(TopLayer.class).isEmpty());

		// The next start reads them back; music goes on again, sound stays off.
		app.controller.pause().stop().destroy();
		((App) RuntimeEnvironment.getApplication()).onCreate();
		// Destroying the activity and running App.onCreate again stands for a new launch; the new
		// driver must read the saved switches back as unchecked.
		AppDriver next = AppDriver.start();
		panel = openSettings(next);
		boxes = AppDriver.children(panel, com.calberel.lk.entity.widget.CheckBox.class);
		assertFalse(boxes.get(0).isChecked() || boxes.get(1).isChecked());
		next.tap(boxes.get(0));
		next.tap(AppDriver.children(panel, AlphaButton.class).get(0));
		// prefs was taken from the first activity, so these checks rely on it seeing what the
		// second start saved.
		assertTrue(prefs.getBoolean("music", false));
		assertFalse(prefs.getBoolean("sound", true));

		// Sizes before the game is entered, so only what is played from here on is looked at.
		int sounds = SoundRes.getPlayedSounds().size();
		int music = MusicRes.getHistory().size();
		for (Button button : next.find(Button.class)) if (button.getId() == 1) next.tap(button);
		next.waitFor(() -> next.find(LevelButton.class).size() > 0);
		for (LevelButton level : next.find(LevelButton.class)) if (level.getLevelIndex() == 0) next.tap(level);
		next.waitFor(() -> next.find(PeopleGroup.class).size() > 0);
		// With music back on, exactly one music event follows entering the game.
		assertEquals("[play bg_voice looping]", MusicRes.getHistory().subList(music, MusicRes.getHistory().size()).toString());
		List<String> played = SoundRes.getPlayedSounds().subList(sounds, SoundRes.getPlayedSounds().size());
		assertFalse(played.contains("plane") || played.contains("sound_321"));
	}

	@Test
	public void categoriesAreListedAddedChosenFilledAndDeleted() {
		AppDriver app = start();
		App mApp = app.activity.mApp;
		mApp.getSql().execSQL("INSERT INTO categories(Name) VALUES('Work')");
		SettingGroup panel = openSettings(app);
		app.tap(AppDriver.children(panel, ButtonSprite.class).get(1));
		ListView left = (ListView) app.activity.findViewById(R.id.left);
		ListView right = (ListView) app.activity.findViewById(R.id.right);
		app.waitFor(() -> left.getAdapter().getCount() == 1);
		assertEquals("Work", name(left, 0));
		assertTrue(allChecked(app));
		// With no category chosen, 'all' is ticked and the contacts list stays hidden, although
		// its adapter already holds the three seeded people.
		assertEquals(View.INVISIBLE, right.getVisibility());
		assertEquals(3, right.getAdapter().getCount());

		app.activity.findViewById(R.id.categories_add).performClick();
		answer(app, "Family");
		app.waitFor(() -> left.getAdapter().getCount() == 2);
		assertEquals("Family", name(left, 1));
		// Clicking the new row chooses it: "2" becomes the category id and is stored under
		// category_id, the contacts list is shown and 'all' is unticked.
		row(left, 1).performClick();
		app.waitFor(() -> mApp.getCategoryId().equals("2"));
		assertEquals("2", app.activity.getSharedPreferences("settings", 0).getString("category_id", null));
		assertEquals(View.VISIBLE, right.getVisibility());
		assertFalse(allChecked(app));
		assertFalse(checked(right, 0));

		// Ticking adds the link, ticking again removes it; a link made earlier is checked on selection.
		String links = "SELECT ContactId FROM relationship WHERE CategoryId='2'";
		// Each click is settled before the next. Row 0 adds a link, row 1 a second, and row 1
		// again removes its own, leaving 1.
		row(right, 0).performClick();
		settle(app, () -> count(app, links) == 1);
		row(right, 1).performClick();
		settle(app, () -> count(app, links) == 2);
		row(right, 1).performClick();
		settle(app, () -> count(app, links) == 1);
		// ContactId holds the number that row 0 shows in contact_number.
		String number = ((TextView) row(right, 0).findViewById(R.id.contact_number)).getText().toString();
		assertEquals(1, count(app, links + " AND ContactId='" + number + "'"));
		app.activity.findViewById(R.id.check_all).performClick();
		assertEquals("", mApp.getCategoryId());
		row(left, 1).performClick();
		app.waitFor(() -> checked(right, 0));
		assertFalse(checked(right, 1));

		app.activity.findViewById(R.id.categories_ok).performClick();
		app.idle(400);
		assertEquals("Family", text(panel, 1));
		assertEquals(1f, app.find(TopLayer.class).get(0).getAlpha(), 0.01f);

		// Deleting the chosen category takes its links and chooses 'all' again.
		app.tap(AppDriver.children(panel, ButtonSprite.class).get(1));
		// Looked up again after reopening, since closing the overlay takes its views out of the
		// activity, as the null check at the end shows.
		ListView left2 = (ListView) app.activity.findViewById(R.id.left);
		app.waitFor(() -> left2.getAdapter().getCount() == 2);
		assertTrue(((CheckBox) row(left2, 1).findViewById(R.id.left_check)).isChecked());
		assertTrue(row(left2, 1).performLongClick());
		app.waitFor(() -> left2.getAdapter().getCount() == 1);
		// Both counts must be 0: category 2 is gone, and since only it had links, the relationship
		// table is left empty.
		assertEquals(0, count(app, "SELECT * FROM categories WHERE Id=2") + count(app, "SELECT * FROM relationship"));
		assertEquals("", app.activity.getSharedPreferences("settings", 0).getString("category_id", null));
		assertTrue(allChecked(app));
		app.activity.findViewById(R.id.categories_back).performClick();
		app.idle(400);
		assertTrue(app.activity.findViewById(R.id.left) == null);
		assertEquals("All", text(panel, 1));
	}

	/** Waits for a task's effect, then for its end on the main thread (a task of a type still running is not started again). */
	static void settle(AppDriver app, Callable<Boolean> condition) {
		app.waitFor(condition);
		app.idle(100);
	}

	static boolean allChecked(AppDriver app) {
		return ((CheckBox) app.activity.findViewById(R.id.check_all).findViewById(R.id.left_check)).isChecked();
	}

	/**
	 * Builds a fresh row with no view to reuse, so it shows the adapter's current data. A click on
	 * it reaches only listeners the adapter set on the row, not the ListView's item listener.
	 */
	static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	static String name(ListView list, int i) {
		return ((TextView) row(list, i).findViewById(R.id.left_name)).getText().toString();
	}

	static boolean checked(ListView list, int i) {
		return ((CheckBox) row(list, i).findViewById(R.id.contact_check)).isChecked();
	}
}

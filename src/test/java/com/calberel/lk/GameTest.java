/*
 * Plays whole games through an AppDriver. menu() puts contacts, starts the app and opens a level
 * grid, and the field d is set only there, so every test calls it before any helper that searches
 * the scene. Tests then tap a level button and read the scene's entities (people, balls, keys,
 * score bar, dialogs) to check scoring, levelling, pausing, game over, sharing and the special
 * keys. inZone() waits for the lowest enabled person to come low enough. shoot() types digits on
 * the keypad with one finger and waits for the ball to go, and hit() repeats shoot() until the
 * person is disabled.
 */
package com.calberel.lk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.MotionEvent;

import com.calberel.lk.app.App;
import com.calberel.lk.entity.Button;
import com.calberel.lk.entity.game.BallGroup;
import com.calberel.lk.entity.game.ButtonItem;
import com.calberel.lk.entity.game.ComboGroup;
import com.calberel.lk.entity.game.LevelupSprite;
import com.calberel.lk.entity.game.PeopleDisplay;
import com.calberel.lk.entity.game.PeopleGroup;
import com.calberel.lk.entity.game.PhoneNumberSprite;
import com.calberel.lk.entity.game.ResultGroup;
import com.calberel.lk.entity.level.LevelButton;
import com.calberel.lk.entity.level.LevelLayer;
import com.calberel.lk.entity.menu.MainLayer;
import com.calberel.lk.entity.top.OverGroup;
import com.calberel.lk.entity.top.PauseGroup;
import com.calberel.lk.game.ContactWrapper;
import com.calberel.lk.server.RankingServer;
import com.orange.entity.IEntity;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.sprite.Sprite;
import com.orange.entity.text.Text;
import com.orange.opengl.texture.region.TextureRegion;
import com.orange.res.MusicRes;
import com.orange.res.SoundRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

import cn.bmob.social.share.view.BMShare;

/**
 * Plays the game through the render view's touches and the back key. People fall on the game's own
 * thread with a random x and scale, so each shot aims at the person the cannon follows (the lowest
 * one) and carries that person's hidden digits as the scene shows them. The game checks balls
 * against people only every 0.09 s, so a ball now and then passes through a person: a shot meant to
 * hit is repeated until it does.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * The application under test, read for saved level masks, the hit count, the contact list and
	 * the contacts table.
	 */
	private final App app = (App) RuntimeEnvironment.getApplication();
	/**
	 * Null until menu() assigns it, so each helper that uses it needs menu() first.
	 */
	private AppDriver d;

	@Test
	public void studyShotsHitLevelUpAndGameOverSaves() {
		// Button 1 opens the grid whose mask getNormalLevel() returns; on a fresh app only its
		// first level is open.
		menu(1);
		assertEquals("0", open());
		// The sound count before the tap, so that only sounds played after this game starts are
		// searched for "sound_321".
		int sounds = SoundRes.getPlayedSounds().size();
		d.tap(d.find(LevelButton.class).get(0));
		// Both sprites are looked up by texture-region name and waited for in turn before any
		// person is aimed at.
		d.waitFor(() -> sprite("plane") != null);
		d.waitFor(() -> sprite("ready") != null);
		PeopleGroup first = inZone();
		assertTrue(SoundRes.getPlayedSounds().subList(sounds, SoundRes.getPlayedSounds().size()).contains("sound_321"));
		for (PeopleGroup p : d.find(PeopleGroup.class)) {
			String number = ContactWrapper.getPhoneNumber(p.getPeopleInfo()), hidden = hidden(p);
			// Contacts from the device (level 1) hide one or two digits; ranking-server people hide all.
			if (local(p)) assertTrue(number, hidden.length() >= 1 && hidden.length() <= 2 && isPerson(p));
			else assertEquals(number.length(), hidden.length());
		}

		// Wrong digits: a miss, nothing revealed.
		String h = hidden(first);
		// A single digit that differs from the first hidden one cannot match: '1' when that digit
		// is '0', else '0'.
		shoot(h.charAt(0) == '0' ? "1" : "0");
		// getLeft() rises to 1 with the miss, while the score stays 0 and the hidden digits are
		// unchanged.
		assertEquals(1, top().getLeft());
		assertEquals(0, top().getScore());
		assertEquals(h, hidden(first));

		// Five hits in all; the first reuses the person just missed, and the rest take whoever is
		// lowest next.
		for (int hits = 1; hits <= 5; hits++) {
			PeopleGroup p = hits == 1 ? first : inZone();
			int score = top().getScore();
			h = hidden(p);
			hit(p);
			// The score grows by the number of digits that were hidden, e.g. by 2 for a person
			// hiding two.
			assertEquals(score + h.length(), top().getScore());
			assertEquals("", hidden(p));
			// A hit person leaves the scene and is listed in hit order: the nth hit adds the nth
			// PeopleDisplay, whose text is the name, two spaces and the full number.
			assertNull(p.getParent());
			ArrayList<PeopleDisplay> listed = d.find(PeopleDisplay.class);
			assertEquals(hits, listed.size());
			assertEquals(ContactWrapper.getName(p.getPeopleInfo()) + "  " + ContactWrapper.getPhoneNumber(p.getPeopleInfo()),
					AppDriver.findIn(listed.get(hits - 1), Text.class).get(0).getText().toString());
			// Only the first hit's combo is checked: its count equals the digits hidden, and it
			// shows at alpha 1 within 0.05.
			if (hits == 1) {
				ComboGroup combo = d.find(ComboGroup.class).get(0);
				assertEquals(h.length(), combo.getComboCount());
				assertEquals(1, combo.getAlpha(), 0.05f);
				assertEquals("" + h.length(), digits(AppDriver.findIn(combo, ResultGroup.class).get(0)));
			}
			// Every third hit adds a 'hit' ball.
			assertEquals(hits < 3 ? 3 : 4, badge(key(11)));
		}
		// The fifth hit raised the level, saved it and shows it.
		assertEquals(3, app.getNormalLevel());
		assertEquals(1, d.find(LevelupSprite.class).get(0).getAlpha(), 0.05f);
		// The bar shows "2", one above the level index 1 just opened.
		assertEquals("2", digits(result(top(), "game_bar_level")));

		// No more shots: three people reach the cannon, are listed as lost (in red) and end the game.
		d.waitFor(() -> !d.find(OverGroup.class).isEmpty());
		// Three lost people take the three lives a game starts with, so the life count ends at 0.
		assertEquals(0, top().getLifeCount());
		ArrayList<PeopleDisplay> listed = d.find(PeopleDisplay.class);
		assertEquals(5, listed.size());
		assertEquals(0.8f, AppDriver.findIn(listed.get(4), Text.class).get(0).getRed(), 0.01f);
		// Rate is the score over score plus misses, times 100, cut to an int: e.g. 10 and 1 give
		// 90.
		int score = top().getScore(), rate = rate();
		OverGroup over = d.find(OverGroup.class).get(0);
		// The dialog's first two direct ResultGroup children show the score and then the rate.
		assertEquals(score + " " + rate, digits(AppDriver.children(over, ResultGroup.class).get(0)) + " "
				+ digits(AppDriver.children(over, ResultGroup.class).get(1)));
		// The final score is saved as the app's hit count and reaches the ranking server under the
		// name "Player".
		assertEquals(score, app.getHitcount());
		assertTrue(RankingServer.findCustomers().stream().anyMatch(c -> c.getUsername().equals("Player") && c.getHitcount() == score));
		// Each person's counters reached the contacts table.
		d.waitFor(() -> {
			int sum = 0;
			for (HashMap<String, String> c : app.getContactList()) {
				Cursor row = app.getSql().rawQuery("SELECT local_hit, hitcount FROM contacts WHERE data1=?", new String[] { ContactWrapper.getPhoneNumber(c) });
				row.moveToFirst();
				boolean same = row.getString(0).equals(c.get("local_hit")) && row.getString(1).equals(c.get("hitcount"));
				sum += row.getInt(0);
				row.close();
				// Stops at the first row that still differs; waitFor calls the check again.
				if (!same) return false;
			}
			return sum > 0;
		});

		// Exit: the level grid, with the level reached now open.
		d.tap(button(over, "game_dialog_box_btn_exit_word"));
		d.waitFor(() -> d.find(LevelLayer.class).size() == 1);
		// Levels 0 and 1 are open, as mask 3 says.
		assertEquals("0 1", open());
	}

	@Test
	public void challengeUsesItsMaskTilesAndShowsAnEscapedNumber() {
		// Index 2 is added to the other-level mask before the start: bits 0 and 2 give mask 5, so
		// the grid of button 2 opens levels 0 and 2.
		app.saveOtherLevelIndex(2);
		menu(2);
		assertEquals("0 2", open());
		d.tap(d.find(LevelButton.class).get(2));
		// Waits for a device contact (level "1") to fall, since only those are checked for tiles.
		d.waitFor(() -> d.find(PeopleGroup.class).stream().anyMatch(GameTest::local));
		assertEquals("3", digits(result(top(), "game_bar_level")));
		for (PeopleGroup p : d.find(PeopleGroup.class)) {
			if (!local(p)) continue;
			// Each hidden digit shows tile 20 and each shown digit the tile of its value, e.g. '7'
			// shows tile 7.
			for (PhoneNumberSprite n : AppDriver.findIn(p, PhoneNumberSprite.class))
				assertEquals(n.isHiding() ? 20 : n.getNumber() - '0', n.getCurrentTileIndex());
		}
		PeopleGroup first = inZone();
		hit(first);
		// The hit reveals every digit of the person's number.
		assertTrue(shown(first));

		// This person is not shot. Once it is disabled, it has reached the cannon, costing one of
		// three lives and showing its number.
		PeopleGroup next = inZone();
		assertFalse(shown(next));
		d.waitFor(() -> !next.isEnable());
		assertEquals(2, top().getLifeCount());
		assertTrue(shown(next));
		// A pause and a resume while it leaves keep it where it stopped.
		float y = next.getY();
		d.tap(button(top(), "game_stop_normal"));
		d.tap(button(d.find(PauseGroup.class).get(0), "game_dialog_box_btn_continue"));
		// It is still in the scene and at the same y, so the pause held its exit and continue did
		// not move it on.
		assertTrue(next.getParent() != null);
		assertEquals(y, next.getY(), 0);
	}

	@Test
	public void pauseStopsContinueResumesExitAndBackReturn() {
		menu(1);
		d.tap(d.find(LevelButton.class).get(0));
		PeopleGroup p = inZone();
		d.tap(button(top(), "game_stop_normal"));
		assertEquals(1, d.find(PauseGroup.class).size());
		// Pausing stops the "bg_voice" music.
		assertFalse(MusicRes.isPlaying("bg_voice"));
		float y = p.getY();
		// A second of idling must not move the person while the game is paused.
		d.idle(1000);
		assertEquals(y, p.getY(), 0);

		d.tap(button(d.find(PauseGroup.class).get(0), "game_dialog_box_btn_continue"));
		assertTrue(d.find(PauseGroup.class).isEmpty());
		// After continue the person falls again; y grows downward.
		assertTrue(p.getY() > y);

		// Back during play opens the same pause dialog.
		d.back();
		assertEquals(1, d.find(PauseGroup.class).size());
		y = p.getY();
		d.idle(1000);
		assertEquals(y, p.getY(), 0);

		d.tap(button(d.find(PauseGroup.class).get(0), "game_dialog_box_btn_exit_word"));
		// Exit returns to the grid and removes every person.
		d.waitFor(() -> d.find(LevelLayer.class).size() == 1 && d.find(PeopleGroup.class).isEmpty());
		// Back on the grid returns to the main menu.
		d.back();
		d.waitFor(() -> d.find(MainLayer.class).size() == 1 && d.find(LevelLayer.class).isEmpty());
	}

	@Test
	public void gameOverSharesAndRestarts() {
		menu(1);
		d.tap(d.find(LevelButton.class).get(0));
		// One hit and then no more shots: people reach the cannon until the lives run out.
		hit(inZone());
		d.waitFor(() -> !d.find(OverGroup.class).isEmpty());
		int score = top().getScore(), rate = rate();

		OverGroup over = d.find(OverGroup.class).get(0);
		// The share text is built from one shot-down person and the score and rate read above; the
		// latest toast gives the share's outcome.
		d.tap(button(over, "share"));
		assertEquals("我在联系人大作战里击落了1位联系人，获得" + score + "分，正确率" + rate + "%，你也来挑战下吧！", BMShare.getLastShown().getText());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));

		// Reset closes the dialog, zeroes score and misses, gives back three lives, empties the
		// list and re-enables every person, and falling resumes.
		d.tap(button(over, "game_dialog_box_btn_reset_word"));
		assertTrue(d.find(OverGroup.class).isEmpty());
		assertEquals(0, top().getScore());
		assertEquals(0, top().getLeft());
		assertEquals(3, top().getLifeCount());
		assertTrue(d.find(PeopleDisplay.class).isEmpty());
		assertTrue(d.find(PeopleGroup.class).stream().allMatch(PeopleGroup::isEnable));
		PeopleGroup p = inZone();
		float y = p.getY();
		d.idle(500);
		assertTrue(p.getY() > y);
	}

	@Test
	public void allAndHitFireSpecialBallsUntilUsedUp() {
		menu(1);
		d.tap(d.find(LevelButton.class).get(0));
		d.waitFor(() -> !d.find(PeopleGroup.class).isEmpty());
		// Keys 10 and 11 are the special keys: 10 fires a "*" ball on tile 2, and 11 fires a ball
		// of sixteen dashes on tile 3.
		for (int special = 10; special <= 11; special++) {
			// Each key starts with three uses, so the badge reads 2, 1 and 0 after each press; the
			// fourth press (left -1) fires nothing.
			for (int left = 2; left >= -1; left--) {
				int balls = d.find(BallGroup.class).size();
				float[] k = AppDriver.centre(key(special));
				// A plain tap at the key's centre, down then up, fires one ball with no digits
				// typed.
				d.touch(MotionEvent.ACTION_DOWN, k[0], k[1]);
				d.touch(MotionEvent.ACTION_UP, k[0], k[1]);
				ArrayList<BallGroup> now = d.find(BallGroup.class);
				if (left < 0) {
					// Used up: the key is disabled and fires nothing.
					assertEquals(balls, now.size());
					assertFalse(key(special).isEnable());
					break;
				}
				assertEquals(balls + 1, now.size());
				BallGroup ball = now.get(now.size() - 1);
				assertEquals(special == 10 ? "*" : "----------------", ball.getNumber());
				assertEquals(special == 10 ? 2 : 3, ball.getBallSprite().getCurrentTileIndex());
				assertEquals(left, badge(key(special)));
			}
		}
	}

	@Test
	public void chosenCategoryLimitsTheFallingContacts() {
		// A category with one member, the number of PEOPLE[1], is made and saved as the chosen
		// category before the game starts.
		ContentValues values = new ContentValues();
		values.put("Name", "Work");
		String id = String.valueOf(app.getSql().insert("categories", null, values));
		values.clear();
		values.put("CategoryId", id);
		values.put("ContactId", AppDriver.PEOPLE[1][1]);
		app.getSql().insert("relationship", null, values);
		app.saveCategoryId(id);

		// Five of the six device contacts are outside the category, so a wrong filter would soon
		// let one fall.
		String[][] people = { AppDriver.PEOPLE[0], AppDriver.PEOPLE[1], AppDriver.PEOPLE[2], { "Dan", "13600000004" },
				{ "Eve", "13500000005" }, { "Fay", "13400000006" } };
		menu(1, people);
		d.tap(d.find(LevelButton.class).get(0));
		// Each person is shot on reaching the zone, so none ends the game; ranking-server people
		// (level 2) fall whatever the category.
		for (int local = 0, shot = 0; local < 3; shot++) {
			assertTrue(shot < 10);
			PeopleGroup p = inZone();
			if (local(p)) {
				assertEquals(AppDriver.PEOPLE[1][1], ContactWrapper.getPhoneNumber(p.getPeopleInfo()));
				local++;
			}
			hit(p);
		}
	}

	// ===========================================================
	// Helpers
	// ===========================================================

	/** Starts with these people (default the three) and opens the level grid from a menu button. */
	private void menu(int id, String[]... people) {
		AppDriver.putContacts(people.length > 0 ? people : AppDriver.PEOPLE);
		d = AppDriver.start();
		// Taps every Button with a matching id.
		for (Button b : d.find(Button.class)) if (b.getId() == id) d.tap(b);
		// Waits for the grid to finish fading in, alpha exactly 1, before anything on it is
		// tapped.
		d.waitFor(() -> d.find(LevelLayer.class).size() == 1 && d.find(LevelLayer.class).get(0).getAlpha() == 1);
	}

	/** The open levels of the grid, as its lock sprites show them. */
	private String open() {
		StringBuilder s = new StringBuilder();
		ArrayList<LevelButton> grid = d.find(LevelButton.class);
		for (LevelButton b : grid) {
			// A level counts as locked when a visible "lock" sprite sits in its button, and that
			// must agree with a negative level index.
			boolean locked = AppDriver.findIn(b, Sprite.class).stream().anyMatch(x -> name(x).equals("lock") && x.isVisible());
			assertEquals(locked, b.getLevelIndex() < 0);
			// Grid positions are joined with single spaces, e.g. "0 1".
			if (!locked) s.append(s.length() > 0 ? " " : "").append(grid.indexOf(b));
		}
		return s.toString();
	}

	/**
	 * The cast expects every sprite here to use a TextureRegion.
	 */
	private static String name(Sprite s) {
		return ((TextureRegion) s.getTextureRegion()).getName();
	}

	private Sprite sprite(String region) {
		// Null while no such sprite exists, so it can serve as a waitFor condition.
		return d.find(Sprite.class).stream().filter(x -> name(x).equals(region)).findFirst().orElse(null);
	}

	private static ButtonSprite button(IEntity root, String region) {
		// get() throws when no button has the region, which fails the test.
		return AppDriver.findIn(root, ButtonSprite.class).stream().filter(x -> name(x).equals(region)).findFirst().get();
	}

	private static ResultGroup result(IEntity root, String region) {
		// Picks the ResultGroup whose digit tiles come from the named region.
		return AppDriver.findIn(root, ResultGroup.class).stream().filter(x -> x.getNumTextureRegionName().equals(region)).findFirst().get();
	}

	/** The number a ResultGroup shows, one tile a digit. */
	private static String digits(ResultGroup group) {
		StringBuilder s = new StringBuilder();
		// The tile index is the digit, so tiles 1 and 0 read "10".
		for (AnimatedSprite digit : AppDriver.children(group, AnimatedSprite.class)) s.append(digit.getCurrentTileIndex());
		return s.toString();
	}

	/** The game's score bar. */
	private com.calberel.lk.entity.game.TopGroup top() {
		return d.find(com.calberel.lk.entity.game.TopGroup.class).get(0);
	}

	/** The accuracy in percent, as the game works it out. */
	private int rate() {
		// With score 0 and no misses this divides 0 by 0; the NaN casts to 0.
		return (int) ((float) top().getScore() / (top().getScore() + top().getLeft()) * 100);
	}

	private ButtonItem key(int number) {
		// Finds a keypad key by number: 0 to 9 are digits, 10 and 11 the special keys.
		return d.find(ButtonItem.class).stream().filter(b -> b.getNumber() == number).findFirst().get();
	}

	/** The count an 'all' or 'hit' key shows. */
	private static int badge(ButtonItem key) {
		// The badge is the "score" sprite among the key's direct children; its tile index is the
		// count.
		return AppDriver.children(key, AnimatedSprite.class).stream().filter(x -> name(x).equals("score")).findFirst().get().getCurrentTileIndex();
	}

	private static boolean local(PeopleGroup p) {
		// Level "1" marks device contacts; other people come from the ranking server.
		return ContactWrapper.getLevel(p.getPeopleInfo()).equals("1");
	}

	/**
	 * True only when both name and number match one of the default three people.
	 */
	private static boolean isPerson(PeopleGroup p) {
		for (String[] person : AppDriver.PEOPLE)
			if (person[0].equals(ContactWrapper.getName(p.getPeopleInfo())) && person[1].equals(ContactWrapper.getPhoneNumber(p.getPeopleInfo()))) return true;
		return false;
	}

	private static String hidden(PeopleGroup p) {
		StringBuilder s = new StringBuilder();
		// getNumber() holds the digit's character, so hidden digits come back as characters in
		// number order.
		for (PhoneNumberSprite n : AppDriver.findIn(p, PhoneNumberSprite.class)) if (n.isHiding()) s.append((char) n.getNumber());
		return s.toString();
	}

	/** Every digit shows its own tile. */
	private static boolean shown(PeopleGroup p) {
		// A hidden digit on tile 20 fails the check, so true means nothing is hidden.
		return AppDriver.findIn(p, PhoneNumberSprite.class).stream().allMatch(n -> n.getCurrentTileIndex() == n.getNumber() - '0');
	}

	/** The person the cannon follows: the lowest one still enabled. */
	private PeopleGroup lowest() {
		PeopleGroup low = null;
		for (PeopleGroup p : d.find(PeopleGroup.class))
			if (p.isEnable() && (low == null || p.getBottomY() > low.getBottomY())) low = p;
		return low;
	}

	/** Waits for the person the cannon follows to come within a sure shot. */
	private PeopleGroup inZone() {
		// lowest() is worked out again on each poll, since the lowest person changes as people
		// fall and leave.
		d.waitFor(() -> lowest() != null && AppDriver.centre(lowest().getPeopleSprite())[1] > 450);
		return lowest();
	}

	/**
	 * Slides the finger over each digit's key (off the keypad between them, so a digit may repeat)
	 * and lifts it on the last: one ball, on the lift only. Then waits until the ball has met
	 * someone or left.
	 */
	private void shoot(String digits) {
		float[] k = null;
		for (char c : digits.toCharArray()) {
			// Each digit starts off the keypad at (400, 300), with down for the first and a move
			// for the rest, so a repeated digit is entered again.
			d.touch(k == null ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 400, 300);
			k = AppDriver.centre(key(c - '0'));
			d.touch(MotionEvent.ACTION_MOVE, k[0], k[1]);
		}
		// Sliding over the keys fires nothing.
		assertTrue(d.find(BallGroup.class).isEmpty());
		d.touch(MotionEvent.ACTION_UP, k[0], k[1]);
		// The lift fires exactly one ball.
		assertEquals(1, d.find(BallGroup.class).size());
		// The next shot waits until this ball has left the scene.
		d.waitFor(() -> d.find(BallGroup.class).isEmpty());
	}

	/** Shoots the person's hidden digits until it is hit. */
	private void hit(PeopleGroup p) {
		// Repeats while the person is enabled; a fifth shot fails the test.
		for (int shot = 0; p.isEnable(); shot++) {
			assertTrue(shot < 4);
			shoot(hidden(p));
		}
	}
}

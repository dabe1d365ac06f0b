package com.calberel.lk;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.calberel.lk.stub.ContactsProvider;
import com.orange.entity.IEntity;
import com.orange.entity.scene.Scene;
import com.orange.opengl.view.RenderSurfaceView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Plays the host and the player: puts people in the contacts store, starts TestActivity, lets the
 * engine's frames run and touches the game in scene coordinates.
 */
public class AppDriver {
	public static final String[][] PEOPLE = { { "Alice", "13800000001" }, { "Bob", "13900000002" }, { "Carol", "13700000003" } };

	public ActivityController<TestActivity> controller;
	public TestActivity activity;

	/** Registers the contacts store stand-in with these people (name, number). */
	public static void putContacts(String[]... people) {
		ContactsProvider provider = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		for (String[] person : people) {
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Contacts.DISPLAY_NAME, person[0]);
			values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, person[1]);
			provider.insert(ContactsContract.Contacts.CONTENT_URI, values);
		}
	}

	/** Starts the activity as Android does and waits for the main menu. */
	public static AppDriver start() {
		AppDriver driver = new AppDriver();
		driver.controller = Robolectric.buildActivity(TestActivity.class).setup();
		driver.activity = driver.controller.get();
		driver.waitFor(() -> driver.find(com.calberel.lk.entity.menu.MainLayer.class).size() == 1);
		driver.idle(1000);
		return driver;
	}

	public Scene scene() {
		return activity.CreateBaseGameLauncher().getScene();
	}

	/** Runs the main looper (and so the engine's frames) for this many milliseconds. */
	public void idle(long millis) {
		for (long t = 0; t < millis; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** Lets frames run until the condition holds; background tasks get real time too. */
	public void waitFor(Callable<Boolean> condition) {
		try {
			for (int i = 0; i < 3000; i++) {
				if (condition.call()) return;
				idle(16);
				Thread.sleep(1);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("condition not reached");
	}

	/** Every entity of this type in the scene, depth first. */
	public <T> ArrayList<T> find(Class<T> type) {
		ArrayList<T> found = new ArrayList<T>();
		collect(scene(), type, found);
		return found;
	}

	/** Every entity of this type under root (root included), depth first. */
	public static <T> ArrayList<T> findIn(IEntity root, Class<T> type) {
		ArrayList<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	private static <T> void collect(IEntity entity, Class<T> type, ArrayList<T> found) {
		if (type.isInstance(entity)) found.add(type.cast(entity));
		for (int i = 0; i < entity.getChildCount(); i++) collect(entity.getChildByIndex(i), type, found);
	}

	/** The entity's centre in scene coordinates. */
	public static float[] centre(IEntity entity) {
		return entity.convertLocalToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
	}

	/** One touch event at a scene point, through the render view as a finger would send it. */
	public void touch(int action, float sceneX, float sceneY) {
		RenderSurfaceView view = activity.getRenderSurfaceView();
		float scaleX = view.getWidth() / activity.CreateBaseGameLauncher().getEngine().getCamera().getWidth();
		float scaleY = view.getHeight() / activity.CreateBaseGameLauncher().getEngine().getCamera().getHeight();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, sceneX * scaleX, sceneY * scaleY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The back key pressed and released through the activity's key dispatch, then the frames of its answer. */
	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(600);
	}

	/** A press on the entity and its lift (an up), then the frames of its answer. */
	public void tap(IEntity entity) {
		float[] c = centre(entity);
		touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		touch(MotionEvent.ACTION_UP, c[0], c[1]);
		idle(600);
	}

	/** The entity's own children of this type, in order. */
	public static <T> ArrayList<T> children(IEntity parent, Class<T> type) {
		ArrayList<T> found = new ArrayList<T>();
		for (int i = 0; i < parent.getChildCount(); i++)
			if (type.isInstance(parent.getChildByIndex(i))) found.add(type.cast(parent.getChildByIndex(i)));
		return found;
	}
}

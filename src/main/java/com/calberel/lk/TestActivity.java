package com.calberel.lk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calberel.lk.activity.TaskActivity;
import com.calberel.lk.app.data.ContactFinder;
import com.calberel.lk.app.data.SqlHelper;
import com.calberel.lk.app.exception.LkException;
import com.calberel.lk.app.task.RdTask;
import com.calberel.lk.app.task.TaskType;
import com.calberel.lk.data.OtherContacts;
import com.calberel.lk.data.TaskExecutor;
import com.calberel.lk.game.ContactLauncher;
import com.calberel.lk.game.ContactWrapper;
import com.calberel.lk.interfaces.IInitListener;
import com.calberel.lk.interfaces.IOperateListener;
import com.calberel.lk.server.RankingServer;
import com.calberel.lk.utils.DialogUtil;
import com.calberel.lk.utils.ShareUtil;
import com.calberel.lk.utils.StrUtil;
import com.galdavex.lk.R;
import com.orange.ui.launcher.GameLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The launcher activity. It hosts the game (ContactLauncher), answers the game's value calls from
 * App, the database and the ranking server, and shows the Android overlays (the showers and the
 * input dialogs) the game asks for.
 */
public class TestActivity extends TaskActivity implements IInitListener {

	private ContactLauncher mLauncher;
	/**
	 * The overlays that get calls after they are shown, each kept while it is shown (the loading
	 * progress may still be up when another opens). A search shower is kept until the next one.
	 */
	private ProgressShower mProgressShower;
	private CategoryShower mCategoryShower;
	private SearchShower mSearchShower;
	private NumberFactor mNumberFactor = new NumberFactor();
	/**
	 * The maps handed to the game, each with a copy of it as last saved (or as handed out). Their
	 * hits are counted in the maps while a person falls and saved by saveContact; resetScores puts
	 * back the copies. Also the lock of getContact, saveContact and resetScores, which the game
	 * calls from its own threads.
	 */
	private final IdentityHashMap<HashMap<String, String>, HashMap<String, String>> mSaved = new IdentityHashMap<HashMap<String, String>, HashMap<String, String>>();
	/**
	 * The contacts-table saves asked for, in order, on the main thread; the first is being written.
	 */
	private final LinkedList<HashMap<String, String>> mSaves = new LinkedList<HashMap<String, String>>();

	@Override
	public GameLauncher CreateGameLauncher() {
		mLauncher = new ContactLauncher();
		mLauncher.init(this);
		return mLauncher;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// The list lives in App, so only the first start of the process reads the device contacts
		// and copies them into the database.
		if (mApp.getContactList().isEmpty()) {
			new ContactFinder().searchContacts(this, mApp.getContactList());
			// Each person starts with the hits its row kept from earlier starts.
			for (HashMap<String, String> person : mApp.getContactList()) {
				Cursor row = mApp.getSql().query("contacts", new String[]{"local_hit", "hitcount"}, "data1=?",
						new String[]{ContactWrapper.getPhoneNumber(person)}, null, null, null);
				if (row.moveToFirst()) {
					person.put("local_hit", row.getString(0));
					person.put("hitcount", row.getString(1));
				}
				row.close();
			}
			mTaskExecutor.init_contacts(TaskType.INIT_CONTACTS);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLauncher.onActivityResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mLauncher.onActivityPause();
	}

	public TaskExecutor getTaskExecutor() {
		return mTaskExecutor;
	}

	// ===========================================================
	// Tasks
	// ===========================================================
	@Override
	public void updateUISuccess(TaskType task, HashMap<String, String> param, Object... obj) {
		switch (task) {
		case FIND_CATEGORIES:
		case FIND_RELATIONSHIP:
		case NEW_CATEGORY:
		case DELETE_CATEGORY:
			if (mCategoryShower != null)
				mCategoryShower.updateUI(task, obj[0]);
			else if (task == TaskType.DELETE_CATEGORY && obj[0].equals(mApp.getCategoryId()))
				mApp.saveCategoryId("");
			break;
		default:
			break;
		}
	}

	/**
	 * A task type runs once at a time, so each save starts when the one before it has finished.
	 */
	@Override
	public void onFinishedTask(RdTask rdTask, TaskType task) {
		super.onFinishedTask(rdTask, task);
		if (task == TaskType.SAVE_CONTACT) {
			mSaves.poll();
			if (!mSaves.isEmpty()) mTaskExecutor.save_contact(TaskType.SAVE_CONTACT, mSaves.peek());
		}
	}

	// ===========================================================
	// Called by the showers and their adapters
	// ===========================================================
	/**
	 * Saves the chosen category ("" for "all") and shows its numbers in the categories overlay.
	 */
	public void saveCategoryId(String id) {
		mApp.saveCategoryId(id);
		if (mCategoryShower != null)
			mCategoryShower.onSelectedCategory(id);
	}

	public void add_contact(String number) {
		if (mCategoryShower != null) {
			String id = mCategoryShower.getShownCategoryId();
			if (id.length() > 0) mTaskExecutor.add_contact(TaskType.ADD_CONTACT, number, id);
		}
	}

	public void delete_contact(String number) {
		if (mCategoryShower != null) {
			String id = mCategoryShower.getShownCategoryId();
			if (id.length() > 0) mTaskExecutor.delete_contact(TaskType.DELETE_CONTACT, number, id);
		}
	}

	/**
	 * Called by a shower as it closes, after it has cleared its shown state: forgets it.
	 */
	public void dismissShower() {
		if (mProgressShower != null && !mProgressShower.isShow()) mProgressShower = null;
		if (mCategoryShower != null && !mCategoryShower.isShow()) mCategoryShower = null;
	}

	public void findSpecialContacts(String key) {
		if (mSearchShower != null)
			mSearchShower.setWebItems(RankingServer.findContacts(key));
	}

	public void closeKeyboard() {
		View v = getCurrentFocus();
		if (v == null) v = getWindow().getDecorView();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	// ===========================================================
	// IDialogListener
	// ===========================================================
	@Override
	public void showProgress(final int max, final int current) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mProgressShower != null)
					mProgressShower.setProgress(max, current);
			}
		});
	}

	@Override
	public void showDialog(final int dialogId, final IOperateListener listener, final Object... pObj) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (dialogId) {
				case DIALOG_PROGRESS:
					mProgressShower = new ProgressShower(TestActivity.this);
					mProgressShower.show(listener);
					break;
				case ME_NAME:
					showNameInput(listener);
					break;
				case DIALOG_CATEGORIES:
					mCategoryShower = new CategoryShower(TestActivity.this);
					mCategoryShower.show(new IOperateListener() {
						@Override
						public void onClose(Object... objs) {
							if (listener != null) listener.onClose(getCategoryName());
						}
					});
					break;
				case RANKING_LOCAL:
				case RANKING_WEB:
				case RANKING:
					RankingShower ranking = new RankingShower(TestActivity.this, dialogId);
					if (dialogId == RANKING_LOCAL)
						ranking.setItems(mApp.getSql().query("contacts",
								new String[]{"rowid AS _id", "data1", "display_name", "local_hit"},
								null, null, null, null, "CAST(local_hit AS INTEGER) DESC"));
					else if (dialogId == RANKING_WEB)
						ranking.setWebItems(RankingServer.findContacts());
					else
						ranking.setWebCustomer(RankingServer.findCustomers());
					ranking.show(listener);
					break;
				case SEARCH:
					mSearchShower = new SearchShower(TestActivity.this);
					mSearchShower.show(listener);
					break;
				case SHARE:
					// GameLayer passes hits, scores and percent.
					ShareUtil.share(mApp, TestActivity.this, ((Number) pObj[0]).intValue(),
							((Number) pObj[1]).intValue(), ((Number) pObj[2]).intValue());
					if (listener != null) listener.onClose();
					break;
				default:
					break;
				}
			}
		});
	}

	void showNameInput(final IOperateListener listener) {
		DialogUtil.showInputDialogForText(this, getString(R.string.me_name), false, null, null, mApp.getName(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				EditText edt = (EditText) ((AlertDialog) dialog).findViewById(android.R.id.edit);
				String name = edt.getText().toString().trim();
				// An empty name keeps the old one.
				if (name.length() > 0) mApp.saveName(name);
				if (listener != null) listener.onClose(mApp.getName());
			}
		}, null);
	}

	// ===========================================================
	// IValueListener
	// ===========================================================
	@Override
	public boolean isMusicEnable() {
		return mApp.isMusicEnable();
	}

	@Override
	public boolean isSoundEnable() {
		return mApp.isSoundEnable();
	}

	@Override
	public void setMusicEnable(boolean isEnable) {
		mApp.saveMusicEnable(isEnable);
	}

	@Override
	public void setSoundEnable(boolean isEnable) {
		mApp.saveSoundEnable(isEnable);
	}

	@Override
	public long getOtherLevel() {
		return mApp.getOtherLevel();
	}

	@Override
	public long getNormalLevel() {
		return mApp.getNormalLevel();
	}

	@Override
	public void saveOtherLevelIndex(int level) {
		mApp.saveOtherLevelIndex(level);
	}

	@Override
	public void saveNormalLevelIndex(int level) {
		mApp.saveNormalLevelIndex(level);
	}

	@Override
	public String getUserName() {
		return mApp.getName();
	}

	/**
	 * The chosen category's name, or string/all when none is chosen or it no longer exists.
	 */
	@Override
	public String getCategoryName() {
		String id = mApp.getCategoryId();
		if (id == null || id.length() == 0) return getString(R.string.all);
		Object[] objs = new Object[1];
		try {
			SqlHelper.find_category_name(this, mApp.getSql(), id, objs);
		} catch (LkException e) {
		}
		ArrayList<HashMap<String, String>> categories = (ArrayList<HashMap<String, String>>) objs[0];
		if (categories == null || categories.isEmpty()) return getString(R.string.all);
		return StrUtil.getStr(categories.get(0), "Name");
	}

	/**
	 * Mostly a local person, limited to the chosen category's numbers (all of them when the
	 * category has none); otherwise one from the ranking server, with every digit hidden (a level
	 * other than "1"). Null only when there is nobody at all.
	 */
	@Override
	public HashMap<String, String> getContact() {
		synchronized (mSaved) {
			HashMap<String, String> contact = null;
			if (!mNumberFactor.isGenerateLocalContact()) {
				ArrayList<HashMap<String, String>> web = new ArrayList<HashMap<String, String>>();
				for (OtherContacts other : RankingServer.findContacts()) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("data1", other.getData1());
					map.put("hitcount", String.valueOf(other.getHitcount()));
					map.put("level", "2");
					web.add(map);
				}
				mNumberFactor.setWebList(web);
				contact = mNumberFactor.generateWeb();
			}
			if (contact == null) contact = getLocalContact();
			if (contact != null && !mSaved.containsKey(contact))
				mSaved.put(contact, new HashMap<String, String>(contact));
			return contact;
		}
	}

	private HashMap<String, String> getLocalContact() {
		ArrayList<HashMap<String, String>> people = mApp.getContactList();
		String id = mApp.getCategoryId();
		if (id != null && id.length() > 0) {
			Object[] objs = new Object[1];
			try {
				SqlHelper.find_relationship(this, mApp.getSql(), id, objs);
			} catch (LkException e) {
			}
			ArrayList<String> numbers = (ArrayList<String>) objs[0];
			ArrayList<HashMap<String, String>> chosen = new ArrayList<HashMap<String, String>>();
			for (HashMap<String, String> person : people) {
				if (numbers != null && numbers.contains(ContactWrapper.getPhoneNumber(person)))
					chosen.add(person);
			}
			if (!chosen.isEmpty()) people = chosen;
		}
		int index = mNumberFactor.newNext(people.size());
		return index < 0 ? null : people.get(index);
	}

	/**
	 * Saves a device person's counts in the contacts table and sends the hits gained since the last
	 * save (or the hand-out) to the ranking server.
	 */
	@Override
	public void saveContact(HashMap<String, String> map) {
		final HashMap<String, String> copy = new HashMap<String, String>(map);
		long added;
		synchronized (mSaved) {
			HashMap<String, String> saved = mSaved.put(map, copy);
			added = ContactWrapper.getScoresValue(copy) - ContactWrapper.getScoresValue(saved);
		}
		RankingServer.saveContact(ContactWrapper.getPhoneNumber(copy), added);
		// Only the device's own people have a row; a ranking-server person (no local_hit) with the
		// same number would blank that row's local_hit.
		if (!ContactWrapper.getLevel(copy).equals("1")) return;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mSaves.add(copy);
				if (mSaves.size() == 1) mTaskExecutor.save_contact(TaskType.SAVE_CONTACT, copy);
			}
		});
	}

	/**
	 * Adds score to the player's saved total (addTimes) or makes it the total, and sends the total
	 * to the ranking server.
	 */
	@Override
	public void saveScores(long score, boolean addTimes) {
		long total = addTimes ? mApp.getHitcount() + score : score;
		mApp.saveHitcount(total);
		RankingServer.saveScores(mApp.getName(), total);
	}

	/**
	 * The game is restarted: the hits counted in the maps of people still falling were never
	 * saved, so every handed-out map gets back its saved copy.
	 */
	@Override
	public void resetScores() {
		synchronized (mSaved) {
			for (Map.Entry<HashMap<String, String>, HashMap<String, String>> entry : mSaved.entrySet()) {
				entry.getKey().clear();
				entry.getKey().putAll(entry.getValue());
			}
			mSaved.clear();
		}
	}
}

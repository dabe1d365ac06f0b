/*
 * Holds app-wide settings and shared services: at start it installs the crash handler, seeds the
 * settings file and any asset databases on first run, then loads each setting into a field.
 * Getters read those cached fields; set methods change only the field, while save methods also
 * write the value through PrefUtil to the same settings file. It also keeps one lazily opened
 * database handle and one reused toast shown through the handler.
 */
package com.calberel.lk.app;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.galdavex.lk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class App extends Application {
	/**
	 * Built with the Application on the main thread, so posted toast work runs on that thread's
	 * looper.
	 */
	Handler mHandler = new Handler();

	private static final String NORMAL_LEVEL 	= "normal";
	private static final String OTHER_LEVEL 	= "other";
	private static final String CRASH 			= "crash";
	private static final String SOUND 			= "sound";
	private static final String MUSIC 			= "music";
	private static final String CATEGORY_ID 	= "category_id";
	private static final String NAME 			= "name";
	private static final String ADDRESS 		= "address";
	private static final String HITCOUNT 		= "hitcount";
	
	
	/**
	 * Opened lazily by getSql and set back to null by closeSql.
	 */
	private SQLiteDatabase mSql;
	private final String mPrefName = "settings";
	private ArrayList<HashMap<String, String>> mContactList = new ArrayList<HashMap<String,String>>();
	
	/**
	 * Bit masks: bit i set means index i was saved through saveNormalLevelIndex or
	 * saveOtherLevelIndex.
	 */
	private long normal_level;
	private long other_level;
	private String crash;
	private boolean sound_enable;
	private boolean music_enable;
	private String category_id;
	private String name;
	private String address;
	private long hitcount;
	
	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(this);
		// The copies run before init so its preference reads see the seeded settings file; any I/O
		// failure ends the process with exit status 0.
		try {
			copyInitFile(this, mPrefName, R.raw.settings);
			copyDB(this, "databases");
		} catch (IOException e) {
			System.exit(0);
		}
		init();
	}
	
	public SQLiteDatabase getSql() {
		// Reopens when the handle is missing or was closed elsewhere, so callers get an open
		// database.
		if (mSql == null || !mSql.isOpen()) {
			mSql = openOrCreateDatabase("contacts2.sqlite", MODE_PRIVATE, null);
		}
		return mSql;
	}
	
	public void closeSql() {
		if (mSql != null && mSql.isOpen()) {
			mSql.close();
			// Nulling makes the next getSql open a new handle.
			mSql = null;
		}
	}
	
	void init() {
		// Both masks default to 1, meaning only bit 0 is set on a fresh install.
		setNormalLevel(PrefUtil.getPrefLongValue(this, mPrefName, NORMAL_LEVEL, 1));
		setOtherLevel(PrefUtil.getPrefLongValue(this, mPrefName, OTHER_LEVEL, 1));
		setCrashStr(PrefUtil.getPrefStringValue(this, mPrefName, CRASH, ""));
		setMusicEnable(PrefUtil.getPrefBooleanValue(this, mPrefName, MUSIC, true));
		setSoundEnable(PrefUtil.getPrefBooleanValue(this, mPrefName, SOUND, true));
		setCategoryId(PrefUtil.getPrefStringValue(this, mPrefName, CATEGORY_ID, ""));
		setName(PrefUtil.getPrefStringValue(this, mPrefName, NAME, "Player"));
		String address = PrefUtil.getPrefStringValue(this, mPrefName, ADDRESS, "");
		// The address is read from Wi-Fi once and persisted, so later starts reuse the stored
		// value instead of asking the WifiManager again.
		if (address.length() > 0) {
			setAddress(address);
		}
		else {
			address = getLocalMacAddress();
			saveAddress(address);
		}
		setHitcount(PrefUtil.getPrefLongValue(this, mPrefName, HITCOUNT, 0));
	}
	
	public ArrayList<HashMap<String, String>> getContactList() {
		return mContactList;
	}
	
	private void setNormalLevel(long mask) {
		this.normal_level = mask;
	}
	
	public void saveNormalLevelIndex(int index) {
		// ORs the bit in, so saving an index twice leaves the mask unchanged; for example mask 1
		// with index 3 gives 1 | 8 = 9. Java keeps only the low six bits of a long shift count, so
		// index 64 sets bit 0 again. The preference is written before the field changes.
		long mask = normal_level | (1L<<index);
		PrefUtil.modifyPreference(this, mPrefName, NORMAL_LEVEL, mask);
		normal_level = mask;
	}
	
	public void saveOtherLevelIndex(int index) {
		long mask = other_level | (1L<<index);
		PrefUtil.modifyPreference(this, mPrefName, OTHER_LEVEL, mask);
		other_level = mask;
	}
	
	/**
	 * Get the normal level map
	 * use It as level normal_level & (1<<index), index from 0
	 */
	public long getNormalLevel() { 
		return normal_level;
	}
	
	private void setOtherLevel(long mask) {
		this.other_level = mask;
	}
	
	/**
	 * Get the other level map
	 * use It as level other_level & (1<<index), index from 0
	 */
	public long getOtherLevel() {
		return other_level;
	}
	
	public Handler getHandler() {
		return mHandler;
	}
	
	void copyInitFile(Context context,String xmlName,int resID) throws IOException{
		// Builds the path shared_prefs/<xmlName>.xml under the app's data directory, where
		// SharedPreferences looks for a file of that name.
		File parentDir = context.getFilesDir().getParentFile();
		File sharedDir = new File(parentDir.getPath()+File.separator+"shared_prefs");
		File xmlFile = new File(sharedDir.getPath()+File.separator+xmlName+".xml");
		// Copies only when the file is absent, so values saved since the first run are kept.
		if(!xmlFile.exists()){
			xmlFile.getParentFile().mkdirs();
			xmlFile.createNewFile();
			int len = -1;
			InputStream in = context.getResources().openRawResource(resID);
			FileOutputStream out = new FileOutputStream(xmlFile);
			byte[] buffer = new byte[1024];
			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while( -1 != (len = in.read(buffer)))
				out.write(buffer,0,len);		
			out.close();
			in.close();
		}
	}

	void copyDB(Context context, String subdir) throws IOException {
		// Each asset file under subdir becomes a database of the same name; an empty folder copies
		// nothing.
		String[] dbNames = context.getAssets().list(subdir);
		int len = -1;
		byte[] buffer = new byte[1024];
		for (String dbName : dbNames) {
			File dbFile = context.getDatabasePath(dbName);
			// Existing databases are left as they are, so data written to them survives restarts.
			if (!dbFile.exists()) {
				dbFile.getParentFile().mkdirs();
				dbFile.createNewFile();
				InputStream in = context.getAssets().open(subdir+File.separator+dbName);
				FileOutputStream out = new FileOutputStream(dbFile);
				while( -1 != (len = in.read(buffer)))
					out.write(buffer,0,len);		
				out.close();
				in.close();
			}
		}
	}
	
	public String getLocalMacAddress() {
	    WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
	    WifiInfo info = wifi.getConnectionInfo();
	    return info.getMacAddress();
	}
	
	public void saveCrash(String crash) {
		// Unlike setCrashStr, this also writes the text to the settings file; passing an empty
		// string is how TaskActivity clears it.
		this.crash = crash;
		PrefUtil.modifyPreference(this, mPrefName, CRASH, crash);
	}
	
	void setCrashStr(String crash) {
		this.crash = crash;
	}
	
	public String getCrashStr() {
		// Never returns null, so callers can test length directly.
		return crash == null? "" : crash;
	}
	
	public void setMusicEnable(boolean enable) {
		this.music_enable = enable;
	}
	
	public boolean isMusicEnable() {
		return music_enable;
	}
	
	public void saveMusicEnable(boolean enable) {
		setMusicEnable(enable);
		PrefUtil.modifyPreference(this, mPrefName, MUSIC, enable);
	}
	
	public void setSoundEnable(boolean enable) {
		this.sound_enable = enable;
	}
	
	public boolean isSoundEnable() {
		return sound_enable;
	}
	
	public void saveSoundEnable(boolean enable) {
		setSoundEnable(enable);
		PrefUtil.modifyPreference(this, mPrefName, SOUND, enable);
	}
	
	public void setCategoryId(String id) {
		this.category_id = id;
	}
	
	public String getCategoryId() {
		return category_id;
	}
	
	public void saveCategoryId(String id) {
		setCategoryId(id);
		PrefUtil.modifyPreference(this, mPrefName, CATEGORY_ID, id);
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void saveName(String name) {
		setName(name);
		PrefUtil.modifyPreference(this, mPrefName, NAME, name);
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public String getAddress() {
		return address;
	}
	
	public void saveAddress(String address) {
		setAddress(address);
		PrefUtil.modifyPreference(this, mPrefName, ADDRESS, address);
	}
	
	public void setHitcount(long hitcount) {
		this.hitcount = hitcount;
	}
	
	public long getHitcount() {
		return hitcount;
	}
	
	public void saveHitcount(long hitcount) {
		setHitcount(hitcount);
		PrefUtil.modifyPreference(this, mPrefName, HITCOUNT, hitcount);
	}
	
	/*
	 * Toast 
	 */
	private static Toast mToast = null;
	/**
	 * Formats the string resource with args, as Resources.getString does with format arguments.
	 */
	public void showDefaultToast(int id, Object... args){
		String str = this.getResources().getString(id,args);
		showDefaultToast(str);
	}
	
	public void showDefaultToast(int id){
		String str = this.getResources().getText(id).toString();
		showDefaultToast(str);
	}
	
	public void showDefaultToast(int id, int duration){
		String str = this.getResources().getText(id).toString();
		showDefaultToast(str, duration);
	}
	public void showDefaultToast(String str){
		showDefaultToast(str, Toast.LENGTH_SHORT);
	}
	
	public void showDefaultToast(final String str, final int duration) {
		mHandler.post(new Runnable() {
	
			@Override
			public void run() {
				// One static toast is reused: a new message replaces the text and duration of the
				// current one instead of queueing another toast.
				if (mToast == null)
					mToast = Toast.makeText(getApplicationContext(), str, duration);
				else {
					mToast.setText(str);
					mToast.setDuration(duration);
				}
				// Shown at the bottom, lifted by a y offset of 100 pixels.
				mToast.setGravity(Gravity.BOTTOM, 0, 100);
				mToast.show();
			}
	
		});
	}
	
	public void cancelDefaultToast() {
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (mToast != null) {
					mToast.cancel();
				}
				// Cleared so the next showDefaultToast builds a fresh toast.
				mToast = null;
			}
		});
	}
}

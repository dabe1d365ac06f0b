// Stand-in for the Bmob social share SDK's BMShare panel (cn.bmob.social.share), written from its
// callers in this project (ShareUtil). No platform client exists here: show() keeps the data
// (getLastShown) and tells each listener onPreShare, then onError.
package cn.bmob.social.share.view;

import android.app.Activity;

import cn.bmob.social.share.core.BMShareListener;
import cn.bmob.social.share.core.ErrorInfo;
import cn.bmob.social.share.core.data.BMPlatform;
import cn.bmob.social.share.core.data.ShareData;

import java.util.ArrayList;
import java.util.EnumMap;

public class BMShare {
	private static ShareData sLastShown;

	private ShareData mShareData;
	private final EnumMap<BMPlatform, BMShareListener> mListeners = new EnumMap<BMPlatform, BMShareListener>(BMPlatform.class);

	/**
	 * The activity would host the platform panel; none is shown here.
	 */
	public BMShare(Activity activity) {
	}

	/**
	 * The data of the last show() in this process, or null before any.
	 */
	public static synchronized ShareData getLastShown() {
		return sLastShown;
	}

	public void setShareData(ShareData shareData) {
		mShareData = shareData;
	}

	public void addListener(BMPlatform platform, BMShareListener listener) {
		mListeners.put(platform, listener);
	}

	/**
	 * A listener added for several platforms is told once.
	 */
	public void show() {
		synchronized (BMShare.class) {
			sLastShown = mShareData;
		}
		ArrayList<BMShareListener> told = new ArrayList<BMShareListener>();
		for (BMShareListener listener : mListeners.values()) {
			if (listener == null || told.contains(listener))
				continue;
			told.add(listener);
			listener.onPreShare();
			listener.onError(new ErrorInfo("no share platform client exists on this device"));
		}
	}
}

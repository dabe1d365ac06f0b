// Stand-in for the engine's file access, written from the project's callers (BitmapFont through Device.getFileManage()): opens assets through the Android context the activity gave Device.
package com.orange.engine.device;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class FileManage {

	private final Context mContext;

	public FileManage(Context pContext) {
		mContext = pContext;
	}

	public InputStream open(String pAssetPath) throws IOException {
		return mContext.getAssets().open(pAssetPath);
	}

	public boolean exists(String pAssetPath) {
		try {
			open(pAssetPath).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}

// Stand-in for the engine's Device, written from the project's callers: the one device; the activity gives it its Android context, and it hands out file access, soft input and the sound and music factories.
package com.orange.engine.device;

import android.content.Context;

import com.orange.audio.music.MusicFactory;
import com.orange.audio.sound.SoundFactory;
import com.orange.input.touch.controller.AndroidSoftInput;

public class Device {

	private static final Device sDevice = new Device();

	private FileManage mFileManage;
	private AndroidSoftInput mSoftInput;
	private final SoundFactory mSoundFactory = new SoundFactory();
	private final MusicFactory mMusicFactory = new MusicFactory();

	public static Device getDevice() {
		return sDevice;
	}

	/** Called by BaseGameActivity when it is created. */
	public synchronized void init(Context pContext) {
		mFileManage = new FileManage(pContext);
		mSoftInput = new AndroidSoftInput(pContext);
	}

	public synchronized FileManage getFileManage() {
		if (mFileManage == null) {
			throw new IllegalStateException("Device has no context yet");
		}
		return mFileManage;
	}

	public synchronized AndroidSoftInput getSoftInput() {
		return mSoftInput;
	}

	public SoundFactory getSoundFactory() {
		return mSoundFactory;
	}

	public MusicFactory getMusicFactory() {
		return mMusicFactory;
	}
}

/*
 * Loading screen layer. It draws a full-size background and four drifting clouds, then loads
 * fonts, textures, sounds and music on a worker thread while reporting progress to a
 * LoadingListener. A 0.3 s DelayModifier in the constructor registers a repeating 0.02 s timer
 * when it starts and launches the loading thread when it finishes. The thread writes progress into
 * mCurrent. The timer moves mExpandNow one step per tick toward mCurrent and, once progress
 * reaches MAX, calls loadEnd and unregisters itself. loadEnd then clears the listener, so later
 * listener calls are skipped.
 */
package com.calberel.lk.entity.background;

import com.calberel.lk.game.BaseLayer;
import com.calberel.lk.interfaces.LoadingListener;
import com.calberel.lk.res.Regions;
import com.calberel.lk.util.IConstant;
import com.orange.engine.device.Device;
import com.orange.engine.handler.timer.ITimerCallback;
import com.orange.engine.handler.timer.TimerHandler;
import com.orange.entity.IEntity;
import com.orange.entity.modifier.DelayModifier;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.Sprite;
import com.orange.res.MusicRes;
import com.orange.res.RegionRes;
import com.orange.res.SoundRes;
import com.orange.util.modifier.IModifier;

import java.util.Random;

public class LoadLayer extends BaseLayer implements IBackZindex, IConstant {
	public static final int MAX = 100;
	private Random mRandom = new Random();
	private final int CLOUD_COUNT = 4;
	private LoadingListener mLoadingListener;
	private float deltaPadding = 50.0f;
	private float mDeltaHeight = 0.0f;

	/**
	 * 
	 * @param pWidth
	 *            屏幕宽度
	 * @param pHeight
	 *            屏幕高度
	 * @param pScene
	 *            场景
	 * @param loadingListener
	 *            加载回调
	 */
	public LoadLayer(float pWidth, float pHeight, Scene pScene,
			LoadingListener loadingListener) {
		super(pWidth, pHeight, pScene);
		// Spreads the clouds over the top half of the screen. Example: a height of 800 gives (400
		// - 50) / 4 = 87.5, so the clouds sit at y 50, 137.5, 225 and 312.5.
		mDeltaHeight = (pHeight / 2.0f - deltaPadding) / CLOUD_COUNT;
		mLoadingListener = loadingListener;
		setFlag(LAYER_LOAD);
		init();
		DelayModifier delayModifier = new DelayModifier(0.3f);
		delayModifier.setAutoUnregisterWhenFinished(true);
		delayModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				loadStart();
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				loadThread();
			}
		});
		registerEntityModifier(delayModifier);
	}

	void init() {
		Sprite sprite = new Sprite(0, 0, getWidthScaled(), getHeightScaled(),
				RegionRes.getRegion("bg"), getVertexBufferObjectManager());
		sprite.setZIndex(BG);
		attachChild(sprite);

		// Each cloud starts at a random x in [0, mWidth). Clouds placed lower move more slowly:
		// cloud1 is the lowest and has rate 1, while cloud4 is the highest and has rate 4.
		CloudSprite cloud1 = new CloudSprite(mRandom.nextFloat() * mWidth,
				deltaPadding + mDeltaHeight * 3.0f, "bg_cloud1", 1.0f,
				getVertexBufferObjectManager());
		attachChild(cloud1);

		CloudSprite cloud2 = new CloudSprite(mRandom.nextFloat() * mWidth,
				deltaPadding + mDeltaHeight * 2.0f, "bg_cloud2", 2.0f,
				getVertexBufferObjectManager());
		attachChild(cloud2);

		CloudSprite cloud3 = new CloudSprite(mRandom.nextFloat() * mWidth,
				deltaPadding + mDeltaHeight * 1.0f, "bg_cloud3", 3.0f,
				getVertexBufferObjectManager());
		attachChild(cloud3);

		CloudSprite cloud4 = new CloudSprite(mRandom.nextFloat() * mWidth,
				deltaPadding + 0.0f, "bg_cloud4", 4.0f,
				getVertexBufferObjectManager());
		attachChild(cloud4);

	}

	private int mCurrent = 0;
	private int mExpandNow = 0;
	TimerHandler mTimerHandler = new TimerHandler(0.02f, true,
			new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					// mExpandNow rises by only 1 per 0.02 s tick, so reaching 100 takes at least
					// about 2 s, however fast loading finishes.
					if (mExpandNow < mCurrent) {
						mExpandNow += 1;
					} else {
						mExpandNow = mCurrent;
						// The finish check runs only after mExpandNow has caught up with mCurrent
						// and mCurrent has reached MAX.
						if (mCurrent >= MAX) {
							loadEnd();
							unregisterUpdateHandler(pTimerHandler);
						}
					}
				}
			});

	private void loadStart() {
		registerUpdateHandler(mTimerHandler);
		if (mLoadingListener != null) {
			mLoadingListener.loadStart();
		}
	}

	private void loadEnd() {
		if (mLoadingListener != null) {
			mLoadingListener.loadEnd();
			// Clearing the listener makes loadEnd report only once and turns any later load calls
			// into plain progress updates.
			mLoadingListener = null;
		}
	}

	private void load(int max, int current) {
		if (mLoadingListener != null) {
			mLoadingListener.loading(max, current);
		}
		// Stores the progress for the timer to follow, even when no listener is set.
		mCurrent = current;
	}

	private void loadThread() {
		// Loading runs on its own thread, so the timer keeps ticking on the engine's update loop
		// while assets load.
		Thread thread = new Thread() {
			public void run() {
				load(MAX, 0);
				// 加载字体
				if (mLoadingListener != null) {
					mLoadingListener.loadFont();
				}
				load(MAX, 10);
				RegionRes.loadTexturesFromAssets(Regions.ALL_XML);
				load(MAX, 20);
				// The base path must be set before the sound loads so their file names resolve
				// under "mfx/"; music gets its own path further down.
				Device.getDevice().getSoundFactory().setAssetBasePath("mfx/");
				SoundRes.loadSoundFromAssets("bomb_big", "bomb_big.mp3");
				load(MAX, 40);
				SoundRes.loadSoundFromAssets("bomb_small", "bomb_small.mp3");
				load(MAX, 50);
				SoundRes.loadSoundFromAssets("ball_in", "ball_in.mp3");
				load(MAX, 60);
				SoundRes.loadSoundFromAssets("ball_out", "ball_out.wav");
				load(MAX, 70);
				SoundRes.loadSoundFromAssets("no_ball", "no_ball.mp3");
				load(MAX, 80);
				SoundRes.loadSoundFromAssets("plane", "plane.mp3");

				SoundRes.loadSoundFromAssets("sound_gameover",
						"sound_gameover.mp3");
				load(MAX, 90);
				SoundRes.loadSoundFromAssets("sound_levelup",
						"sound_levelup.mp3");
				SoundRes.loadSoundFromAssets("sound_321", "sound_321.mp3");
				SoundRes.loadSoundFromAssets("btn", "sound_btn_click.mp3");
				Device.getDevice().getMusicFactory().setAssetBasePath("mfx/");
				MusicRes.loadMusicFromAssets("bg_voice", "bg_voice.mp3");
				// Setting progress to MAX lets the timer call loadEnd once mExpandNow catches up.
				load(MAX, 100);
			}
		};
		thread.start();

	}
}

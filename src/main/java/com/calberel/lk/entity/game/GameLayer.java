/*
 * Runs one game round on a layer. The constructor builds the scene pieces through GameHelper and
 * then flies a plane across for 1.5 s. When the plane's modifier finishes, the plane is removed
 * and a countdown sprite plays; when that ends, resumeGame starts GameHelper. Pausing and game
 * over both stop the helper and attach a TopLayer whose buttons come back through onClickListener
 * to resume, continue, return to the level screen or share.
 */
package com.calberel.lk.entity.game;

import com.calberel.lk.entity.level.Mode;
import com.calberel.lk.entity.top.TopEnum;
import com.calberel.lk.entity.top.TopLayer;
import com.calberel.lk.game.BaseLayer;
import com.calberel.lk.game.BaseScene;
import com.calberel.lk.game.ContactLauncher;
import com.calberel.lk.game.InitWrapper;
import com.calberel.lk.game.LoadScene;
import com.calberel.lk.interfaces.IDialogListener;
import com.calberel.lk.interfaces.OnButtonClickListener;
import com.calberel.lk.util.IButtonID;
import com.calberel.lk.util.IConstant;
import com.orange.entity.Entity;
import com.orange.entity.IEntity;
import com.orange.entity.modifier.DelayModifier;
import com.orange.entity.modifier.IEntityModifier;
import com.orange.entity.modifier.MoveXModifier;
import com.orange.entity.modifier.MoveYModifier;
import com.orange.entity.modifier.ParallelEntityModifier;
import com.orange.entity.modifier.ScaleModifier;
import com.orange.entity.modifier.SequenceEntityModifier;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.opengl.font.BitmapFont;
import com.orange.opengl.vbo.DrawType;
import com.orange.res.RegionRes;
import com.orange.util.modifier.IModifier;
import com.orange.util.screen.IScreenShotCallback;
import com.orange.util.screen.ScreenShot;

public class GameLayer extends BaseLayer implements IConstant, IButtonID {
    BitmapFont mFont;
    GameHelper mGameHelper;
    OnButtonClickListener mOnClickListener;

    private ContactLauncher mContactLauncher;
    private InitWrapper mInitWrapper;
    private Mode mMode;

    public GameLayer(float pWidth, float pHeight, Scene pScene, Mode mode, BitmapFont font, OnButtonClickListener onClickListener) {
        super(pWidth, pHeight, pScene);
        // The scene must be a BaseScene whose launcher is a ContactLauncher, or these casts throw.
        mContactLauncher = (ContactLauncher) ((BaseScene) pScene).getLauncher();
        mInitWrapper = mContactLauncher.getInitWrapper();
        setFlag(LAYER_GAME);
        mMode = mode;
        mFont = font;
        mGameHelper = new GameHelper(this, mode, mInitWrapper, font);
        mOnClickListener = onClickListener;
        // Runs last in the constructor because init needs mGameHelper and mFont. onClickListener
        // is a field initializer, so it is already set by then.
        init();
    }


    void init() {
        mGameHelper.attachCannon();
        mGameHelper.attachButtons();
        mGameHelper.attachTop(onClickListener);
        mGameHelper.attachChecked();
        mGameHelper.attachLost();
        mGameHelper.attachLevelUp();
        mGameHelper.attachCombo();

        mPlane = new AnimatedSprite(0, 0, RegionRes.getRegion("plane"),
                getVertexBufferObjectManager(), DrawType.STREAM);
        mPlane.setCentrePositionY(getCentreY());
        // Starts with the plane's right edge at X 0, just off the left side, at the vertical
        // centre.
        mPlane.setRightPositionX(0);
        attachChild(mPlane);
        // Loops three frames of 50 ms each.
        mPlane.animate(new long[]{50, 50, 50}, new int[]{0, 1, 2}, true);
        mPlane.setRotation(10);

        mPlane.registerEntityModifier(createPlaneModifier());
        mGameHelper.playSound("plane");
    }

    /**
     * Becomes null once the plane's flight finishes and it is detached.
     */
    AnimatedSprite mPlane;

    public void launchGame() {
        AnimatedSprite ready = new AnimatedSprite(0, 0, RegionRes.getRegion("ready")
                , getVertexBufferObjectManager(), DrawType.STATIC);
        // One second per frame with no looping; the listener drives the pulse, the sound and the
        // start of play.
        ready.animate(1000, false, new ReadyAnimationListener(ready));
        ready.setCentrePosition(getCentreX(), getCentreY());
        attachChild(ready);

    }


    /**
     * Shared by the top bar and by every pause or game-over overlay, so all their button IDs
     * arrive here.
     */
    OnButtonClickListener onClickListener = new OnButtonClickListener() {
        void detach( BaseLayer root, boolean isAnimation ){
            if (root!= null) {
                // A TopLayer closed with animation detaches itself; anything else is removed from
                // the scene at once.
                if (root instanceof TopLayer && isAnimation) {
                    if(isAnimation)
                      ((TopLayer) root).detachWithAnimation();
                }else {
                    getScene().detachChild(root);
                }
            }
        }

        @Override
        public void onClick(BaseLayer root, int id, Object... objects) {
            switch (id) {
                case menu_pause:
                    pauseGame();
                    break;
                case top_resume_game:
                    // Resume resets the helper before starting, while continue starts without a
                    // reset.
                    mGameHelper.reset();
                    resumeGame();
                    detach(root, true);
                    break;
                case top_back_game:
                    detach(root, false);
                    mGameHelper.reset();
                    // Leaving the game requires the scene to be a LoadScene.
                    LoadScene scene = (LoadScene)getScene();
                    scene.backToLevelLayer();
                    break;
                case top_continue_game:
                    resumeGame();
                    detach(root, true);
                    break;
                case top_share:
                    // The capture covers the layer's size from the origin. The share dialog opens
                    // straight away with the hit count, score and percent, without waiting for the
                    // capture callback.
                    System.out.println("capture");
                    ScreenShot st = new ScreenShot();
                    st.capture(0, 0, (int)getWidth(), (int)getHeight(),
                            "/storage/emulated/0/contacts/shot/shot.png",
                            new IScreenShotCallback() {
                                @Override
                                public void onScreenCaptured(String pFilePath) {
                                    System.out.println("onScreenCaptured " +pFilePath);
                                }

                                @Override
                                public void onScreenCaptureFailed(String pFilePath, Exception pException) {
                                    System.out.println("onScreenCaptureFailed " + pFilePath);
                                }
                            });
                    mInitWrapper.showDialog(IDialogListener.SHARE, null,  mGameHelper.getHitCount(), mGameHelper.getScores(), mGameHelper.getPercent());
                    break;
                default:
                    break;
            }
        }
    };

    private class ReadyAnimationListener implements AnimatedSprite.IAnimationListener {
        private Entity entity;

        public ReadyAnimationListener(Entity entity) {
            this.entity = entity;
        }

        @Override
        public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
        }

        @Override
        public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            // Every frame change restarts a scale pulse followed by a 0.4 s hold, with an
            // auto-unregistering sequence so the modifiers do not pile up.
            ScaleModifier scaleAtModifier = new ScaleModifier(0.8f, 0.9f, 1);
            SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(scaleAtModifier, new DelayModifier(0.4f));
            sequenceEntityModifier.setAutoUnregisterWhenFinished(true);
            entity.registerEntityModifier(sequenceEntityModifier);

            mGameHelper.playSound("sound_321");
        }

        @Override
        public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
        }

        @Override
        public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
            // Play only begins after the last countdown frame has finished.
            entity.detachSelf();
            resumeGame();
        }

    }

    public void resumeGame() {
        mGameHelper.startGame();
    }


    public void stopGame() {
        // Does nothing when the game is not running, so repeated calls do not stack overlays.
        if (mGameHelper.isGameRunning()) {
            mGameHelper.pauseGame();
            TopLayer overLayer = new TopLayer(getWidthScaled(), getHeightScaled(), getScene(),
                    mFont, TopEnum.GAMEOVER, onClickListener);
            getScene().attachChild(overLayer);
            // Re-sorts so the new overlay's Z order takes effect above the game layer.
            getScene().sortChildren();
            overLayer.show();
        }
    }

    public void pauseGame() {
        if (mGameHelper.isGameRunning()) {
            mGameHelper.pauseGame();
            TopLayer overLayer = new TopLayer(getWidthScaled(), getHeightScaled(), getScene(),
                    mFont, TopEnum.PAUSE, onClickListener);
            getScene().attachChild(overLayer);
            getScene().sortChildren();
            overLayer.show();
        }
    }

    ParallelEntityModifier mPlaneModifier;

    void unregisterPlaneModifier() {
        // A finished modifier has already unregistered itself, so only an unfinished one is
        // removed.
        if (mPlaneModifier != null) {
            if (!mPlaneModifier.isFinished())
                mPlane.unregisterEntityModifier(mPlaneModifier);
            mPlaneModifier = null;
        }

    }

    ParallelEntityModifier createPlaneModifier() {
        unregisterPlaneModifier();
        // Example: a 720 by 1280 layer and a 200 by 100 plane move X from -200 to 260 while Y goes
        // from 590 to -100, so the plane climbs out over the top.
        MoveXModifier moveX = new MoveXModifier(1.5f, -mPlane.getWidthScaled(), getWidthHalf() - mPlane.getWidthHalf());
        MoveYModifier moveY = new MoveYModifier(1.5f, getHeightScaledHalf() - mPlane.getHeightScaledHalf(), -mPlane.getHeightScaled());

        mPlaneModifier = new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // Clears the references so unregisterPlaneModifier and later code skip the gone
                // plane; the ready countdown follows.
                mPlaneModifier = null;
                if (mPlane != null) {
                    mPlane.detachSelf();
                    mPlane = null;
                }
                launchGame();
            }
        }, moveX, moveY);

        // Removes itself from the plane when done, so unregisterPlaneModifier only has to handle
        // an unfinished run.
        mPlaneModifier.setAutoUnregisterWhenFinished(true);
        return mPlaneModifier;

    }
}

/*
 * Keeps contact people falling down the game layer and resolves the cannon's numbered balls
 * against them, reporting each outcome through OnHitListener. Each 0.09 s tick of mTimeHandler
 * first runs updatePeople and then verifyContact. updatePeople spawns the next queued person once
 * the highest one has dropped to 200 units, and retires the lowest enabled person when it reaches
 * the cannon. verifyContact then checks each fired ball against each enabled person. People are
 * built off the tick in batches of up to three, and explosions come from two fixed pools of ten
 * sprites.
 */
package com.calberel.lk.entity.game;

import com.calberel.lk.entity.level.Mode;
import com.calberel.lk.game.ContactWrapper;
import com.calberel.lk.game.InitWrapper;
import com.calberel.lk.util.IConstant;
import com.calberel.lk.util.LKTypeface;
import com.orange.engine.handler.physics.PhysicsHandler;
import com.orange.engine.handler.timer.ITimerCallback;
import com.orange.engine.handler.timer.TimerHandler;
import com.orange.entity.IEntity;
import com.orange.entity.group.EntityGroup;
import com.orange.opengl.font.IFont;
import com.orange.res.RegionRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Runs the falling-people loop: spawns people from a queue, aims the cannon at the lowest live
 * person, and checks fired balls against people. The queue mRecycles is filled by GenerateThread
 * on a separate thread and drained by showNext on the timer tick, both holding this helper's lock.
 */
public class GameInitHelper implements IConstant, LKTypeface {
    /**
     * May stay null; every callback site checks it before calling.
     */
    OnHitListener mOnHitListener;

    public void setOnHitListener(OnHitListener onHitListener) {
        mOnHitListener = onHitListener;
    }

    /**
     * onHitNumber gets how many number sprites the ball matched, onHitPeople's flag is the ball's
     * isSpecial(), and onMoveOutside fires when a person reaches the cannon line.
     */
    public interface OnHitListener {
        void onHitNone();

        void onHitOutside();

        void onHitNumber(HashMap<String, String> contact, int size);

        void onHitPeople(HashMap<String, String> contact, boolean shake);

        void onMoveOutside(HashMap<String, String> contact);
    }

    GameLayer mGameLayer;
    /**
     * pools of bomb sprites
     */
    ArrayList<BombSprite> mBigBombs = new ArrayList<BombSprite>();

    /**
     * Both pools hold exactly ten sprites, filled in the constructor, and setBomb indexes 0 to 9,
     * so the sizes must stay at ten.
     */
    ArrayList<BombSprite> mSmallBombs = new ArrayList<BombSprite>();

    /**
     * Used first-in, first-out: showNext takes index 0 while generator threads append at the end.
     */
    ArrayList<PeopleGroup> mRecycles = new ArrayList<PeopleGroup>();
    Random mRandom = new Random();
    InitWrapper mInitWrapper = null;
    private Mode mMode;
    private CannonGroup mCannon;
    /**
     * Gives each person a scale of mRate + (1 - mRate) * r / 2 for random r in [0, 1), so 0.6 to
     * just under 0.8 with the default.
     */
    private float mRate = 0.6f;
    private IFont mFont;
    /**
     * the min left x of people
     */
    private float mPeopleMinX;

    public GameInitHelper(GameLayer gameLayer, Mode mode, InitWrapper initWrapper, IFont font) {
        mGameLayer = gameLayer;
        mMode = mode;
        mInitWrapper = initWrapper;
        mFont = font;

        // Pool sprites start at (-100, -100) and are only attached to the layer by setBomb.
        for (int i = 0; i < 10; i++) {
            mSmallBombs.add(new BombSprite(-100, -100, RegionRes.getRegion("small_boom"), gameLayer.getScene().getVertexBufferObjectManager()));
        }
        for (int i = 0; i < 10; i++) {
            mBigBombs.add(new BombSprite(-100, -100, RegionRes.getRegion("big_boom"), gameLayer.getScene().getVertexBufferObjectManager()));
        }
    }

    public void setCannon(CannonGroup cannon) {
        mCannon = cannon;
    }


    public Mode getMode() {
        return mMode;
    }

    public void setPeopleMinX( float peopleMinX ) {
        mPeopleMinX = peopleMinX;
    }

    /**
     * Toggles each person's physics handler so people freeze or resume in place without being
     * detached. Only enabled people resume.
     */
    public void registerPeoples(boolean isRegister) {
        int size = mGameLayer.getChildCount();
        for (int i = size - 1; i >= 0; i--) {
            IEntity entity = mGameLayer.getChildByIndex(i);
            if (entity instanceof PeopleGroup) {
                PeopleGroup people = (PeopleGroup) entity;
                if (isRegister) {
                    // A hit or exiting person stays stopped.
                    if (people.isEnable()) mGameLayer.registerUpdateHandler(people.getPhysicsHandler());
                } else {
                    mGameLayer.unregisterUpdateHandler(people.getPhysicsHandler());
                }
            }
        }
    }

    public synchronized void detachPeoples() {
        int size = mGameLayer.getChildCount();
        // Walks backward so detaching a child does not shift the indices still to be visited.
        for (int i = size - 1; i >= 0; i--) {
            IEntity entity = mGameLayer.getChildByIndex(i);
            if (entity instanceof PeopleGroup) {
                mGameLayer.unregisterUpdateHandler(((PeopleGroup) entity).getPhysicsHandler());
                mGameLayer.detachChild(entity);
            }
        }

        // Queued people are disabled and detached too. A new, empty queue makes the next init()
        // generate fresh people, and a batch still running fills the old one.
        size = mRecycles.size();
        for (int i = 0; i < size; i++) {
            PeopleGroup people = mRecycles.get(i);
            // Disabled before detaching, so a queued person cannot be resumed or hit later.
            people.setEnable(false);
            mGameLayer.detachChild(people);
        }
        mRecycles = new ArrayList<PeopleGroup>();
    }

    /**
     * Repeats every 0.09 s once registered. updatePeople runs first, so a person it retires this
     * tick is already disabled when verifyContact skips disabled people.
     */
    public TimerHandler mTimeHandler = new TimerHandler(0.09f, true, new ITimerCallback() {
        @Override
        public void onTimePassed(TimerHandler pTimerHandler) {
            updatePeople();
            verifyContact();
        }
    });

    private synchronized void updatePeople() {
        int size = mGameLayer.getChildCount();
        // Spawn spacing: the next person appears once the highest person's Y reaches this value.
        float yOffset = 200;
        PeopleGroup topPeople = null;
        PeopleGroup bottomPeople = null;
        float minTopY = Float.MAX_VALUE;
        float maxBottomY = Float.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            IEntity entity = mGameLayer.getChildByIndex(i);
            if (entity instanceof PeopleGroup) {
                PeopleGroup people = (PeopleGroup) entity;
                float topY = people.getY();
                // The highest person is picked whether enabled or not, while the lowest one below
                // must be enabled.
                if (topY < minTopY) {
                    topPeople = people;
                    minTopY = topY;
                }

                float bottomY = people.getBottomY();
                if (maxBottomY < bottomY) {
                    if (people.isEnable()) {
                        bottomPeople = people;
                        maxBottomY = bottomY;
                    }
                }
            }
        }
        //generate next

        if (topPeople != null) {
            // Example: a highest Y of 180 spawns nothing, and at 200 or more showNext runs. With
            // no people at all, showNext runs on every tick.
            if (topPeople.getY() >= yOffset) {
                showNext();
            }
        } else {
            showNext();
        }

        //bottom people reached the cannon
        if (bottomPeople != null) {
            float bottomY = bottomPeople.getBottomY();
            // Example: a layer 800 high and a cannon 120 high give a threshold of 740 for the
            // person's bottom edge.
            if (bottomY > mGameLayer.getHeightScaled() - mCannon.getHeightScaledHalf()) {
                mGameLayer.unregisterUpdateHandler(bottomPeople.getPhysicsHandler());
                bottomPeople.setEnable(false);
                bottomPeople.showAllNumbers();
                bottomPeople.detachMeWithAnimation();
                if (mOnHitListener != null) {
                    mOnHitListener.onMoveOutside(bottomPeople.getPeopleInfo());
                }
            }
            // set hitAngle
            if (mCannon != null)
                mCannon.updateHitAngle(bottomPeople.getPeopleCentre());
        }
    }

    /**
     * checks the fired balls against the people
     */
    private void verifyContact() {
        int size = mGameLayer.getChildCount();
        for (int i = size - 1; i >= 0; i--) {
            IEntity group = mGameLayer.getChildByIndex(i);
            if (!(group instanceof PeopleGroup)) {
                continue;
            }
            PeopleGroup peopleGroup = (PeopleGroup) group;
            if (!peopleGroup.isEnable()) continue;

            // Fetched for each person, so a ball removed while checking one person is already gone
            // for the next.
            ArrayList<BallGroup> ballList = mCannon.getFireBalls();
            int ballCount = ballList.size();
            for (int j = ballCount - 1; j >= 0; j--) {
                BallGroup ball = ballList.get(j);
                if (peopleGroup.getPeopleSprite().collidesWith(ball.getBallSprite())) {
                    // Returns the person's number sprites that match the ball's number. An empty
                    // list means the ball touched the person but matched nothing.
                    ArrayList<PhoneNumberSprite> pnSprites = peopleGroup.checkNumber(ball.getNumber());
                    if (!pnSprites.isEmpty()) {
                        //hit callback 1
                        if (mOnHitListener != null) {
                            mOnHitListener.onHitNumber(peopleGroup.getPeopleInfo(), pnSprites.size());
                        }

                        //boom
                        for (int x = 0; x < pnSprites.size(); x++) {
                            PhoneNumberSprite pnSprite = pnSprites.get(x);
                            float[] target = peopleGroup.convertLocalToSceneCoordinates(pnSprite);
                            // One small explosion per matched number, placed at that number's
                            // scene position.
                            setBomb(false, target[0], target[1]);
                        }

                        //if all is cheched ,remove this sprite
                        if (peopleGroup.isAllNumberChecked()) {
                            // Disabling and unregistering first means later ticks skip this person
                            // and registerPeoples will not resume it.
                            peopleGroup.setEnable(false);
                            mGameLayer.unregisterUpdateHandler(peopleGroup.getPhysicsHandler());
                            peopleGroup.setHitting();

                            //hit callback 2
                            if (mOnHitListener != null) {
                                mOnHitListener.onHitPeople(peopleGroup.getPeopleInfo(), ball.isSpecial());
                                //boom
                                setBomb(true, peopleGroup.getCentreX(), peopleGroup.getCentreY());
                            }
                        }
                    } else {
                        //hit none
                        if (mOnHitListener != null) {
                            mOnHitListener.onHitNone();
                        }
                    }

                    //remove ball
                    mCannon.detachBall(ball);
                    ballList.remove(ball);
                } else if (isOutside(mGameLayer, ball)) {
                    //if ball move outside
                    mCannon.detachBall(ball);
                    ballList.remove(ball);
                    //hit callback 3
                    if (mOnHitListener != null) {
                        mOnHitListener.onHitOutside();
                    }
                }
            }
        }
    }

    /**
     * Starts a generator only when the queue is empty; holding the lock keeps the size check
     * consistent with generator threads adding to the queue.
     */
    public synchronized void init() {
        if (mRecycles.size() <= 0) {
            GenerateThread generateThread = new GenerateThread();
            generateThread.start();
        }
    }

    /**
     * Called from updatePeople, which holds this helper's lock while the queue is read and
     * changed.
     */
    void showNext() {
        int size = mRecycles.size();
        if (size <= 0) {
            GenerateThread generateThread = new GenerateThread();
            generateThread.start();
        } else {
            PeopleGroup people = mRecycles.remove(0);
            // Example: layer width 720, person width 200 and mPeopleMinX 50 give maxX 470, so X
            // falls in [50, 470).
            float maxX = mGameLayer.getWidthScaled() - people.getWidthScaled() - 50;
            people.setX(mPeopleMinX + mRandom.nextFloat() * (maxX - mPeopleMinX));
            // The bottom edge starts at Y 0, so the person slides in from above the layer.
            people.setBottomPositionY(0);
            mGameLayer.attachChild(people);
            // Re-sorts so the person's Z index of 1 takes effect among existing children.
            mGameLayer.sortChildren();

            // Each person gets its own handler, stored on it so registerPeoples and detachPeoples
            // can find it later.
            PhysicsHandler physicsHandler = new PhysicsHandler(people);
            physicsHandler.setVelocityY(mMode.getSpeed());
            people.setPhysicsHandler(physicsHandler);
            mGameLayer.registerUpdateHandler(physicsHandler);
        }
    }


    private class GenerateThread extends Thread {
        /**
         * Bound when the thread object is created, so a batch always fills the list that was
         * current then.
         */
        final ArrayList<PeopleGroup> mQueue = mRecycles;

        public void run() {
            for (int index = 0; index < 3; index++) {
                // A null contact is skipped, so a batch may add fewer than three people.
                HashMap<String, String> item = mInitWrapper.getContact();
                if (item != null) {
                    PeopleGroup people = generateNext(item);
                    synchronized (GameInitHelper.this) {
                        mQueue.add(people);
                    }
                }
            }
        }
    }

    /**
     * Sizes the group to its wider row. Example: number glyphs 20 wide with 11 digits give 260,
     * and an avatar 100 wide gives 140, so the width is 260 and the avatar-wider flag is false.
     * Height stacks both rows plus 60 of padding.
     */
    private synchronized PeopleGroup generateNext(HashMap<String, String> contact) {
        String number = ContactWrapper.getPhoneNumber(contact);
        int numLen = number.length();

        float[] sizeAvatar = RegionRes.getRegionSize("game_avatar");
        float[] sizeNumber = RegionRes.getRegionSize("num_p");

        float fromNumber = 40 + sizeNumber[0] * numLen;
        float fromAvatar = 40 + sizeAvatar[0];

        float GROUP_WIDTH = Math.max(fromNumber, fromAvatar);
        float GROUP_HEIGHT = 50 + sizeNumber[1] + sizeAvatar[1] + 10;

        PeopleGroup group = new PeopleGroup(0, 0,
                GROUP_WIDTH, GROUP_HEIGHT, mGameLayer.getScene(),
                contact, mMode, fromAvatar > fromNumber,
                10 + sizeNumber[1], mFont);
        group.setZIndex(1);

        group.setEnable(true);
        group.setScale(mRate + (1 - mRate) * mRandom.nextFloat() / 2);
        return group;
    }

    /**
     * Scratch buffers reused by isOutside on every tick instead of allocating new arrays.
     */
    float[] layerP = new float[2];
    float[] ballP = new float[2];

    public boolean isOutside(GameLayer layer, EntityGroup ball) {
        layer.convertLocalToSceneCoordinates(0, 0, layerP);
        float x = layerP[0];
        float y = layerP[1];
        float w = layer.getWidthScaled();
        float h = layer.getHeightScaled();
        // Ball positions are local to the cannon, so they are converted through the cannon into
        // scene space.
        mCannon.convertLocalToSceneCoordinates(ball.getX(), ball.getY(), ballP);
        float bX = ballP[0];
        float bY = ballP[1];
        float bW = ball.getWidthScaled();
        float bH = ball.getHeightScaled();

        // All four edges are the layer's bounds in scene coordinates.
        return (bX + bW < x || bY + bH < y || bX > x + w || bY > y + h);
    }


    /**
     * Scans the ten pooled sprites of the chosen size and takes the first whose isUsed() is true.
     * If none qualifies, nothing is shown.
     */
    public void setBomb(boolean isBig, float x, float y) {
        BombSprite bomb = null;

        for (int i = 0; i < 10; i++) {
            BombSprite temp;
            if (isBig) {
                temp = mBigBombs.get(i);
            } else {
                temp = mSmallBombs.get(i);
            }

            if (temp.isUsed()) {
                bomb = temp;
                break;
            }
        }

        if (bomb != null) {
            bomb.setZIndex(1);
            bomb.setCentrePosition(x, y);
            mGameLayer.attachChild(bomb);
            bomb.startBomb();
        }
    }
}

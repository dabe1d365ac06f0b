/*
 * Aims a rotating cannon sprite and fires physics-driven balls from it inside its own zero-gravity
 * PhysicsWorld. updateHitAngle only sets a target angle; a repeating timer calls smoothToAngle,
 * which turns the barrel toward that target a few degrees per tick. fire reads the barrel's
 * current rotation, so it uses the angle reached so far, not the target. The physics world and the
 * timer are created here but advance only once an outside owner registers them as update handlers.
 * Fired balls are found again by their BALL_ENTITY tag and torn down one at a time through
 * detachBall.
 */
package com.calberel.lk.entity.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.calberel.lk.util.IConstant;
import com.orange.engine.handler.timer.ITimerCallback;
import com.orange.engine.handler.timer.TimerHandler;
import com.orange.entity.IEntity;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.Sprite;
import com.orange.physics.box2d.PhysicsConnector;
import com.orange.physics.box2d.PhysicsFactory;
import com.orange.physics.box2d.PhysicsWorld;
import com.orange.res.RegionRes;

import java.util.ArrayList;

public class CannonGroup extends EntityGroup implements IConstant {

	Sprite mCannon = null;

	public PhysicsWorld mPhysicsWorld;

	float mX = 0;

	boolean isPlus = true;

	public TimerHandler mTimeHandler;
	/**
	 * rotationCenter is the barrel pivot in this group's local coordinates; fire also spawns balls
	 * there. pUse is a scratch buffer that updateHitAngle overwrites on every call.
	 */
	float[] rotationCenter = { 64, 103 }, pUse = new float[2];
	/**
	 * mTargetDegree is the angle smoothToAngle moves toward, delta degrees per tick.
	 */
	float mTargetDegree = 0, delta = 2, testDegrees = 0;
	long[] durations = { 50, 50 };
	FixtureDef mFixtureDef;
	float mBallSpeed = 35;

	/**
	 * Reused on every getFireBalls call, so callers all share this one list.
	 */
	ArrayList<BallGroup> mBallList;

	public CannonGroup(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pScene);

		mBallList = new ArrayList<BallGroup>();

		// Zero gravity, so a ball keeps the straight line set by its launch velocity.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, 0), false);
		mFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);

		// Repeats every 0.05 s; it only runs after the owner registers mTimeHandler.
		mTimeHandler = new TimerHandler(0.05f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				smoothToAngle();
			}
		});

		initView();

	}

	/**
	 * Moves delta (2) degrees toward the target per tick and snaps once within delta/2. For
	 * example, 10 toward 14.5 goes 12, 14, then snaps to 14.5.
	 */
	private void smoothToAngle() {
		float degree = mCannon.getRotation();
		if (Math.abs(degree - mTargetDegree) < delta / 2) {
			setDegree(mTargetDegree);
			return;
		}
		if (degree > mTargetDegree) {
			degree -= delta;
			setDegree(degree);
		} else if (degree < mTargetDegree) {
			degree += delta;
			setDegree(degree);
		} else {
			setDegree(mTargetDegree);
		}
	}

	void setDegree(float pRotation) {
		mCannon.setRotation(pRotation);
	}

	void initView() {
		Sprite bar = new Sprite(0, 0, RegionRes.getRegion("game_barbette"), getVertexBufferObjectManager());
		bar.setBottomPositionY(getHeight());
		bar.setCentrePositionX(getCentreX());
		bar.setZIndex(2);
		attachChild(bar);

		mCannon = new Sprite(0, 0, RegionRes.getRegion("game_artillery"), getVertexBufferObjectManager());
		mCannon.setCentrePositionX(getCentreX());
		mCannon.setY(0);
		mCannon.setRotationCenter(rotationCenter[0], rotationCenter[1]);
		mCannon.setRotation(mTargetDegree);
		mCannon.setZIndex(1);
		attachChild(mCannon);
		sortChildren();
		mPhysicsWorld.setAutoClearForces(false);
	}

	public void updateHitAngle(float[] pUse) {
		updateHitAngle(pUse[0], pUse[1]);
	}

	/**
	 * The target angle comes from the touch point relative to the pivot in scene coordinates. For
	 * example, dx=100, dy=-100 gives atan(-1) = -45°, which is negated to 45 so the barrel tilts
	 * right.
	 */
	public void updateHitAngle(float pX, float pY) {
		convertLocalToSceneCoordinates(rotationCenter, pUse);
		float cX = pUse[0];
		float cY = pUse[1];

		float deltaX = pX - cX;
		float deltaY = pY - cY;

		double degree = Math.atan(deltaX / deltaY);

		mTargetDegree = -(float) Math.toDegrees(degree);
	}

	/**
	 * Ball type index: one digit gives 0 and two or more digits give 1; a "*" forces 2, otherwise
	 * a "-" forces 3. For example, "7"→0, "123"→1, "*"→2.
	 */
	public void fire(String nums) {
		float rotation = mCannon.getRotation();

		// Unit direction from the rotation. At 0° it is (0,-1), straight up; at 30° it is
		// (0.5,-0.866), which mBallSpeed later scales to about (17.5,-30.3).
		float xVelocity = (float) Math.sin(rotation / 180 * Math.PI);
		float yVelocity = -(float) Math.cos(rotation / 180 * Math.PI);

		float[] ballSize = RegionRes.getRegionSize("game_cannonball");
		int index = nums.length() - 1;

		if (index > 1) {
			index = 1;
		}
		if (nums.contains("*")) {
			index = 2;
		} else if (nums.contains("-")) {
			index = 3;
		}

		BallGroup ball = new BallGroup(ballSize[0], ballSize[1], getScene(), xVelocity, yVelocity, index);
		ball.setCentrePosition(rotationCenter[0], rotationCenter[1]);
		ball.setRotation(mCannon.getRotation());

		Body ballBody = PhysicsFactory.createBoxBody(mPhysicsWorld, ball, BodyDef.BodyType.DynamicBody, mFixtureDef);
		ball.setBody(ballBody);
		ball.setZIndex(0);
		ball.setNumber(nums);
		ball.setTag(BALL_ENTITY);
		final PhysicsConnector physicsConnector = new PhysicsConnector(ball, ballBody, true, true);
		mPhysicsWorld.registerPhysicsConnector(physicsConnector);
		ball.setPhysicsConnector(physicsConnector);

		attachChild(ball);
		sortChildren();

		xVelocity *= mBallSpeed;
		yVelocity *= mBallSpeed;
		ballBody.setLinearVelocity(xVelocity, yVelocity);
	}

	/**
	 * Walks backward because detachBall removes each ball from the same list that getFireBalls
	 * returned.
	 */
	public void stop() {
		clearEntityModifiers();
		clearUpdateHandlers();

		ArrayList<BallGroup> balls = getFireBalls();
		int max = balls.size() - 1;
		for (int i = max; i >= 0; i--) {
			detachBall(balls.get(i));
		}
		balls.clear();
	}

	public ArrayList<BallGroup> getFireBalls() {
		mBallList.clear();
		IEntity child;
		int size = getChildCount();
		for (int i = 0; i < size; i++) {
			child = getChildByIndex(i);
			if (child.getTag() == BALL_ENTITY) {
				BallGroup ball = (BallGroup) child;
				mBallList.add(ball);
			}
		}
		return mBallList;
	}

	/**
	 * The connector is unregistered before the body is destroyed, so the world stops syncing the
	 * sprite from that body first.
	 */
	public void detachBall(BallGroup ball) {

		ball.clearEntityModifiers();
		ball.clearUpdateHandlers();

		ball.clearParticleSystem();

		ball.detachChildren();
		mPhysicsWorld.unregisterPhysicsConnector(ball.mPhysicsConnector);
		mPhysicsWorld.destroyBody(ball.getBody());
		detachChild(ball);
		mBallList.remove(ball);
	}

	public void resetAngle() {
		mTargetDegree = 0;
		setDegree(0);
	}

}

/*
 * Assembles one falling contact figure: a parachute sprite on top, the avatar below it, a
 * PhoneNumberGroup row resting on the avatar's top edge, and the contact's name under the avatar.
 * Digit checks and reveals are passed on to that number row, while getPeopleCentre and addParticle
 * work in scene coordinates around the avatar. The PhysicsHandler and the isEnable flag are only
 * stored here for callers. Removal either waits and fades out or detaches at once.
 */
package com.calberel.lk.entity.game;

import com.calberel.lk.entity.level.Mode;
import com.calberel.lk.game.ContactWrapper;
import com.calberel.lk.util.IConstant;
import com.calberel.lk.util.LKTypeface;
import com.calberel.lk.util.LetterUtil;
import com.orange.engine.handler.physics.PhysicsHandler;
import com.orange.entity.IEntity;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.modifier.AlphaModifier;
import com.orange.entity.modifier.DelayModifier;
import com.orange.entity.modifier.IEntityModifier;
import com.orange.entity.modifier.SequenceEntityModifier;
import com.orange.entity.particle.SpriteParticleSystem;
import com.orange.entity.particle.emitter.CircleOutlineParticleEmitter;
import com.orange.entity.particle.initializer.AccelerationParticleInitializer;
import com.orange.entity.particle.initializer.VelocityParticleInitializer;
import com.orange.entity.particle.modifier.ExpireParticleInitializer;
import com.orange.entity.particle.modifier.ScaleParticleModifier;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.Sprite;
import com.orange.entity.text.Text;
import com.orange.opengl.font.IFont;
import com.orange.opengl.texture.region.ITextureRegion;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.orange.util.modifier.IModifier;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 人物
 */
public class PeopleGroup extends EntityGroup implements IConstant, LKTypeface {

	// ===========================================================
	// Constants
	// ===========================================================
	static Color mColor = new Color(1f, 1f, 1f);

	// ===========================================================
	// Fields
	// ===========================================================

	PeopleSprite mPeopleSprite = null;

	PhoneNumberGroup pNumber = null;
	private PhysicsHandler mPhysicsHandler;
	SequenceEntityModifier mSequenceEntityModifier;

	private boolean isEnable = false;

	/**
	 * Output buffer for getPeopleCentre: each call overwrites and returns this same array, so
	 * callers must copy values they need to keep.
	 */
	float[] pUser = new float[2];

	private VertexBufferObjectManager pVertexBufferObjectManager = getVertexBufferObjectManager();

	private float mWidth = this.getWidth(); // 本身宽
	private float mHeight = this.getHeight(); // 本身高
	private HashMap<String, String> mPeople;
	private Mode mMode;

	// ===========================================================
	// Constructors
	// ===========================================================

	public PeopleGroup(float pX, float pY, float pWidth, float pHeight, Scene pScene, HashMap<String, String> people, Mode mode,
			boolean isFromAvatar, float numberBgHeight, IFont font) {
		super(pX, pY, pWidth, pHeight, pScene);
		this.mPeople = people;
		// mPeople and mMode must be set before initView, which reads both to build the number row
		// and pick colours.
		this.mMode = mode;
		initView(font);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void setPhysicsHandler(PhysicsHandler physicsHandler) {
		this.mPhysicsHandler = physicsHandler;
	}

	public PhysicsHandler getPhysicsHandler() {
		return this.mPhysicsHandler;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public boolean isEnable() {
		return this.isEnable;
	}

	public HashMap<String, String> getPeopleInfo() {
		return this.mPeople;
	}

	void initView(IFont font) {
		Sprite parachute = new Sprite(0, 0, RegionRes.getRegion("parachute"), getVertexBufferObjectManager());
		parachute.setCentrePositionX(this.getCentreX());
		attachChild(parachute);

		// The avatar starts 30 above the parachute's bottom edge, so the two overlap.
		mPeopleSprite = new PeopleSprite(0, parachute.getHeightScaled() - 30, RegionRes.getRegion("game_avatar"), pVertexBufferObjectManager);
		mPeopleSprite.setCentrePositionX(this.getCentreX());

		attachChild(mPeopleSprite);

		pNumber = new PhoneNumberGroup(getScene(), mMode, mPeople);
		pNumber.setCentrePositionX(this.getCentreX());
		// Bottom-aligning to the avatar's top places the number row directly above the avatar.
		pNumber.setBottomPositionY(mPeopleSprite.getY());
		attachChild(pNumber);

		String name = ContactWrapper.getName(mPeople);
		name = LetterUtil.verifyLetters(font, name);

		// The same 30 offset plus the avatar's scaled height puts the name just under the avatar.
		Text txt = new Text(0, parachute.getHeightScaled() + mPeopleSprite.getHeightScaled() - 30, font, name, pVertexBufferObjectManager);
		txt.setScale(2.0f);
		txt.setCentrePositionX(this.getCentreX());
		String level = ContactWrapper.getLevel(mPeople);
		// Level "1" gives a white name and avatar tile 0; any other level gives a pink name and
		// tile 1, the same levels for which PhoneNumberGroup hides every digit.
		txt.setColor(level.equals("1") ? mColor : Color.PINK);
		mPeopleSprite.setCurrentTileIndex(level.equals("1") ? 0 : 1);
		attachChild(txt);
	}

	public void showAllNumbers() {
		pNumber.showAllNumbers();
	}

	public ArrayList<PhoneNumberSprite> checkNumber(String nums) {
		// Returns the number row's own result list, which its next check clears and refills.
		return pNumber.checkNumber(nums);
	}

	public boolean isAllNumberChecked() {
		return pNumber.checkAllNumbers();
	}

	public float[] convertLocalToSceneCoordinates(PhoneNumberSprite sprite) {
		// The sprite's centre is local to the number row, so the row, not this group, converts it
		// to scene coordinates.
		return pNumber.convertLocalToSceneCoordinates(sprite.getCentreX(), sprite.getCentreY());
	}

	public float[] getPeopleCentre() {
		float cX = mPeopleSprite.getCentreX();
		float cY = mPeopleSprite.getCentreY();
		// The avatar's centre is local to this group and is converted into pUser.
		convertLocalToSceneCoordinates(cX, cY, pUser);
		return pUser;
	}

	public Sprite getPeopleSprite() {
		return mPeopleSprite;
	}

	public void detachMeWithAnimation() {
		AlphaModifier alphaOut = new AlphaModifier(1.0f, 1, 0);
		// Waits one second, fades alpha from 1 to 0 over one more second, and detaches the group
		// when the sequence finishes.
		SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				detachSelf();
			}
		}, new DelayModifier(1.0f), alphaOut);
		sequenceEntityModifier.setAutoUnregisterWhenFinished(true);
		registerEntityModifier(sequenceEntityModifier);
	}

	public void setHitting() {
		// Removes the group at once, without the delay and fade of detachMeWithAnimation.
		detachSelf();
	}

	private SpriteParticleSystem addParticle(float pX, float pY, Scene pScene) {
		return this.addParticle(pX, pY, RegionRes.getRegion("particle_point"), pScene);
	}

	public SpriteParticleSystem addParticle(float pX, float pY, ITextureRegion region, Scene pScene) {
		// Particles spawn on a circle centred at pX, pY whose radius is the avatar's scaled width.
		final CircleOutlineParticleEmitter circleOutlineParticleEmitter = new CircleOutlineParticleEmitter(pX, pY, mPeopleSprite.getWidthScaled());
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(circleOutlineParticleEmitter, 60, 60, 360, region, pScene.getVertexBufferObjectManager());

		// Each particle gets a random velocity of up to 250 either way on both axes, an
		// acceleration of -10 on both axes and a life of one to two seconds.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-250, 250, -250, 250));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-10, -10));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1, 2));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 2, 1, 0));
		// The system belongs to the scene, not this group, so it outlives the figure's removal;
		// the caller gets it back to detach it.
		pScene.attachChild(particleSystem);
		return particleSystem;
	}
}

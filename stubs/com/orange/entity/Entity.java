// Stand-in for the engine's Entity, written from the project's callers: the scene-graph node; it keeps geometry, colour, children, update handlers and modifiers, and draws nothing.
package com.orange.entity;

import com.orange.engine.camera.Camera;
import com.orange.engine.handler.IUpdateHandler;
import com.orange.entity.modifier.IEntityModifier;
import com.orange.input.touch.TouchEvent;
import com.orange.opengl.util.GLState;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.util.color.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * x, y are the top-left corner in the parent's coordinates, y grows downward. The local frame is
 * scaled about the scale centre, then rotated (degrees, clockwise on screen) about the rotation
 * centre, then moved to x, y. The position helpers (getLeftX, setCentrePosition, ...) work on the
 * scaled box in the parent's coordinates.
 */
public class Entity implements IEntity {

	private static final Comparator<IEntity> Z_INDEX_COMPARATOR = new Comparator<IEntity>() {
		@Override
		public int compare(IEntity pA, IEntity pB) {
			return Integer.compare(pA.getZIndex(), pB.getZIndex());
		}
	};

	protected float mX, mY, mWidth, mHeight;
	protected float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	protected float mRotation, mRotationCenterX, mRotationCenterY;
	protected float mSkewCenterX, mSkewCenterY;
	protected final Color mColor = new Color(1, 1, 1, 1);
	protected boolean mVisible = true;
	protected boolean mIgnoreTouch = true;
	protected boolean mDisposed = false;
	protected int mZIndex = 0;
	protected int mTag = 0;
	protected IEntity mParent;
	protected final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	protected final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	protected final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	protected VertexBufferObjectManager mVertexBufferObjectManager;

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(float pX, float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		resetScaleCenter();
		resetRotationCenter();
		resetSkewCenter();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	// ===========================================================
	// Position and size
	// ===========================================================

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setY(float pY) {
		mY = pY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidthHalf() {
		return mWidth * 0.5f;
	}

	public float getWidthScaled() {
		return mWidth * Math.abs(mScaleX);
	}

	public float getHeightScaled() {
		return mHeight * Math.abs(mScaleY);
	}

	public float getWidthScaledHalf() {
		return getWidthScaled() * 0.5f;
	}

	public float getHeightScaledHalf() {
		return getHeightScaled() * 0.5f;
	}

	public float getLeftX() {
		return mX + mScaleCenterX * (1 - mScaleX);
	}

	public float getTopY() {
		return mY + mScaleCenterY * (1 - mScaleY);
	}

	public float getRightX() {
		return getLeftX() + getWidthScaled();
	}

	public float getBottomY() {
		return getTopY() + getHeightScaled();
	}

	public float getCentreX() {
		return getLeftX() + getWidthScaledHalf();
	}

	public float getCentreY() {
		return getTopY() + getHeightScaledHalf();
	}

	public void setLeftPositionX(float pLeftX) {
		mX = pLeftX - mScaleCenterX * (1 - mScaleX);
	}

	public void setTopPositionY(float pTopY) {
		mY = pTopY - mScaleCenterY * (1 - mScaleY);
	}

	public void setRightPositionX(float pRightX) {
		setLeftPositionX(pRightX - getWidthScaled());
	}

	public void setBottomPositionY(float pBottomY) {
		setTopPositionY(pBottomY - getHeightScaled());
	}

	public void setCentrePositionX(float pCentreX) {
		setLeftPositionX(pCentreX - getWidthScaledHalf());
	}

	public void setCentrePositionY(float pCentreY) {
		setTopPositionY(pCentreY - getHeightScaledHalf());
	}

	public void setCentrePosition(float pCentreX, float pCentreY) {
		setCentrePositionX(pCentreX);
		setCentrePositionY(pCentreY);
	}

	/** Left edge at pLeftX, bottom edge at pBottomY. */
	public void setBottomPosition(float pLeftX, float pBottomY) {
		setLeftPositionX(pLeftX);
		setBottomPositionY(pBottomY);
	}

	// ===========================================================
	// Scale, rotation, skew
	// ===========================================================

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleX(float pScaleX) {
		mScaleX = pScaleX;
	}

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public void setScaleCenterX(float pScaleCenterX) {
		mScaleCenterX = pScaleCenterX;
	}

	/** The scale centre goes back to the middle of the current size. */
	public void resetScaleCenter() {
		setScaleCenter(mWidth * 0.5f, mHeight * 0.5f);
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public void resetRotationCenter() {
		setRotationCenter(mWidth * 0.5f, mHeight * 0.5f);
	}

	/** Nothing is skewed here; the centre is only kept. */
	public void resetSkewCenter() {
		mSkewCenterX = mWidth * 0.5f;
		mSkewCenterY = mHeight * 0.5f;
	}

	// ===========================================================
	// Colour, visibility, z-index, tag
	// ===========================================================

	public float getAlpha() {
		return mColor.getAlpha();
	}

	public void setAlpha(float pAlpha) {
		mColor.setAlpha(pAlpha);
	}

	public float getRed() {
		return mColor.getRed();
	}

	public float getGreen() {
		return mColor.getGreen();
	}

	public float getBlue() {
		return mColor.getBlue();
	}

	public void setColor(Color pColor) {
		mColor.set(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mColor.set(pRed, pGreen, pBlue, mColor.getAlpha());
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		mColor.set(pRed, pGreen, pBlue, pAlpha);
	}

	public Color getColor() {
		return mColor;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	public int getTag() {
		return mTag;
	}

	public void setTag(int pTag) {
		mTag = pTag;
	}

	// ===========================================================
	// Children
	// ===========================================================

	public IEntity getParent() {
		return mParent;
	}

	public void setParent(IEntity pParent) {
		mParent = pParent;
	}

	public boolean hasParent() {
		return mParent != null;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	/** null for an index out of range. */
	public IEntity getChildByIndex(int pIndex) {
		if (pIndex < 0 || pIndex >= mChildren.size()) {
			return null;
		}
		return mChildren.get(pIndex);
	}

	/** Adds the child on top (last); a child of another parent is taken from it first. */
	public void attachChild(IEntity pEntity) {
		if (pEntity.getParent() != null) {
			pEntity.detachSelf();
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
	}

	public boolean detachChild(IEntity pEntity) {
		if (pEntity == null || !mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		pEntity.onDetached();
		return true;
	}

	public void detachChildren() {
		while (!mChildren.isEmpty()) {
			detachChild(mChildren.get(mChildren.size() - 1));
		}
	}

	public boolean detachSelf() {
		IEntity parent = mParent;
		if (parent == null) {
			return false;
		}
		return parent.detachChild(this);
	}

	/** Stable: children with equal z-index keep their order. */
	public void sortChildren() {
		Collections.sort(mChildren, Z_INDEX_COMPARATOR);
	}

	public void onAttached() {
	}

	public void onDetached() {
	}

	// ===========================================================
	// Update: handlers, then modifiers, then children
	// ===========================================================

	public void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		// Each list is walked over a copy, so a handler, modifier or child may register, unregister
		// or detach anything; one removed before its turn is skipped.
		if (!mUpdateHandlers.isEmpty()) {
			for (IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
				if (mUpdateHandlers.contains(handler)) {
					handler.onUpdate(pSecondsElapsed);
				}
			}
		}
		if (!mEntityModifiers.isEmpty()) {
			for (IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
				if (mEntityModifiers.contains(modifier)) {
					modifier.onUpdate(pSecondsElapsed, this);
					if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
						mEntityModifiers.remove(modifier);
					}
				}
			}
		}
		if (!mChildren.isEmpty()) {
			for (IEntity child : mChildren.toArray(new IEntity[0])) {
				if (child.getParent() == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		if (pUpdateHandler != null) {
			mUpdateHandlers.add(pUpdateHandler);
		}
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		if (pEntityModifier != null) {
			mEntityModifiers.add(pEntityModifier);
		}
	}

	public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	// ===========================================================
	// Drawing: nothing is drawn
	// ===========================================================

	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
	}

	// ===========================================================
	// Coordinates
	// ===========================================================

	public float[] convertLocalToParentCoordinates(float pX, float pY, float[] pReuse) {
		float x = mScaleCenterX + (pX - mScaleCenterX) * mScaleX;
		float y = mScaleCenterY + (pY - mScaleCenterY) * mScaleY;
		if (mRotation != 0) {
			double rad = Math.toRadians(mRotation);
			float cos = (float) Math.cos(rad);
			float sin = (float) Math.sin(rad);
			float dx = x - mRotationCenterX;
			float dy = y - mRotationCenterY;
			x = mRotationCenterX + dx * cos - dy * sin;
			y = mRotationCenterY + dx * sin + dy * cos;
		}
		pReuse[0] = mX + x;
		pReuse[1] = mY + y;
		return pReuse;
	}

	public float[] convertParentToLocalCoordinates(float pX, float pY, float[] pReuse) {
		float x = pX - mX;
		float y = pY - mY;
		if (mRotation != 0) {
			double rad = Math.toRadians(-mRotation);
			float cos = (float) Math.cos(rad);
			float sin = (float) Math.sin(rad);
			float dx = x - mRotationCenterX;
			float dy = y - mRotationCenterY;
			x = mRotationCenterX + dx * cos - dy * sin;
			y = mRotationCenterY + dx * sin + dy * cos;
		}
		pReuse[0] = mScaleX == 0 ? Float.NaN : mScaleCenterX + (x - mScaleCenterX) / mScaleX;
		pReuse[1] = mScaleY == 0 ? Float.NaN : mScaleCenterY + (y - mScaleCenterY) / mScaleY;
		return pReuse;
	}

	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		return convertLocalToSceneCoordinates(pX, pY, new float[2]);
	}

	public float[] convertLocalToSceneCoordinates(float[] pCoordinates, float[] pReuse) {
		return convertLocalToSceneCoordinates(pCoordinates[0], pCoordinates[1], pReuse);
	}

	/** Through this entity and every ancestor up to the root. */
	public float[] convertLocalToSceneCoordinates(float pX, float pY, float[] pReuse) {
		convertLocalToParentCoordinates(pX, pY, pReuse);
		IEntity parent = mParent;
		while (parent != null) {
			parent.convertLocalToParentCoordinates(pReuse[0], pReuse[1], pReuse);
			parent = parent.getParent();
		}
		return pReuse;
	}

	/** Whether the point, given in the parent's coordinates, lies inside this entity. */
	public boolean contains(float pX, float pY) {
		float[] local = convertParentToLocalCoordinates(pX, pY, new float[2]);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	/** left, top, right, bottom of the transformed box in scene coordinates. */
	public float[] getSceneBounds() {
		float[] corners = { 0, 0, mWidth, 0, mWidth, mHeight, 0, mHeight };
		float[] point = new float[2];
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int i = 0; i < corners.length; i += 2) {
			convertLocalToSceneCoordinates(corners[i], corners[i + 1], point);
			minX = Math.min(minX, point[0]);
			maxX = Math.max(maxX, point[0]);
			minY = Math.min(minY, point[1]);
			maxY = Math.max(maxY, point[1]);
		}
		return new float[] { minX, minY, maxX, maxY };
	}

	/** Whether the bounds of both, in scene coordinates, overlap. */
	public boolean collidesWith(IEntity pOtherEntity) {
		float[] a = getSceneBounds();
		float[] b = ((Entity) pOtherEntity).getSceneBounds();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	// ===========================================================
	// Touch
	// ===========================================================

	public boolean isIgnoreTouch() {
		return mIgnoreTouch;
	}

	public void setIgnoreTouch(boolean pIgnoreTouch) {
		mIgnoreTouch = pIgnoreTouch;
	}

	/**
	 * The point is in this entity's own coordinates. The children get it first, topmost (last)
	 * first, each in its own coordinates; then, unless this entity ignores touch, onAreaTouched
	 * when the point is inside it. true stops the event.
	 */
	public boolean onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!mVisible) {
			return false;
		}
		if (!mChildren.isEmpty()) {
			IEntity[] children = mChildren.toArray(new IEntity[0]);
			float[] point = new float[2];
			for (int i = children.length - 1; i >= 0; i--) {
				IEntity child = children[i];
				if (child.getParent() != this) {
					continue;
				}
				child.convertParentToLocalCoordinates(pTouchAreaLocalX, pTouchAreaLocalY, point);
				if (child.onTouch(pSceneTouchEvent, point[0], point[1])) {
					return true;
				}
			}
		}
		if (!mIgnoreTouch && pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= mWidth && pTouchAreaLocalY >= 0
				&& pTouchAreaLocalY <= mHeight) {
			return onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		return false;
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	// ===========================================================
	// Disposal
	// ===========================================================

	public void dispose() {
		mDisposed = true;
	}

	public boolean isDisposed() {
		return mDisposed;
	}
}

// Stand-in for the engine's IEntity, written from the project's callers: a node of the scene graph (see Entity).
package com.orange.entity;

import com.orange.engine.handler.IUpdateHandler;
import com.orange.entity.modifier.IEntityModifier;
import com.orange.input.touch.TouchEvent;
import com.orange.util.color.Color;

public interface IEntity {

	// position and size, in the parent's coordinates (x, y = top-left, y grows downward)
	public float getX();

	public float getY();

	public void setX(float pX);

	public void setY(float pY);

	public void setPosition(float pX, float pY);

	public float getWidth();

	public float getHeight();

	public void setWidth(float pWidth);

	public void setHeight(float pHeight);

	public float getWidthScaled();

	public float getHeightScaled();

	public float getLeftX();

	public float getRightX();

	public float getTopY();

	public float getBottomY();

	public float getCentreX();

	public float getCentreY();

	public void setCentrePosition(float pCentreX, float pCentreY);

	// transform
	public float getScaleX();

	public float getScaleY();

	public void setScale(float pScale);

	public void setScale(float pScaleX, float pScaleY);

	public void setScaleX(float pScaleX);

	public float getRotation();

	public void setRotation(float pRotation);

	// colour and visibility
	public float getAlpha();

	public void setAlpha(float pAlpha);

	public void setColor(Color pColor);

	public void setColor(float pRed, float pGreen, float pBlue);

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

	public Color getColor();

	public boolean isVisible();

	public void setVisible(boolean pVisible);

	public int getZIndex();

	public void setZIndex(int pZIndex);

	public int getTag();

	public void setTag(int pTag);

	// graph
	public IEntity getParent();

	public void setParent(IEntity pParent);

	public boolean hasParent();

	public int getChildCount();

	public IEntity getChildByIndex(int pIndex);

	public void attachChild(IEntity pEntity);

	public boolean detachChild(IEntity pEntity);

	public void detachChildren();

	public boolean detachSelf();

	public void sortChildren();

	public void onAttached();

	public void onDetached();

	// time
	public void onUpdate(float pSecondsElapsed);

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	public void clearUpdateHandlers();

	public void registerEntityModifier(IEntityModifier pEntityModifier);

	public boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

	public void clearEntityModifiers();

	// coordinates and touch
	public float[] convertLocalToParentCoordinates(float pX, float pY, float[] pReuse);

	public float[] convertParentToLocalCoordinates(float pX, float pY, float[] pReuse);

	public float[] convertLocalToSceneCoordinates(float pX, float pY);

	public float[] convertLocalToSceneCoordinates(float pX, float pY, float[] pReuse);

	public boolean contains(float pX, float pY);

	public boolean collidesWith(IEntity pOtherEntity);

	public boolean isIgnoreTouch();

	public void setIgnoreTouch(boolean pIgnoreTouch);

	public boolean onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

	public void dispose();

	public boolean isDisposed();
}

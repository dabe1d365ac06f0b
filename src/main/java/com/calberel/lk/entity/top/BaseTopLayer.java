/*
 * Provides a base for panels drawn above the game. It flags itself as LAYER_TOP, accepts touch and
 * swallows every touch that reaches it. Subclasses can add or remove a translucent black backdrop
 * that covers the layer's scaled size.
 */
package com.calberel.lk.entity.top;

import com.calberel.lk.game.BaseLayer;
import com.orange.entity.primitive.Rectangle;
import com.orange.entity.scene.Scene;
import com.orange.input.touch.TouchEvent;
import com.orange.util.color.Color;

public class BaseTopLayer extends BaseLayer {

    /**
     * Holds the backdrop. Null means none is attached, which lets either method be called
     * repeatedly without side effects.
     */
    Rectangle rectangle = null;

    public BaseTopLayer(float pWidth, float pHeight, Scene pScene) {
        super(pWidth, pHeight, pScene);
        setFlag(LAYER_TOP);
        setIgnoreTouch(false);
    }


    protected void attachSafeBackground() {
        if(rectangle==null) {
            // Sized from the layer's scaled size at the time of the call, so a later resize does
            // not change the backdrop.
            rectangle = new Rectangle(0,0,getWidthScaled(),getHeightScaled(),getVertexBufferObjectManager());
            rectangle.setColor(Color.BLACK);
            rectangle.setAlpha(0.3f);
            attachChild(rectangle);
        }
    }

    protected void detachSafeBackground(){
        if(rectangle!=null){
            rectangle.detachSelf();
            // Clearing the field lets a later attach build a fresh backdrop.
            rectangle = null;
        }
    }

    // Consume every touch so nothing beneath the top layer reacts
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return true;
    }
}

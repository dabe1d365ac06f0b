/*
 * Plays a level-up popup. Each show() puts the sprite back at the top Y recorded on the first
 * call, moves it up 200 over one second, then fades it out over half a second. The sprite is
 * invisible between shows.
 */
package com.calberel.lk.entity.game;

import com.orange.entity.IEntity;
import com.orange.entity.modifier.AlphaModifier;
import com.orange.entity.modifier.MoveYModifier;
import com.orange.entity.modifier.SequenceEntityModifier;
import com.orange.entity.sprite.Sprite;
import com.orange.opengl.texture.region.ITextureRegion;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.util.modifier.IModifier;

public class LevelupSprite extends Sprite {
    public LevelupSprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        setAlpha(0);    
    }  
    /**
     * Float.MIN_VALUE marks that no top Y has been recorded yet. The first show stores the current
     * top, and later calls move back to it.
     */
    private float mTopY = Float.MIN_VALUE;    
    SequenceEntityModifier sequenceEntityModifier; 
    public void show(){
    	clearEntityModifiers();
    	if(Float.MIN_VALUE == mTopY)
    		mTopY=getTopY();
    	else
    		setTopPositionY(mTopY);
    	
    	// The sequence and its listener are built once; later calls reset it instead of adding
    	// another listener.
    	if( sequenceEntityModifier == null){
    		MoveYModifier moveYModifier = new MoveYModifier(1, mTopY, mTopY - 200);
            AlphaModifier alpha = new AlphaModifier(0.5f, 1, 0);
            sequenceEntityModifier  = new SequenceEntityModifier(moveYModifier , alpha);  
            sequenceEntityModifier.addModifierListener(new IModifier.IModifierListener< IEntity >() { 
				@Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) { 
					// Made visible when the sequence starts, because the constructor sets alpha to
					// 0.
					LevelupSprite.this.setAlpha(1);    
                }
                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) { 
                	LevelupSprite.this.setAlpha(0);    
                } 
            });  
    	}else {
    		sequenceEntityModifier.reset();
    	}
    	sequenceEntityModifier.setAutoUnregisterWhenFinished(true);
        registerEntityModifier(sequenceEntityModifier);
    } 
}

// Stand-in for the engine's AlphaModifier, written from the project's callers: moves the alpha of its entity from one value to another over its duration.
package com.orange.entity.modifier;

import com.orange.entity.IEntity;

public class AlphaModifier extends SingleValueEntityModifier {

	public AlphaModifier(float pDuration, float pFromValue, float pToValue) {
		this(pDuration, pFromValue, pToValue, null);
	}

	public AlphaModifier(float pDuration, float pFromValue, float pToValue, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromValue, pToValue, pEntityModifierListener);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pValue) {
		pItem.setAlpha(pValue);
	}
}

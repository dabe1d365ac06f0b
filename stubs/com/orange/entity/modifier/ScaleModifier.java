// Stand-in for the engine's ScaleModifier, written from the project's callers: moves the scale (both axes) of its entity from one value to another over its duration.
package com.orange.entity.modifier;

import com.orange.entity.IEntity;

public class ScaleModifier extends SingleValueEntityModifier {

	public ScaleModifier(float pDuration, float pFromValue, float pToValue) {
		this(pDuration, pFromValue, pToValue, null);
	}

	public ScaleModifier(float pDuration, float pFromValue, float pToValue, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromValue, pToValue, pEntityModifierListener);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pValue) {
		pItem.setScale(pValue);
	}
}

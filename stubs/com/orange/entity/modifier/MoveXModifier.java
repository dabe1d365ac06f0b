// Stand-in for the engine's MoveXModifier, written from the project's callers: moves x of its entity from one value to another over its duration.
package com.orange.entity.modifier;

import com.orange.entity.IEntity;

public class MoveXModifier extends SingleValueEntityModifier {

	public MoveXModifier(float pDuration, float pFromValue, float pToValue) {
		this(pDuration, pFromValue, pToValue, null);
	}

	public MoveXModifier(float pDuration, float pFromValue, float pToValue, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromValue, pToValue, pEntityModifierListener);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pValue) {
		pItem.setX(pValue);
	}
}

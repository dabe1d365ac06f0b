// Stand-in for the engine's MoveYModifier, written from the project's callers: moves y of its entity from one value to another over its duration.
package com.orange.entity.modifier;

import com.orange.entity.IEntity;

public class MoveYModifier extends SingleValueEntityModifier {

	public MoveYModifier(float pDuration, float pFromValue, float pToValue) {
		this(pDuration, pFromValue, pToValue, null);
	}

	public MoveYModifier(float pDuration, float pFromValue, float pToValue, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromValue, pToValue, pEntityModifierListener);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pValue) {
		pItem.setY(pValue);
	}
}

// Stand-in for the engine's DelayModifier, written from the project's callers: changes nothing, it only takes its duration.
package com.orange.entity.modifier;

import com.orange.entity.IEntity;

public class DelayModifier extends SingleValueEntityModifier {

	public DelayModifier(float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(float pDuration, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, 0, 0, pEntityModifierListener);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pValue) {
	}
}

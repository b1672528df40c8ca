/* Stand-in for AndEngine's SingleValueSpanEntityModifier: one value, from one number to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier extends EntityModifier {
	private final float mFromValue, mToValue;

	protected SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue,
			IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
		onSetValue(pItem, pPercentage, mFromValue * (1 - pPercentage) + mToValue * pPercentage);
	}

	/**
	 * AndEngine also declares onSetInitialValue, called with the from value before the first step;
	 * this stub has none.
	 */
	protected abstract void onSetValue(IEntity pItem, float pPercentage, float pValue);
}

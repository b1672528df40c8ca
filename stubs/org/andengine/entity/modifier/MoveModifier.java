/* Stand-in for AndEngine's MoveModifier: it moves an entity from one position to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;

public class MoveModifier extends EntityModifier {
	private final float mFromX, mFromY, mToX, mToY;

	/**
	 * Always eases linearly here; AndEngine's MoveModifier also has constructors that take an ease
	 * function.
	 */
	public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY) {
		super(pDuration, EaseLinear.getInstance());
		mFromX = pFromX;
		mFromY = pFromY;
		mToX = pToX;
		mToY = pToY;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
		pItem.setPosition(mFromX * (1 - pPercentage) + mToX * pPercentage,
				mFromY * (1 - pPercentage) + mToY * pPercentage);
	}
}

/*
 * Stand-in for AndEngine's SequenceEntityModifier: it runs its modifiers one after another, handing
 * the time one leaves over to the next, and finishes with the last.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final EntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(EntityModifier... pEntityModifiers) {
		// The duration is 0 here. AndEngine's sequence lasts the sum of its modifiers' durations.
		super(0, null);
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		float secondsLeft = pSecondsElapsed;
		while (mCurrentIndex < mEntityModifiers.length) {
			secondsLeft -= mEntityModifiers[mCurrentIndex].onUpdate(secondsLeft, pItem);
			if (!mEntityModifiers[mCurrentIndex].isFinished()) {
				return pSecondsElapsed;
			}
			mCurrentIndex++;
		}
		mFinished = true;
		onModifierFinished(pItem);
		return pSecondsElapsed - secondsLeft;
	}
}

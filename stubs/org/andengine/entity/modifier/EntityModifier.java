/*
 * Stand-in for AndEngine's EntityModifier: it changes an entity over its duration, through its
 * ease, and calls onModifierFinished once, at the end.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	protected boolean mFinished;

	protected EntityModifier(float pDuration, IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction;
	}

	public boolean isFinished() {
		return mFinished;
	}

	/** Returns the seconds it used; the end is reached exactly, so the last value is the target. */
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		float before = mSecondsElapsed;
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		onSetValue(pItem, mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		if (mSecondsElapsed == mDuration) {
			mFinished = true;
			onModifierFinished(pItem);
		}
		return mSecondsElapsed - before;
	}

	protected void onSetValue(IEntity pItem, float pPercentage) {
	}

	protected void onModifierFinished(IEntity pItem) {
	}
}

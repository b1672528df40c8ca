/* Stand-in for AndEngine's IEaseFunction: how far through its duration a modifier is. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}

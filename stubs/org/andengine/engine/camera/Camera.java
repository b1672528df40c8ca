/* Stand-in for AndEngine's Camera: the bounds of the visible part of the scene. It renders nothing. */
package org.andengine.engine.camera;

public class Camera {
	private float mXMin, mYMin, mXMax, mYMax;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		set(pX, pY, pX + pWidth, pY + pHeight);
	}

	public void set(float pXMin, float pYMin, float pXMax, float pYMax) {
		mXMin = pXMin;
		mYMin = pYMin;
		mXMax = pXMax;
		mYMax = pYMax;
	}

	public float getWidth() {
		return mXMax - mXMin;
	}

	/** Nothing is rendered here, so the rotation is not kept. */
	public void setRotation(float pRotation) {
	}
}

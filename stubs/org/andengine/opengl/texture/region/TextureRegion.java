/* Stand-in for AndEngine's TextureRegion: a rectangle of an atlas. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion implements ITextureRegion {
	private final BitmapTextureAtlas mTexture;
	private final float mTextureX, mTextureY;

	public TextureRegion(BitmapTextureAtlas pTexture, float pTextureX, float pTextureY,
			float pTextureWidth, float pTextureHeight) {
		// The width and height are dropped here. AndEngine's TextureRegion keeps them as its size.
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
	}

	public BitmapTextureAtlas getTexture() {
		return mTexture;
	}

	public float getTextureX() {
		return mTextureX;
	}

	public float getTextureY() {
		return mTextureY;
	}
}

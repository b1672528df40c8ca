/*
 * Stand-in for AndEngine's BitmapTextureAtlas: it keeps its sources at their places and, when
 * loaded, their bitmaps there, in place of a GL texture. A source past its bounds is refused.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;
import android.graphics.Point;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

import java.util.HashMap;
import java.util.Map;

public class BitmapTextureAtlas {
	private final TextureManager mTextureManager;
	private final int mWidth;
	private final int mHeight;
	private final HashMap<Point, IBitmapTextureAtlasSource> mSources = new HashMap<>();
	private final HashMap<Point, Bitmap> mBitmaps = new HashMap<>();

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, int pX, int pY) {
		// Bounds are checked only at load here, and a second source at the same point replaces the
		// first. AndEngine's atlas checks bounds as each source is added.
		mSources.put(new Point(pX, pY), pSource);
	}

	public void load() {
		mTextureManager.loadTexture(this);
	}

	public void loadToHardware() {
		for (Map.Entry<Point, IBitmapTextureAtlasSource> source : mSources.entrySet()) {
			Bitmap bitmap = source.getValue().onLoadBitmap(Bitmap.Config.ARGB_8888);
			if (source.getKey().x + bitmap.getWidth() > mWidth || source.getKey().y + bitmap.getHeight() > mHeight) {
				throw new IllegalArgumentException("The source must not exceed the bounds of the atlas.");
			}
			mBitmaps.put(source.getKey(), bitmap);
		}
	}

	/** The loaded bitmap placed at (pX, pY), or null. */
	public Bitmap getBitmap(int pX, int pY) {
		return mBitmaps.get(new Point(pX, pY));
	}
}

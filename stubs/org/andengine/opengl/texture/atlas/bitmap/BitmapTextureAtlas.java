/*
 * Stand-in for AndEngine's BitmapTextureAtlas: it keeps its sources at their places and, when
 * loaded, their bitmaps there, in place of a GL texture.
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
	private final HashMap<Point, IBitmapTextureAtlasSource> mSources = new HashMap<>();
	private final HashMap<Point, Bitmap> mBitmaps = new HashMap<>();

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
	}

	public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, int pX, int pY) {
		mSources.put(new Point(pX, pY), pSource);
	}

	public void load() {
		mTextureManager.loadTexture(this);
	}

	public void loadToHardware() {
		for (Map.Entry<Point, IBitmapTextureAtlasSource> source : mSources.entrySet()) {
			mBitmaps.put(source.getKey(), source.getValue().onLoadBitmap(Bitmap.Config.ARGB_8888));
		}
	}

	/** The loaded bitmap placed at (pX, pY), or null. */
	public Bitmap getBitmap(int pX, int pY) {
		return mBitmaps.get(new Point(pX, pY));
	}
}

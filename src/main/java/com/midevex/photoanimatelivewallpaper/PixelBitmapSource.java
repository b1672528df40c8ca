/*
 * Hands AndEngine the same Bitmap object on every load, ignoring the requested config, and records
 * its size once at construction so the atlas can place it.
 */
package com.midevex.photoanimatelivewallpaper;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * The atlas source of one tile, made from a picture that is already decoded and scaled.
 */
public class PixelBitmapSource implements IBitmapTextureAtlasSource {

	public int width;
	public int height;
	private Bitmap bitmap;

	public PixelBitmapSource(Bitmap bitmap) {
		this.bitmap = bitmap;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config config) {
		return bitmap;
	}
}

/* Stand-in for AndEngine's Font: it draws no glyphs; loading it loads its texture. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {
	private final BitmapTextureAtlas mTexture;

	public Font(FontManager pFontManager, BitmapTextureAtlas pTexture, Typeface pTypeface, float pSize,
			boolean pAntiAlias, int pColor) {
		// The typeface, size, anti-aliasing and colour are dropped here. AndEngine's Font draws
		// its glyphs with them.
		mTexture = pTexture;
	}

	public void load() {
		mTexture.load();
	}
}

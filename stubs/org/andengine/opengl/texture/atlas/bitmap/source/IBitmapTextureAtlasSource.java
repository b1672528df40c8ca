/* Stand-in for AndEngine's IBitmapTextureAtlasSource: gives the bitmap of one part of an atlas. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {
	Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);
}

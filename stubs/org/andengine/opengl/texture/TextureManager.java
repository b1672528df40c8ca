/* Stand-in for AndEngine's TextureManager: loading a texture loads its sources' bitmaps at once. */
package org.andengine.opengl.texture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	public boolean loadTexture(BitmapTextureAtlas pTexture) {
		pTexture.loadToHardware();
		// This always returns true here. AndEngine's TextureManager returns false when the texture
		// is already managed.
		return true;
	}
}

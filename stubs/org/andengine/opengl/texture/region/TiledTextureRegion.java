/* Stand-in for AndEngine's TiledTextureRegion: the tiles of an atlas, one region each. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion {
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(BitmapTextureAtlas pTexture, ITextureRegion... pTextureRegions) {
		// The atlas argument is ignored here. AndEngine's tiled region keeps it as its texture.
		mTextureRegions = pTextureRegions;
	}

	public int getTileCount() {
		return mTextureRegions.length;
	}

	public ITextureRegion getTextureRegion(int pTileIndex) {
		return mTextureRegions[pTileIndex];
	}
}

/* Stand-in for AndEngine's TiledSprite: an entity that shows one tile of its tiled region. */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Entity {
	private int mCurrentTileIndex;

	public TiledSprite(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		// The tiled region is ignored here, whereas AndEngine's sprite draws its current tile from
		// it.
		super(pX, pY, pWidth, pHeight);
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}
}

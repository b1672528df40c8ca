/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: a region from a picture in the assets. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.TextureRegion;

import java.io.IOException;
import java.io.InputStream;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			Context pContext, String pAssetPath) {
		Bitmap bitmap;
		// The asset is decoded at once, from the path as given. AndEngine's factory prefixes its
		// asset base path and decodes the picture when the atlas is loaded.
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + pAssetPath, e);
		}
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(pBitmapConfig -> bitmap, 0, 0);
		return new TextureRegion(pBuildableBitmapTextureAtlas, 0, 0, bitmap.getWidth(), bitmap.getHeight());
	}
}

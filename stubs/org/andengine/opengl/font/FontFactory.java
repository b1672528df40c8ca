/* Stand-in for AndEngine's FontFactory: fonts here are made from a Typeface, so no asset path is read. */
package org.andengine.opengl.font;

public class FontFactory {
	public static void setAssetBasePath(String pAssetBasePath) {
	}
}

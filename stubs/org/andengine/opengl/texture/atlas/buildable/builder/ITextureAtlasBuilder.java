/* Stand-in for AndEngine's ITextureAtlasBuilder: lays sources out in an atlas. */
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder<S, T> {
	class TextureAtlasBuilderException extends Exception {
	}
}

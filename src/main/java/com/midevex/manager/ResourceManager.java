/*
 * Keeps the engine, wallpaper activity, camera and vertex buffer manager in one process-wide
 * singleton, and loads the shared font and default texture region that scenes draw with.
 * prepareManager must run before loadMenuResources, because loading asks the activity for its
 * texture and font managers. loadMenuResources loads the font first, then packs defaultimage.png
 * into a 1024 by 1024 atlas with the black-pawn builder and uploads that atlas.
 */
package com.midevex.manager;

import android.graphics.Color;
import android.graphics.Typeface;

import com.midevex.photoanimatelivewallpaper.MainActivity;

import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;

public class ResourceManager
{

	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	private static final ResourceManager INSTANCE = new ResourceManager();
	
	public Engine engine;
	public MainActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vertexBufferObjectManager;
	public ITextureRegion textureRegion;
	/**
	 * The builder arguments are atlas border spacing, spacing between sources and source padding,
	 * so packed images sit 1 pixel apart with no border.
	 */
	public BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas> textureAtlasBuilder = new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 1, 0);
	public BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas> textureRegionPool=new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,BitmapTextureAtlas>(0, 1, 0);
	public Font font;
	private BuildableBitmapTextureAtlas textureAtlas;

	//---------------------------------------------
	// FONTS
	//---------------------------------------------


	private void loadFonts()
	{
		FontFactory.setAssetBasePath("font/");
		// This 256 by 256 atlas holds the glyph bitmaps, filtered bilinearly with premultiplied
		// alpha.
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(activity.getTextureManager(),256,256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold default typeface at 32 pixels, antialiased, drawn in white so text can be tinted.
		font = new Font(activity.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT,Typeface.BOLD), 32f, true, Color.WHITE); 
		font.load();
	}

	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------

	public static ResourceManager getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * The setters write into the singleton, and scenes copy these fields when they are
	 * constructed, so this must run before any scene is built or their fields stay null.
	 */
	public static void prepareManager(Engine engine, MainActivity activity, Camera camera, VertexBufferObjectManager vertexBufferObjectManager)
	{
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vertexBufferObjectManager = vertexBufferObjectManager;
	}

	public void loadMenuResources()
	{
		loadFonts();
		textureAtlas = new BuildableBitmapTextureAtlas(
			    activity.getTextureManager(),1024,1024, TextureOptions.BILINEAR);

		// Only registers the asset as a source in the atlas; the region gets its coordinates when
		// build packs the atlas.
		textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas,
	            activity, "defaultimage.png");
		  try
		  {
			  // build places every registered source and throws if they don't fit. In that case
			  // load is skipped and the error is only logged.
			  textureAtlas.build(textureAtlasBuilder);
			  textureAtlas.load();
		  }
		  
		  catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
		  {
		 Debug.e(e);
		  }
	}

		
}

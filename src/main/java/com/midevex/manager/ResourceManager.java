package com.midevex.manager;

import android.graphics.Color;
import android.graphics.Typeface;

import com.midevex.photoanimatelivewallpaper.MainActivity;

import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourceManager
{

	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	private static final ResourceManager INSTANCE = new ResourceManager();
	
	public org.andengine.engine.Engine engine;
	public MainActivity activity;
	public org.andengine.engine.camera.Camera camera;
	public VertexBufferObjectManager vertexBufferObjectManager;
	public org.andengine.opengl.texture.region.ITextureRegion textureRegion;
	public org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder<org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource,org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas> texturePool = new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder<org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource,org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas>(0, 1, 0);
	public org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder<org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource,org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas> textureRegionPool=new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder<org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource,org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas>(0, 1, 0);
	public org.andengine.opengl.font.Font font;
	private BuildableBitmapTextureAtlas textureAtlas;

	//---------------------------------------------
	// FONTS
	//---------------------------------------------


	private void loadFonts()
	{
		org.andengine.opengl.font.FontFactory.setAssetBasePath("font/");
		org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas stroke = new org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas(activity.getTextureManager(),256,256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font = new org.andengine.opengl.font.Font(activity.getFontManager(), stroke, Typeface.create(Typeface.DEFAULT,Typeface.BOLD), 32f, true, Color.WHITE); 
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
	 * Call this before anything reads these fields. Scenes and SceneManager copy them when they
	 * are constructed, and loadMenuResources needs activity.
	 */
	public static void prepareManager(org.andengine.engine.Engine engine, MainActivity activity, org.andengine.engine.camera.Camera camera, VertexBufferObjectManager vertexBufferObjectManager)
	{
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vertexBufferObjectManager = vertexBufferObjectManager;
	}

	/**
	 * Each call builds a new font and a new atlas. Nothing previously loaded is reused or unloaded
	 * here.
	 */
	public void loadMenuResources()
	{
		loadFonts();
		textureAtlas = new BuildableBitmapTextureAtlas(
			    activity.getTextureManager(),1024,1024, TextureOptions.BILINEAR);

		// The region is added before build, so build can lay it out within the 1024x1024 atlas.
		textureRegion = org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas,
	            activity, "defaultimage.png");
		  try
		  {
			  textureAtlas.build(texturePool);
			  textureAtlas.load();
		  }
		  
		  catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e)
		  {
		 // A failed build is only logged. The atlas is then not loaded, but textureRegion is still
		 // assigned.
		 org.andengine.util.debug.Debug.e(e);
		  }
	}

		
}

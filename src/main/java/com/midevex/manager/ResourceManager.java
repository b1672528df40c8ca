package com.midevex.manager;

import android.graphics.Color;
import android.graphics.Typeface;

import com.midevex.photoanimatelivewallpaper.MainActivity;

import org.andengine.opengl.c.a.a.c;
import org.andengine.opengl.c.f;
import org.andengine.opengl.d.e;

public class ResourceManager
{

	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	private static final ResourceManager INSTANCE = new ResourceManager();
	
	org.andengine.d.i.b sceneListener=null;
	org.andengine.d.i.a_2 fallbackListener= null;
	public org.andengine.b.a_2 engine;
	public MainActivity activity;
	public org.andengine.b.a.a_2 camera;
	public e vertexBufferObjectManager;
	public org.andengine.opengl.c.c.b textureRegion;
	public org.andengine.opengl.c.a.b.a.a_2<org.andengine.opengl.c.a.a.a.c,org.andengine.opengl.c.a.a.a_2> texturePool = new org.andengine.opengl.c.a.b.a.a_2<org.andengine.opengl.c.a.a.a.c,org.andengine.opengl.c.a.a.a_2>(0, 1, 0);
	public org.andengine.opengl.c.a.b.a.a_2<org.andengine.opengl.c.a.a.a.c,org.andengine.opengl.c.a.a.a_2> textureRegionPool=new org.andengine.opengl.c.a.b.a.a_2<org.andengine.opengl.c.a.a.a.c,org.andengine.opengl.c.a.a.a_2>(0, 1, 0);
	public org.andengine.opengl.a.a_2 font;
	private c textureAtlas;

	//---------------------------------------------
	// FONTS
	//---------------------------------------------


	private void loadFonts()
	{
		org.andengine.opengl.a.b.setAssetBasePath("font/");
		org.andengine.opengl.c.a.a.a_2 stroke = new org.andengine.opengl.c.a.a.a_2(activity.getTextureManager(),256,256,f.f);
		font = new org.andengine.opengl.a.a_2(activity.getFontManager(), stroke, Typeface.create(Typeface.DEFAULT,Typeface.BOLD), 32f, true, Color.WHITE); 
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
	public static void prepareManager(org.andengine.b.a_2 engine, MainActivity activity, org.andengine.b.a.a_2 camera, e vertexBufferObjectManager)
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
		textureAtlas = new c(
			    activity.getTextureManager(),1024,1024, f.b);

		// The region is added before build, so build can lay it out within the 1024x1024 atlas.
		textureRegion = org.andengine.opengl.c.a.a.b.createFromAsset(textureAtlas,
	            activity, "defaultimage.png");
		  try
		  {
			  textureAtlas.build(texturePool);
			  textureAtlas.load();
		  }
		  
		  catch (org.andengine.opengl.c.a.b.a.b.a_2 e)
		  {
		 // A failed build is only logged. The atlas is then not loaded, but textureRegion is still
		 // assigned.
		 org.andengine.d.d.a_2.e(e);
		  }
	}

		
}

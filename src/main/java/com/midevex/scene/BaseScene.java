package com.midevex.scene;

import com.midevex.manager.ResourceManager;
import com.midevex.manager.SceneManager;

import org.andengine.c.b.e;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;

public abstract class BaseScene extends e
{

	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	
	protected ResourceManager resources = ResourceManager.getInstance();
	/**
	 * These are copied from ResourceManager when a scene is built, so prepareManager must have run
	 * first.
	 */
	protected org.andengine.b.a_2 engine = resources.engine;
	protected BaseLiveWallpaperService wallpaperService = resources.activity;
	protected org.andengine.opengl.d.e vertexBufferObjectManager = resources.vertexBufferObjectManager;
	protected org.andengine.b.a.a_2 camera = resources.camera;
	
	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------
	
	public BaseScene()
	{
		// This runs before any subclass field initializers, so a subclass's createScene must not
		// rely on its own initialized fields. The fields above are already set.
		this.createScene();
	}
	
	//---------------------------------------------
	// ABSTRACTION
	//---------------------------------------------
	
	public abstract void createScene();
	
	public abstract SceneManager.SceneType getSceneType();
	
}

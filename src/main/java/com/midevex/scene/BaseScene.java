/*
 * Abstract base for scenes that copies the engine, wallpaper service, vertex buffer manager and
 * camera from the ResourceManager singleton into fields, then calls createScene from the
 * constructor. These field initializers run before the constructor body, so createScene can use
 * them. However, a subclass's own field initializers have not run yet at that point.
 */
package com.midevex.scene;

import com.midevex.manager.ResourceManager;
import com.midevex.manager.SceneManager;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{

	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	
	protected ResourceManager resources = ResourceManager.getInstance();
	protected Engine engine = resources.engine;
	protected BaseLiveWallpaperService wallpaperService = resources.activity;
	protected VertexBufferObjectManager vertexBufferObjectManager = resources.vertexBufferObjectManager;
	protected Camera camera = resources.camera;
	
	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------
	
	public BaseScene()
	{
		// Every subclass's createScene therefore runs during construction.
		this.createScene();
	}
	
	//---------------------------------------------
	// ABSTRACTION
	//---------------------------------------------
	
	public abstract void createScene();
	
	/**
	 * SceneManager.setScene reads this to record which scene type is shown.
	 */
	public abstract SceneManager.SceneType getSceneType();
	
}

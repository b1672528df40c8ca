/*
 * Keeps one SceneManager that builds the PhotoAnimateScene and hands it to the engine.
 * createMenuScene loads resources unless the default shared preference "fromActivity" is true,
 * then builds the scene, sets it as current and reports it through the creation callback. setScene
 * switches the engine's scene and records its type.
 */
package com.midevex.manager;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.midevex.photoanimatelivewallpaper.MainActivity;
import com.midevex.photoanimatelivewallpaper.PhotoAnimateScene;
import com.midevex.scene.BaseScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface;

public class SceneManager
{
	//---------------------------------------------
	// SCENES
	//---------------------------------------------

	private BaseScene menuScene;
	private BaseScene currentScene;
	/**
	 * Read again from ResourceManager on each setScene, so a recreated engine gets its scenes.
	 */
	private Engine engine = ResourceManager.getInstance().engine;
	private SceneType sceneType = SceneType.SCENE_PREVIEW;
	
	public SharedPreferences preferences;

	//---------------------------------------------
	// SCENE ENUM
	//---------------------------------------------

	public enum SceneType
	{
		SCENE_MENU,
		SCENE_LOADING,
		SCENE_PREVIEW
		}

	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------

	private static final SceneManager INSTANCE = new SceneManager();

	public static SceneManager getInstance()
	{
		return INSTANCE;
	}

	public void createMenuScene(IGameInterface.OnCreateSceneCallback callback)
	{
		if(ResourceManager.getInstance()!=null){
			preferences = PreferenceManager
					.getDefaultSharedPreferences(MainActivity.activity);
			// When the flag is true, the font and texture are not reloaded, and the
			// ResourceManager fields keep what they held before.
			if(!preferences.getBoolean("fromActivity", false))
				ResourceManager.getInstance().loadMenuResources();
		menuScene = new PhotoAnimateScene();	
		
		currentScene = menuScene;
		getInstance().setScene(menuScene);
		// The callback hands the finished scene back to the engine's creation sequence.
		callback.onCreateSceneFinished(menuScene);
	}
		
	}

	public void setScene(BaseScene scene)
	{
		engine = ResourceManager.getInstance().engine;
		engine.setScene(scene);
		currentScene = scene;
		// Taken from the scene itself, so the tracked type always matches the scene last shown.
		sceneType = scene.getSceneType();
	}
}

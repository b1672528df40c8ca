/*
 * Runs the photo-animation scene as an AndEngine live wallpaper. It creates an engine capped at 60
 * updates per second with a camera fixed to one orientation, prepares ResourceManager, and asks
 * SceneManager to build the menu scene through a stored scene callback. The paused flag is set by
 * preference changes and by onPause, and it lets onResumeGame tear down PhotoAnimateScene.instance
 * and rebuild it when SettingsActivity reports changes. Orientation changes and a moved centre
 * sprite also rebuild the scene, with the camera set to 800 × 480 or 480 × 800.
 */
package com.midevex.photoanimatelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.util.Log;

import com.midevex.manager.ResourceManager;
import com.midevex.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.ui.IGameInterface;

public class MainActivity extends BaseLiveWallpaperService implements
		OnSharedPreferenceChangeListener, IAccelerationListener {

	public org.andengine.engine.Engine engine;
	public float sensorValue;
	public SharedPreferences preferences;
	public SharedPreferences.Editor preferencesEditor;
	public int cameraWidth;
	public int cameraHeight;
	public int screenWidth;
	public int screenHeight;
	public Camera camera;
	public static boolean landscape;
	private boolean paused;
	public char firstLetter;
	public String wallpaperSuffix;
	String wallpaperName;
	public static Context activity;
	IGameInterface.OnCreateSceneCallback sceneCallback;
	ResourceManager resourceManager;

	/**
	 * Needs camera from onCreateEngineOptions, sceneCallback from onCreateScene and a non-null
	 * PhotoAnimateScene.instance, since all three are used without checks. The old scene is
	 * detached and disposed before the new one is requested.
	 */
	private void switchToLandscape() {
		landscape = true;
		camera.set(0, 0, 800, 480);
		Log.e("", "onConfigurationChanged");
		SettingsActivity.hasChanges = false;
		paused = false;
		PhotoAnimateScene.instance.detachSelf();
		PhotoAnimateScene.instance.disposeScene();
		SceneManager.getInstance().createMenuScene(sceneCallback);
	}

	private void switchToPortrait() {
		landscape = false;
		camera.set(0, 0, 480, 800);
		// Only the portrait path resets the camera rotation to 0.
		getEngine().getCamera().setRotation(0);
		SettingsActivity.hasChanges = false;
		paused = false;
		PhotoAnimateScene.instance.detachSelf();
		PhotoAnimateScene.instance.disposeScene();
		SceneManager.getInstance().createMenuScene(sceneCallback);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			switchToLandscape();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			switchToPortrait();
		}
	}

	@Override
	public org.andengine.engine.Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera size follows the orientation at engine creation: 480 × 800 in portrait and
		// 800 × 480 otherwise. The engine options then fix the screen to that orientation.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			cameraHeight = 800;
			cameraWidth = 480;
			landscape = false;
		} else {
			cameraHeight = 480;
			cameraWidth = 800;
			landscape = true;
		}
		Log.e("width*height", screenWidth + " * " + screenHeight);
		sensorValue = 0;
		activity = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferencesEditor = preferences.edit();
		// Registered here so that every preference change marks the wallpaper as paused for
		// onResumeGame.
		preferences.registerOnSharedPreferenceChangeListener(this);
		resourceManager = new ResourceManager();
		this.camera = new Camera(0, 0, cameraWidth, cameraHeight);
		EngineOptions engineOptions;
		if (!landscape) {
			engineOptions = new EngineOptions(true,
					ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
					this.camera);
		} else {
			engineOptions = new EngineOptions(true,
					ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
					this.camera);
		}
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		// Keeps the screen on while the engine runs.
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return engineOptions;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback mOnCreateResourcesCallback) {
		// mEngine is the engine held by the base service
		ResourceManager.prepareManager(mEngine, this,
				this.camera, getVertexBufferObjectManager());
		// Reported only after ResourceManager is prepared, so the engine moves on to onCreateScene
		// with resources ready.
		mOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback mOnCreateSceneCallback) {
		engine = mEngine;
		// The stored name is split into its first character and the rest: 'wallpaper' gives 'w'
		// and 'allpaper', and a one-character name gives an empty suffix.
		wallpaperName = preferences.getString("name", "wallpaper");
		firstLetter = wallpaperName.charAt(0);
		if (wallpaperName.length() > 1) {
			wallpaperSuffix = wallpaperName.substring(1, wallpaperName.length());
		} else {
			wallpaperSuffix = "";
		}
		// Kept so that the switch methods and onResumeGame can build a new menu scene later.
		sceneCallback = mOnCreateSceneCallback;
		SceneManager.getInstance().createMenuScene(mOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene mScene,
			IGameInterface.OnPopulateSceneCallback mOnPopulateSceneCallback) {
		mOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onAccelerationAccuracyChanged(AccelerationData arg0) {
	}

	@Override
	public void onAccelerationChanged(AccelerationData arg0) {
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// A change to any key counts, but onResumeGame still requires SettingsActivity.hasChanges
		// before it rebuilds.
		paused = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		disableAccelerationSensor();
		paused = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * First rebuilds the scene, but only if the wallpaper was paused, the scene and its centre
	 * sprite exist, and SettingsActivity is alive and reports changes. Then it resets the
	 * restructuring counters. If the centre sprite's x differs from savedCenterX, the scene is
	 * rebuilt again for the current orientation.
	 */
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		enableAccelerationSensor(this);
		if (paused && PhotoAnimateScene.instance != null
				&& PhotoAnimateScene.instance.centerSprite != null
				&& SettingsActivity.instance != null
				&& SettingsActivity.hasChanges) {
			SettingsActivity.hasChanges = false;
			paused = false;
			PhotoAnimateScene.instance.detachSelf();
			PhotoAnimateScene.instance.disposeScene();
			SceneManager.getInstance().createMenuScene(sceneCallback);
		}
		if (PhotoAnimateScene.instance != null
				&& PhotoAnimateScene.instance.centerSprite != null) {
			PhotoAnimateScene.instance.restructuring = false;
			PhotoAnimateScene.instance.animationsDone = 0;
			PhotoAnimateScene.instance.restructurePhase = 0;
			if (PhotoAnimateScene.instance.centerSprite.getX() != PhotoAnimateScene.instance.savedCenterX) {
				Log.e("", "onResume : " + landscape);
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					switchToPortrait();
				} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					switchToLandscape();
				}
			}
		}
	}
}

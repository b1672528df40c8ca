/*
 * Stand-in for AndEngine's LiveWallpaper extension: a WallpaperService that makes its engine when
 * the service is created and, when Android creates its wallpaper engine, runs the game's steps on
 * it. Being visible resumes the game, being hidden pauses it. It draws nothing on the surface,
 * and hands the acceleration listener empty data.
 */
package org.andengine.extension.ui.livewallpaper;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	protected org.andengine.engine.Engine mEngine;
	private IAccelerationListener mAccelerationListener;
	private final SensorEventListener mSensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent pEvent) {
			mAccelerationListener.onAccelerationChanged(new AccelerationData());
		}

		@Override
		public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
			mAccelerationListener.onAccelerationAccuracyChanged(new AccelerationData());
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = onCreateEngine(onCreateEngineOptions());
	}

	@Override
	public Engine onCreateEngine() {
		return new Engine() {
			@Override
			public void onCreate(SurfaceHolder pSurfaceHolder) {
				super.onCreate(pSurfaceHolder);
				onCreateResources(() -> onCreateScene(pScene -> {
					mEngine.setScene(pScene);
					onPopulateScene(pScene, () -> {
					});
				}));
			}

			@Override
			public void onVisibilityChanged(boolean pVisible) {
				if (pVisible) {
					onResumeGame();
				} else {
					BaseLiveWallpaperService.this.onPause();
				}
			}
		};
	}

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public boolean enableAccelerationSensor(IAccelerationListener pAccelerationListener) {
		mAccelerationListener = pAccelerationListener;
		SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Returns whatever registerListener reports; AndEngine first checks that the device has an
		// accelerometer and returns false when it has none.
		return sensorManager.registerListener(mSensorListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean disableAccelerationSensor() {
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(mSensorListener);
		// Always true here; AndEngine returns false when the device has no accelerometer.
		return true;
	}

	@Override
	public void onResumeGame() {
		mEngine.start();
	}

	protected void onPause() {
		mEngine.stop();
	}
}

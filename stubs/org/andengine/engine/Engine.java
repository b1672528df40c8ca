/*
 * Stand-in for AndEngine's Engine: it holds the scene and the camera and, while started, ticks on
 * the main looper, handing the scene the seconds since the last tick. It renders nothing.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements Runnable {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	protected long mFrameMillis = 16;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(this, mFrameMillis);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(this);
	}

	public boolean isRunning() {
		return mRunning;
	}

	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		// Only the scene is updated here. AndEngine's Engine also runs its own update handlers and
		// updates the camera on each tick.
		if (mScene != null) {
			mScene.onUpdate((now - mLastTick) / 1000f);
		}
		mLastTick = now;
		mHandler.postDelayed(this, mFrameMillis);
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}

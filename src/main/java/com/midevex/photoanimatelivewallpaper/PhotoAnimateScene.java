/*
 * Builds and runs a live-wallpaper scene of seven tiled sprites whose tiles are pictures packed
 * into one texture atlas: user image paths from the database, topped up with bundled pictures to
 * at least seven tiles. createScene loads the paths, fills the atlas through createPictureRegion,
 * lays the sprites out for portrait or landscape and starts a two-second repeating timer that
 * hands a random sprite to animateSprite. animateSprite either slides the sprite to a screen edge
 * and back or shrinks and regrows it, switching to a random tile midway and, when autoAnimation is
 * on, counting finished animations in animationsDone. Once that count reaches
 * restructureThreshold, the restructuring flag stops new animations and restructure runs one of
 * four two-second resizing phases, stepped by restructurePhase; after the fourth, the saved
 * positions are restored.
 */
package com.midevex.photoanimatelivewallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseQuintInOut;
import org.andengine.util.modifier.ease.EaseQuintOut;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseSineOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.EaseStrongInOut;
import org.andengine.util.modifier.ease.EaseStrongOut;
import org.andengine.util.modifier.ease.IEaseFunction;
import org.andengine.util.modifier.ease.EaseCircularOut;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicInOut;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.EaseElasticIn;
import org.andengine.util.modifier.ease.EaseElasticInOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseExponentialInOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseQuartIn;
import org.andengine.util.modifier.ease.EaseQuartInOut;
import org.andengine.util.modifier.ease.EaseQuartOut;
import org.andengine.util.modifier.ease.EaseQuintIn;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackInOut;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceIn;
import org.andengine.util.modifier.ease.EaseBounceInOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseCircularIn;
import org.andengine.util.modifier.ease.EaseCircularInOut;
import com.midevex.scene.BaseScene;
import com.midevex.manager.SceneManager;
import com.midevex.database.ImagePathDatabase;

public class PhotoAnimateScene extends BaseScene {

	/**
	 * Created in createScene 1280 wide, a row of five 256-pixel slots for every five tiles.
	 * createPictureRegion fills them in order.
	 */
	BitmapTextureAtlas atlas = null;
	/**
	 * Opened for writing in createScene and closed in disposeScene; createScene also deletes rows
	 * whose files no longer exist.
	 */
	ImagePathDatabase database;
	/**
	 * Paths read from the database, with entries for missing files removed; index i becomes tile
	 * i.
	 */
	ArrayList<String> imagePaths;
	/**
	 * Number of tiles in the sheet: the path count, but never fewer than 7, so the bundled
	 * pictures can fill the gap.
	 */
	int spriteCount;
	/**
	 * Read from the "autoAnimation" preference, default true; when false animationsDone stays 0,
	 * so the threshold of 15 or more is never reached and restructure never starts.
	 */
	boolean autoAnimation;
	int lastChoice;
	/**
	 * Next free atlas slot: atlasX is the slot column 0..4 (multiplied by 256 when used), atlasY
	 * is already a pixel offset in steps of 256.
	 */
	int atlasX = 0, atlasY = 0;
	/**
	 * Set to this scene in createScene.
	 */
	public static PhotoAnimateScene instance;
	public SharedPreferences preferences;
	/**
	 * Seven sprites sharing the same tile sheet; each shows one tile at a time and is laid out
	 * once in createScene.
	 */
	public TiledSprite centerSprite, upperSprite, lowerSprite,
			rightSprite, leftSprite, bottomSprite, cornerSprite;
	/**
	 * Selects the handler restructure registers (0..3); incremented after each phase, and at 4
	 * positions are restored and it returns to 0.
	 */
	public int restructurePhase;
	/**
	 * Positions recorded right after layout in createScene, written back to the sprites when
	 * restructurePhase reaches 4.
	 */
	public float savedCenterX, savedCenterY, savedUpperX, savedUpperY,
			savedLowerX, savedLowerY, savedRightX, savedRightY, savedLeftX,
			savedLeftY, savedBottomX, savedBottomY, savedCornerX,
			savedCornerY;
	/**
	 * While true, the main timer starts no new animations and the restructure handlers apply their
	 * per-tick changes; set in animateSprite and cleared when a phase ends.
	 */
	public boolean restructuring;

	/**
	 * Built from the region array in createScene, so tile index i maps to array slot i.
	 */
	TiledTextureRegion tiles;

	/**
	 * Twelve rows of ease functions, each holding the In, Out and InOut variant in that order;
	 * effects[5][1] is EaseElasticOut and effects[6][1] is EaseExponentialOut.
	 */
	IEaseFunction[][] effects;
	Random random;
	/**
	 * Incremented on every animateSprite call, so each newly animated sprite gets a higher z-index
	 * and draws above those animated earlier.
	 */
	int zIndexCounter = 0;

	/**
	 * Count of finished animations since the last restructure; reset to 0 whenever a phase ends.
	 */
	public int animationsDone;

	/**
	 * Handler of the running phase, kept so the end-of-phase modifier can unregister it.
	 */
	TimerHandler currentUpdateHandler;
	/**
	 * Random value from 15 to 20 (nextInt(6) gives 0..5); redrawn each time a restructure is
	 * triggered.
	 */
	public int restructureThreshold;

	/**
	 * Loads one picture, scales it to 256x256, copies it into the next free atlas slot and returns
	 * a region over that slot. The slot only advances when a bitmap was produced, so null results
	 * leave no gap in the atlas; with five slots per row the regions of counts 0..4 land at x 0,
	 * 256, 512, 768, 1024 on row 0 and count 5 starts row 256.
	 */
	private TextureRegion createPictureRegion(String path,
			int count) {
		File f;
		Bitmap bm = null, bm2 = null;

		// An empty path picks a bundled picture by count. A non-empty path whose file is missing
		// gives no bitmap, and the method returns null; one that can't be decoded gets the bundled
		// picture of its count.
		if (!path.equalsIgnoreCase("")) {
			f = new File(path);
			if (f.exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Asks for 32-bit ARGB pixels so the decoded picture keeps alpha and full colour
				// before scaling.
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(),
						options);
				// Falls back to a bundled picture; count % 7 keeps the index in the 0..6 range the
				// switch handles, e.g. count 9 gives 2, the third bundled picture. The recursive
				// call takes the slot itself.
				if (bitmap == null)
					return createPictureRegion("", count % 7);
				// Forced to 256x256 whatever the source aspect ratio, so every picture exactly
				// fills one atlas slot.
				bm2 = Bitmap.createScaledBitmap(bitmap, 256, 256, true);
				// Files whose path contains the app's package name are turned 90 degrees before
				// use; other files are used as decoded.
				if (f.toString().contains(
						MainActivity.activity.getPackageName())) {
					bm = rotateBitmap(bm2);
				} else {
					bm = bm2;
				}
			}
		} else {
			// Counts outside 0..6 match no case, leaving bm null, so the method returns null.
			switch (count) {
			case 0:
				bm = BitmapFactory.decodeResource(
						MainActivity.activity.getResources(),
						R.drawable.pic1);
				break;
			case 1:
				bm = BitmapFactory.decodeResource(
						MainActivity.activity.getResources(),
						R.drawable.pic2);
				break;
			case 2:
				bm = BitmapFactory.decodeResource(
						MainActivity.activity.getResources(),
						R.drawable.pic3);
				break;
			case 3:
				bm = BitmapFactory.decodeResource(
						MainActivity.activity.getResources(),
						R.drawable.pic4);
				break;
			case 4:
				bm = BitmapFactory.decodeResource(
						MainActivity.activity.getResources(),
						R.drawable.pic5);
				break;
			case 5:
				bm = BitmapFactory.decodeResource(
						MainActivity.activity.getResources(),
						R.drawable.pic6);
				break;
			case 6:
				bm = BitmapFactory.decodeResource(
						MainActivity.activity.getResources(),
						R.drawable.pic7);
				break;
			}
			if (bm != null) {
				// Bundled pictures are scaled to the same 256x256 slot size as user pictures.
				bm = Bitmap.createScaledBitmap(bm, 256, 256, true);
			}
		}
		if (bm != null) {
			// Wraps the bitmap as an atlas source placed at the current slot; the texture is
			// reloaded after every added picture so the new pixels reach the GPU.
			PixelBitmapSource pbs = new PixelBitmapSource(bm);
			atlas.addTextureAtlasSource(pbs, atlasX * 256, atlasY);
			engine.getTextureManager().loadTexture(atlas);
			// Region size comes from the source, 256x256 for every bitmap produced above.
			TextureRegion region = new TextureRegion(
					atlas, atlasX * 256, atlasY, pbs.width, pbs.height);
			// Five 256px slots per row, then continue on the next row
			if (atlasX == 4) {
				atlasX = 0;
				atlasY += 256;
			} else {
				atlasX++;
			}
			return region;
		} else {
			return null;
		}
	}

	/**
	 * Runs the current restructure phase: builds four repeating 0.01-second handlers, registers
	 * only the one for restructurePhase, and ends it with a two-second modifier. Each tick the
	 * handler grows some sprites and shrinks others by 0.4 px and nudges their positions; about
	 * 200 ticks in two seconds would change a size by 80 px, e.g. the centre sprite from 317 to
	 * 237 wide in phase 0. Called only from the delayed timer set up in animateSprite.
	 */
	private void restructure() {
		// Phase 0: the centre and left sprites shrink while the upper and right sprites grow, and
		// the lower sprite only moves; the landscape branch swaps or reverses some of the offsets.
		final TimerHandler updateHandler1 = new TimerHandler(
				0.01f, true, new ITimerCallback() {

					@Override
					public void onTimePassed(
							TimerHandler pTimerHandler) {
						// Every tick rechecks the flag, so the handler stops changing sprites as
						// soon as restructuring is cleared, even before it is unregistered.
						if (restructuring) {
							if (!MainActivity.landscape) {
								centerSprite
										.setWidth(centerSprite.getWidth() - 0.4f);
								centerSprite
										.setHeight(centerSprite.getHeight() - 0.4f);
								centerSprite.setPosition(centerSprite.getX()
										- 0.2f, centerSprite.getY() + 0.2f);
								upperSprite
										.setWidth(upperSprite.getWidth() + 0.4f);
								upperSprite
										.setHeight(upperSprite.getHeight() + 0.4f);
								upperSprite.setPosition(upperSprite.getX()
										- 0.2f, upperSprite.getY() - 0.2f);
								lowerSprite.setPosition(lowerSprite.getX(),
										lowerSprite.getY() - 0.42f);
								rightSprite
										.setWidth(rightSprite.getWidth() + 0.4f);
								rightSprite
										.setHeight(rightSprite.getHeight() + 0.4f);
								rightSprite.setPosition(rightSprite.getX()
										+ 0.2f, rightSprite.getY() + 0.2f);
								leftSprite
										.setWidth(leftSprite.getWidth() - 0.4f);
								leftSprite
										.setHeight(leftSprite.getHeight() - 0.4f);
								leftSprite.setPosition(leftSprite.getX() + 0.2f,
										leftSprite.getY() - 0.2f);
							} else {
								centerSprite
										.setWidth(centerSprite.getWidth() - 0.4f);
								centerSprite
										.setHeight(centerSprite.getHeight() - 0.4f);
								centerSprite.setPosition(centerSprite.getX()
										+ 0.2f, centerSprite.getY() - 0.2f);
								upperSprite
										.setWidth(upperSprite.getWidth() + 0.4f);
								upperSprite
										.setHeight(upperSprite.getHeight() + 0.4f);
								upperSprite.setPosition(upperSprite.getX()
										- 0.2f, upperSprite.getY() - 0.2f);
								lowerSprite.setPosition(lowerSprite.getX()
										- 0.42f, lowerSprite.getY());
								rightSprite
										.setWidth(rightSprite.getWidth() + 0.4f);
								rightSprite
										.setHeight(rightSprite.getHeight() + 0.4f);
								rightSprite.setPosition(rightSprite.getX()
										+ 0.2f, rightSprite.getY() + 0.2f);
								leftSprite
										.setWidth(leftSprite.getWidth() - 0.4f);
								leftSprite
										.setHeight(leftSprite.getHeight() - 0.4f);
								leftSprite.setPosition(leftSprite.getX() - 0.2f,
										leftSprite.getY() + 0.2f);
							}
						}
					}
				});
		// Phase 1: the corner, left and lower sprites grow while the bottom, centre and right
		// sprites shrink; the upper sprite only moves, by 0.4 px per tick.
		final TimerHandler updateHandler2 = new TimerHandler(
				0.01f, true, new ITimerCallback() {

					@Override
					public void onTimePassed(
							TimerHandler pTimerHandler) {
						if (restructuring) {
							if (!MainActivity.landscape) {
								cornerSprite
										.setWidth(cornerSprite.getWidth() + 0.4f);
								cornerSprite
										.setHeight(cornerSprite.getHeight() + 0.4f);
								cornerSprite.setPosition(cornerSprite.getX()
										- 0.2f, cornerSprite.getY() - 0.2f);
								bottomSprite
										.setWidth(bottomSprite.getWidth() - 0.4f);
								bottomSprite
										.setHeight(bottomSprite.getHeight() - 0.4f);
								bottomSprite.setPosition(bottomSprite.getX()
										- 0.2f, bottomSprite.getY() + 0.2f);
								centerSprite
										.setWidth(centerSprite.getWidth() - 0.4f);
								centerSprite
										.setHeight(centerSprite.getHeight() - 0.4f);
								centerSprite.setPosition(centerSprite.getX()
										- 0.2f, centerSprite.getY() + 0.62f);
								rightSprite
										.setWidth(rightSprite.getWidth() - 0.4f);
								rightSprite
										.setHeight(rightSprite.getHeight() - 0.4f);
								rightSprite.setPosition(rightSprite.getX()
										- 0.2f, rightSprite.getY() - 0.2f);
								leftSprite
										.setWidth(leftSprite.getWidth() + 0.4f);
								leftSprite
										.setHeight(leftSprite.getHeight() + 0.4f);
								leftSprite.setPosition(leftSprite.getX() - 0.2f,
										leftSprite.getY() + 0.2f);
								lowerSprite
										.setWidth(lowerSprite.getWidth() + 0.4f);
								lowerSprite
										.setHeight(lowerSprite.getHeight() + 0.4f);
								lowerSprite.setPosition(
										lowerSprite.getX() - 1.42f,
										lowerSprite.getY() + 0.62f);
								upperSprite.setPosition(upperSprite.getX(),
										upperSprite.getY() - 0.4f);
							} else {
								cornerSprite
										.setWidth(cornerSprite.getWidth() + 0.4f);
								cornerSprite
										.setHeight(cornerSprite.getHeight() + 0.4f);
								cornerSprite.setPosition(cornerSprite.getX()
										- 0.2f, cornerSprite.getY() - 0.2f);
								bottomSprite
										.setWidth(bottomSprite.getWidth() - 0.4f);
								bottomSprite
										.setHeight(bottomSprite.getHeight() - 0.4f);
								bottomSprite.setPosition(
										bottomSprite.getX() + 0.2f,
										bottomSprite.getY() - 0.2f);
								centerSprite
										.setWidth(centerSprite.getWidth() - 0.4f);
								centerSprite
										.setHeight(centerSprite.getHeight() - 0.4f);
								centerSprite.setPosition(
										centerSprite.getX() + 0.62f,
										centerSprite.getY() - 0.2f);
								rightSprite
										.setWidth(rightSprite.getWidth() - 0.4f);
								rightSprite
										.setHeight(rightSprite.getHeight() - 0.4f);
								rightSprite.setPosition(rightSprite.getX()
										- 0.2f, rightSprite.getY() - 0.2f);
								leftSprite
										.setWidth(leftSprite.getWidth() + 0.4f);
								leftSprite
										.setHeight(leftSprite.getHeight() + 0.4f);
								leftSprite.setPosition(leftSprite.getX() + 0.2f,
										leftSprite.getY() - 0.2f);
								lowerSprite
										.setWidth(lowerSprite.getWidth() + 0.4f);
								lowerSprite
										.setHeight(lowerSprite.getHeight() + 0.4f);
								lowerSprite.setPosition(
										lowerSprite.getX() + 0.62f,
										lowerSprite.getY() - 1.42f);
								upperSprite.setPosition(
										upperSprite.getX() - 0.4f,
										upperSprite.getY());
							}
						}
					}
				});
		// Phase 2: the corner, right and lower sprites shrink while the bottom, centre and left
		// sprites grow; the upper sprite moves by 0.4 px per tick the other way from phase 1.
		final TimerHandler updateHandler3 = new TimerHandler(
				0.01f, true, new ITimerCallback() {

					@Override
					public void onTimePassed(
							TimerHandler pTimerHandler) {
						if (restructuring) {
							if (!MainActivity.landscape) {
								cornerSprite
										.setWidth(cornerSprite.getWidth() - 0.4f);
								cornerSprite
										.setHeight(cornerSprite.getHeight() - 0.4f);
								cornerSprite.setPosition(cornerSprite.getX()
										+ 0.2f, cornerSprite.getY() + 0.2f);
								bottomSprite
										.setWidth(bottomSprite.getWidth() + 0.4f);
								bottomSprite
										.setHeight(bottomSprite.getHeight() + 0.4f);
								bottomSprite.setPosition(bottomSprite.getX()
										+ 0.2f, bottomSprite.getY() - 0.2f);
								centerSprite
										.setWidth(centerSprite.getWidth() + 0.4f);
								centerSprite
										.setHeight(centerSprite.getHeight() + 0.4f);
								centerSprite.setPosition(centerSprite.getX()
										+ 0.2f, centerSprite.getY() - 0.62f);
								rightSprite
										.setWidth(rightSprite.getWidth() - 0.4f);
								rightSprite
										.setHeight(rightSprite.getHeight() - 0.4f);
								rightSprite.setPosition(rightSprite.getX()
										- 0.2f, rightSprite.getY() - 0.2f);
								leftSprite
										.setWidth(leftSprite.getWidth() + 0.4f);
								leftSprite
										.setHeight(leftSprite.getHeight() + 0.4f);
								leftSprite.setPosition(leftSprite.getX() - 0.2f,
										leftSprite.getY() + 0.2f);
								lowerSprite
										.setWidth(lowerSprite.getWidth() - 0.4f);
								lowerSprite
										.setHeight(lowerSprite.getHeight() - 0.4f);
								lowerSprite.setPosition(
										lowerSprite.getX() - 0.2f,
										lowerSprite.getY() - 0.62f);
								upperSprite.setPosition(upperSprite.getX(),
										upperSprite.getY() + 0.4f);
							} else {
								cornerSprite
										.setWidth(cornerSprite.getWidth() - 0.4f);
								cornerSprite
										.setHeight(cornerSprite.getHeight() - 0.4f);
								cornerSprite.setPosition(cornerSprite.getX()
										+ 0.2f, cornerSprite.getY() + 0.2f);
								bottomSprite
										.setWidth(bottomSprite.getWidth() + 0.4f);
								bottomSprite
										.setHeight(bottomSprite.getHeight() + 0.4f);
								bottomSprite.setPosition(
										bottomSprite.getX() - 0.2f,
										bottomSprite.getY() + 0.2f);
								centerSprite
										.setWidth(centerSprite.getWidth() + 0.4f);
								centerSprite
										.setHeight(centerSprite.getHeight() + 0.4f);
								centerSprite.setPosition(
										centerSprite.getX() - 0.62f,
										centerSprite.getY() + 0.2f);
								rightSprite
										.setWidth(rightSprite.getWidth() - 0.4f);
								rightSprite
										.setHeight(rightSprite.getHeight() - 0.4f);
								rightSprite.setPosition(rightSprite.getX()
										- 0.2f, rightSprite.getY() - 0.2f);
								leftSprite
										.setWidth(leftSprite.getWidth() + 0.4f);
								leftSprite
										.setHeight(leftSprite.getHeight() + 0.4f);
								leftSprite.setPosition(leftSprite.getX() + 0.2f,
										leftSprite.getY() - 0.2f);
								lowerSprite
										.setWidth(lowerSprite.getWidth() - 0.4f);
								lowerSprite
										.setHeight(lowerSprite.getHeight() - 0.4f);
								lowerSprite.setPosition(
										lowerSprite.getX() - 0.62f,
										lowerSprite.getY() - 0.2f);
								upperSprite.setPosition(
										upperSprite.getX() + 0.4f,
										upperSprite.getY());
							}
						}
					}
				});
		// Phase 3: the centre, right and upper sprites grow, the left sprite shrinks and the lower
		// sprite only moves.
		final TimerHandler updateHandler4 = new TimerHandler(
				0.01f, true, new ITimerCallback() {

					@Override
					public void onTimePassed(
							TimerHandler pTimerHandler) {
						if (restructuring) {
							if (!MainActivity.landscape) {
								centerSprite
										.setWidth(centerSprite.getWidth() + 0.4f);
								centerSprite
										.setHeight(centerSprite.getHeight() + 0.4f);
								centerSprite.setPosition(centerSprite.getX()
										+ 0.2f, centerSprite.getY() - 0.2f);
								rightSprite
										.setWidth(rightSprite.getWidth() + 0.4f);
								rightSprite
										.setHeight(rightSprite.getHeight() + 0.4f);
								rightSprite.setPosition(rightSprite.getX()
										+ 0.2f, rightSprite.getY() + 0.2f);
								leftSprite
										.setWidth(leftSprite.getWidth() - 0.4f);
								leftSprite
										.setHeight(leftSprite.getHeight() - 0.4f);
								leftSprite.setPosition(leftSprite.getX() + 0.2f,
										leftSprite.getY() - 0.2f);
								lowerSprite.setPosition(lowerSprite.getX()
										+ 1.62f, lowerSprite.getY() + 0.42f);
								upperSprite
										.setWidth(upperSprite.getWidth() - 0.4f);
								upperSprite
										.setHeight(upperSprite.getHeight() - 0.4f);
								upperSprite.setPosition(upperSprite.getX()
										+ 0.2f, upperSprite.getY() + 0.2f);
							} else {
								centerSprite
										.setWidth(centerSprite.getWidth() + 0.4f);
								centerSprite
										.setHeight(centerSprite.getHeight() + 0.4f);
								centerSprite.setPosition(centerSprite.getX()
										- 0.2f, centerSprite.getY() + 0.2f);
								rightSprite
										.setWidth(rightSprite.getWidth() + 0.4f);
								rightSprite
										.setHeight(rightSprite.getHeight() + 0.4f);
								rightSprite.setPosition(rightSprite.getX()
										+ 0.2f, rightSprite.getY() + 0.2f);
								leftSprite
										.setWidth(leftSprite.getWidth() - 0.4f);
								leftSprite
										.setHeight(leftSprite.getHeight() - 0.4f);
								leftSprite.setPosition(leftSprite.getX() - 0.2f,
										leftSprite.getY() + 0.2f);
								lowerSprite.setPosition(lowerSprite.getX()
										+ 0.42f, lowerSprite.getY() + 1.62f);
								upperSprite
										.setWidth(upperSprite.getWidth() - 0.4f);
								upperSprite
										.setHeight(upperSprite.getHeight() - 0.4f);
								upperSprite.setPosition(upperSprite.getX()
										+ 0.2f, upperSprite.getY() + 0.2f);
							}
						}
					}
				});
		// Nothing is registered unless a restructure was triggered; phases outside 0..3 register
		// no handler but still run the timing modifier.
		if (restructuring) {
			Log.e("", "restructure: " + restructurePhase);
			if (restructurePhase == 0) {
				currentUpdateHandler = updateHandler1;
				registerUpdateHandler(updateHandler1);
			} else if (restructurePhase == 1) {
				currentUpdateHandler = updateHandler2;
				registerUpdateHandler(updateHandler2);
			} else if (restructurePhase == 2) {
				currentUpdateHandler = updateHandler3;
				registerUpdateHandler(updateHandler3);
			} else if (restructurePhase == 3) {
				currentUpdateHandler = updateHandler4;
				registerUpdateHandler(updateHandler4);
			}
			// Stationary two-second modifier used as a timer for the phase
			registerEntityModifier(new MoveModifier(2.0f, getX(), getY(),
					getX(), getY()) {

				// When the two seconds end, the phase handler is removed, the phase advances and
				// restructuring is cleared, so the next phase waits for the next threshold hit; a
				// full cycle of four phases needs four triggers.
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					if (currentUpdateHandler != null)
						unregisterUpdateHandler(currentUpdateHandler);
					// The phase only advances if the flag is still set, which it is unless
					// something cleared it during the two seconds.
					if (restructuring)
						restructurePhase++;
					// After the fourth phase the saved layout positions are written back; the
					// sizes set by the handlers are not touched here.
					if (restructurePhase == 4) {
						centerSprite.setPosition(savedCenterX, savedCenterY);
						lowerSprite.setPosition(savedLowerX, savedLowerY);
						upperSprite.setPosition(savedUpperX, savedUpperY);
						bottomSprite.setPosition(savedBottomX, savedBottomY);
						cornerSprite.setPosition(savedCornerX, savedCornerY);
						rightSprite.setPosition(savedRightX, savedRightY);
						leftSprite.setPosition(savedLeftX, savedLeftY);
						restructuring = false;
						restructurePhase = 0;
						animationsDone = 0;
					} else {
						restructuring = false;
						animationsDone = 0;
					}
				}
			});
		}
	}

	/**
	 * Starts one animation on the given sprite: a slide to the edge value and back, or a shrink
	 * and regrow, picked at random. The tile changes to a random index at the turning point so the
	 * switch happens off-screen or at the smallest scale. The edge comes from the caller: an x
	 * value in portrait, a y value in landscape.
	 */
	protected void animateSprite(int speed, final TiledSprite sprite,
			float edge) {
		// 0 selects the slide, 1 the scale animation; each has equal odds.
		final int choice = random.nextInt(2);
		// Raising the z-index and re-sorting draws the animated sprite above the others while it
		// moves or scales.
		sprite.setZIndex(zIndexCounter);
		sortChildren();
		ScaleModifier scaleUp;

		if (choice == 0) {
			if (!MainActivity.landscape) {
				// The 0.5-second move out to the edge; sprite.getX() is read now, when the
				// modifier is built.
				MoveXModifier modifier1 = new MoveXModifier(0.5f,
						sprite.getX(), edge) {

					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						// Random tile from 0 to spriteCount - 1, chosen while the sprite sits at
						// the edge.
						sprite.setCurrentTileIndex(random.nextInt(spriteCount));
					}
				};
				// The one-second return from the edge to the starting x, eased with
				// EaseExponentialOut.
				MoveXModifier modifier2 = new MoveXModifier(1.0f,
						edge, sprite.getX(), effects[6][1]);
				sprite.registerEntityModifier(new SequenceEntityModifier(modifier1, modifier2) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						// A slide counts towards restructuring only when autoAnimation is on;
						// unlike the scale path, the slide never checks the threshold itself.
						if (autoAnimation)
							animationsDone++;
					}
				});
			} else {
				// In landscape the sprite slides along y instead of x, so the caller's edge is a y
				// value.
				MoveYModifier modifier1 = new MoveYModifier(0.5f,
						sprite.getY(), edge) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						sprite.setCurrentTileIndex(random.nextInt(spriteCount));
					}
				};
				MoveYModifier modifier2 = new MoveYModifier(1.0f,
						edge, sprite.getY(), effects[6][1]);
				sprite.registerEntityModifier(new SequenceEntityModifier(modifier1, modifier2) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						if (autoAnimation)
							animationsDone++;
					}
				});
			}
		}
		if (choice == 1) {
			// Despite the name, this first half shrinks the sprite from scale 1.0 to 0.2 over 0.5
			// seconds.
			scaleUp = new ScaleModifier(0.5f, 1.0f, 0.2f) {

				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					sprite.setCurrentTileIndex(random.nextInt(spriteCount));
					// The threshold is checked only here, at the smallest scale, so reaching it
					// through slides triggers a restructure at the next scale animation. The count
					// is compared before being incremented: this finish is not counted when it
					// triggers.
					if (animationsDone >= restructureThreshold) {
						restructuring = true;
						// Setting the flag stops the main timer from starting new animations;
						// restructure runs three seconds later, after in-flight animations (at
						// most 1.5 seconds each) have ended.
						registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {

									@Override
									public void onTimePassed(
											TimerHandler pTimerHandler) {
										// Unregistered in its own callback so the three-second
										// delay fires only once.
										unregisterUpdateHandler(pTimerHandler);
										restructure();
									}
								}));
						// Redrawn right away so the next trigger needs a fresh 15 to 20 finished
						// animations after the counter is reset.
						restructureThreshold = random.nextInt(6) + 15;
					} else if (autoAnimation)
						animationsDone++;
				}
			};
			// Regrows from 0.2 back to full scale over one second with EaseElasticOut.
			ScaleModifier s = new ScaleModifier(1.0f, 0.2f, 1.0f, effects[5][1]);
			SequenceEntityModifier sequentialEntityModifier = new SequenceEntityModifier(scaleUp, s);
			sprite.registerEntityModifier(sequentialEntityModifier);
		}
		zIndexCounter++;
	}

	/**
	 * Returns a new bitmap rotated 90 degrees; a 256x256 input stays 256x256.
	 */
	public Bitmap rotateBitmap(Bitmap bmp) {
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
				bmp.getHeight(), matrix, true);
		return rotatedBitmap;
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		// Reports this scene to SceneManager as SCENE_MENU.
		return SceneManager.SceneType.SCENE_MENU;
	}

	public void disposeScene() {
		// Closes the database opened for writing in createScene.
		database.close();
	}

	/**
	 * Sets up everything the scene needs, in order: preferences, database, ease table and random
	 * state, then the path list, atlas and tile sheet, then the seven sprites, and last the timer
	 * that drives the animations. The sprites need tiles and spriteCount, so the path pruning and
	 * atlas filling must come first.
	 */
	@Override
	public void createScene() {
		/*
		 * Initialize
		 */
		instance = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(wallpaperService);
		database = new ImagePathDatabase(wallpaperService);
		// Opened for writing because rows for missing files are deleted below.
		database.opentowrite();
		effects = new IEaseFunction[][] {
				{ EaseLinear.getInstance(),
						EaseLinear.getInstance(),
						EaseLinear.getInstance() },
				{ EaseBackIn.getInstance(),
						EaseBackOut.getInstance(),
						EaseBackInOut.getInstance() },
				{ EaseBounceIn.getInstance(),
						EaseBounceOut.getInstance(),
						EaseBounceInOut.getInstance() },
				{ EaseCircularIn.getInstance(),
						EaseCircularOut.getInstance(),
						EaseCircularInOut.getInstance() },
				{ EaseCubicIn.getInstance(),
						EaseCubicOut.getInstance(),
						EaseCubicInOut.getInstance() },
				{ EaseElasticIn.getInstance(),
						EaseElasticOut.getInstance(),
						EaseElasticInOut.getInstance() },
				{ EaseExponentialIn.getInstance(),
						EaseExponentialOut.getInstance(),
						EaseExponentialInOut.getInstance() },
				{ EaseQuadIn.getInstance(),
						EaseQuadOut.getInstance(),
						EaseQuadInOut.getInstance() },
				{ EaseQuartIn.getInstance(),
						EaseQuartOut.getInstance(),
						EaseQuartInOut.getInstance() },
				{ EaseQuintIn.getInstance(),
						EaseQuintOut.getInstance(),
						EaseQuintInOut.getInstance() },
				{ EaseSineIn.getInstance(),
						EaseSineOut.getInstance(),
						EaseSineInOut.getInstance() },
				{ EaseStrongIn.getInstance(),
						EaseStrongOut.getInstance(),
						EaseStrongInOut.getInstance() } };
		random = new Random();
		autoAnimation = preferences.getBoolean("autoAnimation", true);
		// First threshold, 15 to 20 finished animations.
		restructureThreshold = random.nextInt(6) + 15;
		/*
		 * Load database, drop entries whose files are gone and prepare
		 * regions for sprite
		 */
		imagePaths = database.select_registrationData();
		// An explicit iterator is used so entries can be removed while looping; the id found for a
		// missing path is passed to deleteRow to drop its row as well.
		for (Iterator<String> iterator = imagePaths.iterator(); iterator
				.hasNext();) {
			String imagePath = iterator.next();
			File f = new File(imagePath);
			if (!f.exists()) {
				int id = database.getPrimary(imagePath);
				database.deleteRow(id);
				iterator.remove();
				f.delete();
			}
		}
		// E.g. 3 paths give spriteCount 7 and 10 paths give 10; bundled pictures fill indices 3..6
		// in the first case.
		if (imagePaths.size() >= 7)
			spriteCount = imagePaths.size();
		else
			spriteCount = 7;
		/*
		 * Prepare atlas for spritesheet
		 */
		atlas = new BitmapTextureAtlas(new TextureManager(),
				1280, (spriteCount + 4) / 5 * 256, TextureOptions.BILINEAR);
		ITextureRegion[] array = new ITextureRegion[spriteCount];
		// A path that yields no region leaves its array entry null while the next picture takes
		// the free slot.
		for (int i = 0; i < imagePaths.size(); i++) {
			TextureRegion region = createPictureRegion(imagePaths.get(i), i);
			if (region != null) {
				array[i] = region;
			}
		}
		// Fill the remaining slots with the bundled pictures
		if (imagePaths.size() < 7) {
			for (int i = imagePaths.size(); i < 7; i++) {
				array[i] = createPictureRegion("", i);
			}
		}
		// The sheet uses the array in index order, so tile i is the picture of path i or bundled
		// picture i.
		tiles = new TiledTextureRegion(atlas, array);
		/*
		 * Prepare sprite to be displayed
		 */
		random.nextInt(spriteCount);
		// Portrait puts the 317x315 centre sprite at (158.5, 400), width/2 from the left edge;
		// landscape swaps the axes to (400, 158.5).
		centerSprite = new TiledSprite(240, 400, 317, 315, tiles,
				vertexBufferObjectManager);
		if (!MainActivity.landscape)
			centerSprite.setPosition(centerSprite.getWidth() / 2,
					400);
		else
			centerSprite.setPosition(400,
					centerSprite.getWidth() / 2);
		attachChild(centerSprite);
		centerSprite.setZIndex(0);
		sortChildren();
		// The centre sprite starts on tile 0 or 1 only, while the others start on any tile.
		int tileIndex = random.nextInt(2);
		savedCenterX = centerSprite.getX();
		savedCenterY = centerSprite.getY();
		centerSprite.setCurrentTileIndex(tileIndex);
		int startTile2 = random.nextInt(spriteCount);
		// Portrait: x = 480 - 78.5 = 401.5 and y = 400 + 157.5 - 77.5 = 480, the top of the centre
		// sprite's height range; landscape uses the centre sprite's x and 480 for y.
		upperSprite = new TiledSprite(270, 480, 157, 155, tiles,
				vertexBufferObjectManager);
		if (!MainActivity.landscape)
			upperSprite.setPosition(480
					- upperSprite.getWidth()
					/ 2,
					centerSprite.getY() + centerSprite.getHeight() / 2
							- upperSprite.getHeight() / 2);
		else
			upperSprite.setPosition(
					centerSprite.getX() + centerSprite.getWidth() / 2
							- upperSprite.getWidth() / 2,
					480
							- upperSprite.getHeight()
							/ 2);
		attachChild(upperSprite);
		upperSprite.setZIndex(0);
		sortChildren();
		savedUpperX = upperSprite.getX();
		savedUpperY = upperSprite.getY();
		upperSprite.setCurrentTileIndex(startTile2);
		int startTile3 = random.nextInt(spriteCount);
		// Portrait: x = 401.5 and y = 400 - 157.5 + 77.5 = 320, the bottom of the centre sprite's
		// range, mirroring the upper sprite.
		lowerSprite = new TiledSprite(270, 480, 157, 155, tiles,
				vertexBufferObjectManager);
		if (!MainActivity.landscape)
			lowerSprite.setPosition(480
					- lowerSprite.getWidth()
					/ 2,
					centerSprite.getY() - centerSprite.getHeight() / 2
							+ lowerSprite.getHeight() / 2);
		else
			lowerSprite.setPosition(
					centerSprite.getX() - centerSprite.getWidth() / 2
							+ lowerSprite.getWidth() / 2,
					480
							- lowerSprite.getHeight()
							/ 2);
		attachChild(lowerSprite);
		lowerSprite.setZIndex(0);
		sortChildren();
		savedLowerX = lowerSprite.getX();
		savedLowerY = lowerSprite.getY();
		lowerSprite.setCurrentTileIndex(startTile3);
		int startTile4 = random.nextInt(spriteCount);
		// Portrait: (118.5, 117.5), half its own size from both axes; landscape swaps to (117.5,
		// 118.5).
		rightSprite = new TiledSprite(270, 480, 237, 235, tiles,
				vertexBufferObjectManager);
		if (!MainActivity.landscape)
			rightSprite.setPosition(rightSprite.getWidth() / 2,
					rightSprite.getHeight() / 2);
		else
			rightSprite.setPosition(rightSprite.getHeight() / 2,
					rightSprite.getWidth() / 2);
		attachChild(rightSprite);
		rightSprite.setZIndex(0);
		sortChildren();
		savedRightX = rightSprite.getX();
		savedRightY = rightSprite.getY();
		rightSprite.setCurrentTileIndex(startTile4);
		int startTile5 = random.nextInt(spriteCount);
		// Portrait: x = 480 - 118.5 = 361.5, y = 117.5.
		leftSprite = new TiledSprite(270, 480, 237, 235, tiles,
				vertexBufferObjectManager);
		if (!MainActivity.landscape)
			leftSprite.setPosition(480
					- leftSprite.getWidth()
					/ 2,
					leftSprite.getHeight() / 2);
		else
			leftSprite.setPosition(leftSprite.getHeight() / 2,
					480
							- leftSprite.getWidth()
							/ 2);
		attachChild(leftSprite);
		leftSprite.setZIndex(0);
		sortChildren();
		savedLeftX = leftSprite.getX();
		savedLeftY = leftSprite.getY();
		leftSprite.setCurrentTileIndex(startTile5);
		int startTile6 = random.nextInt(spriteCount);
		// Portrait: x = 118.5, y = 800 - 117.5 = 682.5; landscape puts 800 on the x axis.
		bottomSprite = new TiledSprite(270, 480, 237, 235, tiles,
				vertexBufferObjectManager);
		if (!MainActivity.landscape)
			bottomSprite.setPosition(
					bottomSprite.getWidth() / 2,
					800
							- bottomSprite.getHeight()
							/ 2);
		else
			bottomSprite.setPosition(
					800
							- bottomSprite.getHeight() / 2,
					bottomSprite.getWidth() / 2);
		attachChild(bottomSprite);
		bottomSprite.setZIndex(0);
		sortChildren();
		savedBottomX = bottomSprite.getX();
		savedBottomY = bottomSprite.getY();
		bottomSprite.setCurrentTileIndex(startTile6);
		int startTile7 = random.nextInt(spriteCount);
		// Portrait: (361.5, 682.5), opposite the right sprite's corner.
		cornerSprite = new TiledSprite(270, 480, 237, 235, tiles,
				vertexBufferObjectManager);
		if (!MainActivity.landscape)
			cornerSprite.setPosition(
					480
							- cornerSprite.getWidth()
							/ 2,
					800
							- cornerSprite.getHeight()
							/ 2);
		else
			cornerSprite.setPosition(
					800
							- cornerSprite.getHeight()
							/ 2,
					480
							- cornerSprite.getWidth()
							/ 2);
		attachChild(cornerSprite);
		cornerSprite.setZIndex(0);
		sortChildren();
		savedCornerX = cornerSprite.getX();
		savedCornerY = cornerSprite.getY();
		cornerSprite.setCurrentTileIndex(startTile7);
		// Every two seconds, unless a restructure is pending or running, animates one of the seven
		// sprites chosen at random.
		final TimerHandler updateHandler = new TimerHandler(2.0f,
				true, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (!restructuring) {
							// 0..6 maps to centre, upper, lower, right, left, bottom and corner in
							// the switch below.
							int nextChoice = random.nextInt(7);
							if (lastChoice != nextChoice) {
								lastChoice = nextChoice;
							}
							float edge;
							// The edge is just past the nearer screen side along x (portrait) or y
							// (landscape): the centre sprite at x 158.5 < 240 gets -158.5; a
							// sprite at x 361.5 with width 237 gets 118.5 + 480 = 598.5.
							switch (nextChoice) {
							case 0:
								if (!MainActivity.landscape)
									edge = centerSprite.getX() < 240 ? -centerSprite
											.getWidth() / 2 : centerSprite
											.getWidth() / 2 + 480;
								else
									edge = centerSprite.getY() < 240 ? -centerSprite
											.getHeight() / 2 : centerSprite
											.getHeight() / 2 + 480;
								animateSprite(0, centerSprite, edge);
								break;
							case 1:
								if (!MainActivity.landscape)
									edge = upperSprite.getX() < 240 ? -upperSprite
											.getWidth() / 2 : upperSprite
											.getWidth() / 2 + 480;
								else
									edge = upperSprite.getY() < 240 ? -upperSprite
											.getHeight() / 2 : upperSprite
											.getHeight() / 2 + 480;
								animateSprite(0, upperSprite, edge);
								break;
							case 2:
								if (!MainActivity.landscape)
									edge = lowerSprite.getX() < 240 ? -lowerSprite
											.getWidth() / 2 : lowerSprite
											.getWidth() / 2 + 480;
								else
									edge = lowerSprite.getY() < 240 ? -lowerSprite
											.getHeight() / 2 : lowerSprite
											.getHeight() / 2 + 480;
								animateSprite(0, lowerSprite, edge);
								break;
							case 3:
								if (!MainActivity.landscape)
									edge = rightSprite.getX() < 240 ? -rightSprite
											.getWidth() / 2 : rightSprite
											.getWidth() / 2 + 480;
								else
									edge = rightSprite.getY() < 240 ? -rightSprite
											.getHeight() / 2 : rightSprite
											.getHeight() / 2 + 480;
								animateSprite(0, rightSprite, edge);
								break;
							case 4:
								if (!MainActivity.landscape)
									edge = leftSprite.getX() < 240 ? -leftSprite
											.getWidth() / 2 : leftSprite.getWidth() / 2 + 480;
								else
									edge = leftSprite.getY() < 240 ? -leftSprite
											.getHeight() / 2 : leftSprite
											.getHeight() / 2 + 480;
								animateSprite(0, leftSprite, edge);
								break;
							case 5:
								if (!MainActivity.landscape)
									edge = bottomSprite.getX() < 240 ? -bottomSprite
											.getWidth() / 2 : bottomSprite
											.getWidth() / 2 + 480;
								else
									edge = bottomSprite.getY() < 240 ? -bottomSprite
											.getHeight() / 2 : bottomSprite
											.getHeight() / 2 + 480;
								animateSprite(0, bottomSprite, edge);
								break;
							case 6:
								if (!MainActivity.landscape)
									edge = cornerSprite.getX() < 240 ? -cornerSprite
											.getWidth() / 2 : cornerSprite
											.getWidth() / 2 + 480;
								else
									edge = cornerSprite.getY() < 240 ? -cornerSprite
											.getHeight() / 2 : cornerSprite
											.getHeight() / 2 + 480;
								animateSprite(0, cornerSprite, edge);
								break;
							}
						}
					}
				});
		// The handler keeps running for the life of the scene; pauses come only from the
		// restructuring flag.
		registerUpdateHandler(updateHandler);
	}

}

/*
 * Robolectric tests of the wallpaper service MainActivity and its PhotoAnimateScene, with native
 * graphics. start drives the engine as the picker would, and run and runUntil advance main-looper
 * time so the scene's timed animations play. PORTRAIT and LANDSCAPE hold the seven sprites'
 * expected positions. photo writes small PNGs whose paths go into ImagePathDatabase, and tile
 * reads a tile's pixels back from the atlas. Settings and scene state are static, so
 * SettingsActivity's fields are cleared before each test.
 */
package com.midevex.photoanimatelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.service.wallpaper.WallpaperService;
import android.widget.ListView;

import com.midevex.database.ImagePathDatabase;
import com.midevex.manager.ResourceManager;
import com.midevex.manager.SceneManager;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * Positions of center, upper, lower, right, left, bottom and corner, in the order sprites
     * returns them, on a 480-wide camera.
     */
    static final float[][] PORTRAIT = {{158.5f, 400}, {401.5f, 480}, {401.5f, 320}, {118.5f, 117.5f},
            {361.5f, 117.5f}, {118.5f, 682.5f}, {361.5f, 682.5f}};
    /**
     * The same seven on an 800-wide camera: each portrait pair with x and y swapped, except that
     * upper and lower move from 401.5 to 402.5.
     */
    static final float[][] LANDSCAPE = {{400, 158.5f}, {480, 402.5f}, {320, 402.5f}, {117.5f, 118.5f},
            {117.5f, 361.5f}, {682.5f, 118.5f}, {682.5f, 361.5f}};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Context context = RuntimeEnvironment.getApplication();
    MainActivity service;
    WallpaperService.Engine wallpaper;

    @Before
    public void noSettingsScreen() {
        SettingsActivity.instance = null;
        SettingsActivity.hasChanges = false;
    }

    /** Starts the wallpaper as the wallpaper picker does. */
    PhotoAnimateScene start() {
        service = Robolectric.setupService(MainActivity.class);
        wallpaper = service.onCreateEngine();
        wallpaper.onCreate(null);
        wallpaper.onVisibilityChanged(true);
        // The scene is read from the static instance, the last one built.
        return PhotoAnimateScene.instance;
    }

    static void run(double seconds) {
        // Idles the main looper for the given simulated time; fractions of a millisecond are
        // dropped by the long cast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    static void runUntil(BooleanSupplier condition) {
        // At most 1200 steps of 50 ms, one minute of simulated time, after which the condition
        // must hold.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            run(0.05);
        }
        assertTrue(condition.getAsBoolean());
    }

    static TiledSprite[] sprites(PhotoAnimateScene scene) {
        return new TiledSprite[] {scene.centerSprite, scene.upperSprite, scene.lowerSprite, scene.rightSprite,
                scene.leftSprite, scene.bottomSprite, scene.cornerSprite};
    }

    static void assertLayout(float[][] expected, PhotoAnimateScene scene) {
        for (int i = 0; i < 7; i++) {
            // A delta of 0 means positions must match exactly, so any leftover offset after an
            // animation fails.
            assertEquals(expected[i][0], sprites(scene)[i].getX(), 0);
            assertEquals(expected[i][1], sprites(scene)[i].getY(), 0);
        }
    }

    static Bitmap tile(PhotoAnimateScene scene, int index) {
        TextureRegion region = (TextureRegion) scene.tiles.getTextureRegion(index);
        // Reads the region's bitmap from its texture at the region's offset in the atlas.
        return region.getTexture().getBitmap((int) region.getTextureX(), (int) region.getTextureY());
    }

    /** A 100 x 50 photo, its left half in the given colour, its right half blue. */
    static String photo(File folder, int left) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        // Clipping to the left 50 columns makes the second fill cover only the left half.
        canvas.clipRect(0, 0, 50, 50);
        canvas.drawColor(left);
        // The file is named by the colour's int value, so two calls with one colour write the same
        // file.
        File file = new File(folder, left + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void startMakesTheEngineLoadsResourcesAndSetsTheScene() {
        PhotoAnimateScene scene = start();
        assertEquals(480, service.camera.getWidth(), 0);
        assertFalse(MainActivity.landscape);
        assertTrue(service.getEngine() instanceof LimitedFPSEngine);
        assertSame(scene, service.getEngine().getScene());
        assertNotNull(ResourceManager.getInstance().textureRegion);
        assertLayout(PORTRAIT, scene);
    }

    @Test
    public void aRestartedWallpaperSetsScenesOnItsOwnEngine() {
        start();
        PhotoAnimateScene scene = start();
        service.getEngine().setScene(null);
        SceneManager.getInstance().setScene(scene);
        assertSame(scene, service.getEngine().getScene());
    }

    @Test
    public void startInLandscapeOrFromTheActivitySkipsWhatItShould() {
        RuntimeEnvironment.setQualifiers("land");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("fromActivity", true).commit();
        ResourceManager.getInstance().textureRegion = null;
        PhotoAnimateScene scene = start();
        assertEquals(800, service.camera.getWidth(), 0);
        assertTrue(MainActivity.landscape);
        assertNull(ResourceManager.getInstance().textureRegion);
        assertLayout(LANDSCAPE, scene);
    }

    @Test
    public void tilesAreStoredPhotosThenBundledPicturesGonePhotosLoseTheirRowBrokenOnesShowAPicture() throws Exception {
        // Rows in order: the red photo, a path with no file, the green photo, and a three-byte
        // file that is not an image.
        ImagePathDatabase database = new ImagePathDatabase(context).opentowrite();
        String red = photo(folder.getRoot(), Color.RED);
        database.insert_registration(red);
        database.insert_registration(new File(folder.getRoot(), "gone.png").getPath());
        String green = photo(folder.getRoot(), Color.GREEN);
        database.insert_registration(green);
        String broken = Files.write(folder.newFile("broken.png").toPath(), new byte[] {1, 2, 3}).toString();
        database.insert_registration(broken);

        PhotoAnimateScene scene = start();
        // After start, the row of the missing file is gone and the others keep their order, the
        // broken file included.
        assertEquals(Arrays.asList(red, green, broken), database.select_registrationData());
        // Three usable rows still give seven tiles; tiles 2 to 6 match the bundled pic3 to pic7,
        // so the broken file shows a bundled picture rather than its bytes.
        assertEquals(7, scene.tiles.getTileCount());
        // At mid-height 128, x 20 reads the photo's left half and x 230 its right half, so the
        // halves stay left and right in the tile.
        assertEquals(Color.RED, tile(scene, 0).getPixel(20, 128));
        assertEquals(Color.BLUE, tile(scene, 0).getPixel(230, 128));
        assertEquals(Color.GREEN, tile(scene, 1).getPixel(20, 128));
        int[] pictures = {R.drawable.pic3, R.drawable.pic4, R.drawable.pic5, R.drawable.pic6, R.drawable.pic7};
        for (int i = 0; i < 5; i++) {
            // Each bundled picture's top-left pixel is compared with the tile's centre.
            int colour = BitmapFactory.decodeResource(context.getResources(), pictures[i]).getPixel(0, 0);
            assertEquals(colour, tile(scene, i + 2).getPixel(128, 128));
        }
    }

    @Test
    public void photosPastTheTenthFillTheAtlasNextRow() throws Exception {
        ImagePathDatabase database = new ImagePathDatabase(context).opentowrite();
        // Eleven photos with red at 0, 20, up to 200, each in its own file because the colour
        // names the file.
        for (int i = 0; i < 11; i++) {
            database.insert_registration(photo(folder.getRoot(), Color.rgb(20 * i, 0, 0)));
        }
        PhotoAnimateScene scene = start();
        for (int i = 0; i < 11; i++) {
            // The eleventh photo must read back correctly too, though it lies past the tenth tile.
            assertEquals(Color.rgb(20 * i, 0, 0), tile(scene, i).getPixel(20, 128));
        }
    }

    @Test
    public void photosInTheAppsOwnFolderAreTurned() throws Exception {
        // The photo sits in a folder named after the package; its halves then read top and bottom
        // rather than left and right, so it has been turned.
        String path = photo(folder.newFolder(context.getPackageName()), Color.RED);
        new ImagePathDatabase(context).opentowrite().insert_registration(path);
        PhotoAnimateScene scene = start();
        assertEquals(Color.RED, tile(scene, 0).getPixel(128, 20));
        assertEquals(Color.BLUE, tile(scene, 0).getPixel(128, 230));
    }

    @Test
    public void everyTwoSecondsASpriteSlidesOrPulsesAndChangesTileOnTop() {
        PhotoAnimateScene scene = start();
        // A seeded Random makes the chosen sprites and moves repeatable.
        scene.random = new Random(3);
        int[] tiles = new int[7];
        for (int i = 0; i < 7; i++) {
            tiles[i] = sprites(scene)[i].getCurrentTileIndex();
        }
        // Nothing moves in the first 1.9 s, since an animation comes every two seconds.
        run(1.9);
        assertLayout(PORTRAIT, scene);
        boolean slid = false, pulsed = false, changedTile = false;
        // 360 steps of 50 ms cover 18 s, about nine animations.
        for (int step = 0; step < 360; step++) {
            run(0.05);
            for (int i = 0; i < 7; i++) {
                TiledSprite sprite = sprites(scene)[i];
                boolean moved = sprite.getX() != PORTRAIT[i][0] || sprite.getY() != PORTRAIT[i][1];
                // A slide keeps y at its layout value while x moves.
                slid |= moved && sprite.getY() == PORTRAIT[i][1];
                pulsed |= sprite.getScale() < 1;
                changedTile |= sprite.getCurrentTileIndex() != tiles[i];
                // A sprite that is moving or shrunk must have the highest z-index, so it is drawn
                // over the rest.
                if (moved || sprite.getScale() < 1) {
                    for (TiledSprite other : sprites(scene)) {
                        assertTrue(sprite.getZIndex() >= other.getZIndex());
                    }
                }
            }
        }
        assertTrue(slid && pulsed && changedTile);
        // Afterwards every sprite is back at its layout position.
        assertLayout(PORTRAIT, scene);
    }

    @Test
    public void spritesTradeSizesInFourPhasesThenSnapBack() {
        PhotoAnimateScene scene = start();
        scene.random = new Random(5);
        // Widths in the starting layout, in sprites order.
        float[] sizes = {317, 157, 157, 237, 237, 237, 237};
        // After the first phase center and right trade 317 and 237, and upper and left trade 157
        // and 237.
        float[] afterFirst = {237, 237, 157, 317, 157, 237, 237};
        for (int phase = 0; phase < 4; phase++) {
            // Raising the count to the threshold lets the next animation start a restructure at
            // once.
            scene.animationsDone = scene.restructureThreshold;
            // Each phase is waited for from start to end, up to a minute each way.
            runUntil(() -> scene.restructuring);
            runUntil(() -> !scene.restructuring);
            if (phase == 0) {
                assertEquals(1, scene.restructurePhase);
                for (int i = 0; i < 7; i++) {
                    assertEquals(afterFirst[i], sprites(scene)[i].getWidth(), 1);
                }
            }
        }
        // After four phases the phase and the animation count are back at zero, and every sprite
        // has its first size and exact position.
        assertEquals(0, scene.restructurePhase);
        assertEquals(0, scene.animationsDone);
        for (int i = 0; i < 7; i++) {
            assertEquals(sizes[i], sprites(scene)[i].getWidth(), 1);
            assertEquals(PORTRAIT[i][0], sprites(scene)[i].getX(), 0);
            assertEquals(PORTRAIT[i][1], sprites(scene)[i].getY(), 0);
        }
    }

    @Test
    public void turningTheScreenRebuildsTheSceneInTheNewLayout() {
        PhotoAnimateScene portrait = start();
        // A copy of the current configuration, so only the orientation changes.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        service.onConfigurationChanged(config);
        assertEquals(800, service.camera.getWidth(), 0);
        // Turning gives a new scene instance, set on the engine and laid out for landscape.
        assertNotSame(portrait, PhotoAnimateScene.instance);
        assertSame(PhotoAnimateScene.instance, service.getEngine().getScene());
        assertLayout(LANDSCAPE, PhotoAnimateScene.instance);

        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        service.onConfigurationChanged(config);
        assertEquals(480, service.camera.getWidth(), 0);
        assertLayout(PORTRAIT, PhotoAnimateScene.instance);
    }

    @Test
    public void resumingResetsRestructuringAndRebuildsAMovedScene() {
        PhotoAnimateScene scene = start();
        scene.restructuring = true;
        // Mid-restructure state that a resume must clear.
        scene.animationsDone = 9;
        scene.restructurePhase = 2;
        wallpaper.onVisibilityChanged(false);
        wallpaper.onVisibilityChanged(true);
        assertSame(scene, PhotoAnimateScene.instance);
        assertFalse(scene.restructuring);
        // Both counters must be back at 0.
        assertEquals(0, scene.animationsDone + scene.restructurePhase);

        // Moving one sprite off its layout position makes the next resume build a new scene.
        scene.centerSprite.setPosition(0, 400);
        wallpaper.onVisibilityChanged(false);
        wallpaper.onVisibilityChanged(true);
        assertNotSame(scene, PhotoAnimateScene.instance);
        assertLayout(PORTRAIT, PhotoAnimateScene.instance);
    }

    @Test
    public void hidingPausesTheEngineAndResumingAfterAChangeRebuilds() {
        PhotoAnimateScene scene = start();
        SensorManager sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
        // One sensor listener while visible; hiding removes it and resuming adds one back.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        wallpaper.onVisibilityChanged(false);
        assertFalse(service.getEngine().isRunning());
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        // Ten seconds of looper time while hidden move nothing, since the engine is paused.
        run(10);
        assertLayout(PORTRAIT, scene);

        SettingsActivity.instance = Robolectric.setupActivity(SettingsActivity.class);
        // With a settings screen open and a change flagged, resuming rebuilds the scene and clears
        // the flag.
        SettingsActivity.hasChanges = true;
        wallpaper.onVisibilityChanged(true);
        assertTrue(service.getEngine().isRunning());
        assertEquals(1, shadowOf(sensors).getListeners().size());
        assertNotSame(scene, PhotoAnimateScene.instance);
        assertFalse(SettingsActivity.hasChanges);
    }

    @Test
    public void switchingAutoAnimationOffRebuildsAWallpaperThatNeverRestructures() {
        PhotoAnimateScene scene = start();
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        assertTrue(((SwitchPreference) settings.findPreference("autoAnimation")).isChecked());
        ListView list = settings.getListView();
        // Clicks the first row of the settings list, the autoAnimation switch, turning it off.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("autoAnimation", true));
        assertTrue(SettingsActivity.hasChanges);

        wallpaper.onVisibilityChanged(true);
        assertNotSame(scene, PhotoAnimateScene.instance);
        assertFalse(PhotoAnimateScene.instance.autoAnimation);
        // A minute of running counts no animations, so the count never nears the restructure
        // threshold.
        run(60);
        assertEquals(0, PhotoAnimateScene.instance.animationsDone);
    }

    @Test
    public void databaseStoresFindsAndDeletesPaths() {
        ImagePathDatabase database = new ImagePathDatabase(context).opentowrite();
        assertEquals(1, database.insert_registration("/a.png"));
        assertEquals(2, database.insert_registration("/b.png"));
        // Inserting the same path again adds a new row rather than reusing the old one, and
        // getPrimary then finds the newer id 3.
        assertEquals(3, database.insert_registration("/a.png"));
        assertEquals(3, database.getPrimary("/a.png"));
        assertEquals(-1, database.getPrimary("/none.png"));
        assertEquals(1, database.deleteRow(1));
        // Deleting an id that is already gone deletes nothing and returns 0.
        assertEquals(0, database.deleteRow(1));
        assertEquals(Arrays.asList("/b.png", "/a.png"), database.select_registrationData());
        database.deleteTable();
        assertTrue(database.select_registrationData().isEmpty());
        // After deleteTable the next id is 4, not 1, so ids are not reused.
        assertEquals(4, database.insert_registration("/c.png"));
    }
}

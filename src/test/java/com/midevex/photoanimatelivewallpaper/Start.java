/*
 * Renders the launcher's decor view into a bitmap after setup and writes it as a PNG under target.
 * It then drives the wallpaper engine through create and visibility, lets five seconds of
 * main-looper time pass, and reads the seven sprites off PhotoAnimateScene.instance.
 */
package com.midevex.photoanimatelivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's host here: it opens the launcher screen as the launcher would and saves a picture of
 * it, then starts the wallpaper as the wallpaper picker would and prints its sprites.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // setup runs create, start, resume and visible, so the decor view has been laid out and
        // has a size for the bitmap.
        FirstActivity1 launcher = Robolectric.buildActivity(FirstActivity1.class).setup().get();
        View window = launcher.getWindow().getDecorView();
        // The NATIVE graphics mode on the class lets draw produce actual pixels.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher screen: target/launcher.png");

        MainActivity service = Robolectric.setupService(MainActivity.class);
        WallpaperService.Engine wallpaper = service.onCreateEngine();
        wallpaper.onCreate(null);
        wallpaper.onVisibilityChanged(true);
        // Five seconds of looper time let the engine load and build its scene before instance is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        PhotoAnimateScene scene = PhotoAnimateScene.instance;
        String[] names = {"center", "upper", "lower", "right", "left", "bottom", "corner"};
        TiledSprite[] sprites = {scene.centerSprite, scene.upperSprite, scene.lowerSprite, scene.rightSprite,
                scene.leftSprite, scene.bottomSprite, scene.cornerSprite};
        for (int i = 0; i < sprites.length; i++) {
            // One line per sprite: position, size, scale, and the current tile out of the atlas's
            // tile count.
            System.out.printf("%-6s at (%.1f, %.1f), %.0f x %.0f, scale %.2f, tile %d of %d%n", names[i],
                    sprites[i].getX(), sprites[i].getY(), sprites[i].getWidth(), sprites[i].getHeight(),
                    sprites[i].getScale(), sprites[i].getCurrentTileIndex(), scene.tiles.getTileCount());
        }
    }
}

/*
 * Process-wide static fields that nothing here resets; a value persists until some code clears it,
 * as LauncherTest clears imageList before each test.
 */
package com.midevex.photoanimatelivewallpaper;

import java.util.ArrayList;

/**
 * State shared by the launcher screen: the catalogue's apps, the package ids of apps to leave out
 * of the featured list, and the screen size.
 */
public class AppState {
    public static ArrayList<AppItem> featuredApps = new ArrayList<>();
    public static ArrayList<AppItem> newApps = new ArrayList<>();
    public static ArrayList<AppItem> topApps = new ArrayList<>();
    public static ArrayList<String> imageList = new ArrayList<>();
    public static int screenWidth;
    public static int screenHeight;
}

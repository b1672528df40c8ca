/*
 * Converts dp to pixels by the system density, truncating; 10 dp at density 1.5 gives 15.
 */
package com.midevex.photoanimatelivewallpaper;

import android.content.res.Resources;

public class SpalshActivity {

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

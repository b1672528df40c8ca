/*
 * Sets up the application process: loads the AsyncTask class and ignores any failure, then
 * initialises Mobile Ads with the app_id string and starts Crashlytics through Fabric.
 */
package com.midevex.photoanimatelivewallpaper;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

public class Myapplication extends Application {

    @Override
    public void onCreate() {

        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {

        }

        MobileAds.initialize(getApplicationContext(),getString(R.string.app_id));
        super.onCreate();
        Fabric.with(this, new Crashlytics());


    }

}

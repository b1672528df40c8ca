/*
 * Shows the preferences from R.xml.settings and raises a static flag on any preference change. The
 * flag stays true until other code clears it, and every key raises it alike.
 */
package com.midevex.photoanimatelivewallpaper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings screen. MainActivity reads instance and hasChanges when the wallpaper
 * resumes, and rebuilds its scene after a change.
 */
public class SettingsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	public static SettingsActivity instance;
	public static boolean hasChanges;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		addPreferencesFromResource(R.xml.settings);
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Any key counts, and which key changed is not recorded.
		hasChanges = true;
	}
}

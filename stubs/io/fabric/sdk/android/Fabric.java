/* Stand-in for the crash-report SDK's Fabric: there is no crash-report service here, so it starts nothing. */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
	public static void with(Context pContext, Crashlytics... pKits) {
	}
}

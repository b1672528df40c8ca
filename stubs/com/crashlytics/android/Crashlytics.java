/* Stand-in for the crash-report SDK's Crashlytics kit: it reports nothing. */
package com.crashlytics.android;

/**
 * Unlike the real Crashlytics kit, this class has no members.
 */
public class Crashlytics {
}

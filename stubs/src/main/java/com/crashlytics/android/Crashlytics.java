package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the Crashlytics crash-reporting kit (com.crashlytics.sdk.android:crashlytics),
 * which no registry serves: a kit that reports nothing.
 */
public class Crashlytics extends Kit {
}

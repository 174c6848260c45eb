/*
 * Builds a single text line that describes the device's default home launcher and the wallpaper
 * width it asks for. The constructor reads the wallpaper's desired minimum width once and keeps
 * it. getDefaultLauncherInfo then resolves the activity that handles the home intent, looks up
 * that package's version code and joins the three values with colons.
 */
package net.solbeno.say.api.config;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import roboguice.util.Ln;

public class StaticScreenDetection {

	/**
	 * Version code written into the result when the launcher's package info cannot be found.
	 */
	protected static final int PACKAGE_NAME_NOT_FOUND = -1;

	protected Activity mActivity;
	protected int desiredMinimumWidth;

	public StaticScreenDetection(Activity activity) {
		mActivity = activity;
		desiredMinimumWidth = getWallpaperDesiredMinimumWidth();
	}

	public String getDefaultLauncherInfo() {
		StringBuffer buf = new StringBuffer();
		String launcherPackageName = getDefaultLauncherPackageName();
		PackageInfo packageInfo = getPackageInfo(launcherPackageName);
		int versionCode = PACKAGE_NAME_NOT_FOUND;
		if (packageInfo != null) {
			versionCode = packageInfo.versionCode;
		}
		// Example: package com.example.home with version 12 and width 1440 gives
		// com.example.home:12:1440, and a package that cannot be looked up shows -1 as its
		// version.
		buf.append(launcherPackageName).append(":").append(versionCode).append(
				":").append(desiredMinimumWidth);
		return buf.toString();
	}

	protected String getDefaultLauncherPackageName() {
		// The MAIN action with the HOME category resolves to the activity the system would open as
		// the home screen.
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(
				Intent.CATEGORY_HOME);
		ResolveInfo launcherResolveInfo = mActivity.getPackageManager()
				.resolveActivity(launcherIntent, 0);
		return launcherResolveInfo.activityInfo.packageName;
	}

	public int getWallpaperDesiredMinimumWidth() {
		WallpaperManager manager = WallpaperManager.getInstance(mActivity);
		return manager.getDesiredMinimumWidth();
	}

	public PackageInfo getPackageInfo(String packageName) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = mActivity.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			Ln.v("Could not get the PackageInfo object for %s", packageName);
			Ln.d(e);
		}
		return packageInfo;
	}

}

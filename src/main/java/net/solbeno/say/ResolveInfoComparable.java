package net.solbeno.say;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import net.solbeno.say.util.Consts;

/**
 * The Class ResolveInfoComparable.
 */
public class ResolveInfoComparable implements Comparable<ResolveInfoComparable>  {
	/**
	 * Stored counts use the key prefix, an underscore, then the package name. For example,
	 * "com.example.app" gives "RESOLVE_INFO_USAGE_COUNTER_com.example.app". The constructor and
	 * incrementUsageCounter must build the same key and use the same preferences file.
	 */
	public static final String RESOLVE_INFO_USAGE_COUNTER = "RESOLVE_INFO_USAGE_COUNTER";
	private final transient ResolveInfo mResolveInfo;
	private String mPackageName;
	
	/** The usage counter. */
	private int mUsageCounter = 0;
	
	/**
	 * Instantiates a new resolve info comparable.
	 *
	 * @param context the context
	 * @param resolveInfo the resolve info
	 * @param initCounter the init counter
	 */
	public ResolveInfoComparable(final Context context, final ResolveInfo resolveInfo, final int initCounter) {
		mResolveInfo = resolveInfo;
		mPackageName = "";
		
		if(resolveInfo != null) {
			mPackageName = mResolveInfo.activityInfo.packageName;
		}
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(Consts.UPPSALA_PREFERENCES, Context.MODE_PRIVATE);
		mUsageCounter = sharedPreferences.getInt(RESOLVE_INFO_USAGE_COUNTER+"_"+mPackageName, 0);
		
		// The stored count wins unless initCounter is larger. For example, stored 3 with
		// initCounter 5 gives 5. The raised value is saved only on the next increment.
		if(initCounter > mUsageCounter) {
			mUsageCounter = initCounter;
		}
	}
	
	/**
	 * Gets the package name.
	 *
	 * @return the package name
	 */
	public String getPackageName() {
		return mPackageName;
	}

	/**
	 * Gets the usage counter.
	 *
	 * @return the usage counter
	 */
	public int getUsageCounter() {
		return mUsageCounter;
	}
	
	/**
	 * Increment usage counter.
	 *
	 * @param context the context
	 */
	public void incrementUsageCounter(final Context context) {
		mUsageCounter++;
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(Consts.UPPSALA_PREFERENCES, Context.MODE_PRIVATE);
		// The key comes from the ResolveInfo's package name, so this call needs a non-null
		// ResolveInfo. commit writes synchronously before returning.
		sharedPreferences.edit().putInt(RESOLVE_INFO_USAGE_COUNTER+"_"+mResolveInfo.activityInfo.packageName, mUsageCounter).commit();
	}
	
	@Override
	public int compareTo(final ResolveInfoComparable another) {
		// Higher usage sorts first. For example, counts 5 and 2 order the 5 entry ahead.
		return another.getUsageCounter() - mUsageCounter;
	}

	/**
	 * @return the resolveInfo
	 */
	public ResolveInfo getResolveInfo() {
	    return mResolveInfo;
	}
}

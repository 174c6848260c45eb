/*
 * Lists apps that can receive a share as rows of label and icon. The constructor wraps every
 * ResolveInfo in a ResolveInfoComparable. sortLaunchables then rebuilds that list with a priority
 * per package, appends one entry with no ResolveInfo, and sorts by ResolveInfoComparable's own
 * ordering. getView renders that empty entry as a blank row.
 */
package net.solbeno.say.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.solbeno.say.R;
import net.solbeno.say.ResolveInfoComparable;

public class IntentAdapter extends BaseAdapter {

    /**
     * Source list as given; sortLaunchables rebuilds mFilteredLaunchables from it on each call
     * rather than re-sorting in place.
     */
    private final List<ResolveInfo> mAllLaunchables;
    private final Context mContext;
    private final Intent mIntent;
    private final List<ResolveInfoComparable> mFilteredLaunchables;

    static class ViewHolder {
        public TextView text;
        public ImageView image;
    }

    public IntentAdapter(Context context, List<ResolveInfo> launchables, Intent intentToSend) {
        mContext = context;
        mAllLaunchables = launchables;
        mIntent = intentToSend;
        mFilteredLaunchables = new ArrayList<ResolveInfoComparable>();

        // These priority-0 wrappers are discarded straight away, because sortLaunchables clears
        // the list before rebuilding it.
        for (ResolveInfo launchable : mAllLaunchables) {
            ResolveInfoComparable resolveInfoComparable = new ResolveInfoComparable(mContext, launchable, 0);
            mFilteredLaunchables.add(resolveInfoComparable);
        }

        sortLaunchables();
    }

    /**
     * Public, so it can be called again to re-rank; each call clears the list and rebuilds it.
     */
    public void sortLaunchables() {
        mFilteredLaunchables.clear();

        for (ResolveInfo launchable : mAllLaunchables) {
            //calculate priority list
            String aPkgName = launchable.activityInfo.packageName;
            int initPriority = calculatePriorityFor(aPkgName);

            ResolveInfoComparable resolveInfoComparable = new ResolveInfoComparable(mContext, launchable, initPriority);
            mFilteredLaunchables.add(resolveInfoComparable);
        }

        //add an entry without resolve info
        mFilteredLaunchables.add(new ResolveInfoComparable(mContext, null, 0));

        //Sort apps as per priority list
        Collections.sort(mFilteredLaunchables);
    }

    /**
     * Returns the priority for the first matching substring in the fixed order orca, whatsapp,
     * kik, facebook, instagram, twitter, and 0 otherwise. Order matters: "com.facebook.orca"
     * contains both "orca" and "facebook", but it gets 6 because orca is tested first.
     */
    private int calculatePriorityFor(String aPkgName) {
        int priority = 0;

        //priority list
        if (aPkgName.contains("orca")) {//messenger
            priority = 6;
        } else if (aPkgName.contains("whatsapp")) {
            priority = 5;
        } else if (aPkgName.contains("kik")) {
            priority = 4;
        } else if (aPkgName.contains("facebook")) {
            priority = 3;
        } else if (aPkgName.contains("instagram")) {
            priority = 2;
        } else if (aPkgName.contains("twitter")) {
            priority = 1;
        }

        return priority;
    }

    @Override
    public int getCount() {
        return mFilteredLaunchables.size();
    }

    @Override
    public Object getItem(int position) {
        return mFilteredLaunchables.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            rowView = inflater.inflate(R.layout.bottom_sheet_item_layout, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.text = (TextView) rowView.findViewById(R.id.bottom_sheet_item_text);
            viewHolder.image = (ImageView) rowView.findViewById(R.id.bottom_sheet_item_image);
            rowView.setTag(viewHolder);
        }

        // The wrapper's getResolveInfo is null only for the extra entry added in sortLaunchables.
        ResolveInfoComparable resolveInfoComparable = (ResolveInfoComparable) getItem(position);
        ViewHolder holder = (ViewHolder) rowView.getTag();

        final ResolveInfo resInfo = resolveInfoComparable.getResolveInfo();

        if (resInfo != null) {
            String intentName = resInfo.activityInfo.loadLabel(mContext.getPackageManager()).toString();
            // Twitter activities whose class name lacks "Composer" are relabelled "Direct
            // Message"; composer activities keep their own label.
            if (resInfo.activityInfo.packageName.contains("twitter")) {
                if (!resInfo.activityInfo.name.contains("Composer"))
                    intentName = "Direct Message";
            }

            holder.text.setText(intentName);
            holder.image.setImageDrawable(resInfo.activityInfo.loadIcon(mContext.getPackageManager()));

        } else {
            holder.text.setText("");
            holder.image.setImageDrawable(null);
        }

        return rowView;
    }

}

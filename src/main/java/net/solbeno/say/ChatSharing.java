/*
 * Backs the item share dialog: a ChatSharing wraps one MainActivity and one Item and hands itself,
 * as a ChatSharingInfo, to a SharingDialog, which then reads the item, config, API info and
 * resolve infos through it. Most lookups are forwarded to the activity. The last-used share target
 * sits in a static field shared by every instance, so its name and icon carry across dialogs; when
 * it is unset, the icon falls back to a matching installed app.
 */
package net.solbeno.say;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.List;

import net.solbeno.say.activity.MainActivity;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;
import net.solbeno.say.dialog.SharingDialog;

/**
 * The Class ChatSharing.
 */
public class ChatSharing implements ChatSharingInfo {

    /**
     * Static, so every instance sees one value; while it is null, getLastUsedName returns null and
     * getLastUsedIcon takes its fallback path.
     */
    public static ResolveInfo mLastUsedResolveInfo = null;

    private MainActivity mActivity = null;
    private final Item mItem;

    /**
     * Instantiates a new chat sharing.
     *
     * @param activity the activity
     * @param item the item
     */
    public ChatSharing(final MainActivity activity, final Item item) {
        super();

        mActivity = activity;
        mItem = item;
    }

    /**
     * Launch item share dialog.
     *
     * @return the shown dialog
     */
    public SharingDialog launchItemShareDialog() {
        final SharingDialog dialog = createIntentChooserDialog();

        dialog.show();

        return dialog;
    }

    /**
     * Sets no target package or component, so the intent can match any app that handles an
     * ACTION_SEND of an image type; being static, it needs no instance.
     */
    public static Intent createSendImgIntent(Uri itemUri) {
        String type = "image/*";

        final Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType(type);

        intent.putExtra(Intent.EXTRA_STREAM, itemUri);

        return intent;
    }

    @Override
    public void launchShareBottomSheet(Uri itemUri) {
        mActivity.openBottomSheet(createSendImgIntent(itemUri));
    }

    @Override
    public ResolveInfo getLastResolveInfo() {
        return mLastUsedResolveInfo;
    }

    /**
     * Creates the intent chooser dialog.
     *
     * @return the SharingDialog
     */
    private SharingDialog createIntentChooserDialog() {

        // Passes this object as the dialog's ChatSharingInfo, so the dialog reaches the item and
        // activity data through the interface methods below.
        return new SharingDialog(this, R.style.CustomDialogTheme, mItem);
    }

    @Override
    public String getLastUsedName() {
        String name = null;

        // Null is returned when nothing is recorded or the record has no activity info;
        // "(unknown)" is used only when activity info exists but has no application info.
        if (mLastUsedResolveInfo != null && mLastUsedResolveInfo.activityInfo != null) {
            PackageManager pm = mActivity.getPackageManager();

            if (mLastUsedResolveInfo.activityInfo.applicationInfo != null) {
                name = (String) pm.getApplicationLabel(mLastUsedResolveInfo.activityInfo.applicationInfo);
            } else {
                name = "(unknown)";
            }
        }
        return name;
    }

    @Override
    public Drawable getLastUsedIcon() {
        Drawable icon = null;

        if (mLastUsedResolveInfo != null && mLastUsedResolveInfo.activityInfo != null) {
            try {
                icon = mActivity.getPackageManager().getApplicationIcon(
                    mLastUsedResolveInfo.activityInfo.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Fall back to the first matching messenger app whose icon can be loaded
            List<ResolveInfo> resolveInfos = mActivity.getResolveInfos();
            for (ResolveInfo rInfo : resolveInfos) {
                // Only packages whose name contains this substring are tried, in list order; a
                // failed lookup moves on to the next match, and if none succeeds the icon stays
                // null.
                if (rInfo.activityInfo.packageName.contains("orca")) {
                    try {
                        icon = mActivity.getPackageManager().getApplicationIcon(
                            rInfo.activityInfo.packageName);
                        break;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return icon;
    }


    @Override
    public ConfigApiResponse getConfig() {
        return mActivity.getConfig();
    }

    @Override
    public SolbenoApiInfo getSolbenoApiInfo() {
        // The activity itself is returned, so MainActivity must implement SolbenoApiInfo.
        return mActivity;
    }

    @Override
    public List<ResolveInfo> getResolveInfos() {
        return mActivity.getResolveInfos();
    }

    @Override
    public Item getItem() {
        return mItem;
    }

    @Override
    public MainActivity getBaseActivity() {
        return mActivity;
    }
}

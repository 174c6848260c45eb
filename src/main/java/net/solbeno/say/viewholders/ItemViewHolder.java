/*
 * Binds one grid cell's image to a content item and handles taps on it. A tap goes through the
 * activity's permission check. Only its accepted callback shares the item through a dialog, marks
 * it selected in the activity, and records the click with the activity's logger and the app's two
 * analytics trackers. setItem must run before any tap, because the click path reads the stored
 * item and position.
 */
package net.solbeno.say.viewholders;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import net.solbeno.log.Layout;
import net.solbeno.log.LogItem;
import net.solbeno.log.SearchParams;
import net.solbeno.say.ChatSharing;
import net.solbeno.say.R;
import net.solbeno.say.UppsalaApplication;
import net.solbeno.say.activity.MainActivity;
import net.solbeno.say.analytics.FlurryAnalyticsTracker;
import net.solbeno.say.analytics.GoogleAnalyticsTracker;
import net.solbeno.say.analytics.TrackingTag;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.util.ContentUtil;
import net.solbeno.say.view.RippledImageView;

public class ItemViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, Target {
    private final RippledImageView mImageRippleView;
    public ImageView mImageView;
    private final MainActivity mActivity;

    private int mItemPosition;
    private Item mItem;

    public ItemViewHolder(MainActivity activity, View itemView) {
        super(itemView);
        this.mActivity = activity;
        // The view with this id must be a RippledImageView, or the cast throws ClassCastException
        // when the holder is built.
        mImageRippleView = (RippledImageView) itemView.findViewById(R.id.item_grid_img);
        mImageView = mImageRippleView.getImageView();
        // Only the inner image is clickable, so taps elsewhere in the cell do nothing here.
        mImageView.setOnClickListener(this);
    }

    public void setItem(Item item, int itemPosition) {
        this.mItemPosition = itemPosition;
        this.mItem = item;
    }

    @Override
    public void onClick(View view) {
        // onItemClick runs only from the resolver's callback, so sharing and logging wait on
        // whatever checkPermissions decides.
        mActivity.checkPermissions(mActivity, new PermissionsResolver() {
            @Override
            public void onPermissionAccepted() {
                onItemClick();
            }
        });
    }

    public void onItemClick() {
        new ChatSharing(mActivity, mItem).launchItemShareDialog();
        mActivity.setSelectedItem(mItem);

        LogItem logItem = ContentUtil.with(mItem).asLogItem();
        // The position is narrowed to short, so values above 32767 wrap; for example, 40000
        // becomes -25536. Layout, the byte argument and search params are fixed.
        mActivity.getLogger().clickEvent(logItem, (short) mItemPosition, Layout.SIMPLE_LIST, (byte) 0, new SearchParams());
        // The application context must be an UppsalaApplication, or this cast throws.
        UppsalaApplication uppsalaApplication = ((UppsalaApplication) mActivity.getApplicationContext());
        // Start Google Analytics
        GoogleAnalyticsTracker googleAnalyticsTracker = uppsalaApplication.getDefaultTracker();
        googleAnalyticsTracker.sendEvent(TrackingTag.CLICK.getName(), "item.click", "");
        FlurryAnalyticsTracker flurryAnalyticsTracker = uppsalaApplication.getFlurryTracker();
        flurryAnalyticsTracker.sendEvent(TrackingTag.CLICK.getName(), null);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    public interface PermissionsResolver {
        void onPermissionAccepted();
    }
}

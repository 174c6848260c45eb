/*
 * Feeds a two-column RecyclerView grid of items. Each bound cell is sized to a square from the
 * screen width minus margins, gets a random background from a fixed palette of six colours, and
 * has its thumbnail loaded by Picasso, scaled to fit and centre-cropped. addItems and clear change
 * the list on the calling thread and post notifyDataSetChanged to the UI thread.
 */
package net.solbeno.say.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.solbeno.say.R;
import net.solbeno.say.activity.MainActivity;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.viewholders.ItemViewHolder;

public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private final MainActivity mActivity;
    private List<Item> mItems;
    private final Picasso mPicasso;
    /**
     * Backgrounds shown behind each thumbnail cell; one is picked at random per bind.
     */
    private int[] colors = {
            Color.parseColor("#e7d5d7"),
            Color.parseColor("#b5cdd8"),
            Color.parseColor("#d5e7da"),
            Color.parseColor("#e7e7d5"),
            Color.parseColor("#dcd5e7"),
            Color.parseColor("#e0e0e0")};

    public ItemAdapter(MainActivity activity) {
        this.mActivity = activity;
        this.mItems = new ArrayList<>();
        this.mPicasso = new Picasso.Builder(activity).build();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid, viewGroup, false);

        return new ItemViewHolder(mActivity, v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        Item item = getItem(position);
        itemViewHolder.setItem(item, position);

        String thumbUrl = item.getThumb();

        // A new pick is made on every bind, so a cell's colour can change when it is rebound
        // during scrolling.
        Random rand = new Random();

        int thumbWidth = ItemAdapter.getThumbWidth(mActivity.getResources().getDisplayMetrics(), 2,
                (int) mActivity.getResources().getDimension(R.dimen.uppsala_layout_item_margin));

        itemViewHolder.mImageView.setLayoutParams(new RelativeLayout.LayoutParams(thumbWidth, thumbWidth));
        itemViewHolder.mImageView.setBackgroundColor(colors[(rand.nextInt(colors.length))]);

        // RGB_565 uses two bytes per pixel instead of four and has no alpha. fit() needs the
        // view's size, which the square layout params set above provide.
        mPicasso.load(thumbUrl).config(Bitmap.Config.RGB_565).fit().centerCrop().into(itemViewHolder.mImageView);
    }

    /**
     * Takes one margin per column off the screen width before dividing. Example: 1080 px wide, 2
     * columns, margin 16 gives (1080 - 32) / 2 = 524 px, and integer division drops any remainder.
     */
    public static int getThumbWidth(DisplayMetrics displayMetrics, int numColumns, int marginsValue){
        int widthPixels = displayMetrics.widthPixels;
        int marginsTotal = numColumns * marginsValue;

        return (widthPixels - marginsTotal) / numColumns;
    }

    private Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void addItems(final List<Item> items, final ItemAdapterCallback adapterCallback) {
        mItems.addAll(items);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
                // The callback is optional and runs on the UI thread after the notify; it receives
                // only the newly added batch.
                if (adapterCallback != null)
                    adapterCallback.uiNotifyCallback(items);
            }
        });
    }

    public void clear() {
        mItems.clear();

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }


    public interface ItemAdapterCallback {
        public void uiNotifyCallback(final List<Item> items);
    }
}

/*
 * Backs a list of sharing choices. Each DialogOptionsItem holds an icon and a label, either
 * resolved from resource ids through the ChatSharingInfo's base activity or given directly.
 * getView inflates a row only when no recycled view is offered, caches its child views in a
 * DialogViewHolder tag, and binds the item's icon and label into it; item ids are simply list
 * positions.
 */
package net.solbeno.say.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import net.solbeno.say.ChatSharingInfo;
import net.solbeno.say.R;

public class DialogOptionsAdapter extends BaseAdapter {

    private final List<DialogOptionsItem> mItems;
    private final Context mContext;

    /**
     * Caches a row's child views so recycled rows skip findViewById; it is stored as the row's tag
     * and read back on every bind.
     */
    static class DialogViewHolder {
        public TextView text;
        public ImageView image;
        public ProgressBar loadSpinner;
    }

    public DialogOptionsAdapter(final Context context, final List<DialogOptionsItem> items) {
        mItems = items;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(final int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View rowView = convertView;

        // Only freshly inflated rows are set up here; a recycled convertView already carries its
        // holder tag, so the hidden spinner and its tint are applied once per row view, not on
        // every bind.
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            rowView = inflater.inflate(R.layout.chat_sharing_intent_chooser_item, null);

            DialogViewHolder viewHolder = new DialogViewHolder();
            viewHolder.text = (TextView) rowView.findViewById(R.id.chat_sharing_intent_text);
            viewHolder.image = (ImageView) rowView.findViewById(R.id.chat_sharing_intent_image);
            viewHolder.loadSpinner = (ProgressBar) rowView.findViewById(R.id.chat_sharing_intent_progressbar);
            viewHolder.loadSpinner.setVisibility(View.GONE);
            viewHolder.loadSpinner.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.say_blue), PorterDuff.Mode.MULTIPLY);
            rowView.setTag(viewHolder);
        }

        DialogOptionsItem dItem = (DialogOptionsItem) getItem(position);
        DialogViewHolder dialogViewHolder = (DialogViewHolder) rowView.getTag();
        dialogViewHolder.image.setImageDrawable(dItem.getIcon());
        dialogViewHolder.text.setText(dItem.getLabel());

        return rowView;
    }


    public static class DialogOptionsItem {

        private final ChatSharingInfo mChatSharingInfo;
        private int mIconResId;
        private String mLabel;
        private int mLabelResId;
        private final Drawable mIconDraw;

        /**
         * Resolves the drawable and the label string at construction through the base activity's
         * resources, so the ChatSharingInfo must already return a base activity when the item is
         * built.
         */
        public DialogOptionsItem(final ChatSharingInfo chatSharingInfo, final int iconDrawRes, final int labelRes) {
            this.mChatSharingInfo = chatSharingInfo;
            this.mIconResId = iconDrawRes;
            this.mIconDraw = mChatSharingInfo.getBaseActivity().getResources().getDrawable(iconDrawRes);
            this.mLabel = mChatSharingInfo.getBaseActivity().getResources().getString(labelRes);
            this.mLabelResId = labelRes;
        }

        /**
         * This form keeps no resource ids, so mIconResId and mLabelResId stay at the int default
         * of 0 and getLabelResId returns 0 for such items.
         */
        public DialogOptionsItem(final ChatSharingInfo chatSharingInfo, final Drawable drawable, final String label) {
            this.mChatSharingInfo = chatSharingInfo;
            this.mIconDraw = drawable;
            this.mLabel = label;
        }

        public String getLabel() {
            return mLabel;
        }

        public Drawable getIcon() {
            return mIconDraw;
        }


        public int getLabelResId() {
            return mLabelResId;
        }
    }

}

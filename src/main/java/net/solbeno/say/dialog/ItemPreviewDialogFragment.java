/*
 * Shows an item's image full screen in a Dialog, with the item id shown under it once loading is
 * done. The constructor rewrites the image URL so its xs and ys query values match the screen's
 * pixel size. onCreate sets up a centered window with no title, loads the image with Picasso
 * scaled to fit the screen minus a bottom margin, and on success swaps the spinner for the id
 * text. A press outside the image closes the dialog.
 */
package net.solbeno.say.dialog;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import net.solbeno.say.ChatSharingInfo;
import net.solbeno.say.R;
import net.solbeno.say.activity.BaseUppsalaActivity;
import net.solbeno.say.api.content.json.Item;

public class ItemPreviewDialogFragment extends Dialog {

	private final BaseUppsalaActivity mActivity;
	private final Item mItem;
	private TextView mItemIdTextView;
	
	private final String mUrl;

	public ItemPreviewDialogFragment(ChatSharingInfo shareInfo, String url) {
		super(shareInfo.getBaseActivity(), R.style.CustomDialogTheme);
		
		mActivity = shareInfo.getBaseActivity();
		mItem = shareInfo.getItem();
		
		DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();
		
		// The lookbehind replaces whatever follows xs= up to the next & or the end. On a 1080x1920
		// screen, ?xs=100&ys=200 becomes ?xs=1080&ys=1920. A URL without these keys is left as it
		// is, and url must not be null.
		String newQueryString = url.replaceAll("(?<=xs=)[^&]+", String.valueOf(displayMetrics.widthPixels));
		newQueryString = newQueryString.replaceAll("(?<=ys=)[^&]+", String.valueOf(displayMetrics.heightPixels));
		
		mUrl = newQueryString;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window feature is requested before setContentView, which Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
		
		WindowManager.LayoutParams wmlp = getWindow().getAttributes();
		wmlp.gravity = Gravity.CENTER;		
		
		Window aWindow = getWindow();
		aWindow.setAttributes(wmlp);		
		aWindow.setBackgroundDrawable(new ColorDrawable(this.getContext().getResources().getColor(R.color.solbeno_trans_pink)));
		aWindow.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		aWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		aWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);		
		
		setContentView(R.layout.fragment_item_full);
		setCanceledOnTouchOutside(true);
		
		// This replaces the pink background set above, so the window ends up transparent around
		// the content.
		aWindow.setBackgroundDrawable(new ColorDrawable(this.getContext().getResources().getColor(R.color.transparent)));
		
		final ProgressBar loadingSpinner = ((ProgressBar) findViewById(R.id.fragment_item_list_progressbar));
        loadingSpinner.getIndeterminateDrawable().setColorFilter(this.getContext().getResources().getColor(R.color.white),PorterDuff.Mode.MULTIPLY);		
		
		ImageView imgView = ((ImageView) findViewById(R.id.fragment_item_full_img));
		
		int dimensionInPixels = (int) mActivity.getResources().getDimension(R.dimen.item_preview_bottom_margin);
		// Leaves the dimen's bottom margin free below the image.
		int heightPixels =  displayMetrics.heightPixels - dimensionInPixels;
		
		// resize with centerInside scales the image to fit inside width x heightPixels and keeps
		// its aspect ratio; for example, a 2160x1080 image on a 1080x1700 area becomes 1080x540.
		Picasso.with(getContext())
		  .load(mUrl)
		  .resize(displayMetrics.widthPixels, heightPixels)
		  .centerInside()
		  .into(imgView, new Callback() {
		    @Override 
		    public void onSuccess() {
		    	loadingSpinner.setVisibility(View.INVISIBLE);
		    	// The id view is looked up and made visible only after the image has loaded.
		    	mItemIdTextView = (TextView) findViewById(R.id.fragment_item_full_id);
		    	mItemIdTextView.setText("Item ID: " + mItem.getId());
		    	mItemIdTextView.setVisibility(View.VISIBLE);
		    }
	
		    // If the load fails, the spinner stays visible and the id stays hidden.
		    @Override 
		    public void onError() {
		    	
		    }
		});
		
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a press outside the image view's hit rect closes the dialog; every other event goes
        // to the default handling.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Rect dialogBounds = new Rect();
            findViewById(R.id.fragment_item_full_img).getHitRect(dialogBounds);
            if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY())) {
                dismiss();
                return false;
            }
        }
        return super.onTouchEvent(ev);
    }
}

/*
 * Shows a dialog for one item with a square thumbnail and a list of options: share, download, and
 * a share to the last-used app when one is known. Tapping the thumbnail logs a preview and opens
 * ItemPreviewDialogFragment. While the dialog is open, the item's preview is loaded into this
 * object as a Picasso Target and passed to SaveImageAndShare. Its onItemSaved callback stores the
 * saved Uri, builds the send intent and marks the item ready. An option tapped before that point
 * is recorded in mActionDelayed and replayed by onItemSaved. Each option runs only when the row's
 * ripple animation has finished.
 */
package net.solbeno.say.dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import net.solbeno.log.ClickInfo;
import net.solbeno.log.LogItem;
import net.solbeno.log.SearchParams;
import net.solbeno.say.ChatSharing;
import net.solbeno.say.ChatSharingInfo;
import net.solbeno.say.R;
import net.solbeno.say.activity.MainActivity;
import net.solbeno.say.adapter.DialogOptionsAdapter;
import net.solbeno.say.adapter.DialogOptionsAdapter.DialogOptionsItem;
import net.solbeno.say.analytics.TrackingTag;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.util.ContentUtil;
import net.solbeno.say.util.SaveImageAndShare;
import net.solbeno.say.view.RippledImageView;
import net.solbeno.say.view.TryRippleView;
import net.solbeno.say.view.TryRippleView.OnRippleCompleteListener;
import net.solbeno.thrift.ContentType;

public class SharingDialog extends Dialog implements Target, SaveImageAndShare.ItemSavedHandler {

	private ListView mListView;
	/**
	 * Pending action code: 0 means none, 1 share, 2 download, 3 share to the last-used app. It is
	 * set only while mToSendIntent is null and read in onItemSaved.
	 */
	private int mActionDelayed=0;
	/**
	 * Stays false until onItemSaved; it decides whether toggleItemLoading shows the spinner or the
	 * icon.
	 */
	private boolean isItemReady;
	/**
	 * Null until the image is saved; the three action handlers use a non-null value as the sign
	 * that they can act at once.
	 */
	private Intent mToSendIntent;
	private Uri mItemSaved;
	/**
	 * The thumbnail, preview and id come from this constructor argument, while download and share
	 * logging use mShareInfo.getItem().
	 */
	private Item mItem; 
	private final ChatSharingInfo mShareInfo;
	/**
	 * The most recently tapped row, whose spinner and icon toggleItemLoading switches.
	 */
	private View mSelectedIntentView;
	private ImageView mThumbImageView;

	public SharingDialog(ChatSharingInfo shareInfo, int theme, Item itemToShare) {
		super(shareInfo.getBaseActivity(), theme);
		this.isItemReady=false;
		this.mItem=itemToShare;
		this.mShareInfo = shareInfo;

		// Window setup and setContentView happen in the constructor, so the views already exist
		// when onCreate looks them up.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams WMLP = getWindow().getAttributes();
		WMLP.gravity = Gravity.CENTER;

		getWindow().setAttributes(WMLP);
		Window aWindow = getWindow();
		aWindow.setBackgroundDrawable(new ColorDrawable(shareInfo.getBaseActivity().getResources().getColor(R.color.solbeno_trans_pink)));
		aWindow.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		aWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		aWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.sharing_dialog_layout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// Besides the thumbnail, this starts the preview load whose save enables the actions.
		setImageThumb();
		

		List<DialogOptionsItem> dialogOptionsItems = new ArrayList<DialogOptionsItem>();

		ResolveInfo lastResolveInfo = mShareInfo.getLastResolveInfo();
		// The last-used row is added, in first place, only when the ResolveInfo and its activity
		// and application info all exist; onMostRecentShare reads activityInfo without checking
		// it.
		if(lastResolveInfo != null  && lastResolveInfo.activityInfo != null && lastResolveInfo.activityInfo.applicationInfo != null) {
			dialogOptionsItems.add(new DialogOptionsItem(mShareInfo, mShareInfo.getLastUsedIcon(), mShareInfo.getLastUsedName()));
		}

		dialogOptionsItems.add(new DialogOptionsItem(mShareInfo, R.drawable.ic_share, R.string.share_dialog_sharestr));
		dialogOptionsItems.add(new DialogOptionsItem(mShareInfo, R.drawable.ic_download, R.string.share_dialog_download));

		mListView = (ListView) findViewById(R.id.custom_intent_chooser_list);
		mListView.setAdapter(new DialogOptionsAdapter(mShareInfo.getBaseActivity(),dialogOptionsItems));
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					final View view, final int position, long id) {

				
				mSelectedIntentView = view;
				
				// If the save has not finished, the tapped row shows a spinner in place of its
				// icon.
				toggleItemLoading();
				
				// Each row view is assumed to be a TryRippleView; every tap sets a new completion
				// listener.
				TryRippleView rippleView = (TryRippleView) view;

				rippleView.setOnRippleCompleteListener(new OnRippleCompleteListener() {

					@Override
					public void onComplete(TryRippleView v) {

						
						ListAdapter adapter = mListView.getAdapter();
						DialogOptionsItem item = (DialogOptionsItem) adapter.getItem(position);
						int labelRes = item.getLabelResId();
										
						// Dispatch uses the label resource id. The share and download strings map
						// to their handlers, and any other label, which is the last-used row, goes
						// to onMostRecentShare.
						switch(labelRes) {

						case R.string.share_dialog_sharestr:
							onShareBtn();
							break;

						case R.string.share_dialog_download:
							onDownload();
							break;
						default:
							onMostRecentShare();
						}
					}
				});
			}
			
		});
		
		mListView.setDivider(null);
		setCanceledOnTouchOutside(true);
	}
	
	private void toggleItemLoading() {

		
		// Nothing is toggled until a row has been tapped, even if onItemSaved calls this first.
		if(mSelectedIntentView != null) {
			ProgressBar itemLoading = (ProgressBar) mSelectedIntentView.findViewById(R.id.chat_sharing_intent_progressbar);
			ImageView itemIcon = (ImageView) mSelectedIntentView.findViewById(R.id.chat_sharing_intent_image);
			
			if(!isItemReady) {
				itemLoading.setVisibility(View.VISIBLE);
				itemIcon.setVisibility(View.GONE);
			} else {
				itemLoading.setVisibility(View.GONE);
				itemIcon.setVisibility(View.VISIBLE);
			}
			
		}
		
	}
	
	private void setImageThumb(){


		RippledImageView rippledImageView = (RippledImageView) findViewById(R.id.item_to_share_thumb);
		


		mThumbImageView = rippledImageView.getImageView();
		
		// Both sides use the same dimension, so the thumbnail is square and center-cropped.
		// getDimension already gives pixels.
		int ht_px = (int) getContext().getResources().getDimension(R.dimen.share_dialog_img_width);
		
		int wt_px = ht_px;
		
		Picasso picasso = Picasso.with(getContext());
		// Turns off Picasso's debug indicators on the shared instance that with() returns.
		picasso.setIndicatorsEnabled(false);

		picasso.load(mItem.getThumb()).resize(wt_px,ht_px).centerCrop().into(mThumbImageView);
			
		// Logs a preview event, then opens the full preview of the item's preview URL on top of
		// this dialog.
		rippledImageView.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {
 
				LogItem itemLogItem = ContentUtil.with(mItem).asLogItem();
				mShareInfo.getBaseActivity().getLogger().previewEvent(itemLogItem, new SearchParams());
 
				ItemPreviewDialogFragment instance = new ItemPreviewDialogFragment(mShareInfo, mItem.getPreview());
				instance.show();
			}
		});

		// The loaded preview is saved to storage, see onBitmapLoaded
		Picasso.with(mShareInfo.getBaseActivity()).load(mItem.getPreview()).into(this);
	}

	
	private void onMostRecentShare() {
		
		// Before the save, only the request is recorded. After it, the send intent is aimed at the
		// last-used activity through an explicit ComponentName and started.
		if(mToSendIntent == null) {
			mActionDelayed=3;
		} else {
			if(mToSendIntent != null) {
	
				ResolveInfo lastResolveInfo = mShareInfo.getLastResolveInfo();
				
				ActivityInfo activityInfo = lastResolveInfo.activityInfo;
	
				ComponentName name = new ComponentName(activityInfo.packageName, activityInfo.name);
	
				mToSendIntent.setComponent(name);
				mShareInfo.getBaseActivity().startActivity(mToSendIntent);
	
				// The target package name goes to shareEvent as an application LogItem; the
				// analytics event itself carries an empty label.
				String application = activityInfo.packageName;
				mShareInfo.getBaseActivity().logAnalyticsEvent(TrackingTag.SHARING.getName(), "item.share", "");  
	
				LogItem logItem = ContentUtil.with(mShareInfo.getItem()).asLogItem();
				mShareInfo.getSolbenoApiInfo().getLogger().shareEvent(logItem,
						new ClickInfo(),
						new SearchParams(), 
						new LogItem(
								(byte) ContentType.APPLICATION.getValue(), application));
			}
		}
	}
	
	private void onDownload(){
		
		// Waits for the save like the other actions, but then has DownloadManager fetch the
		// preview URL itself instead of copying the saved file.
		if(mToSendIntent == null) {
			mActionDelayed=2;
		} else {
			this.dismiss();
			DownloadManager mgr = (DownloadManager) mShareInfo.getBaseActivity().getSystemService(MainActivity.DOWNLOAD_SERVICE);
			Uri downloadUri = Uri.parse(mShareInfo.getItem().getPreview());
			DownloadManager.Request request = new DownloadManager.Request(downloadUri);
			// Wi-Fi or mobile but not while roaming; saved under Pictures/say as category_title (from
			// Android 10 on, only a standard directory is taken as the public directory).
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
			.setAllowedOverRoaming(false)
			.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "say/" + mShareInfo.getItem().getCategoryName() + "_" + mShareInfo.getItem().getTitle());
			// The download runs in the system service; the dialog has already been dismissed at
			// this point.
			mgr.enqueue(request);
	
			LogItem downloadLogItem = ContentUtil.with(mShareInfo.getItem()).asLogItem();
			mShareInfo.getSolbenoApiInfo().getLogger().downloadEvent(downloadLogItem, new SearchParams());
	
			mShareInfo.getBaseActivity().logAnalyticsEvent(TrackingTag.DOWNLOAD.getName(), "item.download", "");		
	
			Toast.makeText(mShareInfo.getBaseActivity().getApplicationContext(), "downloading...", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void onShareBtn(){
		
		if(mToSendIntent == null) {
			mActionDelayed=1;
		} else {
			
			this.dismiss();
			// The dialog is dismissed first, then the saved Uri is handed to the share bottom
			// sheet.
			mShareInfo.launchShareBottomSheet(mItemSaved);
		}
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Same outside-press rule as the preview dialog, checked against the main container.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			Rect dialogBounds = new Rect();
			findViewById(R.id.custom_intent_chooser_main_container).getHitRect(dialogBounds);
			if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY())) {
				dismiss();
				return false;
			}
		}

		return super.onTouchEvent(ev);
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, LoadedFrom from) {

		SaveImageAndShare saveImageAndShare = new SaveImageAndShare(this, bitmap);
		saveImageAndShare.execute();
	}

	/**
	 * After a failed load nothing is saved, so mToSendIntent stays null and taps are only
	 * recorded.
	 */
	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
	}

	@Override
	public String getItemId() {

		// The item id as a decimal string, for SaveImageAndShare.
		return Integer.toString(mItem.getId());
	}

	@Override
	public void onItemSaved(Uri saved) {
		this.mItemSaved = saved;

		// From this point the action handlers take their direct path instead of recording a
		// request.
		mToSendIntent = ChatSharing.createSendImgIntent(saved);

		this.isItemReady=true;

		// Switches the tapped row back from the spinner to its icon.
		toggleItemLoading();

		// run the action that was requested before the item was saved
		switch(mActionDelayed) {

		case 1:
			onShareBtn();
			break;
		case 2:
			onDownload();
			break;
		case 3:
			onMostRecentShare();
			break;
		default:
			break;
		}
	}

	@Override
	public MainActivity getMainActivity() {
		return mShareInfo.getBaseActivity();
	}
	
	
}

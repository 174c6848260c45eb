/*
 * Main screen: shows a browse list and, when the user searches, stacks a results fragment on top
 * of it in the back stack. Whether results are showing is tracked by mSearchResults and by the
 * back-stack count, and back, empty-result messages and repeat searches all branch on it. Toolbar
 * events reach this activity only after config has loaded. Sharing runs as a storage-permission
 * check, then a bottom sheet of share targets; the chosen target is saved as last used, launched
 * directly and logged to analytics and the share logger.
 */
package net.solbeno.say.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;

import java.util.List;

import net.solbeno.log.ClickInfo;
import net.solbeno.log.LogItem;
import net.solbeno.log.SearchParams;
import net.solbeno.say.R;
import net.solbeno.say.ResolveInfoComparable;
import net.solbeno.say.UppsalaApplication;
import net.solbeno.say.adapter.IntentAdapter;
import net.solbeno.say.adapter.ItemAdapter;
import net.solbeno.say.analytics.GoogleAnalyticsTracker;
import net.solbeno.say.analytics.TrackingTag;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.dialog.WebViewDialog;
import net.solbeno.say.fragment.ItemFragment;
import net.solbeno.say.fragment.NavigationDrawerFragment;
import net.solbeno.say.util.Consts;
import net.solbeno.say.util.ContentUtil;
import net.solbeno.say.util.UppsalaUtil;
import net.solbeno.say.view.TryRippleView;
import net.solbeno.say.view.UppsalaSearchView;
import net.solbeno.say.view.UppsalaToolbar;
import net.solbeno.say.viewholders.ItemViewHolder;
import net.solbeno.thrift.ContentType;

public class MainActivity extends BaseUppsalaActivity implements
        BaseUppsalaActivity.ConfigLoadCallback, ItemAdapter.ItemAdapterCallback,
        NavigationDrawerFragment.NavigationDrawerCallbacks, UppsalaSearchView.SearchQueryHandler,
        UppsalaToolbar.UppsalaToolbarHandler {

  private ItemFragment mContentBrowse;
  /**
   * Non-null exactly while search results are shown; isBrowsing, handleSubmitQuery and
   * uiNotifyCallback depend on that, and handleBackButton clears it once the stack is popped back
   * to browse.
   */
  private ItemFragment mSearchResults;
  private UppsalaToolbar mToolbar;
  /**
   * The item being shared; it must be set through setSelectedItem before a share target is tapped,
   * since the share log entry is built from it.
   */
  private Item mSelectedItem;
  /**
   * Request code for the write external storage permission, checked in onRequestPermissionsResult
   */
  public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 113;
  /**
   * Holds the resolver between requestPermissions and onRequestPermissionsResult; as an instance
   * field it is lost if the activity is recreated meanwhile.
   */
  private ItemViewHolder.PermissionsResolver mPermissionResolverPending;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_main);
    // A new browse fragment is created on every onCreate, but it is attached only on a first
    // start; after recreation the fragment manager's restored fragments are the ones on screen.
    mContentBrowse = new ItemFragment();

    FragmentManager fragmentManager = getSupportFragmentManager();
    if (savedInstanceState == null) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.container, mContentBrowse, ItemFragment.TAG);
      // Browse is put on the back stack, so browse mode has exactly one entry; the count above one
      // checked below and in handleBackButton means results sit on top.
      transaction.addToBackStack(mContentBrowse.getFragId().toString());
      transaction.commit();
    } else if (fragmentManager.getBackStackEntryCount() > 1) {
      // Recreated while showing search results: the restored results lie on top of the browse list.
      mSearchResults = (ItemFragment) fragmentManager.findFragmentByTag(ItemFragment.TAG);
    }


    mToolbar = (UppsalaToolbar) findViewById(R.id.toolbar);
    setSupportActionBar(mToolbar);


    // Hides the navigation bar spacer on devices without an on-screen navigation bar.
    if (!UppsalaUtil.isNavigationBarAvailable()) {
      findViewById(R.id.fragment_item_nav_bar).setVisibility(View.GONE);
    }

    logAnalyticsEvent(TrackingTag.BROWSE.getName(), "main.browse", "");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The toolbar handler is only set in onConfigLoaded, so search, back and overflow events reach
    // this activity only once config exists.
    if (getConfig() == null) {
      loadConfig(this);
    } else {
      onConfigLoaded();
    }
  }

  @Override
  public void onNavigationDrawerItemSelected(int position) {
    switch (position) {
      case 0:
        mContentBrowse = new ItemFragment();
        break;
      case 1:
        mContentBrowse = new ItemFragment();
        break;
      default:
        mContentBrowse = new ItemFragment();
    }

    FragmentManager fragmentManager = getSupportFragmentManager();
    // Replaces without adding to the back stack and without a tag, so the entry count that signals
    // search mode is unchanged.
    fragmentManager.beginTransaction()
            .replace(R.id.container, mContentBrowse)
            .commit();
  }


  @Override
  public void handleSubmitQuery(String inputFromUser) {
    if (mSearchResults != null) {
      // this happens when we already have a query and we are doing further searches
      mSearchResults.setBrowseQuery(inputFromUser);
      // A further search reuses the existing results fragment instead of stacking another one.
      mSearchResults.loadItems(true);
    } else {
      //creates a fragment for results
      ItemFragment frag = new ItemFragment();
      frag.setBrowseQuery(inputFromUser);

      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // add rather than replace keeps the browse list underneath, so popping the stack reveals it
      // again.
      transaction.add(R.id.container, frag, ItemFragment.TAG);
      transaction.addToBackStack(frag.getFragId().toString());
      transaction.commit();
      // Runs the commit now so the fragment is attached before mSearchResults points at it and
      // uiNotifyCallback looks for its view.
      fragmentManager.executePendingTransactions();

      mSearchResults = frag;
    }

    logAnalyticsEvent(TrackingTag.BROWSE.getName(), "main.search", inputFromUser);
  }

  @Override
  public void uiNotifyCallback(List<Item> list) {
    if (mSearchResults != null && mSearchResults.getView() != null) {
      View contentView = mSearchResults.getView();
      RecyclerView rv = mSearchResults.getRecyclerView();

      // The message appears only when the new list is empty and the list shows nothing yet, so an
      // empty later page does not hide results already on screen.
      if (list.isEmpty() && rv.getChildCount() == 0) {
        rv.setVisibility(View.INVISIBLE);
        String searchString = mToolbar.getSearchView().getText().toString();

        TextView msgBox = (TextView) contentView.findViewById(R.id.fragment_item_msgbox);
        // The shown text is the empty-results string, a space, then the query typed in the search
        // view.
        msgBox.setText(getResources().getString(R.string.empty_search_results) + " " + searchString);
      } else {
        rv.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public boolean isBrowsing() {
    return mSearchResults == null;
  }

  @Override
  public MainActivity getContext() {
    return this;
  }

  // Mapped methods for SearchInterface
  @Override
  public void submitSearchQuery(String inputFromUser) {
    SearchParams searchParams = new SearchParams();
    searchParams.setQuery(inputFromUser);
    handleSubmitQuery(inputFromUser);
  }

  /**
   * Returns true when it handled back: in search mode it pops every entry above browse and returns
   * to browsing; in browse mode it returns false.
   */
  @Override
  public boolean handleBackButton() {
    boolean result = true;
    if (!isBrowsing()) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      if (fragmentManager.getBackStackEntryCount() > 1) {
        while (fragmentManager.getBackStackEntryCount() > 1) {
          fragmentManager.popBackStackImmediate();
        }
        mSearchResults = null;
      }
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public void handleOverflowBtn(int position) {

    ConfigApiResponse config = getConfig();
    // position indexes the config's info submenu pages; config is present because this handler is
    // wired only after onConfigLoaded.
    ConfigApiResponse.MenuItem menuInfo = config.getInfoMenu();

    List<ConfigApiResponse.Page> subMenu = menuInfo.getSubmenu();

    ConfigApiResponse.Page menuPage = subMenu.get(position);

    String urlToShow = menuPage.url;

    WebViewDialog webViewDialog = new WebViewDialog(getContext(), urlToShow);
    webViewDialog.show();
  }

  @Override
  public void onBackPressed() {
    boolean hasHandled = mToolbar.onBackButtonPressed();

    // When the toolbar does not handle back, the activity finishes instead of running the default
    // back-stack behaviour.
    if (!hasHandled) {
      finish();
    }
  }

  public void openBottomSheet(Intent intentToShare){
    final BottomSheetLayout bottomSheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);
    // The sheet view is inflated and shown before prepareBottomSheet looks up its list by id, so
    // the list exists when that lookup runs.
    bottomSheet.showWithSheetView(LayoutInflater.from(getContext()).inflate(R.layout.custom_bottom_sheet, bottomSheet, false));
    prepareBottomSheet(bottomSheet, intentToShare);
  }

  /**
   * Set the items with the ListView. Needs to receive the intent the user wants to send with legal filetype.
   *
   * @param bottomSheet the sheet holding the list
   * @param intentToShare the intent to send
   */
  private void prepareBottomSheet(final BottomSheetLayout bottomSheet, final Intent intentToShare) {
    //populate the list for the bottom sheet
    ListView listView = (ListView) findViewById(R.id.custom_bottom_sheet_list);
    listView.setDivider(null);

    final Intent initialIntentToShare = intentToShare;
    // Lists the share targets found after config load, or an empty list if config has not loaded.
    final IntentAdapter intentAdapter = new IntentAdapter(this, getResolveInfos(), intentToShare);
    listView.setAdapter(intentAdapter);

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
        TryRippleView rippleView = (TryRippleView) view;
        // The share work waits until the ripple animation ends, so the tap feedback is seen before
        // another app opens.
        rippleView.setOnRippleCompleteListener(new TryRippleView.OnRippleCompleteListener() {
          @Override
          public void onComplete(TryRippleView rippleView) {
            //prepare the intent to share by component to the ResolveInfo after the ripple ends
            ResolveInfoComparable rInfo = (ResolveInfoComparable) intentAdapter.getItem(position);
            // Must run before startActivity: it sets an explicit component so the intent goes
            // straight to the chosen app.
            prepareIntentToShare(rInfo, initialIntentToShare);

            startActivity(initialIntentToShare);

            bottomSheet.dismissSheet();

            // The logged package name stays empty when the target has no activity info.
            String packageName = "";
            ResolveInfoComparable resolveInfoComparable = (ResolveInfoComparable) intentAdapter.getItem(position);
            ActivityInfo actInfo = resolveInfoComparable.getResolveInfo().activityInfo;
            if(actInfo != null){
              packageName = actInfo.packageName;
            }

            logAnalyticsEvent(TrackingTag.SHARING.getName(), "item.share", packageName);

            // Relies on mSelectedItem having been set for the item being shared.
            LogItem logItem = ContentUtil.with(mSelectedItem).asLogItem();
            getLogger().shareEvent(logItem, new ClickInfo(), new SearchParams(), new LogItem((byte) ContentType.APPLICATION.getValue(), packageName));
          }
        });
      }
    });
  }

  /**
   * Store the last used intent in order to be used again in the future if needed
   * @param rInfo the chosen share target
   */
  private void prepareIntentToShare(ResolveInfoComparable rInfo, Intent intentToShare){
    // save the last package name
    updateLastUsed(rInfo);

    // save the last used in disk
    SharedPreferences.Editor editor = getSharedPreferences(Consts.UPPSALA_PREFERENCES, MODE_PRIVATE).edit();

    Gson gson = new Gson();
    String jsonObj = gson.toJson(rInfo);
    // commit writes the preference synchronously on the calling thread.
    editor.putString(Consts.UPPSALA_PREF_KEY_SAVED_USED_RESOLVE_INFO, jsonObj).commit();

    rInfo.incrementUsageCounter(this);
    ComponentName name = new ComponentName(
            rInfo.getResolveInfo().activityInfo.applicationInfo.packageName,
            rInfo.getResolveInfo().activityInfo.name
    );

    intentToShare.setComponent(name);
  }

  /**
   * Sends the same event to both trackers; the Flurry tracker receives only the event tag, not the
   * action or label.
   */
  public void logAnalyticsEvent(String eventTag, String actionTag, String labelTag){
    UppsalaApplication uppsalaApplication = (UppsalaApplication) getApplicationContext();
    GoogleAnalyticsTracker googleTracker = uppsalaApplication.getDefaultTracker();
    googleTracker.sendEvent(eventTag,actionTag,labelTag);

    uppsalaApplication.getFlurryTracker().sendEvent(eventTag, null);
  }

  @Override
  public void onConfigLoaded() {
    mToolbar.setToolbarHandler(this);
  }


  /**
   * Called whenever we are trying to share content, and we are not sure if we have permission to do so.
   *
   * @param mainActivityContext - the context of the current activity we are currently in
   * @param resolver - called once the permission is granted
   */
  public void checkPermissions(MainActivity mainActivityContext, ItemViewHolder.PermissionsResolver resolver) {

    // store while we ask for permission
    mPermissionResolverPending = resolver;

    // With permission already granted, the resolver runs at once on this thread; otherwise it
    // waits for onRequestPermissionsResult.
    if (ContextCompat.checkSelfPermission(mainActivityContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {

      ActivityCompat.requestPermissions(mainActivityContext,
              new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
              MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);

      // The callback method gets the result of the request.
    } else {
      mPermissionResolverPending.onPermissionAccepted();
      // permission granted, following normal flow
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    switch (requestCode) {
      case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
        // If request is cancelled, the result arrays are empty.
        // The resolver is gone when the activity was recreated while the dialog was open; the
        // user then taps the item again.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mPermissionResolverPending != null) {

          // Denial or cancellation leaves the resolver stored but uncalled; a later
          // checkPermissions call replaces it.
          mPermissionResolverPending.onPermissionAccepted();
        }
        return;
      }
    }
  }

  public void setSelectedItem(Item item){
    mSelectedItem = item;
  }
}

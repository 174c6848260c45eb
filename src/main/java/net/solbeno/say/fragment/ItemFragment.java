/*
 * Loads pages of featured wallpaper items into a two-column grid and fetches the next page as
 * scrolling nears the end. onAttach takes the config and request factory from the activity, and
 * onCreate builds the adapter and starts the first load. Scrolling triggers further loads, and the
 * browse callbacks append the items, advance the page count and cursor, and clear isLoading. The
 * browse query survives recreation through the saved-state bundle.
 */
package net.solbeno.say.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.solbeno.say.ItemGridLayoutManager;
import net.solbeno.say.ItemsDecoration;
import net.solbeno.say.R;
import net.solbeno.say.activity.MainActivity;
import net.solbeno.say.adapter.ItemAdapter;
import net.solbeno.say.api.ApiException;
import net.solbeno.say.api.config.ContentStub;
import net.solbeno.say.api.config.json.Section;
import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.request.ApiRequest;
import net.solbeno.say.api.request.BrowseApiRequest;
import net.solbeno.say.api.response.BrowseApiResponse;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.api.response.SolbenoErrorResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class ItemFragment extends Fragment implements ApiRequest.Callback<BrowseApiResponse> {

  public static final String TAG = "ItemFragment";
  /**
   * With 100 items loaded, a new load starts once the first visible position reaches 51 (100 -
   * 49).
   */
  private static final int ITEMS_LEFT_TO_END_CONTENT = 49;
  /**
   * Shared by all instances: each new fragment takes the next value, so the first one created in
   * the process gets 1.
   */
  private static AtomicInteger atomicCounter = new AtomicInteger();
  private ItemAdapter mAdapter;
  private int mPage = 0;
  private RecyclerView mRecyclerView;
  /**
   * Starts true so that scrolling cannot start a second request before the first page arrives;
   * requestComplete and requestFailed set it back to false.
   */
  private boolean isLoading = true;
  /**
   * The cursor sent with the next request, which clear() restores. After the first page it holds
   * what the response returned; null then stops further loads.
   */
  private String mNextCursor = "1..0";
  private int fragId = atomicCounter.incrementAndGet();
  private String mBrowseQuery = null;
  private SolbenoApiInfo mSolbenoApiInfo;

  public Integer getFragId() {
    return fragId;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      // Restores the query written by onSaveInstanceState, so a recreated fragment browses the
      // same query.
      mBrowseQuery = savedInstanceState.getString("browse_query");
    }
    MainActivity baseActivity = (MainActivity) getActivity();
    mAdapter = new ItemAdapter(baseActivity);

    // Load the first page on a background thread, once the adapter that takes it exists.
    new Thread(new Runnable() {
      @Override
      public void run() {
        loadItems(false);
      }
    }).start();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_item, container, false);
    mRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_item_recyclerview);
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        final GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        // isLoading is set before loadItems so later scroll events cannot start a duplicate
        // request while this one runs.
        if (!isLoading && firstVisiblePosition >= (totalItemCount - ITEMS_LEFT_TO_END_CONTENT)) {
          isLoading = true;
          loadItems(false);
        }
      }

      @Override
      public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }
    });

    mRecyclerView.setAdapter(mAdapter);
    // The cast in onScrolled needs this manager to be a GridLayoutManager.
    mRecyclerView.setLayoutManager(new ItemGridLayoutManager(getActivity(), 2));
    mRecyclerView.addItemDecoration(new ItemsDecoration((int) getResources().getDimension(R.dimen.uppsala_layout_item_margin)));
    Picasso.with(getActivity()).setIndicatorsEnabled(true);

    return view;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("browse_query", mBrowseQuery);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The hosting activity must implement SolbenoApiInfo or this cast throws. The field must be set
    // before the thread in onCreate calls loadItems.
    mSolbenoApiInfo = (SolbenoApiInfo ) activity;
  }

  public RecyclerView getRecyclerView() {
    return mRecyclerView;
  }

  /**
   * Only changes the query of the next request built; it does not reload by itself.
   */
  public void setBrowseQuery(String query) {
    this.mBrowseQuery = query;
  }

  /**
   * Does nothing until the activity has a config. Passing true empties the adapter and resets page
   * and cursor first, so the request starts from the beginning.
   */
  public void loadItems(boolean clearItems) {
    ConfigApiResponse config = mSolbenoApiInfo.getConfig();
    if (config != null) {
      if (clearItems) {
        clear();
      }
      // The first page is always requested; later pages only while the last response supplied a
      // cursor.
      if (mPage <= 0 || mNextCursor != null) {
        TypeDefinition wp = config.getTypeDefinition("wallpaper");
        BrowseApiRequest browseApiRequest = buildRequestFor(wp);
        browseApiRequest.runWithCallback(this);
      }
    }
  }

  /**
   * Returns the first section whose stub equals FEATURED, or null when there is none.
   */
  private static Section findSection(TypeDefinition wp) {
    Section sectionSelected = null;
    LinkedList<Section> sections = wp.getSections();
    for (Section aSection : sections) {
      if (aSection.stub.equals(ContentStub.FEATURED)) {
        sectionSelected = aSection;
        break;
      }
    }
    return sectionSelected;
  }

  private BrowseApiRequest buildRequestFor(TypeDefinition wp) {
    BrowseApiRequest browseApiRequest = mSolbenoApiInfo.getApiRequestFactory().newBrowseApiRequest(wp, findSection(wp), mBrowseQuery, null, null);
    // A null or empty cursor leaves the request without one.
    if (mNextCursor != null && !mNextCursor.isEmpty()) {
      browseApiRequest = browseApiRequest.setCursor(mNextCursor);
    }
    return browseApiRequest;
  }

  private void clear() {
    mPage = 0;
    mAdapter.clear();
    mNextCursor = "1..0";
  }

  @Override
  public void requestFailed(ApiException exception, SolbenoErrorResponse errorResponse) {
    isLoading = false;
  }

  /**
   * Runs when a browse request succeeds; items are appended, never replaced, unless
   * loadItems(true) cleared the adapter first.
   */
  @Override
  public void requestComplete(BrowseApiResponse response) {
    MainActivity baseUppsalaActivity = (MainActivity) getActivity();
    List<Item> items = response.getItems();
    mAdapter.addItems(items, baseUppsalaActivity);
    mPage++;
    // Takes the cursor for the page after the one just counted; for example, after the first page
    // mPage is 1 and getCursor(1) is stored.
    mNextCursor = response.getCursor(mPage);
    isLoading = false;
  }


}

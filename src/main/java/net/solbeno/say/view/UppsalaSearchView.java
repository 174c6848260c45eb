/*
 * A SearchView that, when built from code, hides its magnifier and close button, makes the search
 * plate transparent and shows a hint already expanded. attachSearchViewListeners wires a
 * cursor-backed suggestion list. Each non-empty text change asks the API for suggestions, keeps
 * those that start with the typed text ignoring case, and swaps them into the adapter. Submitting
 * text and clicking a suggestion both pass the query to the SearchQueryHandler if one is set. The
 * XML constructor does none of the visual setup.
 */
package net.solbeno.say.view;

import android.app.ActionBar;
import android.content.Context;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.provider.BaseColumns;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.List;

import net.solbeno.say.R;
import net.solbeno.say.api.ApiException;
import net.solbeno.say.api.ApiRequestFactory;
import net.solbeno.say.api.request.ApiRequest;
import net.solbeno.say.api.response.SearchSuggestionApiResponse;
import net.solbeno.say.api.response.SolbenoErrorResponse;

public class UppsalaSearchView extends SearchView
{
    public interface SearchQueryHandler
    {
        void handleSubmitQuery(String query);
    }

    private SearchQueryHandler mSearchQueryHandler;

    /**
     * Index 1 because column 0 of each suggestion cursor is BaseColumns._ID, as built in
     * onQueryTextChange.
     */
    protected static final String COLUMN_SUGGESTION_NAME = "suggestion_name";
    protected static final int COLUMN_SUGGESTION_NAME_COLUMN_INDEX = 1;

    public UppsalaSearchView(Context context) {

        super(context);
        ActionBar.LayoutParams p = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(p);

        //android:id/search_mag_icon
        int magId = getResources().getIdentifier("android:id/search_mag_icon", null, null);
        // Framework view ids are looked up by name at runtime; alpha 0 hides the icon while it
        // keeps its layout space.
        ImageView magImage = (ImageView) findViewById(magId);
        magImage.setImageAlpha(0);

        //android:id/search_close_btn

        int closeButtonId = getResources().getIdentifier("android:id/search_close_btn", null, null);
        // Invisible, transparent and disabled together, so the close button neither shows nor
        // reacts to taps.
        ImageView closeButtonImage = (ImageView) findViewById(closeButtonId);
        closeButtonImage.setVisibility(INVISIBLE);
        closeButtonImage.setImageAlpha(0);
        closeButtonImage.setEnabled(false);

        int searchPlateId  = getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlateView  = findViewById(searchPlateId);
        if (searchPlateView != null)
        {
            searchPlateView.setBackgroundColor(Color.WHITE);
            searchPlateView.setAlpha(0);

            int searchTextId = searchPlateView.getContext().getResources().
                getIdentifier("android:id/search_src_text", null, null);

            TextView searchText = (TextView) searchPlateView.findViewById(searchTextId);
        }

        // Expands the field instead of showing only an icon; clearFocus then stops it from taking
        // focus straight away.
        setIconified(false);
        clearFocus();
        setGravity(Gravity.LEFT);
        setQueryHint(getContext().getString(R.string.uppsala_searchview_hint));
    }
    /**
     * Inflation path: only the superclass setup runs here, with no icon hiding or hint.
     */
    public UppsalaSearchView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void setSearchQueryHandler(SearchQueryHandler searchQueryHandler)
    {
        mSearchQueryHandler = searchQueryHandler;
    }

    public void attachSearchViewListeners(final ApiRequestFactory apiRequestFactory)
    {
        String[] from = { COLUMN_SUGGESTION_NAME }; //cols
        int[] to = { android.R.id.text1 }; // layout

        // Starts with a null cursor; rows appear once the first suggestion response arrives.
        final SimpleCursorAdapter suggestionsAdapter = new SimpleCursorAdapter(getContext(), R.layout.suggestion_item_layout, null, from, to, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        setSuggestionsAdapter(suggestionsAdapter);

        setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean queryTextFocused)
            {

            }
        });

        setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                if (mSearchQueryHandler != null)
                {
                    mSearchQueryHandler.handleSubmitQuery(query);
                }
                // Returning false lets SearchView also run its default submit handling after the
                // handler is called.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText)
            {
                // Empty text sends no request, and the previous cursor stays in the adapter.
                if (newText.isEmpty())
                {
                    return false;
                }
                // newText is final so the callback can filter against the text that triggered this
                // request.
                apiRequestFactory.newSearchSuggestionApiRequest(newText, 4).runWithCallback(new ApiRequest.Callback<SearchSuggestionApiResponse>()
                {
                    @Override
                    public void requestComplete(SearchSuggestionApiResponse response)
                    {
                        List<String> suggestions = response.getSuggestionsUnknownCtype();
                        MatrixCursor c = new MatrixCursor(new String[] { BaseColumns._ID, COLUMN_SUGGESTION_NAME });
                        for (int i=0; i< suggestions.size(); i++)
                        {
                            // Prefix filter ignoring case: typing "ca" keeps "Cairo" but drops
                            // "Accra". The row id is the index in the response list, so ids can
                            // skip, e.g. 0 then 2.
                            if (suggestions.get(i).toLowerCase().startsWith(newText.toLowerCase()))
                                c.addRow(new Object[] {i, suggestions.get(i) });
                        }
                        // changeCursor also closes the cursor it replaces.
                        suggestionsAdapter.changeCursor(c);
                    }

                    @Override
                    public void requestFailed(ApiException e, SolbenoErrorResponse errorResponse)
                    {

                    }
                });
                // True reports the change as handled, so SearchView does not show its own
                // suggestions for it.
                return true;
            }
        });
        setOnSuggestionListener(new SearchView.OnSuggestionListener()
        {
            @Override
            public boolean onSuggestionSelect(int position)
            {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position)
            {
                // getItem returns the adapter's cursor moved to this position; the cast holds
                // because every cursor set here is a MatrixCursor.
                MatrixCursor cursor = (MatrixCursor) suggestionsAdapter.getItem(position);
                String suggestionName = cursor.getString(COLUMN_SUGGESTION_NAME_COLUMN_INDEX);
                if (mSearchQueryHandler != null)
                {
                    mSearchQueryHandler.handleSubmitQuery(suggestionName);
                }
                // Returning false leaves SearchView's default suggestion-click behaviour in place
                // after the handler runs.
                return false;
            }
        });
    }
}

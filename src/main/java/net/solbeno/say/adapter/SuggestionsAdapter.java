/*
 * Keeps up to MAX_ITEMS recent search strings for an AutoCompleteTextView and saves them as JSON
 * in a private SharedPreferences file under LATEST_SUGGESTIONS. The constructor restores the saved
 * list. addSuggestion appends a new string, moves it to the front and saves. The Filter copies the
 * full list, keeps the entries containing the typed text, and publishes them as the shown list.
 * Touching a row hides the soft keyboard.
 */
package net.solbeno.say.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.solbeno.say.R;

public class SuggestionsAdapter extends BaseAdapter implements Filterable {

    private static final int MAX_ITEMS = 25;
    private static final String LATEST_SUGGESTIONS = "LATEST_SUGGESTIONS";

    private final Context mContext;
    private final AutoCompleteTextView mSearchView;
    /**
     * Full history, newest first; addSuggestion, moveSuggestionToFirst and the filter's copy take
     * this adapter's lock. mFilteredSuggestions is what the dropdown shows.
     */
    private List<String> mItemsAll;
    private List<String> mFilteredSuggestions;

    public SuggestionsAdapter(AutoCompleteTextView autoCompleteTextView) {
        this.mSearchView = autoCompleteTextView;
        this.mContext = mSearchView.getContext();
        this.mItemsAll = new ArrayList<String>(MAX_ITEMS);
        this.mFilteredSuggestions = new ArrayList<String>();

        SharedPreferences prefs = mContext.getSharedPreferences(LATEST_SUGGESTIONS, Context.MODE_PRIVATE);
        String jsonStr = prefs.getString(LATEST_SUGGESTIONS, null);

        Gson gson = new Gson();
        // Gson returns null when nothing was saved, so the empty lists stay. With the raw
        // ArrayList type, the saved JSON strings come back as String elements.
        List<String> lastPrefs = gson.fromJson(jsonStr, ArrayList.class);

        if(lastPrefs != null){
            mItemsAll = lastPrefs;
            mFilteredSuggestions = lastPrefs;
        }
    }

    @Override
    public int getCount() {
        return mFilteredSuggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return mFilteredSuggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View rowView = convertView;

        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            rowView = inflater.inflate(R.layout.simple_drowdown_suggestion_item, null);
        }

        TextView tv = (TextView) rowView.findViewById(R.id.simple_dropdown_suggestion_text);

        String s = (String) getItem(position);
        tv.setText(s);

        // A new listener is set on every bind and replaces the one on a recycled row. Returning
        // false leaves the touch unconsumed, so the dropdown still handles the selection.
        rowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
                }

                return false;
            }
        });

        return rowView;
    }

    public synchronized void addSuggestion(String text) {
        // A string already in the list is ignored entirely: it is neither moved nor saved again.
        if (!mItemsAll.contains(text)) {

            //keep at most MAX_ITEMS searches
            if (mItemsAll.size() == MAX_ITEMS) {
                mItemsAll.remove(mItemsAll.size() - 1);
            }
            mItemsAll.add(text);
            moveSuggestionToFirst(text);

            saveItems();
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                List<String> suggestions = new ArrayList<String>();
                FilterResults results = new FilterResults();

                // Copied under the lock that addSuggestion takes, as this runs on the filter's
                // worker thread.
                List<String> itemsAll;
                synchronized (SuggestionsAdapter.this) {
                    itemsAll = new ArrayList<String>(mItemsAll);
                }
                for (int i = 0; i < itemsAll.size(); i++) {
                    String recentItem = itemsAll.get(i);

                    // A null constraint keeps every entry. Otherwise the match is a case-sensitive
                    // substring test, and repeats are skipped.
                    if(constraint == null){
                        suggestions.add(recentItem);
                    }else{
                        if(recentItem.contains(constraint) && !suggestions.contains(recentItem)){
                            suggestions.add(recentItem);
                        }
                    }
                }

                results.values = suggestions;
                results.count = suggestions.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread, so the shown list is swapped only here.
                if (results.values != null) {
                    mFilteredSuggestions = (List<String>) results.values;
                } else {
                    mFilteredSuggestions = new ArrayList<String>();
                }

                notifyDataSetChanged();
            }
        };
    }

    private void saveItems() {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(mItemsAll);

        // commit() writes synchronously on the calling thread.
        mContext.getSharedPreferences(LATEST_SUGGESTIONS, Context.MODE_PRIVATE).edit()
                .putString(LATEST_SUGGESTIONS, jsonStr)
                .commit();
    }

    /**
     * Rotating by one moves the last element to index 0, then the swap brings the suggestion
     * there. For a just-appended "d" in [a, b, c, d], rotation gives [d, a, b, c] and the swap is
     * with itself.
     */
    public synchronized void moveSuggestionToFirst(String suggestion) {
        Collections.rotate(mItemsAll, 1);
        Collections.swap(mItemsAll, 0, mItemsAll.indexOf(suggestion));

        saveItems();
    }
}

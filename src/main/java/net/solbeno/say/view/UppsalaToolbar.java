/*
 * A Toolbar that inflates a custom bar with an autocomplete search field, a close button, a
 * search/back icon and an overflow menu, and serves as the listener for most of them. Typing
 * switches the bar between showing the close button and showing the overflow. A Done action on
 * text longer than one character, or a picked suggestion, hides the keyboard, hands the query to
 * the UppsalaToolbarHandler and turns the icon into a back arrow. setToolbarHandler must be called
 * before any back tap or overflow use, since those paths dereference the handler without a null
 * check. Only the two-argument constructor builds the bar.
 */
package net.solbeno.say.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.solbeno.say.R;
import net.solbeno.say.activity.MainActivity;
import net.solbeno.say.adapter.SuggestionsAdapter;
import net.solbeno.say.listeners.OverflowListener;

public class UppsalaToolbar extends Toolbar implements TextWatcher, View.OnClickListener,
        AutoCompleteTextView.OnFocusChangeListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener,
        TextView.OnEditorActionListener {

    /**
     * Supplied by the host: browsing state, back handling, query submission, overflow actions and
     * the MainActivity used for the overflow listener.
     */
    public interface UppsalaToolbarHandler {
        boolean isBrowsing();
        boolean handleBackButton();
        void submitSearchQuery(String query);
        void handleOverflowBtn(int position);
        MainActivity getContext();
    }

    private AutoCompleteTextView mSearchView;
    private Button mCloseBtn;
    private ImageView mBackButton;
    private LinearLayout mOverflowContainer;
    private ImageView mOverFlowBtn;
    private List<String> mOverFlowOptions;
    private SuggestionsAdapter mSuggestionsAdapter;
    private UppsalaToolbarHandler mToolbarHandler;

    /**
     * Builds no custom bar, so every view field stays null with this constructor.
     */
    public UppsalaToolbar(Context context) {
        super(context);
    }

    public UppsalaToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOverFlowOptions = new ArrayList<>();
        mOverFlowOptions.add("About");
        mOverFlowOptions.add("Terms");
        // Inflated with attachToRoot false and then added explicitly, so this toolbar is the
        // parent used for layout params.
        final View customBar = LayoutInflater.from(context).inflate(R.layout.custom_actionbar_layout, this, false);
        addView(customBar);
        mSearchView = (AutoCompleteTextView) customBar.findViewById(R.id.toolbar_searchview);
        mSuggestionsAdapter = new SuggestionsAdapter(mSearchView);

        mSearchView.setOnEditorActionListener(this);
        mSearchView.addTextChangedListener(this);
        mSearchView.setOnFocusChangeListener(this);
        mSearchView.setAdapter(mSuggestionsAdapter);
        // A threshold of 1 opens the suggestion drop-down from the first typed character.
        mSearchView.setThreshold(1);
        mSearchView.setOnItemClickListener(this);
        mSearchView.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mSearchView.setDropDownHorizontalOffset(-138);
        mSearchView.setOnClickListener(this);
        mOverFlowBtn = (ImageView) customBar.findViewById(R.id.toolbar_overflow_btn);
        mOverflowContainer = (LinearLayout) customBar.findViewById(R.id.toolbar_overflow_container);

        mCloseBtn = (Button) customBar.findViewById(R.id.toolbar_searchview_closebtn);
        mCloseBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which hides this button again and
                // restores the overflow.
                mSearchView.setText("");
            }
        });
        mBackButton = (ImageView) customBar.findViewById(R.id.toolbar_search_icon);
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the host is not browsing, onBackButtonPressed has already reset the search.
                // Otherwise the handler gets the back press and the field regains focus with the
                // keyboard and drop-down.
                boolean hasHandled = onBackButtonPressed();
                if (!hasHandled) {
                    mToolbarHandler.handleBackButton();
                    focusSearchView();
                }
            }
        });

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Requires at least two characters: "a" is not submitted and the action stays
            // unhandled, so the IME keeps its default behaviour.
            if (v.getText().length() > 1) {
                mSuggestionsAdapter.addSuggestion(v.getText().toString());
                mSearchView.clearFocus();
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
                if (mToolbarHandler != null) {
                    mToolbarHandler.submitSearchQuery(v.getText().toString());
                    ((ImageView) mSearchView.getRootView().findViewById(R.id.toolbar_search_icon)).setImageResource(R.drawable.ic_back);
                }
                handled = true;
            }
        }
        return handled;
    }

    public void setToolbarHandler(UppsalaToolbarHandler toolbarHandler) {
        mToolbarHandler = toolbarHandler;
        // Reads the handler's context at once, so a null handler throws here.
        mOverFlowBtn.setOnClickListener(new OverflowListener(mToolbarHandler.getContext()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The icon is found through the root view; if it is missing, typing changes nothing.
        ImageView searchViewIcon = (ImageView) mSearchView.getRootView().findViewById(R.id.toolbar_search_icon);
        if (searchViewIcon != null) {
            // Non-empty text gives a white field background, shows the close button and removes
            // the overflow; empty text reverses all three.
            if (s.length() > 0) {
                mSearchView.setBackground(new ColorDrawable(getResources().getColor(R.color.white)));
                mCloseBtn.setVisibility(VISIBLE);
                mOverflowContainer.setVisibility(GONE);
            } else {
                mSearchView.setBackground(null);
                // INVISIBLE rather than GONE keeps the close button's space in the layout.
                mCloseBtn.setVisibility(INVISIBLE);
                mOverflowContainer.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus opens the suggestion list even before anything is typed.
        if (hasFocus) {
            mSearchView.showDropDown();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only suggestion clicks are handled here; without a handler the click does nothing.
        String suggestion = (String) mSuggestionsAdapter.getItem(position);
        if (mToolbarHandler != null) {
            mToolbarHandler.submitSearchQuery(suggestion);
            ((ImageView) mSearchView.getRootView().findViewById(R.id.toolbar_search_icon)).setImageResource(R.drawable.ic_back);
            mSearchView.clearFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
            // Moves the picked suggestion to the front after submitting it.
            mSuggestionsAdapter.moveSuggestionToFirst(suggestion);
        }
    }

    /**
     * Forces the soft keyboard open, then focuses the field and opens the drop-down.
     */
    private void focusSearchView() {
        ((InputMethodManager) mSearchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        mSearchView.requestFocus();
        mSearchView.showDropDown();
    }

    public AutoCompleteTextView getSearchView() {
        return mSearchView;
    }

    /**
     * Returns true after resetting the search when the host is not browsing: it clears the text,
     * drops focus, notifies the handler and restores the search icon. While browsing it changes
     * nothing and returns false.
     */
    public boolean onBackButtonPressed() {
        ImageView searchViewIcon = (ImageView) mSearchView.getRootView().findViewById(R.id.toolbar_search_icon);
        boolean handled = false;
        if (!mToolbarHandler.isBrowsing()) {
            mSearchView.setText("");
            mSearchView.clearFocus();
            mToolbarHandler.handleBackButton();
            searchViewIcon.setImageResource(R.drawable.ic_search);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        // Reopens the drop-down when the field is tapped while it already has focus.
        if (v.getId() == mSearchView.getId())
            mSearchView.showDropDown();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mToolbarHandler.handleOverflowBtn(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}

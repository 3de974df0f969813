// Stand-in for MaterialSearchView (not served by any registry): a search bar with a back button and a text field.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Hidden until the menu item is clicked. Each edit of the text calls onQueryTextChange; the
 * keyboard's search action, or setQuery with submit, calls onQueryTextSubmit. The back button
 * clears the text and hides the bar.
 */
public class MaterialSearchView extends FrameLayout {

    private final LinearLayout mSearchLayout;
    private final ImageButton mBackButton;
    private final EditText mSearchText;
    private OnQueryTextListener mOnQueryTextListener;
    private boolean mSearchOpen;
    private boolean mEllipsize;
    private boolean mSubmitOnClick;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSearchLayout = new LinearLayout(context);
        mSearchLayout.setOrientation(LinearLayout.HORIZONTAL);
        mSearchLayout.setGravity(Gravity.CENTER_VERTICAL);

        mBackButton = new ImageButton(context);
        mBackButton.setBackground(null);
        mBackButton.setContentDescription("Back");
        mBackButton.setOnClickListener(v -> closeSearch());
        mSearchLayout.addView(mBackButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mSearchText = new EditText(context);
        mSearchText.setSingleLine(true);
        mSearchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchText.setBackground(null);
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnQueryTextListener != null) {
                    mOnQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchText.setOnEditorActionListener((v, actionId, event) -> {
            submitQuery();
            return true;
        });
        mSearchLayout.addView(mSearchText, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        addView(mSearchLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSearchLayout.setVisibility(GONE);
    }

    /** Clicking the item opens the search bar. */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public void setHint(CharSequence hint) {
        mSearchText.setHint(hint);
    }

    public void setHintTextColor(int color) {
        mSearchText.setHintTextColor(color);
    }

    public void setBackIcon(Drawable drawable) {
        mBackButton.setImageDrawable(drawable);
    }

    /** Kept only: there is no suggestion list to ellipsize. */
    public void setEllipsize(boolean ellipsize) {
        mEllipsize = ellipsize;
    }

    /** Kept only: there is no suggestion list to click. */
    public void setSubmitOnClick(boolean submit) {
        mSubmitOnClick = submit;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryTextListener = listener;
    }

    /** Sets the text (which calls onQueryTextChange) and, if submit, calls onQueryTextSubmit. */
    public void setQuery(CharSequence query, boolean submit) {
        mSearchText.setText(query);
        if (query != null) {
            mSearchText.setSelection(mSearchText.length());
        }
        if (submit) {
            submitQuery();
        }
    }

    public boolean isSearchOpen() {
        return mSearchOpen;
    }

    public void showSearch() {
        if (mSearchOpen) {
            return;
        }
        mSearchLayout.setVisibility(VISIBLE);
        mSearchText.requestFocus();
        mSearchOpen = true;
    }

    public void closeSearch() {
        if (!mSearchOpen) {
            return;
        }
        if (mSearchText.length() > 0) {
            mSearchText.setText(null);
        }
        mSearchText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        mSearchLayout.setVisibility(GONE);
        mSearchOpen = false;
    }

    /**
     * This stub submits even empty or blank text and ignores what the listener returns, unlike
     * MaterialSearchView, which skips blank text and closes and clears the bar when
     * onQueryTextSubmit returns false.
     */
    private void submitQuery() {
        CharSequence query = mSearchText.getText();
        if (mOnQueryTextListener != null) {
            mOnQueryTextListener.onQueryTextSubmit(query == null ? "" : query.toString());
        }
    }

    public interface OnQueryTextListener {

        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }
}

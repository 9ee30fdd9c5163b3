// Stand-in for lapism SearchView (com.lapism.searchview), which no registry here serves:
// a search bar (an EditText with a logo and a clear button) that keeps the colours it is given.
package com.lapism.searchview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import com.lapism.searchview.Search;

/**
 * A horizontal row holding a logo, a single-line EditText and a clear button. Every text edit,
 * including setQuery and the clear button, reaches onQueryTextChange. The search or done IME
 * action, and setQuery with submit, reach onQueryTextSubmit, and focusing the field calls open().
 * This stub has none of the library's suggestion list, shadow or open and close animation, and
 * close() only clears focus and tells the listener.
 */
public class SearchView extends FrameLayout {
    protected final EditText mSearchEditText;
    protected final ImageView mImageViewLogo;
    protected final ImageView mImageViewClear;
    protected final LinearLayout mLinearLayout;
    private View.OnClickListener mOnLogoClickListener;
    private Search.OnQueryTextListener mOnQueryTextListener;
    private Search.OnOpenCloseListener mOnOpenCloseListener;
    private boolean mOpen;

    public SearchView(Context context) { this(context, null); }

    public SearchView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImageViewLogo = new ImageView(context);
        mImageViewLogo.setImageResource(android.R.drawable.ic_menu_search);
        mSearchEditText = new EditText(context);
        mSearchEditText.setSingleLine(true);
        mImageViewClear = new ImageView(context);
        mImageViewClear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mImageViewClear.setOnClickListener(v -> mSearchEditText.setText(""));
        mImageViewLogo.setOnClickListener(v -> {
            if (mOnLogoClickListener != null) mOnLogoClickListener.onClick(v);
        });
        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(mLinearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        mLinearLayout.addView(mImageViewLogo, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLinearLayout.addView(mSearchEditText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnQueryTextListener != null) mOnQueryTextListener.onQueryTextChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false;
            submit();
            return true;
        });
        mSearchEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) open();
        });
        mLinearLayout.addView(mImageViewClear, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLogoIcon(Drawable drawable) { mImageViewLogo.setImageDrawable(drawable); }

    public void setOnLogoClickListener(View.OnClickListener listener) { mOnLogoClickListener = listener; }

    /** Margins of the bar for the given layout version (the library's menu-item versions); the stand-in keeps none. */
    public void setVersionMargins(int version) {
        LayoutParams params = (LayoutParams) mLinearLayout.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        mLinearLayout.setLayoutParams(params);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(mSearchEditText, 0);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void setTextColor(int color) { mSearchEditText.setTextColor(color); }

    public void setHintColor(int color) { mSearchEditText.setHintTextColor(color); }

    public void setHint(CharSequence hint) { mSearchEditText.setHint(hint); }

    public void setLogoColor(int color) { mImageViewLogo.setImageTintList(ColorStateList.valueOf(color)); }

    public void setClearColor(int color) { mImageViewClear.setImageTintList(ColorStateList.valueOf(color)); }

    public CharSequence getQuery() { return mSearchEditText.getText(); }

    public void setQuery(CharSequence query) { mSearchEditText.setText(query); }

    public void setOnQueryTextListener(Search.OnQueryTextListener listener) { mOnQueryTextListener = listener; }

    public void setOnOpenCloseListener(Search.OnOpenCloseListener listener) { mOnOpenCloseListener = listener; }

    /** Sets the query text; with [submit] the query is also submitted. */
    public void setQuery(CharSequence query, boolean submit) {
        mSearchEditText.setText(query);
        if (query != null) mSearchEditText.setSelection(mSearchEditText.length());
        if (submit) submit();
    }

    public boolean isOpen() { return mOpen; }

    public void open() {
        if (mOpen) return;
        mOpen = true;
        if (mOnOpenCloseListener != null) mOnOpenCloseListener.onOpen();
    }

    /** Opens the search from the menu item that shows it; the item itself is not changed. */
    public void open(android.view.MenuItem menuItem) {
        open();
    }

    public void close() {
        if (!mOpen) return;
        mOpen = false;
        mSearchEditText.clearFocus();
        if (mOnOpenCloseListener != null) mOnOpenCloseListener.onClose();
    }

    private void submit() {
        if (mOnQueryTextListener != null) mOnQueryTextListener.onQueryTextSubmit(mSearchEditText.getText());
    }
}

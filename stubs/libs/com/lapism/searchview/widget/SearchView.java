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

public class SearchView extends FrameLayout {
    private final EditText mSearchEditText;
    private final ImageView mImageViewLogo;
    private final ImageView mImageViewClear;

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
        addView(mImageViewLogo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(mSearchEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        addView(mImageViewClear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setTextColor(int color) { mSearchEditText.setTextColor(color); }

    public void setHintColor(int color) { mSearchEditText.setHintTextColor(color); }

    public void setHint(CharSequence hint) { mSearchEditText.setHint(hint); }

    public void setLogoColor(int color) { mImageViewLogo.setImageTintList(ColorStateList.valueOf(color)); }

    public void setClearColor(int color) { mImageViewClear.setImageTintList(ColorStateList.valueOf(color)); }

    public CharSequence getQuery() { return mSearchEditText.getText(); }

    public void setQuery(CharSequence query) { mSearchEditText.setText(query); }
}

/*
 * Fills an item card. A ThemeColors result supplies the icon tint, three text colors and the
 * container background, and three strings fill the subtitle, title and caption. Each of those four
 * setters stores its value, sets its own dirty bit and requests a rebind. executeBindings then
 * updates only the views whose bit, or the full-rebind bit 0x40, is set. Nothing is observed, so
 * the views change only through these setters or invalidateAll.
 */
package app.databinding;

import android.view.View;

import app.res.IdResources;

public class ItemCardBinding3 extends ItemCardBindingBase {


    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the item image view id to binding index 6 so mapBindings finds it by id; the other
     * views are found through their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * The LinearLayoutCompat at index 1 has no field in the base class, so this subclass keeps it
     * in order to set its background color.
     */
    private final androidx.appcompat.widget.LinearLayoutCompat containerLayout;
    // 0x1: result, 0x2: subtitle, 0x8: title, 0x20: caption, 0x40: full rebind
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(IdResources.itemImage, 6);
    }

    public ItemCardBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven entries are collected: index 0 is the root FrameLayout, 1 the container, 2 to 4
        // the text views, 5 an AppCompatImageView and 6 the image found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCardBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.containerLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.containerLayout.setTag(null);
        this.captionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough for a full redraw because every mask in executeBindings
                // includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 184, 189, 30, 106, 69 and 197 route to the six setters, and any other id returns
            // false. A wrongly typed value fails its cast, and a null position throws when it is
            // unboxed into setPosition(int).
            if (184 == variableId) {
                setResult((app.model.ThemeColors) variable);
            }
            else if (189 == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else if (30 == variableId) {
                setPosition((java.lang.Integer) variable);
            }
            else if (106 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (69 == variableId) {
                setHighlighted((java.lang.Boolean) variable);
            }
            else if (197 == variableId) {
                setCaption((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setResult(app.model.ThemeColors Result) {
        this.mResult = Result;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(java.lang.Boolean Highlighted) {
        // Like setPosition, this only stores the value; no view depends on it.
        this.mHighlighted = Highlighted;
    }
    @Override
    public void setCaption(java.lang.String Caption) {
        this.mCaption = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model.ThemeColors result = mResult;
        java.lang.String subtitle = mSubtitle;
        java.lang.String title = mTitle;
        java.lang.String caption = mCaption;
        int iconTintColor = 0;
        int resultRowBackgroundColor = 0;
        int resultNegativeButtonColor = 0;
        int resultTitleTextColor = 0;

        // Mask 0x41 is the result bit or full rebind. A null result leaves all four colors at 0,
        // which is transparent in ARGB, so the texts and background become transparent rather than
        // keeping their earlier colors.
        if ((dirtyFlags & 0x41L) != 0) {

                if (result != null) {
                    resultRowBackgroundColor = result.getRowBackgroundColor();
                    resultNegativeButtonColor = result.getNegativeButtonColor();
                    iconTintColor = result.getIconTintColor();
                    resultTitleTextColor = result.getTitleTextColor();
                }
        }
        // Example: after only setTitle the flags are 0x8, so this block is skipped along with the
        // subtitle and caption blocks, and only the title text is rewritten.
        if ((dirtyFlags & 0x41L) != 0) {

            // setImageTintList requires API 21; the text and background colors below are applied
            // on every version.
            if (getBuildSdkInt() >= 21) {
                this.icon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(iconTintColor));
            }
            // The subtitle and caption share the title text color.
            this.subtitleView.setTextColor(resultTitleTextColor);
            this.titleView.setTextColor(resultNegativeButtonColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.containerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(resultRowBackgroundColor));
            this.captionView.setTextColor(resultTitleTextColor);
        }
        // Mask 0x42 is the subtitle bit or full rebind; a null subtitle is passed straight to
        // setText.
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Mask 0x60 is the caption bit or full rebind.
        if ((dirtyFlags & 0x60L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, caption);
        }
    }
}

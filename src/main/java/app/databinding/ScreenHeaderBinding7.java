/*
 * Binds a screen header: a toolbar, a title and a subtitle take their colors from a LiveData of
 * ThemeColors registered as local field 0, and a plain loading flag sets the title's enabled state
 * and alpha. executeBindings copies and clears the dirty mask, then applies header colors when bit
 * 0 or the initial bit is set and the loading state when bit 1 or the initial bit is set. Only the
 * initial bit marks the subtitle as an accessibility heading.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import androidx.core.view.ViewCompat;
import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;

public class ScreenHeaderBinding7 extends ToolbarBinding5  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only toolbarContainer is found by id, at slot 4; slots 0 to 3 are found by their binding
        // tags.
        sViewsWithIds.put(IdResources.toolbarContainer, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bit 0: item live data, bit 1: loading, bit 2: initial bind
    private long mDirtyFlags = -1L;
    public ScreenHeaderBinding7(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ScreenHeaderBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.nowviews.ThemedToolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // The root ConstraintLayout is kept in a private field and its tag cleared like the other
        // tagged views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The masks 0x5, 0x6 and 0x4 in executeBindings all include 0x4, so this single
                // bit makes the next pass apply everything.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setItemLiveData((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else if (75 == variableId) {
            // The variable must be a non-null Boolean, since the cast unboxes it.
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemLiveData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> ItemLiveData) {
        // Registering under local field 0 replaces any earlier observed LiveData, so new emissions
        // come through onFieldChange.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) ItemLiveData);
        this.itemLiveData = ItemLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean Loading) {
        // loading is a plain field and not observed; only calling this setter again triggers a
        // rebind.
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderData((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderData(androidx.lifecycle.LiveData<app.model.ThemeColors> HeaderData, int fieldId) {
        // fieldId 0 marks a LiveData emission; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means changes arriving during this pass set
            // a fresh bit and cause another pass.
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> itemLiveData = this.itemLiveData;
        boolean loading = this.loading;
        int headerTextColor;
        int statusBarColor;

        if ((dirtyFlags & 0x5L) != 0) {
                ThemeColors headerData;
                if (itemLiveData != null) {
                    headerData = itemLiveData.getValue();
                } else {
                    headerData = null;
                }
                if (headerData != null) {
                    headerTextColor = headerData.getScreenHeaderTextColor();
                    statusBarColor = headerData.getStatusBarColor();
                } else {
                    // A null LiveData or value gives color 0, so the text and toolbar background
                    // become transparent.
                    headerTextColor = 0;
                    statusBarColor = 0;
                }
        } else {
                headerTextColor = 0;
                statusBarColor = 0;
        }
        long loadingFlags = dirtyFlags & 0x6L;
        float alpha;
        if (loadingFlags != 0) {
                if (loadingFlags != 0) {
                    dirtyFlags |= loading ? 0x10L : 0x8L;
                }
                // Example: loading true gives alpha 1.0, a fully opaque title; loading false gives
                // 0.3, a dimmed title.
                alpha = loading ? 1.00f : 0.30f;
        } else {
                alpha = 0.0f;
        }

        // Mask 0x6 covers the loading bit and the initial bit; setEnabledState receives the
        // loading flag unchanged.
        if ((0x6L & dirtyFlags) != 0) {
                app.adapters.BindingAdapters.setEnabledState(this.titleView, loading);
                // View.setAlpha exists only from API 11.
                if (getBuildSdkInt() >= 11) {
                    this.titleView.setAlpha(alpha);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                this.titleView.setTextColor(headerTextColor);
                this.subtitleView.setTextColor(headerTextColor);
                // The header's status bar color is used as the toolbar background.
                ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(statusBarColor));
                this.toolbar.setTitleTextColor(headerTextColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Runs only when 0x4 is set, which only invalidateAll does.
                ViewCompat.setAccessibilityHeading(this.subtitleView, (true));
        }
    }
}

/*
 * Binds an offline tab screen from a theme LiveData, four Boolean flags and four observables read
 * from a FormDocumentViewModel. Setters and change listeners only mark bits. executeBindings takes
 * and clears them, re-reads each view model observable whose bit or the view model bit 0x20 is
 * set, derives colours and visibility, then writes only the views whose masks match. Bit 0x400
 * comes from invalidateAll and appears in every mask, so it rewrites every view. The view model
 * observables are registered in slots 1 to 4 inside executeBindings, not in the setter, so
 * replacing the view model moves observation on the next pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.core.views.SwipelessViewPager;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ThemedToolbar;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.res.DrawableIds2;
import app.res.IdResources;
import app.adapters.BindingAdapters;
import app.livedata.BoolObservable;
import app.dialog.FormDocumentViewModel;
import app.model.ThemeColors;

/**
 * Binds the offline tab layout: themeColors colours, visibility flags and four values read from the view
 * model. Each change sets a bit in mDirtyFlags, and executeBindings only touches the views whose
 * bits are set.
 */
public class OfflineTabScreenBinding extends BaseOfflineTabScreenBinding  {
    
    /**
     * No included layouts. There are 18 slots: 15 to 17 for these id-only views and 0 to 14 for
     * views found through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.coordinatorLayout, 15);
        sViewsWithIds.put(IdResources.appBarLayout, 16);
        sViewsWithIds.put(IdResources.nestedScrollView, 17);
    }
    // one bit per observed field and variable; 0x400 requests a full rebind
    private long mDirtyFlags = -1L;
    /**
     * Maps the root into 18 slots before delegating; each index cast in the private constructor
     * must match a slot of that view type or construction fails with a ClassCastException.
     */
    public OfflineTabScreenBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private OfflineTabScreenBinding(final DataBindingComponent bindingComponent, final View root0, final Object[] bindings) {
        // The 5 is the number of observable local field slots, matching cases 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root0, 5
            , (AppBarLayout) bindings[16]
            , (BannerMessageView) bindings[2]
            , (FrameLayout) bindings[12]
            , (CoordinatorLayout) bindings[15]
            , (CornerOfflineCloudView) bindings[5]
            , (View) bindings[6]
            , (NestedScrollView) bindings[17]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[10]
            , (LinearLayout) bindings[8]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[9]
            , (SwipeRefreshLayout) bindings[11]
            , (TabLayout) bindings[7]
            , (TextView) bindings[14]
            , (ThemedToolbar) bindings[1]
            , (SwipelessViewPager) bindings[13]
            );
        // Clears the binding tags of the fifteen tagged views, slots 0 to 14, before the root is
        // tagged and the first full rebind is requested.
        this.banner.setTag(null);
        this.container.setTag(null);
        this.offlineCloud.setTag(null);
        this.headerDivider.setTag(null);
        this.rootFrame.setTag(null);
        this.rootLayout.setTag(null);
        this.segmentRecycler.setTag(null);
        this.segmentPreview.setTag(null);
        this.headerContainer.setTag(null);
        this.emptyStateView.setTag(null);
        this.swipeRefresh.setTag(null);
        this.tabLayout.setTag(null);
        this.statusText.setTag(null);
        this.toolbar.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    /**
     * There are no child bindings to invalidate, so overwriting with 0x400 is enough to make the
     * next pass rewrite every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * With no children, pending work is just a nonzero bit, read under the same lock the setters
     * and handlers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each handler marks one bit only for field id 0 and returns false for any other id. Slot 0
     * maps to 0x1, slot 1 to 0x2, slot 2 to 0x4, slot 3 (title) to 0x8 and slot 4 (refreshing) to
     * 0x10, even though the refreshing handler is declared before the title handler.
     */
    private boolean onThemeChanged(LiveData<ThemeColors> themeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSwipeEnabledChanged(LiveData<Boolean> swipeEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibilityFlagChanged(BoolObservable visibilityFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRefreshingChanged(BoolObservable refreshing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTitleChanged(LiveData<String> textHelper, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. 0 is themeColors, 1 is
        // offlineAvailable, 2 is loadingState, 3 is title and 4 is refreshing.
        switch (localFieldId) {
            case 0 :
                return onThemeChanged((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onSwipeEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onVisibilityFlagChanged((BoolObservable) object, fieldId);
            case 3 :
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 4 :
                return onRefreshingChanged((BoolObservable) object, fieldId);
        }
        return false;
    }

    /**
     * Casts each value without a type check, so a wrong type throws ClassCastException, while null
     * passes every cast and is stored. An unknown id returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (117 == variableId) {
            setViewModel((FormDocumentViewModel) variable);
        } else if (184 == variableId) {
            setThemeColors((LiveData<ThemeColors>) variable);
        } else if (178 == variableId) {
            setShowBanner((Boolean) variable);
        } else if (73 == variableId) {
            setShowOffline((Boolean) variable);
        } else if (70 == variableId) {
            setHighlighted((Boolean) variable);
        } else if (79 == variableId) {
            setShowEmpty((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Only stores the view model and marks 0x20. Its observables are fetched and registered in the
     * next executeBindings, where 0x20 is part of all four view model masks, so each one is read
     * again from the new model.
     */
    @Override
    public void setViewModel(@Nullable FormDocumentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    /**
     * Bit 0x80 feeds the headerDivider, segmentRecycler, segmentPreview and tabLayout visibility;
     * a null value unboxes to false in executeBindings.
     */
    @Override
    public void setShowOffline(@Nullable Boolean showOffline) {
        this.showOffline = showOffline;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    /**
     * Bit 0x200 only feeds emptyStateView visibility, under mask 0x600.
     */
    @Override
    public void setShowEmpty(@Nullable Boolean showEmpty) {
        this.showEmpty = showEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    /**
     * Bit 0x40 shares the 0x4c0 block with showOffline, so a banner change also recomputes the
     * offline values; the banner value itself is only unboxed when not offline.
     */
    @Override
    public void setShowBanner(@Nullable Boolean showBanner) {
        this.showBanner = showBanner;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }
    @Override
    public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
        // Registers the themeColors before storing it, so observation moves from the old LiveData to the
        // new one. A null themeColors only drops the old registration.
        updateLiveDataRegistration(0, themeColors);
        this.themeColors = themeColors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    /**
     * Bit 0x100 drives offlineCloud visibility and the rootFrame foreground overlay, both under
     * mask 0x500.
     */
    @Override
    public void setHighlighted(@Nullable Boolean highlighted) {
        this.highlighted = highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    /**
     * Takes and clears the bits in one locked step, then reads every field into a local, so the
     * rest of the pass works on these copies and a setter called meanwhile marks bits for the
     * following pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormDocumentViewModel viewModel = this.viewModel;
        LiveData<ThemeColors> themeColors = this.themeColors;
        Boolean showBanner = this.showBanner;
        Boolean showOffline = this.showOffline;
        Boolean highlighted = this.highlighted;
        Boolean showEmpty = this.showEmpty;
        ThemeColors themeValue = null;
        int themeWindowBackground = 0;
        boolean viewModelLoadingStateGetValueBoolean = false;
        Drawable appcompatDrawavleResource = null;
        int themeRowHighlight = 0;
        int themeScreenHeaderBackground = 0;
        int themeScreenHeaderTextColor = 0;
        boolean showOfflineShowEmpty = false;
        boolean ktViewVisibilityGoneFalse = false;
        boolean kt_viewVisibilityFlagTrueShowBanner = false;
        int themeWindowHeaderBackground = 0;
        String defaultTitleLive = null;
        boolean boolJavaLangBooleanFalse = false;
        int themeBannerBackgroundColor = 0;
        boolean boolTrue = false;
        boolean viewModelDidLoad = false;
        boolean showOfflineTrue = false;
        boolean showOfflineValue = false;
        boolean showBannerValue = false;

        // 0x43e combines the full-rebind bit, the view model bit 0x20 and the observable bits 0x2
        // to 0x10. Each inner mask pairs 0x400 and 0x20 with one observable's bit, so a
        // loadingState change (0x4) re-reads and re-registers only loadingState. A null view model
        // registers null in each slot it reaches, dropping the old observation, and the derived
        // value falls back to false or null.
        if ((dirtyFlags & 0x43eL) != 0) {
            if ((dirtyFlags & 0x422L) != 0) {
                LiveData<Boolean> offlineAvailable = ((viewModel) != (null)) ? (viewModel.getOfflineAvailable()) : (null);
                updateLiveDataRegistration(1, offlineAvailable);

                // refreshing is only enabled while the view model reports false
                boolJavaLangBooleanFalse = !(ViewDataBinding.safeUnbox(offlineAvailable != null ? offlineAvailable.getValue() : null));
            }
            if ((dirtyFlags & 0x424L) != 0) {
                BoolObservable loadingState = ((viewModel) != (null)) ? (viewModel.getLoadingState()) : (null);
                updateLiveDataRegistration(2, loadingState);

                // safeUnbox turns a null value into false, so an unset loadingState passes false
                // to setVisible for statusText.
                viewModelLoadingStateGetValueBoolean = ViewDataBinding.safeUnbox(loadingState != null ? (Boolean) loadingState.getValue() : null);
            }
            if ((dirtyFlags & 0x428L) != 0) {
                LiveData<String> titleLive = ((viewModel) != (null)) ? (viewModel.getDefaultTitleLive()) : (null);
                updateLiveDataRegistration(3, titleLive);

                defaultTitleLive = titleLive != null ? titleLive.getValue() : null;
            }
            if ((dirtyFlags & 0x430L) != 0) {
                BoolObservable refreshing = ((viewModel) != (null)) ? (viewModel.loading) : (null);
                updateLiveDataRegistration(4, refreshing);

                viewModelDidLoad = ViewDataBinding.safeUnbox(refreshing != null ? (Boolean) refreshing.getValue() : null);
            }
        }
        // Reads the theme only on theme or full-rebind passes; a null LiveData or value leaves
        // every colour at 0. themeWindowHeaderBackground and themeScreenHeaderBackground are read
        // from the same getter, so headerDivider and toolbar get the same background.
        if ((dirtyFlags & 0x401L) != 0) {

                themeValue = themeColors != null ? themeColors.getValue() : null;
                if (themeValue != null) {
                    themeBannerBackgroundColor = themeValue.getBannerBackgroundColor();
                    themeWindowBackground = themeValue.getWindowBackgroundColor();
                    themeScreenHeaderBackground = themeValue.getScreenHeaderBackgroundColor();
                    themeRowHighlight = themeValue.getHighlightColor();
                    themeWindowHeaderBackground = themeValue.getScreenHeaderBackgroundColor();
                    themeScreenHeaderTextColor = themeValue.getScreenHeaderTextColor();
                }
        }
        // Runs for 0x400, 0x80 or 0x40. Besides the negation, it adds a bit to the local copy
        // only: 0x1000 when showOffline is false or null, 0x800 when it is true. The 0x1000 bit is
        // what allows showBanner to be read below.
        if ((dirtyFlags & 0x4c0L) != 0) {

                showOfflineValue = ViewDataBinding.safeUnbox(showOffline);
                showOfflineTrue = !showOfflineValue;

                if((dirtyFlags & 0x4c0L) != 0) {
                    if(showOfflineTrue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // The 0x480 check is always true here, because this block runs only for 0x400,
                // 0x80 or 0x40 and 0x40 alone gives false. For example, showBanner alone changing
                // (0x40) leaves the headerDivider value false, but the headerDivider is only written under
                // 0x480.
                ktViewVisibilityGoneFalse = (dirtyFlags & 0x480L) != 0 ? showOfflineTrue : false;
        }
        // A highlighted value of null or false leaves the overlay drawable null, while true loads
        // rowHighlightOverlay using rootFrame's context.
        if ((dirtyFlags & 0x500L) != 0) {

                boolTrue = ViewDataBinding.safeUnbox(highlighted);

                if((dirtyFlags & 0x500L) != 0) {
                    if(boolTrue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                appcompatDrawavleResource = boolTrue ? AppCompatResources.getDrawable(rootFrame.getContext(), DrawableIds2.rowHighlightOverlay) : null;
        }
        // showEmpty is unboxed on its own with no other flag combined, so null gives false.
        if ((dirtyFlags & 0x600L) != 0) {

                showOfflineShowEmpty = ViewDataBinding.safeUnbox(showEmpty);
        }
        // Reached only when 0x1000 was set above. For example, showOffline null and showBanner
        // true give showOfflineTrue true, then showBannerValue true, so setVisible gets true for
        // tabLayout. With showOffline true, showBanner is never unboxed and stays false.
        if ((dirtyFlags & 0x1000L) != 0) {

                showBannerValue = ViewDataBinding.safeUnbox(showBanner);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {

                // the banner tab is only shown while not offline
                kt_viewVisibilityFlagTrueShowBanner = showOfflineTrue ? showBannerValue : false;
        }
        if ((dirtyFlags & 0x401L) != 0) {

            // A null themeColors leaves every colour at 0, so all these backgrounds and text colours
            // become transparent.
            ViewBindingAdapter.setBackground(this.banner, Converters.convertColorToDrawable(themeBannerBackgroundColor));
            // applyBannerTheme and applyTabLayoutTheme receive the ThemeColors value itself, which
            // is null when no theme is set.
            BindingAdapters.applyBannerTheme(this.bannerView, themeValue);
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(themeWindowBackground));
            ViewBindingAdapter.setBackground(this.headerDivider, Converters.convertColorToDrawable(themeWindowHeaderBackground));
            ViewBindingAdapter.setBackground(this.rootFrame, Converters.convertColorToDrawable(themeWindowBackground));
            ViewBindingAdapter.setBackground(this.segmentRecycler, Converters.convertColorToDrawable(themeWindowBackground));
            ViewBindingAdapter.setBackground(this.segmentPreview, Converters.convertColorToDrawable(themeWindowBackground));
            ViewBindingAdapter.setBackground(this.headerContainer, Converters.convertColorToDrawable(themeWindowBackground));
            BindingAdapters.applyTabLayoutTheme(this.tabLayout, themeValue);
            // statusText's text colour comes from getHighlightColor, not from a text colour
            // getter.
            this.statusText.setTextColor(themeRowHighlight);
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(themeScreenHeaderBackground));
            this.toolbar.setTitleTextColor(themeScreenHeaderTextColor);
            ViewBindingAdapter.setBackground(this.viewPager, Converters.convertColorToDrawable(themeWindowBackground));
        }
        // offlineCloud visibility follows highlighted, and the rootFrame foreground is replaced
        // each time, so a null drawable removes an earlier overlay.
        if ((dirtyFlags & 0x500L) != 0) {

            app.ui4.BindingAdapters.setVisible(this.offlineCloud, boolTrue);
            this.rootFrame.setForeground(appcompatDrawavleResource);
        }
        if ((dirtyFlags & 0x480L) != 0) {

            // The headerDivider shows in the opposite state to the recycler and content views.
            app.ui4.BindingAdapters.setVisible(this.headerDivider, ktViewVisibilityGoneFalse);
            // segmentRecycler and segmentPreview get true only when showOffline is true; false or
            // null gives both false.
            app.ui4.BindingAdapters.setVisible(this.segmentRecycler, showOfflineValue);
            app.ui4.BindingAdapters.setVisible(this.segmentPreview, showOfflineValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            app.ui4.BindingAdapters.setVisible(this.emptyStateView, showOfflineShowEmpty);
        }
        // A null view model or an unset offlineAvailable counts as false, so true is passed to
        // setRefreshEnabled.
        if ((dirtyFlags & 0x422L) != 0) {

            BindingAdapters.setRefreshEnabled(this.swipeRefresh, boolJavaLangBooleanFalse);
        }
        // The refresh spinner follows the loading observable in slot 4 and is set to false when
        // that value is null or the view model is null.
        if ((dirtyFlags & 0x430L) != 0) {

            this.swipeRefresh.setRefreshing(viewModelDidLoad);
        }
        // Written for any showOffline, showBanner or full-rebind change; tabLayout gets true only
        // when showOffline is false or null and showBanner is true.
        if ((dirtyFlags & 0x4c0L) != 0) {

            app.ui4.BindingAdapters.setVisible(this.tabLayout, kt_viewVisibilityFlagTrueShowBanner);
        }
        // A null title, from a null view model or an unset LiveData, is passed to setText as is.
        if ((dirtyFlags & 0x428L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, defaultTitleLive);
        }
        // statusText is written by three masks: text from the title (0x428), visibility from
        // loadingState (0x424) and text colour from the theme (0x401).
        if ((dirtyFlags & 0x424L) != 0) {

            app.ui4.BindingAdapters.setVisible(this.statusText, viewModelLoadingStateGetValueBoolean);
        }
    }
    
}

/*
 * Binds a map-and-list document screen's views to eight variables and to the LiveData exposed by
 * its view model, recomputing only the parts whose inputs changed. Each setter and each LiveData
 * change callback ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the object's lock, reads the current values, derives visibility, colors
 * and titles, and writes them only to the views whose inputs were dirty. The two included
 * bindings, toolbarHelp and footerInclude, are invalidated, given the lifecycle owner and executed
 * together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.repository.DocumentRefreshResult;
import com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateViewModel;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import app.livedata.BoolObservable;
import colors.ColorUtils3;
import com.zennetec.mobilesky.R;

public class DocumentMapBindingImpl extends DocumentMapBinding {

    /**
     * Describes the two included layouts. The toolbar_simple layout inside view 1 fills binding
     * slot 32, and the new-update-message layout inside view 30 fills slot 33, so mapBindings
     * creates child bindings for those slots instead of plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that have no binding expressions to slots 34 to 46 of the
     * bindings array, so that mapBindings can place them there for the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Views 17, 26 and 30 take part in binding but have no id, so they are held here rather than
     * as superclass fields. View 17 gets a background color, view 26 the secondary title text, and
     * view 30 only has its tag cleared.
     */
    @NonNull
    private final LinearLayout mboundView17;
    @NonNull
    private final TextView mboundView26;
    @NonNull
    private final FrameLayout mboundView30;
    /**
     * Holds one bit per input or derived branch. Bits 0x1 to 0x8000 follow LiveData changes by
     * local id. Bits 0x10000 to 0x200000 follow the six plain setters, while setColors and
     * setLoadingState reuse 0x1 and 0x4. Bit 0x400000 means rebind everything. Higher bits are
     * added only to the local copy inside executeBindings, to pick branches. The starting value of
     * -1 is replaced by the invalidateAll call in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        // The size of 47 matches the binding slots 0 to 46 that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(47);
        sIncludes.setIncludes(
                1,
                new String[]{"toolbar_simple"},
                new int[]{32},
                new int[]{R.layout.toolbar_simple});
        sIncludes.setIncludes(
                30,
                new String[]{"layout_new_update_message"},
                new int[]{33},
                new int[]{R.layout.layout_new_update_message});
        // Slot numbers here continue after the included-layout slots 32 and 33, so no two views
        // share a slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.simplePlayer, 34);
        sViewsWithIds.put(R.id.videoPlayerOverlay, 35);
        sViewsWithIds.put(R.id.pdfDocumentView, 36);
        sViewsWithIds.put(R.id.pdfTopFrame, 37);
        sViewsWithIds.put(R.id.drawerContent, 38);
        sViewsWithIds.put(R.id.detailFrame, 39);
        sViewsWithIds.put(R.id.mapContainer, 40);
        sViewsWithIds.put(R.id.topFrame, 41);
        sViewsWithIds.put(R.id.tabContainer, 42);
        sViewsWithIds.put(R.id.pdfLayout, 43);
        sViewsWithIds.put(R.id.resultsList, 44);
        sViewsWithIds.put(R.id.filter_button, 45);
        sViewsWithIds.put(R.id.mediaPlayer, 46);
    }

    /**
     * mapBindings walks the root view tree and fills a 47-slot array using sIncludes and
     * sViewsWithIds. The private constructor then takes every view from that array.
     */
    public DocumentMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    private DocumentMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 passed up is the number of local field ids that onFieldChange handles, 0 through
        // 15. Each cast takes a named view from a fixed slot, so a change to the slot layout must
        // be matched here and in sViewsWithIds.
        super(bindingComponent, root, 16
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[27]
                , (com.zennetec.mobilesky.ui.offline.BannerMessageView) bindings[2]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
                , (com.zennetec.nowviews.ProgressView) bindings[15]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[38]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
                , (android.widget.ImageView) bindings[18]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[40]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.ImageView) bindings[12]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.widget.FrameLayout) bindings[46]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.FrameLayout) bindings[42]
                , (android.widget.FrameLayout) bindings[36]
                , (com.google.android.material.tabs.TabLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
                , (android.widget.FrameLayout) bindings[31]
                , (android.widget.FrameLayout) bindings[23]
                , (android.widget.FrameLayout) bindings[24]
                , (androidx.appcompat.widget.AppCompatButton) bindings[29]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[39]
                , (androidx.appcompat.widget.AppCompatButton) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
                , (LayoutNewUpdateMessageBinding) bindings[33]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[44]
                , (androidx.recyclerview.widget.RecyclerView) bindings[35]
                , (androidx.recyclerview.widget.RecyclerView) bindings[22]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[21]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[43]
                , (ScreenHeaderBinding) bindings[32]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[14]
        );
        // Clears the tag of each bound view once mapBindings has located it.
        this.back.setTag(null);
        this.error.setTag(null);
        this.itemCount.setTag(null);
        this.progressView.setTag(null);
        this.mapContainer.setTag(null);
        this.loadingMessage.setTag(null);
        this.detailsButton.setTag(null);
        this.headerIcon.setTag(null);
        this.title.setTag(null);
        this.secondChartPanel.setTag(null);
        this.bottomSheet.setTag(null);
        this.chevronIcon.setTag(null);
        this.drawerLayout.setTag(null);
        this.layoutMainChartPanel.setTag(null);
        this.panelLayoutAdvanced.setTag(null);
        this.tabParams.setTag(null);
        this.searchContainer.setTag(null);
        this.filterContainer.setTag(null);
        this.detailsContainer.setTag(null);
        this.advancedSearchButton.setTag(null);
        this.sheetCoordinator.setTag(null);
        this.advancedEndSearchButton.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView26 = (TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView30 = (FrameLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.searchButton.setTag(null);
        // Registers the included header binding as a child of this binding; the same is done for
        // the footer below.
        this.setContainedBinding(this.toolbarHelp);
        this.closeButton.setTag(null);
        this.wordClassRecycler.setTag(null);
        this.detailsRecycler.setTag(null);
        this.otherButtonContainer.setTag(null);
        this.swipeRefresh.setTag(null);
        this.setContainedBinding(this.footerInclude);
        this.emptyText.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll then marks everything
        // dirty, so the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reports pending work when any of its own bits is set or when either included binding has
     * pending work. The lock is held only while reading the flag word, and the children are
     * checked after it is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        if (toolbarHelp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites the flags rather than ORing into them, leaving only 0x400000. Every input mask in
     * executeBindings includes that bit, so every section recomputes. The children are invalidated
     * as well, and one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400000L;
        }
        footerInclude.invalidateAll();
        toolbarHelp.invalidateAll();
        requestRebind();
    }

    /**
     * Routes by numeric variable id. It returns false for an id this layout does not declare,
     * leaving nothing set. A value of another class for a known id throws ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            setColors((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        } else if (69 == variableId) {
            setLoadingState((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        } else if (86 == variableId) {
            setVisible((java.lang.Boolean) variable);
        } else if (130 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        } else if (100 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        } else if (111 == variableId) {
            setSelectedIndex((java.lang.Integer) variable);
        } else if (198 == variableId) {
            setMapOptions((com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateViewModel) variable);
        } else if (66 == variableId) {
            setBusy((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateLiveDataRegistration with local id 0 stops observing any previous LiveData and
     * observes the new one, so later theme emissions arrive through onFieldChange case 0. The
     * field and bit 0x1 are then set and a rebind is requested. Passing null only stops observing.
     */
    @Override
    public void setColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> Colors) {
        updateLiveDataRegistration(0, Colors);
        this.mColors = Colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    /**
     * Follows the same pattern as setColors, with local id 2 and bit 0x4. In executeBindings a
     * true value makes the advanced search button take the theme highlight color as its tint; a
     * false value makes it take the background color.
     */
    @Override
    public void setLoadingState(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> LoadingState) {
        updateLiveDataRegistration(2, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Plain value with no observer. Bit 0x10000 drives only the sheetCoordinator visibility, and
     * null unboxes to false, which hides it.
     */
    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.mVisible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Bit 0x20000. A true value forces mapModeOff further down, so the advanced search button text
     * takes the faded selected color.
     */
    @Override
    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    /**
     * Bit 0x40000. Chooses between the faded theme background and the overlay_background color
     * resource as layoutMainChartPanel's background.
     */
    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    /**
     * Bit 0x80000. The integer is used directly as the color of the advanced search button text,
     * or passed through withAlpha with 0.25 when faded. Null unboxes to 0.
     */
    @Override
    public void setSelectedIndex(@Nullable java.lang.Integer SelectedIndex) {
        this.mSelectedIndex = SelectedIndex;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    /**
     * Bit 0x100000 is in every view-model mask, which all start with 0x5. Setting a new view model
     * therefore makes the next pass fetch each of its LiveData again and move the observers on
     * local ids 1, 3, 5 to 12, 14 and 15 onto the new instances.
     */
    @Override
    public void setMapOptions(@Nullable com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateViewModel MapOptions) {
        this.mMapOptions = MapOptions;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    /**
     * Bit 0x200000. Hides wordClassRecycler while busy, and feeds the progress view when the list
     * title is hidden.
     */
    @Override
    public void setBusy(@Nullable java.lang.Boolean Busy) {
        this.mBusy = Busy;
        synchronized (this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    /**
     * Passes the lifecycle owner down so both included bindings observe their LiveData under the
     * same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footerInclude.setLifecycleOwner(lifecycleOwner);
        toolbarHelp.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called with the local id under which a LiveData or child was registered. Each handler ORs
     * its matching bit and returns true only for fieldId 0, the whole-value change that a LiveData
     * emission reports. Unknown ids return false and cause no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDocumentLiveData((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
            case 1:
                return onChangeRefreshFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeUpdateAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeEnabled((BoolObservable) object, fieldId);
            case 4:
                return onChangeToolbarModel((LayoutNewUpdateMessageBinding) object, fieldId);
            case 5:
                return onChangeEditMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeBadge((BoolObservable) object, fieldId);
            case 7:
                return onChangeDocumentList((androidx.lifecycle.LiveData<com.zennetec.mobilesky.repository.DocumentRefreshResult>) object, fieldId);
            case 8:
                return onChangeStatusText((BoolObservable) object, fieldId);
            case 9:
                return onChangeMergedFlag((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 10:
                return onChangeItemState((BoolObservable) object, fieldId);
            case 11:
                return onChangeSubtitle((BoolObservable) object, fieldId);
            case 12:
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13:
                return onChangeFooterModel((ScreenHeaderBinding) object, fieldId);
            case 14:
                return onChangeLoadingState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15:
                return onChangeBannerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Local id 0, the theme LiveData, maps to bit 0x1, the same bit setColors uses. A new theme
     * emission therefore repaints every color-dependent view.
     */
    private boolean onChangeDocumentLiveData(androidx.lifecycle.LiveData<app.model.ThemeColors> ColorsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2, the loading-state LiveData passed to setLoadingState, maps to bit 0x4, which
     * selects the advanced search button tint.
     */
    private boolean onChangeUpdateAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> UpdateAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1 is the empty-state LiveData registered during executeBindings. Bit 0x2 recomputes
     * the bottomSheet, detailsContainer and emptyText visibility.
     */
    private boolean onChangeRefreshFlag(androidx.lifecycle.LiveData<java.lang.Boolean> RefreshFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7, the view model's model LiveData, maps to bit 0x80. Its value is handed to
     * toolbarHelp as the refresh result.
     */
    private boolean onChangeDocumentList(androidx.lifecycle.LiveData<com.zennetec.mobilesky.repository.DocumentRefreshResult> DocumentList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3, the view model's loading-state LiveData, maps to bit 0x8. It feeds the close
     * button, detailsRecycler, emptyText and progress visibility.
     */
    private boolean onChangeEnabled(BoolObservable Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 11, the view model's loading field, maps to bit 0x800. It drives the swipeRefresh
     * spinner.
     */
    private boolean onChangeSubtitle(BoolObservable Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10, the error-trigger LiveData, maps to bit 0x400. It drives searchContainer
     * visibility.
     */
    private boolean onChangeItemState(BoolObservable ItemState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9 maps to bit 0x200, which enables or disables swipe-to-refresh.
     */
    private boolean onChangeMergedFlag(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> MergedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarModel(LayoutNewUpdateMessageBinding ToolbarModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8, the loading-trigger LiveData, maps to bit 0x100. It drives closeButton
     * visibility.
     */
    private boolean onChangeStatusText(BoolObservable StatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 12, the header title LiveData, maps to bit 0x1000. That bit belongs to the 0x501040
     * title group.
     */
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 14, the map-view-mode LiveData, maps to bit 0x4000. It feeds layoutMainChartPanel
     * visibility, button clickability and both toggle text colors.
     */
    private boolean onChangeLoadingState(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterModel(ScreenHeaderBinding FooterModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6, the filter-active LiveData, maps to bit 0x40. It chooses between the segment
     * name and the header title.
     */
    private boolean onChangeBadge(BoolObservable Badge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 15, the view model's loading LiveData, maps to bit 0x8000. It feeds filterContainer
     * visibility.
     */
    private boolean onChangeBannerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> BannerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5, the show-content LiveData, maps to bit 0x20. It drives panelLayoutAdvanced
     * visibility.
     */
    private boolean onChangeEditMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EditMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three stages. It snapshots and clears the flags, then computes values per dirty
     * group, adding branch bits above 0x400000 to the local dirtyFlags so that later sections know
     * which extra inputs they need. It then writes only to the views whose mask matches, and
     * finally runs the two included bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and triggers another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so the whole pass uses one set of values even if a
        // setter replaces a field partway through.
        LiveData<ThemeColors> colorsLiveData = mColors;
        LiveData<Boolean> loadingStateLiveData = mLoadingState;
        Boolean visible = mVisible;
        Boolean expanded = mExpanded;
        Boolean enabled = mEnabled;
        Integer selectedIndex = mSelectedIndex;
        MapTemplateViewModel mapOptions = mMapOptions;
        Boolean busy = mBusy;
        // The progress view's visibility when its busy branch does not apply.
        boolean progressDefault = false;
        int bannerBackgroundColor;
        int surfaceColor;
        int fadedBackgroundColor;
        int backgroundColor;
        ThemeColors colorsValue;
        int accentColor;
        int primaryTextColor;
        int iconColor;
        int secondaryTextColor;
        int shadowColor;
        // 0x400001 is the theme bit 0x1 plus the rebind-all bit. When neither is set, every color
        // stays 0, and the color write block uses the same mask, so no color is written. A null
        // LiveData or a null value also gives 0 for every color.
        if ((dirtyFlags & 0x400001L) != 0) {
            if (colorsLiveData != null) {
                colorsValue = colorsLiveData.getValue();
            } else {
                colorsValue = null;
            }
            if (colorsValue != null) {
                accentColor = colorsValue.getAccentColor();
                iconColor = colorsValue.getIconColor();
                bannerBackgroundColor = colorsValue.getBannerBackgroundColor();
                surfaceColor = colorsValue.getSurfaceColor();
                backgroundColor = colorsValue.getBackgroundColor();
                primaryTextColor = colorsValue.getPrimaryTextColor();
                secondaryTextColor = colorsValue.getSecondaryTextColor();
                shadowColor = colorsValue.getShadowColor();
            } else {
                backgroundColor = 0;
                accentColor = 0;
                iconColor = 0;
                bannerBackgroundColor = 0;
                surfaceColor = 0;
                primaryTextColor = 0;
                secondaryTextColor = 0;
                shadowColor = 0;
            }
            // Runs the background color through withAlpha with 0.9. The result tints mapContainer,
            // fills view 17 and, when the enabled variable is true, layoutMainChartPanel.
            fadedBackgroundColor = ColorUtils3.withAlpha(backgroundColor, 0.9F);
        } else {
            backgroundColor = 0;
            accentColor = 0;
            bannerBackgroundColor = 0;
            surfaceColor = 0;
            primaryTextColor = 0;
            fadedBackgroundColor = 0;
            iconColor = 0;
            secondaryTextColor = 0;
            shadowColor = 0;
            colorsValue = null;
        }
        // 0x400005 covers the loading-state bit 0x4, the theme bit 0x1 and rebind-all. The theme
        // bit is included because the tint picked here comes from the theme.
        long loadingStateFlags = dirtyFlags & 0x400005L;
        boolean loadingState;
        if (loadingStateFlags != 0) {
            loadingState = ViewDataBinding.safeUnbox(loadingStateLiveData != null ? loadingStateLiveData.getValue() : null);
            if (loadingStateFlags != 0) {
                if (loadingState) {
                    // 0x1000000 means use the highlight color and 0x800000 means use the
                    // background color. The tint block further down reads exactly one of them.
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        } else {
            loadingState = false;
        }
        boolean visibleValue;
        // 0x410000 is the visible bit plus rebind-all.
        if ((dirtyFlags & 0x410000L) != 0) {
            visibleValue = ViewDataBinding.safeUnbox(visible);
        } else {
            visibleValue = false;
        }
        // 0x5a4000 covers map mode 0x4000, expanded 0x20000, selected index 0x80000, view model
        // 0x100000 and rebind-all: the inputs of the advanced search button's text color. For
        // example, after only setExpanded(false) the flags hold 0x20000. expandedValue is false,
        // so 0x8000000000 is added and map mode is fetched in the title block.
        long expandedFlags = dirtyFlags & 0x5a4000L;
        boolean expandedValue;
        if (expandedFlags != 0) {
            expandedValue = ViewDataBinding.safeUnbox(expanded);
            if (expandedFlags != 0) {
                if (expandedValue) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
        } else {
            expandedValue = false;
        }
        // 0x440001 covers the enabled bit, the theme bit and rebind-all. The true branch adds
        // 0x400000000000, which makes the faded background be recomputed even when the theme bit
        // is clean.
        long enabledFlags = dirtyFlags & 0x440001L;
        boolean enabledValue;
        if (enabledFlags != 0) {
            enabledValue = ViewDataBinding.safeUnbox(enabled);
            if (enabledFlags != 0) {
                if (enabledValue) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
        } else {
            enabledValue = false;
        }
        LiveData<Boolean> emptyStateLiveData;
        Boolean emptyStateValue;
        LiveData loadingDataLiveData;
        boolean hasActiveFilters;
        Boolean mapModeValue;
        LiveData<Boolean> mapModeLiveData;
        boolean noResultsVisible;
        boolean notLoading;
        Boolean loadingDataValue;
        boolean mapModeOff;
        boolean loadingData;
        boolean refreshEnabled;
        boolean refreshing;
        boolean zoomOutVisible;
        boolean listContainerVisible;
        DocumentRefreshResult refreshResult;
        boolean mapMode;
        boolean empty;
        boolean listTitleVisible;
        boolean permissionErrorVisible;
        boolean editMode;
        boolean notLoadingData;
        // 0x70dfeb gathers the view-model, busy and rebind-all bits with the bits of the
        // view-model LiveData. When none of them is set, every derived value in this group falls
        // to false or null.
        if ((dirtyFlags & 0x70dfebL) != 0) {
            // Each sub-block tests 0x500000 (view model or rebind-all) plus its own LiveData bit.
            // It fetches the LiveData from the view model and registers it under its local id, so
            // a new view model moves the observer to the new LiveData.
            if ((dirtyFlags & 0x500002L) != 0) {
                if (mapOptions != null) {
                    emptyStateLiveData = mapOptions.getEmptyStateLiveData();
                } else {
                    emptyStateLiveData = null;
                }
                updateLiveDataRegistration(1, emptyStateLiveData);
                if (emptyStateLiveData != null) {
                    emptyStateValue = emptyStateLiveData.getValue();
                } else {
                    emptyStateValue = null;
                }
                // A null view model, null LiveData or null value all unbox to false, meaning not
                // empty, so listTitleVisible starts out true.
                empty = ViewDataBinding.safeUnbox(emptyStateValue);
                listTitleVisible = !empty;
                // Equals listTitleVisible at this point but keeps its value when listTitleVisible
                // is cleared later for the not-loaded case. It drives bottomSheet.
                listContainerVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(listTitleVisible));
            } else {
                empty = false;
                listTitleVisible = false;
                listContainerVisible = false;
                emptyStateLiveData = null;
                emptyStateValue = null;
            }
            // 0x70000a covers the loading-data bit 0x8, the empty-state bit 0x2, busy, view model
            // and rebind-all. All three inputs are in the mask because the list title and the
            // progress visibility combine them.
            long loadingDataFlags = dirtyFlags & 0x70000aL;
            if (loadingDataFlags != 0) {
                if (mapOptions != null) {
                    loadingDataLiveData = mapOptions.getLoadingState();
                } else {
                    loadingDataLiveData = null;
                }
                updateLiveDataRegistration(3, loadingDataLiveData);
                if (loadingDataLiveData != null) {
                    loadingDataValue = (Boolean) loadingDataLiveData.getValue();
                } else {
                    loadingDataValue = null;
                }
                loadingData = ViewDataBinding.safeUnbox(loadingDataValue);
                if (loadingDataFlags != 0) {
                    if (loadingData) {
                        // A true loading value adds 0x40000000000, which makes the pass read the
                        // empty state again before deciding the list title.
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                // notLoadingData drives the close button's clickability and detailsRecycler's
                // visibility.
                if ((dirtyFlags & 0x500008L) != 0) {
                    notLoadingData = ViewDataBinding.safeUnbox(Boolean.valueOf(!loadingData));
                } else {
                    notLoadingData = false;
                }
            } else {
                notLoadingData = false;
                loadingData = false;
                loadingDataValue = null;
                loadingDataLiveData = null;
            }
            // The show-content value becomes editMode, which shows or hides panelLayoutAdvanced.
            if ((dirtyFlags & 0x500020L) != 0) {
                LiveData editModeLiveData;
                if (mapOptions != null) {
                    editModeLiveData = mapOptions.getShowContentLive();
                } else {
                    editModeLiveData = null;
                }
                updateLiveDataRegistration(5, editModeLiveData);
                editMode = ViewDataBinding.safeUnbox(editModeLiveData != null ? (Boolean) editModeLiveData.getValue() : null);
            } else {
                editMode = false;
            }
            // 0x501040 covers filters 0x40, title 0x1000, view model and rebind-all.
            long filtersFlags = dirtyFlags & 0x501040L;
            if (filtersFlags != 0) {
                LiveData filtersLiveData;
                if (mapOptions != null) {
                    filtersLiveData = mapOptions.getFilterActive();
                } else {
                    filtersLiveData = null;
                }
                updateLiveDataRegistration(6, filtersLiveData);
                hasActiveFilters = ViewDataBinding.safeUnbox(filtersLiveData != null ? (Boolean) filtersLiveData.getValue() : null);
                if (filtersFlags != 0) {
                    // A true value adds 0x50000000, whose 0x40000000 part requests the segment
                    // name in the title block. A false value adds 0x28000000, whose 0x20000000 and
                    // 0x8000000 parts request the header title and the hasCustomTitle check. Only
                    // the title source that can be shown is read.
                    dirtyFlags |= hasActiveFilters ? 1342177280L : 671088640L;
                }
            } else {
                hasActiveFilters = false;
            }
            // The refresh result is handed to toolbarHelp unchanged. A null view model or LiveData
            // gives null.
            if ((dirtyFlags & 0x500080L) != 0) {
                LiveData<DocumentRefreshResult> refreshResultLiveData;
                if (mapOptions != null) {
                    refreshResultLiveData = mapOptions.getModelLive();
                } else {
                    refreshResultLiveData = null;
                }
                updateLiveDataRegistration(7, refreshResultLiveData);
                if (refreshResultLiveData != null) {
                    refreshResult = refreshResultLiveData.getValue();
                } else {
                    refreshResult = null;
                }
            } else {
                refreshResult = null;
            }
            // The loading-trigger value decides whether closeButton is shown.
            if ((dirtyFlags & 0x500100L) != 0) {
                LiveData zoomOutLiveData;
                if (mapOptions != null) {
                    zoomOutLiveData = mapOptions.getLoadingTrigger();
                } else {
                    zoomOutLiveData = null;
                }
                updateLiveDataRegistration(8, zoomOutLiveData);
                zoomOutVisible = ViewDataBinding.safeUnbox(zoomOutLiveData != null ? (Boolean) zoomOutLiveData.getValue() : null);
            } else {
                zoomOutVisible = false;
            }
            // The refresh-enabled value is applied to swipeRefresh through a binding adapter.
            if ((dirtyFlags & 0x500200L) != 0) {
                LiveData refreshEnabledLiveData;
                if (mapOptions != null) {
                    refreshEnabledLiveData = mapOptions.getRefreshEnabledLiveData();
                } else {
                    refreshEnabledLiveData = null;
                }
                updateLiveDataRegistration(9, refreshEnabledLiveData);
                refreshEnabled = ViewDataBinding.safeUnbox(refreshEnabledLiveData != null ? (Boolean) refreshEnabledLiveData.getValue() : null);
            } else {
                refreshEnabled = false;
            }
            // The error-trigger value decides whether searchContainer is shown.
            if ((dirtyFlags & 0x500400L) != 0) {
                LiveData permissionErrorLiveData;
                if (mapOptions != null) {
                    permissionErrorLiveData = mapOptions.getErrorTrigger();
                } else {
                    permissionErrorLiveData = null;
                }
                updateLiveDataRegistration(10, permissionErrorLiveData);
                permissionErrorVisible = ViewDataBinding.safeUnbox(permissionErrorLiveData != null ? (Boolean) permissionErrorLiveData.getValue() : null);
            } else {
                permissionErrorVisible = false;
            }
            // Reads the view model's loading field directly rather than through a getter, and
            // observes it under local id 11.
            if ((dirtyFlags & 0x500800L) != 0) {
                LiveData refreshStateLiveData;
                if (mapOptions != null) {
                    refreshStateLiveData = mapOptions.loading;
                } else {
                    refreshStateLiveData = null;
                }
                updateLiveDataRegistration(11, refreshStateLiveData);
                refreshing = ViewDataBinding.safeUnbox(refreshStateLiveData != null ? (Boolean) refreshStateLiveData.getValue() : null);
            } else {
                refreshing = false;
            }
            // 0x504001 covers map mode 0x4000, the theme bit 0x1, view model and rebind-all. The
            // theme bit is included because the show-maps text color combines map mode with the
            // primary text color.
            long mapModeFlags = dirtyFlags & 0x504001L;
            if (mapModeFlags != 0) {
                if (mapOptions != null) {
                    mapModeLiveData = mapOptions.getMapViewModeLiveData();
                } else {
                    mapModeLiveData = null;
                }
                updateLiveDataRegistration(14, mapModeLiveData);
                if (mapModeLiveData != null) {
                    mapModeValue = mapModeLiveData.getValue();
                } else {
                    mapModeValue = null;
                }
                mapMode = ViewDataBinding.safeUnbox(mapModeValue);
                if (mapModeFlags != 0) {
                    if (mapMode) {
                        // A false map mode adds 0x2000000000, which requests the faded primary
                        // text color. That color is computed only while map mode is off.
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // Uses 0x504000, which leaves out the theme bit, because a theme change alone does
                // not affect layoutMainChartPanel's visibility or the buttons' clickability.
                if ((dirtyFlags & 0x504000L) != 0) {
                    mapModeOff = !mapMode;
                    noResultsVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(mapModeOff));
                } else {
                    mapModeOff = false;
                    noResultsVisible = false;
                }
            } else {
                mapModeOff = false;
                mapMode = false;
                noResultsVisible = false;
                mapModeLiveData = null;
                mapModeValue = null;
            }
            // 0x508008 covers the loading LiveData 0x8000, loading data 0x8, view model and
            // rebind-all: the two inputs of filterContainer's visibility.
            long loadingFlags = dirtyFlags & 0x508008L;
            if (loadingFlags != 0) {
                LiveData<Boolean> loadingLiveData;
                if (mapOptions != null) {
                    loadingLiveData = mapOptions.getLoadingLiveData();
                } else {
                    loadingLiveData = null;
                }
                updateLiveDataRegistration(15, loadingLiveData);
                boolean loadingValue = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
                notLoading = !loadingValue;
                if (loadingFlags != 0) {
                    // When not loading, adds 0x100000000000 so the title block reads the loading
                    // data from the view model again; when loading, adds 0x80000000000.
                    dirtyFlags |= !loadingValue ? 17592186044416L : 8796093022208L;
                }
            } else {
                notLoading = false;
            }
        } else {
            noResultsVisible = false;
            editMode = false;
            permissionErrorVisible = false;
            listContainerVisible = false;
            notLoading = false;
            refreshEnabled = false;
            mapModeOff = false;
            empty = false;
            hasActiveFilters = false;
            listTitleVisible = false;
            refreshing = false;
            loadingData = false;
            zoomOutVisible = false;
            mapMode = false;
            notLoadingData = false;
            refreshResult = null;
            loadingDataValue = null;
            emptyStateLiveData = null;
            emptyStateValue = null;
            loadingDataLiveData = null;
            mapModeLiveData = null;
            mapModeValue = null;
        }
        boolean busyValue;
        boolean notBusy;
        // 0x600000 is the busy bit plus rebind-all. notBusy is the plain negation, with null
        // counting as not busy.
        if ((dirtyFlags & 0x600000L) != 0) {
            busyValue = ViewDataBinding.safeUnbox(busy);
            notBusy = ViewDataBinding.safeUnbox(Boolean.valueOf(!busyValue));
        } else {
            busyValue = false;
            notBusy = false;
        }
        int highlightColor;
        int buttonTintColor;
        // 0x400001800000 combines the enabled-true branch with both loading-state branches. The
        // theme is read again here because the first color block is skipped when only the loading
        // state or the enabled value changed.
        if ((dirtyFlags & 0x400001800000L) != 0) {
            if (colorsLiveData != null) {
                colorsValue = colorsLiveData.getValue();
            }
            // Only one of the two colors is filled, according to the loading-state branch bit. For
            // example, a loading state of true sets 0x1000000, so highlightColor takes the theme
            // highlight and buttonTintColor stays 0.
            highlightColor = (dirtyFlags & 0x1000000L) != 0 && colorsValue != null ? colorsValue.getHighlightColor() : 0;
            buttonTintColor = (dirtyFlags & 0x800000L) != 0 && colorsValue != null ? colorsValue.getBackgroundColor() : 0;
            // When enabled is true, the faded background is needed for layoutMainChartPanel even
            // if the theme bit was clean, so it is recomputed from the background color with the
            // same 0.9 factor.
            if ((dirtyFlags & 0x400000000000L) != 0) {
                if (colorsValue != null) {
                    backgroundColor = colorsValue.getBackgroundColor();
                }
                fadedBackgroundColor = ColorUtils3.withAlpha(backgroundColor, 0.9F);
            }
        } else {
            buttonTintColor = 0;
            highlightColor = 0;
        }
        boolean useFilterTitle;
        String filterTitle;
        String titleValue;
        LiveData<String> titleLiveData;
        // 0x108068000000 groups the branch bits that need further view-model reads: the
        // hasCustomTitle check, the header title, the segment name, the not-loading branch and the
        // expanded-false branch.
        if ((dirtyFlags & 0x108068000000L) != 0) {
            if ((dirtyFlags & 0x8000000L) != 0) {
                // Computed only when filters are inactive. It is true when the view model has no
                // custom title, and also true when there is no view model.
                useFilterTitle = !(mapOptions != null ? mapOptions.hasCustomTitle() : false);
            } else {
                useFilterTitle = false;
            }
            if ((dirtyFlags & 0x100000000000L) != 0) {
                // When there is no view model, this falls back to the LiveData and value already
                // fetched in this pass, and registers that again under local id 3.
                LiveData loadingDataSource = mapOptions != null ? mapOptions.getLoadingState() : loadingDataLiveData;
                updateLiveDataRegistration(3, loadingDataSource);
                loadingData = ViewDataBinding.safeUnbox(loadingDataSource != null ? (Boolean) loadingDataSource.getValue() : loadingDataValue);
                if ((dirtyFlags & 0x70000aL) != 0) {
                    if (loadingData) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
            }
            // The segment name is read only when filters are active.
            if ((dirtyFlags & 0x40000000L) != 0 && mapOptions != null) {
                filterTitle = mapOptions.getSegmentName();
            } else {
                filterTitle = null;
            }
            // The header title is fetched and observed under local id 12 only when filters are
            // inactive.
            if ((dirtyFlags & 0x20000000L) != 0) {
                if (mapOptions != null) {
                    titleLiveData = mapOptions.getHeaderTitle();
                } else {
                    titleLiveData = null;
                }
                updateLiveDataRegistration(12, titleLiveData);
                if (titleLiveData != null) {
                    titleValue = titleLiveData.getValue();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
                titleLiveData = null;
            }
            // On the expanded-false branch, map mode is read again from the view model so that
            // mapModeOff reflects its current value for the toggle color.
            if ((dirtyFlags & 0x8000000000L) != 0) {
                LiveData<Boolean> mapModeSource = mapOptions != null ? mapOptions.getMapViewModeLiveData() : mapModeLiveData;
                updateLiveDataRegistration(14, mapModeSource);
                mapMode = ViewDataBinding.safeUnbox(mapModeSource != null ? mapModeSource.getValue() : mapModeValue);
                if ((dirtyFlags & 0x504001L) != 0) {
                    if (mapMode) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                mapModeOff = !mapMode;
            }
        } else {
            useFilterTitle = false;
            titleLiveData = null;
            filterTitle = null;
            titleValue = null;
        }
        // Inside 0x400005 the tint becomes the highlight color while loading; otherwise it keeps
        // the background color chosen earlier. Outside that group it resets to 0.
        if ((dirtyFlags & 0x400005L) != 0) {
            if (loadingState) {
                buttonTintColor = highlightColor;
            }
        } else {
            buttonTintColor = 0;
        }
        String listTitleText;
        // With active filters, listTitleText is the segment name and useFilterTitle is forced
        // true. Otherwise listTitleText is the header title, and useFilterTitle keeps the value
        // the hasCustomTitle check gave it.
        if ((dirtyFlags & 0x501040L) != 0) {
            if (hasActiveFilters) {
                useFilterTitle = true;
            }
            if (hasActiveFilters) {
                listTitleText = filterTitle;
            } else {
                listTitleText = titleValue;
            }
            if ((dirtyFlags & 0x500040L) != 0) {
                // 0x4000000 requests the view model's serverFiltersEnabled flag, which decides the
                // back view's visibility.
                dirtyFlags |= useFilterTitle ? 67108864L : 33554432L;
            }
            if ((dirtyFlags & 0x501040L) != 0) {
                // 0x400000000 requests the segment name for the secondary title, and 0x200000000
                // the header title.
                dirtyFlags |= useFilterTitle ? 17179869184L : 8589934592L;
            }
        } else {
            useFilterTitle = false;
            listTitleText = null;
        }
        // An expanded value of true forces mapModeOff. Then 0x1000000000 requests the faded
        // selected color, while 0x800000000 goes with the plain one.
        long toggleColorFlags = dirtyFlags & 0x5a4000L;
        if (toggleColorFlags != 0) {
            if (expandedValue) {
                mapModeOff = true;
            }
            if (toggleColorFlags != 0) {
                dirtyFlags |= mapModeOff ? 68719476736L : 34359738368L;
            }
        } else {
            mapModeOff = false;
        }
        boolean loadingIndicatorVisible;
        // filterContainer shows only when the view model's loading LiveData is false and its
        // loading-state LiveData is true. In every other combination it is hidden.
        if ((dirtyFlags & 0x508008L) != 0 && notLoading) {
            loadingIndicatorVisible = loadingData;
        } else {
            loadingIndicatorVisible = false;
        }
        int searchBackgroundColor;
        // When the enabled variable is false, the overlay_background color resource is resolved
        // through layoutMainChartPanel's context.
        if ((dirtyFlags & 0x440001L) != 0) {
            if (enabledValue) {
                searchBackgroundColor = fadedBackgroundColor;
            } else {
                searchBackgroundColor = ViewDataBinding.getColorFromResource(this.layoutMainChartPanel, R.color.overlay_background);
            }
        } else {
            searchBackgroundColor = 0;
        }
        int fadedTextColor;
        // Reads the theme again for the show-maps text color. The primary text color passed
        // through withAlpha with 0.25 is produced only on the map-mode-off branch.
        if ((dirtyFlags & 0x6000000000L) != 0) {
            if (colorsLiveData != null) {
                colorsValue = colorsLiveData.getValue();
            }
            if (colorsValue != null) {
                primaryTextColor = colorsValue.getPrimaryTextColor();
            }
            if ((dirtyFlags & 0x2000000000L) != 0) {
                fadedTextColor = ColorUtils3.withAlpha(primaryTextColor, 0.25F);
            } else {
                fadedTextColor = 0;
            }
        } else {
            fadedTextColor = 0;
        }
        // When loading data is true, the empty state is read again and listTitleVisible is reset
        // from it, so the list title decision uses the latest emptiness.
        if ((dirtyFlags & 0x40000000000L) != 0) {
            LiveData<Boolean> emptyStateSource = mapOptions != null ? mapOptions.getEmptyStateLiveData() : emptyStateLiveData;
            updateLiveDataRegistration(1, emptyStateSource);
            empty = ViewDataBinding.safeUnbox(emptyStateSource != null ? emptyStateSource.getValue() : emptyStateValue);
            listTitleVisible = !empty;
        }
        if ((dirtyFlags & 0x400000000L) != 0 && mapOptions != null) {
            filterTitle = mapOptions.getSegmentName();
        }
        boolean bodyEnabled;
        // bodyEnabled is the view model's serverFiltersEnabled field, and false when there is no
        // view model.
        if ((dirtyFlags & 0x4000000L) != 0 && mapOptions != null) {
            bodyEnabled = mapOptions.serverFiltersEnabled;
        } else {
            bodyEnabled = false;
        }
        // When the secondary title must show the header title, the header title LiveData is
        // fetched and registered again under local id 12.
        if ((dirtyFlags & 0x200000000L) != 0) {
            if (mapOptions != null) {
                titleLiveData = mapOptions.getHeaderTitle();
            }
            updateLiveDataRegistration(12, titleLiveData);
            if (titleLiveData != null) {
                titleValue = titleLiveData.getValue();
            }
        }
        int fadedSelectedColor;
        int selectedColor;
        if ((dirtyFlags & 0x1800000000L) != 0) {
            // The selected index is used as a color value. For example, null unboxes to 0, and the
            // faded variant is that value passed through withAlpha with 0.25.
            selectedColor = ViewDataBinding.safeUnbox(selectedIndex);
            fadedSelectedColor = (0x1000000000L & dirtyFlags) != 0 ? ColorUtils3.withAlpha(selectedColor, 0.25F) : 0;
        } else {
            selectedColor = 0;
            fadedSelectedColor = 0;
        }
        // The back view is shown only when useFilterTitle is true and server filters are enabled.
        // It is false whenever the 0x500040 group is clean.
        boolean bodyVisible = (dirtyFlags & 0x500040L) != 0 ? !useFilterTitle ? false : bodyEnabled : false;
        String secondaryTitleText;
        if ((dirtyFlags & 0x501040L) != 0) {
            // View 26 shows the segment name when useFilterTitle is true, and the header title
            // otherwise.
            secondaryTitleText = !useFilterTitle ? titleValue : filterTitle;
        } else {
            secondaryTitleText = null;
        }
        int toggleTextColor;
        if ((dirtyFlags & 0x5a4000L) != 0) {
            // The advanced search button's text and drawable take the faded selected color when
            // map mode is off or the screen is expanded, and the plain selected color otherwise.
            toggleTextColor = mapModeOff ? fadedSelectedColor : selectedColor;
        } else {
            toggleTextColor = 0;
        }
        int showMapsTextColor;
        if ((dirtyFlags & 0x504001L) != 0) {
            // The show-maps button's text and drawable take the primary text color in map mode,
            // and the faded primary text color otherwise.
            showMapsTextColor = mapMode ? primaryTextColor : fadedTextColor;
        } else {
            showMapsTextColor = 0;
        }
        long listTitleFlags = dirtyFlags & 0x70000aL;
        boolean listTitleHidden;
        // Worked cases: when the list is not empty and loading data is true, listTitleVisible
        // stays true, emptyText shows and the progress view is hidden. When the list is not empty
        // but loading data is false, listTitleVisible becomes false, listTitleHidden becomes true
        // and the progress view follows busy.
        if (listTitleFlags != 0) {
            // the list title is only shown once loaded data is not empty
            if (!loadingData) {
                listTitleVisible = false;
            }
            listTitleHidden = !listTitleVisible;
            if (listTitleFlags != 0) {
                // The hidden case adds 0x100000000, which makes busyFlag read the busy variable
                // again.
                dirtyFlags |= !listTitleVisible ? 4294967296L : 2147483648L;
            }
        } else {
            listTitleHidden = false;
            listTitleVisible = false;
        }
        boolean busyFlag = (dirtyFlags & 0x100000000L) != 0 ? ViewDataBinding.safeUnbox(busy) : busyValue;
        long progressFlags = dirtyFlags & 0x70000aL;
        // The progress view shows only when the 0x70000a group is dirty, the list title is hidden
        // and busy is true. Otherwise it takes progressDefault, which is false.
        boolean progressVisible = progressFlags != 0 && listTitleHidden ? busyFlag : progressDefault;
        if ((dirtyFlags & 0x500040L) != 0) {
            // The back view's visibility is written only when the filters or title group
            // (0x500040) is dirty.
            app.ui4.BindingAdapters.setVisible(this.back, bodyVisible);
        }
        // Writes every theme color. Tint lists are set only on SDK 21 and above, and shadow colors
        // only on SDK 28 and above, because those View methods need those levels.
        if ((0x400001L & dirtyFlags) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.back.setBackgroundTintList(Converters.convertColorToColorStateList(accentColor));
                this.mapContainer.setBackgroundTintList(Converters.convertColorToColorStateList(fadedBackgroundColor));
                this.detailsButton.setImageTintList(Converters.convertColorToColorStateList(primaryTextColor));
                this.searchButton.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColor));
                this.searchButton.setImageTintList(Converters.convertColorToColorStateList(primaryTextColor));
                this.closeButton.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColor));
                this.closeButton.setImageTintList(Converters.convertColorToColorStateList(primaryTextColor));
            }
            this.back.setTextColor(accentColor);
            ViewBindingAdapter.setBackground(this.error, Converters.convertColorToDrawable(bannerBackgroundColor));
            // These theme adapters receive colorsValue itself, which is null when no theme has
            // been set.
            app.adapters.BindingAdapters.applyBannerTheme(this.error, colorsValue);
            ViewBindingAdapter.setBackground(this.itemCount, Converters.convertColorToDrawable(surfaceColor));
            this.itemCount.setTextColor(primaryTextColor);
            ProgressView.applyTheme(this.progressView, colorsValue);
            ViewBindingAdapter.setBackground(this.loadingMessage, Converters.convertColorToDrawable(surfaceColor));
            this.loadingMessage.setTextColor(accentColor);
            app.ui4.BindingAdapters.setImageTintColor(this.headerIcon, iconColor);
            this.title.setTextColor(primaryTextColor);
            app.ui4.BindingAdapters.setImageTintColor(this.chevronIcon, iconColor);
            app.adapters.BindingAdapters.applyTabLayoutTheme(this.tabParams, colorsValue);
            ViewBindingAdapter.setBackground(this.searchContainer, Converters.convertColorToDrawable(backgroundColor));
            ViewBindingAdapter.setBackground(this.mboundView17, Converters.convertColorToDrawable(fadedBackgroundColor));
            this.mboundView26.setTextColor(secondaryTextColor);
            // The included bindings receive the theme LiveData itself rather than its value, so
            // they observe it on their own.
            this.toolbarHelp.setColors(colorsLiveData);
            ViewBindingAdapter.setBackground(this.otherButtonContainer, Converters.convertColorToDrawable(surfaceColor));
            this.footerInclude.setData(colorsLiveData);
            this.emptyText.setTextColor(secondaryTextColor);
            if (ViewDataBinding.getBuildSdkInt() >= 28) {
                this.advancedSearchButton.setOutlineSpotShadowColor(shadowColor);
                this.advancedSearchButton.setOutlineAmbientShadowColor(shadowColor);
                this.advancedEndSearchButton.setOutlineSpotShadowColor(shadowColor);
                this.advancedEndSearchButton.setOutlineAmbientShadowColor(shadowColor);
                this.searchButton.setOutlineAmbientShadowColor(shadowColor);
                this.searchButton.setOutlineSpotShadowColor(shadowColor);
                this.closeButton.setOutlineAmbientShadowColor(shadowColor);
                this.closeButton.setOutlineSpotShadowColor(shadowColor);
            }
        }
        if (progressFlags != 0) {
            // progressView's visibility is written with the value derived from busy and the hidden
            // list title.
            app.ui4.BindingAdapters.setVisible(this.progressView, progressVisible);
        }
        if ((dirtyFlags & 0x500002L) != 0) {
            // bottomSheet follows the not-empty value, and detailsContainer follows the empty
            // value from the same read.
            app.ui4.BindingAdapters.setVisible(this.bottomSheet, listContainerVisible);
            app.ui4.BindingAdapters.setVisible(this.detailsContainer, empty);
        }
        if ((dirtyFlags & 0x440001L) != 0) {
            // layoutMainChartPanel's background is written with the faded theme background when
            // the enabled variable is true, and with the overlay color otherwise.
            ViewBindingAdapter.setBackground(this.layoutMainChartPanel, Converters.convertColorToDrawable(searchBackgroundColor));
        }
        if ((0x504000L & dirtyFlags) != 0) {
            app.ui4.BindingAdapters.setVisible(this.layoutMainChartPanel, noResultsVisible);
            // Both toggle buttons accept clicks only in map mode.
            this.advancedSearchButton.setClickable(mapMode);
            this.advancedEndSearchButton.setClickable(mapMode);
        }
        if ((0x500020L & dirtyFlags) != 0) {
            app.ui4.BindingAdapters.setVisible(this.panelLayoutAdvanced, editMode);
        }
        if ((0x500400L & dirtyFlags) != 0) {
            app.ui4.BindingAdapters.setVisible(this.searchContainer, permissionErrorVisible);
        }
        if ((dirtyFlags & 0x508008L) != 0) {
            app.ui4.BindingAdapters.setVisible(this.filterContainer, loadingIndicatorVisible);
        }
        if ((dirtyFlags & 0x400005L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            // The advanced search button's tint list is written only on SDK 21 and above, with the
            // highlight color while loading and the theme background otherwise.
            this.advancedSearchButton.setBackgroundTintList(Converters.convertColorToColorStateList(buttonTintColor));
        }
        if ((dirtyFlags & 0x5a4000L) != 0) {
            this.advancedSearchButton.setTextColor(toggleTextColor);
            app.adapters.BindingAdapters.setDrawableTint(this.advancedSearchButton, toggleTextColor);
        }
        if ((dirtyFlags & 0x410000L) != 0) {
            app.ui4.BindingAdapters.setVisible(this.sheetCoordinator, visibleValue);
        }
        if ((dirtyFlags & 0x504001L) != 0) {
            this.advancedEndSearchButton.setTextColor(showMapsTextColor);
            app.adapters.BindingAdapters.setDrawableTint(this.advancedEndSearchButton, showMapsTextColor);
        }
        if ((dirtyFlags & 0x501040L) != 0) {
            // The secondary title goes to view 26 and the list title to emptyText; both depend on
            // the same filters and title group.
            TextViewBindingAdapter.setText(this.mboundView26, secondaryTitleText);
            TextViewBindingAdapter.setText(this.emptyText, listTitleText);
        }
        if ((0x500080L & dirtyFlags) != 0) {
            // toolbarHelp receives the refresh result only when the view model or its model
            // LiveData changed.
            this.toolbarHelp.setRefreshResult(refreshResult);
        }
        if ((0x500100L & dirtyFlags) != 0) {
            app.ui4.BindingAdapters.setVisible(this.closeButton, zoomOutVisible);
        }
        if ((0x500008L & dirtyFlags) != 0) {
            // While the view model's loading state is true, closeButton cannot be clicked and
            // detailsRecycler is hidden.
            this.closeButton.setClickable(notLoadingData);
            app.ui4.BindingAdapters.setVisible(this.detailsRecycler, notLoadingData);
        }
        if ((0x600000L & dirtyFlags) != 0) {
            app.ui4.BindingAdapters.setVisible(this.wordClassRecycler, notBusy);
        }
        if ((0x500800L & dirtyFlags) != 0) {
            this.swipeRefresh.setRefreshing(refreshing);
        }
        if ((0x500200L & dirtyFlags) != 0) {
            app.adapters.BindingAdapters.setRefreshEnabled(this.swipeRefresh, refreshEnabled);
        }
        if ((dirtyFlags & 0x50000aL) != 0) {
            // Uses 0x50000a, the list title group without the busy bit, because busy does not
            // change emptyText's visibility.
            app.ui4.BindingAdapters.setVisible(this.emptyText, listTitleVisible);
        }
        // The included bindings run last, after the setters above have passed them the current
        // theme and refresh result.
        ViewDataBinding.executeBindingsOn(this.footerInclude);
        ViewDataBinding.executeBindingsOn(this.toolbarHelp);
    }
}

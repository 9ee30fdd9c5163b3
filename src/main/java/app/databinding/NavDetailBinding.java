/*
 * Binds a navigation drawer layout and its included toolbar to three variables: a ThemeColors
 * LiveData, a Boolean LiveData and a SettingsViewModel. The setters and the LiveData change
 * callbacks only set bits in mDirtyFlags under a lock and request a rebind. executeBindings later
 * takes and clears those bits. For each bit mask it reads values, re-registers the view model's
 * LiveData and pushes colors, texts, row visibility and the switch state into the views. A click
 * on the toggle goes through ClickBinding to handleClick, which calls toggleTracking on the view
 * model. The included toolbar binding shares the lifecycle owner, invalidation and pending-binding
 * checks, and is executed at the end of each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.BindingAdapters;
import app.favorites.SettingsViewModel;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;
import app.ui2.ClickBinding;
import views.ViewAdapters;

import com.google.android.material.navigation.NavigationView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

public class NavDetailBinding extends ProfileBinding implements ClickBinding.ClickHandler {

    /**
     * Sized 41 to match the slot count passed to mapBindings. The toolbar_simple layout included
     * under the view at slot 1 is stored at slot 29, which the constructor casts to
     * ScreenHeaderBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_simple"},
            new int[] {29},
            new int[] {ResourceIdsMain.toolbar_simple});
        // Views found by resource id rather than by binding tag are placed in slots 30 to 40 of
        // the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.scroll_view, 30);
        sViewsWithIds.put(IdResources.row2_layout, 31);
        sViewsWithIds.put(IdResources.row3_layout, 32);
        sViewsWithIds.put(IdResources.row7_layout, 33);
        sViewsWithIds.put(IdResources.row1_layout, 34);
        sViewsWithIds.put(IdResources.logo_layout, 35);
        sViewsWithIds.put(IdResources.content_layout, 36);
        sViewsWithIds.put(IdResources.email_layout, 37);
        sViewsWithIds.put(IdResources.switch_container, 38);
        sViewsWithIds.put(IdResources.row6_layout, 39);
        sViewsWithIds.put(IdResources.compose_view, 40);
    }
    /**
     * The only click callback, created with id 1. executeBindings attaches it to the toggle when
     * the all bit is set, and it forwards clicks to handleClick.
     */
    private final View.OnClickListener mCallback1;

    /**
     * mapBindings walks the inflated tree and fills a 41-slot array with views and the included
     * toolbar binding, which the private constructor unpacks.
     */
    public NavDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 6 as the local field count, matching the local ids 0 to 5 handled in onFieldChange.
     * Each slot is cast to the type the superclass expects at that position, so the casts must
     * follow the slot numbers set by mapBindings, sIncludes and sViewsWithIds.
     */
    private NavDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (NowImageView) bindings[17]
            , (ConstraintLayout) bindings[35]
            , (TextView) bindings[16]
            , (ImageView) bindings[23]
            , (BannerMessageView) bindings[2]
            , (ComposeView) bindings[40]
            , (ConstraintLayout) bindings[37]
            , (TextView) bindings[25]
            , (LinearLayout) bindings[38]
            , (SwitchCompat) bindings[26]
            , (TextView) bindings[24]
            , (TextView) bindings[11]
            , (NowImageView) bindings[15]
            , (TextView) bindings[13]
            , (ConstraintLayout) bindings[34]
            , (NowImageView) bindings[4]
            , (ConstraintLayout) bindings[31]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[36]
            , (ScrollView) bindings[30]
            , (NavigationView) bindings[0]
            , (NowImageView) bindings[6]
            , (ConstraintLayout) bindings[32]
            , (TextView) bindings[5]
            , (NowImageView) bindings[20]
            , (ConstraintLayout) bindings[18]
            , (TextView) bindings[19]
            , (NowImageView) bindings[9]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (ScreenHeaderBinding) bindings[29]
            , (NowImageView) bindings[28]
            , (ConstraintLayout) bindings[39]
            , (TextView) bindings[27]
            , (TextView) bindings[21]
            , (NowImageView) bindings[12]
            , (ConstraintLayout) bindings[33]
            , (TextView) bindings[10]
            , (TextView) bindings[22]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.logoImage.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.bannerMessage.setTag(null);
        this.emailText.setTag(null);
        this.toggle.setTag(null);
        this.label1Text.setTag(null);
        this.label2Text.setTag(null);
        this.icon1.setTag(null);
        this.text3.setTag(null);
        this.icon2.setTag(null);
        this.text4.setTag(null);
        this.buttonsLayout.setTag(null);
        this.navigationView.setTag(null);
        this.icon3.setTag(null);
        this.text5.setTag(null);
        this.icon4.setTag(null);
        this.row4Layout.setTag(null);
        this.text6.setTag(null);
        this.icon5.setTag(null);
        this.row5Layout.setTag(null);
        this.text7.setTag(null);
        this.text8.setTag(null);
        // Links the included toolbar binding to this one as its containing binding.
        setContainedBinding(this.toolbarBinding);
        this.icon6.setTag(null);
        this.text9.setTag(null);
        this.text10.setTag(null);
        this.icon7.setTag(null);
        this.text11.setTag(null);
        this.text12.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first binding pass, which is the one that attaches
        // it to the toggle, finds it ready.
        mCallback1 = new ClickBinding(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x80, the all bit, instead of OR-ing it in. Every mask tested in
        // executeBindings includes 0x80, so the next pass recomputes every view, and the toolbar
        // is invalidated too.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock and the toolbar only afterwards, so pending work in
        // either one reports true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setStatus((LiveData<ThemeColors>) variable);
        }
        else if (69 == variableId) {
            setVisible((LiveData<Boolean>) variable);
        }
        else if (198 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is also given to the toolbar, so its LiveData observation follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id sets one dirty bit (0→0x1, 1→0x2, 2→0x4, 3→0x8, 4→0x10, 5→0x20). These are
        // the same ids the setters and executeBindings register under: 0 is status, 1 is
        // getTrusted, 2 is visible, 4 is getShowLogin and 5 is getTrackingEnabled. Returning true
        // tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeState((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeToolbar((ScreenHeaderBinding) object, fieldId);
            case 4 :
                return onChangeVisible((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeChecked((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole observed value, marks the bit. Any other field id
     * returns false and requests no rebind.
     */
    private boolean onChangeState(LiveData<ThemeColors> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 holds the getTrusted LiveData, so bit 0x2 drives row4Layout visibility.
     */
    private boolean onChangeEnabled(LiveData<Boolean> Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2 is registered by setVisible, and bit 0x4 feeds the 0x85 block that re-themes the
     * switch.
     */
    private boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ScreenHeaderBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4 holds the getShowLogin LiveData, and bit 0x10 refreshes row5Layout visibility.
     */
    private boolean onChangeVisible(LiveData<Boolean> Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5 holds getTrackingEnabled, and bit 0x20 refreshes the toggle's checked state.
     */
    private boolean onChangeChecked(LiveData<Boolean> Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> status = mStatus;
        LiveData<Boolean> visible = mVisible;
        SettingsViewModel viewModel = mViewModel;
        // Defaults apply when a source is null: colors stay 0, strings stay null and booleans stay
        // false.
        ThemeColors statusValue = null;
        Boolean visibleValue = null;
        int bannerColor = 0;
        int iconColor = 0;
        int backgroundColor = 0;
        int primaryTextColor = 0;
        int accentTextColor = 0;
        int shadowColor = 0;
        int secondaryTextColor = 0;
        LiveData<Boolean> enabled = null;
        boolean enabledValue = false;
        String viewModelGetFirstDayOfWeekName = null;
        String firstDayOfWeekDescription = null;
        LiveData<Boolean> checked = null;
        boolean checkedValue = false;
        LiveData<Boolean> loading = null;
        boolean loadingValue = false;

        // Status and visible are both read when either changed or the all bit is set (0x85 =
        // 0x80|0x4|0x1), because applySwitchTheme needs both values. The colors are taken only for
        // status or all (0x81). Example: setVisible alone sets 0x4, so both values are read, the
        // colors stay 0, and only the 0x85 block below runs.
        if ((dirtyFlags & 0x85L) != 0) {
                if (status != null) {
                    // read status.getValue()
                    statusValue = status.getValue();
                }
                if (visible != null) {
                    // read visible.getValue()
                    visibleValue = visible.getValue();
                }

                if ((dirtyFlags & 0x81L) != 0 && statusValue != null) {
                    bannerColor = statusValue.getBannerColor();
                    iconColor = statusValue.getIconColor();
                    backgroundColor = statusValue.getBackgroundColor();
                    primaryTextColor = statusValue.getPrimaryTextColor();
                    accentTextColor = statusValue.getAccentColor();
                    secondaryTextColor = statusValue.getSecondaryTextColor();
                    shadowColor = statusValue.getShadowColor();
                }
        }
        // 0xf2 covers the view-model-derived bits 0x2, 0x10, 0x20 and 0x40 plus all, and each
        // inner mask includes 0x40, so setViewModel re-reads all four sources. Example: a tracking
        // change sets only 0x20, which passes 0xf2 and 0xe0 but not 0xc2, 0xc0 or 0xd0, so only
        // the toggle's checked state is refreshed.
        if ((dirtyFlags & 0xf2L) != 0) {
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTrusted()
                        enabled = viewModel.getTrusted();
                    }
                    // Re-registers local id 1 to whatever LiveData the view model returns now, so
                    // only the current one is observed. safeUnbox turns a null LiveData or a null
                    // value into false.
                    updateLiveDataRegistration(1, enabled);
                    enabledValue = ViewDataBinding.safeUnbox(enabled != null ? enabled.getValue() : null);
                }
                // The day name is not observed, so it is refreshed only by setViewModel or
                // invalidateAll (0xc0).
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getFirstDayOfWeekName()
                        viewModelGetFirstDayOfWeekName = viewModel.getFirstDayOfWeekName();
                    }
                    // content description: "<label> - <day name> - <suffix>"
                    String labelAndName = text8.getResources().getString(ResourceIds2.first_day_of_week_label) + " - " + viewModelGetFirstDayOfWeekName;
                    String labelAndNameSeparated = labelAndName + " - ";
                    firstDayOfWeekDescription = labelAndNameSeparated + text8.getResources().getString(ResourceIds2.content_description_suffix);
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getShowLogin()
                        checked = viewModel.getShowLogin();
                    }
                    // Registered under local id 4, so onChangeVisible marks 0x10 when this
                    // LiveData changes.
                    updateLiveDataRegistration(4, checked);
                    checkedValue = ViewDataBinding.safeUnbox(checked != null ? checked.getValue() : null);
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTrackingEnabled()
                        loading = viewModel.getTrackingEnabled();
                    }
                    // Registered under local id 5. Its value sets the toggle's checked state,
                    // while the toggle's click calls toggleTracking on the same view model.
                    updateLiveDataRegistration(5, loading);
                    loadingValue = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                }
        }
        // All theme colors are applied together when status or all is set, and with a null status
        // value every color passed is 0. The toolbar receives the LiveData itself, not its current
        // value.
        if ((dirtyFlags & 0x81L) != 0) {
            ViewAdapters.setTint(this.logoImage, iconColor);
            this.nameText.setTextColor(primaryTextColor);
            ViewAdapters.setTint(this.avatarImage, iconColor);
            ViewBindingAdapter.setBackground(this.bannerMessage, Converters.convertColorToDrawable(bannerColor));
            BindingAdapters.applyBannerTheme(this.bannerMessage, statusValue);
            this.emailText.setTextColor(accentTextColor);
            TextViewBindingAdapter.setShadowColor(this.toggle, shadowColor);
            this.label1Text.setTextColor(primaryTextColor);
            this.label2Text.setTextColor(secondaryTextColor);
            ViewAdapters.setTint(this.icon1, iconColor);
            this.text3.setTextColor(primaryTextColor);
            ViewAdapters.setTint(this.icon2, iconColor);
            this.text4.setTextColor(primaryTextColor);
            ViewBindingAdapter.setBackground(this.navigationView, Converters.convertColorToDrawable(backgroundColor));
            ViewAdapters.setTint(this.icon3, iconColor);
            this.text5.setTextColor(primaryTextColor);
            ViewAdapters.setTint(this.icon4, iconColor);
            this.text6.setTextColor(primaryTextColor);
            ViewAdapters.setTint(this.icon5, iconColor);
            this.text7.setTextColor(primaryTextColor);
            this.text8.setTextColor(secondaryTextColor);
            this.toolbarBinding.setData(status);
            ViewAdapters.setTint(this.icon6, iconColor);
            this.text9.setTextColor(primaryTextColor);
            this.text10.setTextColor(primaryTextColor);
            ViewAdapters.setTint(this.icon7, iconColor);
            this.text11.setTextColor(primaryTextColor);
            this.text12.setTextColor(secondaryTextColor);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The checked state is taken from getTrackingEnabled rather than from the click, so
            // the switch shows what the view model holds.
            CompoundButtonBindingAdapter.setChecked(this.toggle, loadingValue);
        }
        // Only the all bit attaches the listener, so it is set on the first pass and after each
        // invalidateAll, not on every change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.toggle.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // Takes both the theme and the visible flag, so it runs when either one changes.
            BindingAdapters.applySwitchTheme(this.toggle, statusValue, visibleValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // A null view model or a null value passes false here.
            ViewAdapters.setVisible(this.row4Layout, enabledValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewAdapters.setVisible(this.row5Layout, checkedValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The content description is set only when the build SDK level is at least 4, while
            // the text is set on every pass of this branch.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                    this.text8.setContentDescription(firstDayOfWeekDescription);
            }
            TextViewBindingAdapter.setText(this.text8, viewModelGetFirstDayOfWeekName);
        }
        // The toolbar is executed last, after setData above has given it the status LiveData.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public final void handleClick(int viewId, View callbackArg_0) {
        SettingsViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.toggleTracking();
        }
    }

    @Override
    public void setVisible(@Nullable LiveData<Boolean> Visible) {
        updateLiveDataRegistration(2, Visible);
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
        @Override
        public void setStatus(@Nullable LiveData<ThemeColors> Status) {
            updateLiveDataRegistration(0, Status);
            this.mStatus = Status;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(184);
            super.requestRebind();
        }
        @Override
        public void setViewModel(@Nullable SettingsViewModel ViewModel) {
            this.mViewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(198);
            super.requestRebind();
        }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * the first pass. Every access in this class happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): viewModel.getTrusted()
        flag 2 (0x4L): visible
        flag 3 (0x8L): toolbarBinding
        flag 4 (0x10L): viewModel.getShowLogin()
        flag 5 (0x20L): viewModel.getTrackingEnabled()
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): all, set by invalidateAll()
    flag mapping end*/
}

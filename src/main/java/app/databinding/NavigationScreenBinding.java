package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;

/**
 * Binds the navigation screen to a theme LiveData (state) and a Boolean LiveData (status). Views
 * are rebuilt from the theme colors only when the matching dirty bits are set.
 */
public class NavigationScreenBinding extends ViewBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 11 bound slots, 0 to 10. Slot 8 holds the included toolbar, and slots 9
        // and 10 are views that have ids but no bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include is declared under slot 2, the content LinearLayout, so the toolbar binding
        // is placed inside that view.
        sIncludes.setIncludes(2, 
            new String[] {"toolbar_simple"},
            new int[] {8},
            new int[] {ResourceIdsMain.toolbar_simple});
        sViewsWithIds = new SparseIntArray();
        // These ids let mapBindings find views that have no binding expressions, so the base class
        // can still expose them as fields.
        sViewsWithIds.put(IdResources.navigation_container, 9);
        sViewsWithIds.put(IdResources.navigation_list, 10);
    }

    public NavigationScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 11 must match the highest bindings index (10) plus one, or the casts below
        // read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NavigationScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: state (0), status (1) and toolbar (2). It
        // must match the ids used in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (BannerMessageView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (com.google.android.material.navigation.NavigationView) bindings[0]
            , (ScreenHeaderBinding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            );
        // Clearing the tags that mapBindings used to find the views keeps them from being matched
        // again.
        this.switchView.setTag(null);
        this.bannerView.setTag(null);
        this.backgroundView.setTag(null);
        this.contentLayout.setTag(null);
        this.scrollView.setTag(null);
        this.navigationView.setTag(null);
        // Registers the toolbar as a child binding so its own changes reach onChangeToolbar
        // through local field 2.
        setContainedBinding(this.toolbar);
        this.captionView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // The dirty field starts at all ones. This call replaces it with only the rebind-all bit,
        // so the first pass recomputes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the rebind-all bit. It is included in both the 0xb and 0x9 masks, so
                // every expression runs on the next pass.
                mDirtyFlags = 0x8L;
        }
        // The included toolbar keeps its own dirty state, so it must be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child binding counts as pending for this screen too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 184 and 69 are the generated ids for the state and status variables. Any other id
        // returns false so the caller can tell it was not accepted.
        if (184 == variableId) {
            setState((LiveData<ThemeColors>) variable);
        }
        else if (69 == variableId) {
            setStatus((LiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(LiveData<ThemeColors> State) {
        // Moves the observer from the old LiveData to the new one under local id 0. Later value
        // changes then mark bit 0x1 through onChangeState.
        updateLiveDataRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setStatus(LiveData<Boolean> Status) {
        updateLiveDataRegistration(1, Status);
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar needs the same owner, or its own LiveData observers are never started.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onChangeStatus((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeToolbar((ScreenHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(LiveData<ThemeColors> State, int fieldId) {
        // Field id 0 means the whole object changed. Any other property id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(LiveData<Boolean> Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ScreenHeaderBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is recorded here, but the toolbar's views are refreshed by
                    // executeBindingsOn at the end of executeBindings.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during the
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> state = mState;
        LiveData<Boolean> status = mStatus;
        // 0xb covers state (0x1), status (0x2) and rebind-all (0x8). The switch depends on both
        // values, but the other views depend on state alone (mask 0x9).
        long stateOrStatusDirty = dirtyFlags & 0xbL;
        Boolean statusValue = null;
        ThemeColors stateValue = null;
        int shadowColor = 0;
        int backgroundColor;
        int bannerBackgroundColor;
        int primaryTextColor;
        int secondaryTextColor;
        int secondaryBackgroundColor;

        if (stateOrStatusDirty != 0) {
            if (state != null) {
                stateValue = state.getValue();
            } else {
                stateValue = null;
            }
            if (status != null) {
                statusValue = status.getValue();
            }
            // When the theme is null, every color falls back to 0. shadowColor keeps its initial
            // 0.
            if ((dirtyFlags & 0x9L) != 0 && stateValue != null) {
                secondaryBackgroundColor = stateValue.getSecondaryBackgroundColor();
                bannerBackgroundColor = stateValue.getBannerBackgroundColor();
                secondaryTextColor = stateValue.getSecondaryTextColor();
                backgroundColor = stateValue.getBackgroundColor();
                primaryTextColor = stateValue.getPrimaryTextColor();
                shadowColor = stateValue.getShadowColor();
            } else {
                primaryTextColor = 0;
                secondaryBackgroundColor = 0;
                backgroundColor = 0;
                secondaryTextColor = 0;
                bannerBackgroundColor = 0;
            }
        } else {
            statusValue = null;
            primaryTextColor = 0;
            bannerBackgroundColor = 0;
            secondaryBackgroundColor = 0;
            backgroundColor = 0;
            secondaryTextColor = 0;
        }
        // views that depend on the theme state only
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setShadowColor(this.switchView, shadowColor);
            ViewBindingAdapter.setBackground(this.bannerView, Converters.convertColorToDrawable(bannerBackgroundColor));
            // This receives stateValue itself, which may be null when the LiveData or its value is
            // missing.
            app.adapters.BindingAdapters.applyBannerTheme(this.bannerView, stateValue);
            ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(secondaryBackgroundColor));
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(backgroundColor));
            // The toolbar gets the LiveData, not its value, so it can observe the theme on its
            // own.
            this.toolbar.setState(state);
            this.captionView.setTextColor(secondaryTextColor);
            this.subtitleView.setTextColor(primaryTextColor);
        }
        if (stateOrStatusDirty != 0) {
            // This runs when either the theme or the status changes. Both values may be null.
            app.adapters.BindingAdapters.applySwitchTheme(this.switchView, stateValue, statusValue);
        }
        executeBindingsOn(this.toolbar);
    }
    // dirty flags: 0x1 state, 0x2 status, 0x4 toolbar, 0x8 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Themes a navigation drawer's banner, texts, switch and scroll background from a LiveData of
 * ThemeColors and a LiveData visibility flag, and forwards the theme to two included toolbar
 * bindings. Setters and LiveData callbacks only record dirty bits in pendingFlags under the
 * object's lock and request a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. Included bindings are invalidated, checked and
 * executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.navigation.NavigationView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;

public class NavigationDrawerBinding2 extends NavigationDrawerBase {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;

    static {
        // Sixteen binding slots are used. The root (slot 0) and the view in slot 2 each include a
        // toolbar_simple layout, whose bindings land in slots 9 and 10.
        includes = new ViewDataBinding.IncludedLayouts(16);
        includes.setIncludes(0, new String[] {"toolbar_simple"}, new int[] {9}, new int[] {ResourceIdsMain.toolbar_simple});
        includes.setIncludes(2, new String[] {"toolbar_simple"}, new int[] {10}, new int[] {ResourceIdsMain.toolbar_simple});
        // Views without binding expressions are located by id and stored in slots 11 to 15, so
        // they can still be passed to the base class.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(IdResources.drawer_header, 11);
        viewIdMap.put(IdResources.menu_container, 12);
        viewIdMap.put(IdResources.divider_top, 13);
        viewIdMap.put(IdResources.divider_bottom, 14);
        viewIdMap.put(IdResources.divider_middle, 15);
    }

    /**
     * Bit set of pending changes, laid out in the flag mapping at the end of the class. Starting
     * at all ones means everything counts as dirty until the constructor's invalidateAll narrows
     * it.
     */
    private long pendingFlags = -1L;

    public NavigationDrawerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewIdMap));
    }

    private NavigationDrawerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are declared for observation. The slot indexes here must match the
        // ones assigned in the static block and by the layout.
        super(bindingComponent, root, 4, (BannerMessageView) bindings[3], (TextView) bindings[7], (ConstraintLayout) bindings[11], (SwitchCompat) bindings[6], (View) bindings[14], (View) bindings[15], (View) bindings[13], (TextView) bindings[8], (LinearLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (ScrollView) bindings[1], (NavigationView) bindings[0], (ScreenHeaderBinding) bindings[10], (LinearLayout) bindings[12], (ScreenHeaderBinding) bindings[9]);
        this.offlineBanner.setTag(null);
        this.actionText.setTag(null);
        this.offlineSwitch.setTag(null);
        this.footerText.setTag(null);
        this.contentLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.scrollView.setTag(null);
        this.navigationView.setTag(null);
        setContainedBinding(this.innerToolbar);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which both the 0x11 and 0x15 checks in executeBindings include, so
            // a full invalidate refreshes every theme-driven view.
            pendingFlags = 16L;
        }
        toolbar.invalidateAll();
        innerToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either included toolbar still has dirty bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (innerToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was ignored. Ids 184 and 69 are routed to the two LiveData setters.
        boolean variableSet = true;
        if (184 == variableId) {
            setState((LiveData<ThemeColors>) variable);
        }
        else if (69 == variableId) {
            setVisible((LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable LiveData<ThemeColors> State) {
        // Swaps the LiveData observed under local field 0 before storing it, so later value
        // changes arrive through onFieldChange as case 0.
        updateLiveDataRegistration(0, State);
        this.state = State;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    public void setVisible(@Nullable LiveData<java.lang.Boolean> Visible) {
        // Observed under local field 2; bit 0x4 later triggers only the switch theming.
        updateLiveDataRegistration(2, Visible);
        this.visible = Visible;
        synchronized (this) {
            pendingFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        toolbar.setLifecycleOwner(owner);
        innerToolbar.setLifecycleOwner(owner);
    }

    /**
     * Maps each observed local field to its own dirty bit. Only fieldId 0 counts as a change; any
     * other id returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onStateChanged((LiveData<ThemeColors>) object, fieldId);
        case 1 :
            return onHeaderChanged((ScreenHeaderBinding) object, fieldId);
        case 2 :
            return onVisibleChanged((LiveData<java.lang.Boolean>) object, fieldId);
        case 3 :
            return onFooterChanged((ScreenHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(LiveData<ThemeColors> State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        pendingFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHeaderChanged(ScreenHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        pendingFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibleChanged(LiveData<java.lang.Boolean> Visible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        pendingFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFooterChanged(ScreenHeaderBinding Footer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        pendingFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter running during binding
            // sets fresh bits that cause another pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        LiveData<ThemeColors> State = this.state;
        ThemeColors stateValue = null;
        LiveData<java.lang.Boolean> Visible = this.visible;
        java.lang.Boolean visibleValue = null;
        int bannerBackgroundColor = 0;
        int backgroundColor = 0;
        int textColor = 0;
        int accentColor = 0;
        int shadowColor = 0;
        int labelTextColor = 0;


        // Both LiveData values are read whenever state, visibility or a full invalidate is dirty,
        // because the switch theming below needs both even if only one changed.
        if ((dirtyFlags & 0x15L) != 0) {
            if (State != null) {
                stateValue = State.getValue();
            }
            if (Visible != null) {
                visibleValue = Visible.getValue();
            }


            // Colors stay 0 when the state is null or holds no value, which gives transparent
            // backgrounds and fully transparent text colors.
            if ((dirtyFlags & 0x11L) != 0 && stateValue != null) {
                bannerBackgroundColor = stateValue.getBannerBackgroundColor();
                backgroundColor = stateValue.getBackgroundColor();
                textColor = stateValue.getTextColor();
                accentColor = stateValue.getAccentColor();
                shadowColor = stateValue.getShadowColor();
                labelTextColor = stateValue.getLabelTextColor();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBindingAdapter.setBackground(this.offlineBanner, Converters.convertColorToDrawable(bannerBackgroundColor));
            app.adapters.BindingAdapters.applyBannerTheme(this.offlineBanner, stateValue);
            this.actionText.setTextColor(accentColor);
            TextViewBindingAdapter.setShadowColor(this.offlineSwitch, shadowColor);
            this.footerText.setTextColor(textColor);
            this.subtitleText.setTextColor(labelTextColor);
            this.titleText.setTextColor(textColor);
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(backgroundColor));
            // The toolbars receive the LiveData itself rather than its unwrapped value.
            this.innerToolbar.setData(State);
            this.toolbar.setData(State);
        }
        // Example: after only setVisible, dirtyFlags is 0x4. 0x4 & 0x15 is nonzero but 0x4 & 0x11
        // is zero, so the color block is skipped and only applySwitchTheme runs, using the current
        // stateValue and visibleValue.
        if ((dirtyFlags & 0x15L) != 0) {
            app.adapters.BindingAdapters.applySwitchTheme(this.offlineSwitch, stateValue, visibleValue);
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(innerToolbar);
    }
    // flag mapping
        // flag 0 (0x1L)state
        // flag 1 (0x2L)header
        // flag 2 (0x4L)visible
        // flag 3 (0x8L)footer
        // flag 4 (0x10L)null
    // flag mapping end
}

/*
 * Binds a settings row with a switch, status texts, a divider and an included toolbar. The row is
 * driven by three LiveData inputs: theme colours in summary, a checked flag and a busy flag. It
 * also has a plain handler field. Each LiveData is observed in its own local slot, and a change
 * sets that slot's dirty bit. executeBindings uses masks to decide which groups to refresh: theme
 * colours, checked state, and the switch theme, which depends on both the colours and busy. The
 * same summary LiveData is handed to the toolbar, whose pending bindings run at the end of every
 * pass, and invalidation, pending checks and the lifecycle owner are forwarded to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.res.IdResources;
import app.res.ResourceIdsMain;

public class ItemSwitchBinding extends SwitchBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root view (index 0) includes toolbar_simple, and its binding goes to slot 8 of 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"toolbar_simple"}, new int[]{8},
         new int[]{ResourceIdsMain.toolbar_simple});
        sViewsWithIds = new SparseIntArray();
        // The switch and details layouts have ids but no bindings, so they take slots 9 and 10.
        sViewsWithIds.put(IdResources.switch_layout, 9);
        sViewsWithIds.put(IdResources.details_layout, 10);
    }
    private final ConstraintLayout root;

    public ItemSwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 gives slots 0 summary, 1 checked, 2 toolbar and 3 busy, matching
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (app.databinding.ScreenHeaderBinding) bindings[8]
            );
        this.clear.setTag(null);
        this.divider.setTag(null);
        this.lastUpdate.setTag(null);
        this.offline.setTag(null);
        this.pending.setTag(null);
        // The root is kept privately so executeBindings can set its background.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.status.setTag(null);
        this.textData.setTag(null);
        // Marks the toolbar binding as contained in this one, so this binding's passes drive its
        // rebinding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set; every mask in executeBindings (0x29, 0x21, 0x22) includes
                // it, so a full invalidate refreshes all views.
                mDirtyFlags = 0x20L;
        }
        // The toolbar is invalidated too, because executeBindingsOn(toolbar) runs its work at the
        // end of each pass.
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
        // A pending toolbar change counts as pending here, because this binding's pass carries it
        // out.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar's LiveData observers share this binding's lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 184 sets summary, 118 checked, 198 the handler and 69 busy; any other id returns
        // false.
        if (184 == variableId) {
            setSummary((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else if (118 == variableId) {
            setChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (198 == variableId) {
            setHandler((app.appsee.consent.AppseeConsentViewModel) variable);
        }
        else if (69 == variableId) {
            setBusy((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummary(androidx.lifecycle.LiveData<app.model.ThemeColors> summary) {
        // Observes summary in slot 0; each new value comes back as onFieldChange(0, ...) and sets
        // 0x1.
        updateLiveDataRegistration(0, summary);
        this.summary = summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setChecked(androidx.lifecycle.LiveData<java.lang.Boolean> checked) {
        // Observes checked in slot 1 and marks bit 0x2.
        updateLiveDataRegistration(1, checked);
        this.checked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    public void setBusy(androidx.lifecycle.LiveData<java.lang.Boolean> busy) {
        // Busy uses slot 3, because slot 2 belongs to the toolbar.
        updateLiveDataRegistration(3, busy);
        this.busy = busy;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setHandler(app.appsee.consent.AppseeConsentViewModel Handler) {
        this.handler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each observed slot to its handler, which sets that slot's bit; unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSummary((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
            case 1 :
                return onChangeChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeToolbar((app.databinding.ScreenHeaderBinding) object, fieldId);
            case 3 :
                return onChangeBusy((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSummary(androidx.lifecycle.LiveData<app.model.ThemeColors> Summary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecked(androidx.lifecycle.LiveData<java.lang.Boolean> Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(app.databinding.ScreenHeaderBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is in none of the masks, so a toolbar change repaints nothing here
                    // and is handled only by executeBindingsOn(toolbar).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBusy(androidx.lifecycle.LiveData<java.lang.Boolean> Busy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.model.ThemeColors> summary = this.summary;
        androidx.lifecycle.LiveData<java.lang.Boolean> checked = this.checked;
        boolean androidxDatabindingViewDataBindingSafeUnboxChecked = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> busy = this.busy;
        java.lang.Boolean busyGetValue = null;
        app.model.ThemeColors summaryGetValue = null;
        int summaryGetValueCardBackgroundColor = 0;
        int summaryGetValuePrimaryTextColor = 0;
        int summaryGetValueDialogBackgroundColor = 0;
        int summaryGetValueTitleTextColor = 0;
        int summaryGetValuePositiveButtonColor = 0;
        int summaryGetValueShadowColor = 0;

        // 0x29 is summary, busy or a full invalidate; for example, if only busy changed (0x8),
        // both values are read but 0x8 & 0x21 is 0, so the colour block is skipped and only
        // applySwitchTheme runs.
        if ((dirtyFlags & 0x29L) != 0) {

                if (summary != null) {
                    // read summary.getValue()
                    summaryGetValue = summary.getValue();
                }
                if (busy != null) {
                    // read busy.getValue()
                    busyGetValue = busy.getValue();
                }

                // Colour fields are read only when summary changed or everything was invalidated.
                if ((dirtyFlags & 0x21L) != 0) {

                        // A null or empty summary leaves every colour at 0 (transparent).
                        if (summaryGetValue != null) {
                            // read summary.getValue().getCardBackgroundColor()
                            summaryGetValueCardBackgroundColor = summaryGetValue.getCardBackgroundColor();
                            // read summary.getValue().getPrimaryTextColor()
                            summaryGetValuePrimaryTextColor = summaryGetValue.getPrimaryTextColor();
                            // read summary.getValue().getDialogBackgroundColor()
                            summaryGetValueDialogBackgroundColor = summaryGetValue.getDialogBackgroundColor();
                            // read summary.getValue().getTitleTextColor()
                            summaryGetValueTitleTextColor = summaryGetValue.getTitleTextColor();
                            // read summary.getValue().getPositiveButtonColor()
                            summaryGetValuePositiveButtonColor = summaryGetValue.getPositiveButtonColor();
                            // read summary.getValue().getShadowColor()
                            summaryGetValueShadowColor = summaryGetValue.getShadowColor();
                        }
                }
        }

        if ((dirtyFlags & 0x22L) != 0) {

                    // read checked.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxChecked = ViewDataBinding.safeUnbox(checked != null ? checked.getValue() : null);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.clear.setTextColor(summaryGetValueTitleTextColor);
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(summaryGetValueCardBackgroundColor));
            ViewBindingAdapter.setBackground(this.root, Converters.convertColorToDrawable(summaryGetValueDialogBackgroundColor));
            this.lastUpdate.setTextColor(summaryGetValuePrimaryTextColor);
            this.offline.setTextColor(summaryGetValueTitleTextColor);
            TextViewBindingAdapter.setShadowColor(this.pending, summaryGetValueShadowColor);
            this.status.setTextColor(summaryGetValuePrimaryTextColor);
            this.textData.setTextColor(summaryGetValuePositiveButtonColor);
            // Hands over the LiveData itself so the toolbar observes the colours on its own.
            this.toolbar.setData(summary);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Runs after the colour block; it sets the checked state on the same view that took
            // the shadow colour above.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pending, androidxDatabindingViewDataBindingSafeUnboxChecked);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Receives the raw theme and busy values, and either may be null when its LiveData is
            // null or has no value yet.
            app.adapters.BindingAdapters.applySwitchTheme(this.pending, summaryGetValue, busyGetValue);
        }
        // Runs on every pass whatever the bits were, so the toolbar's own changes are never
        // skipped.
        executeBindingsOn(toolbar);
    }
    /**
     * The constructor's invalidateAll replaces this start value with 0x20; bit 4 has no input.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summary
        flag 1 (0x2L): checked
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): busy
        flag 5 (0x20L): null
    flag mapping end*/
}

/*
 * Fills an environment list item: a formatted name, a type label, a URL, a "wrong" label and an
 * enabled label, colored from a LiveData of theme colors. setState registers the LiveData on slot
 * 0, so new values reach onChangeState and set bit 0x1. setEnabled sets bit 0x2 and setEnvironment
 * sets bit 0x4. executeBindings copies and clears the bits, reads four colors from the current
 * theme, formats the name through a string resource, and derives the visibility of urlText and
 * wrongText from the environment type. invalidateAll sets 0x8, which every mask includes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.res.IdResources;
import app.res.ResourceIds2;

public class EnvironmentItemBinding2 extends EnvironmentItemBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The frame and divider have ids but no bound expressions, so they are found by id and
        // placed in slots 6 and 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(IdResources.environment_frame, 6);
        sViewsWithIds.put(IdResources.environment_divider, 7);
    }
    /**
     * The root is kept here rather than in the base class, taken from bindings slot 0.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    private long mDirtyFlags = -1L;

    public EnvironmentItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots, 0 to 7, matching the casts below and the rootLayout cast.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EnvironmentItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            );
        this.enabledText.setTag(null);
        // Assigned after super because the base constructor does not receive the root layout.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.typeText.setTag(null);
        this.urlText.setTag(null);
        this.wrongText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, included in the 0x9, 0xa and 0xc masks.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (184 == variableId) {
                setState((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
            }
            else if (61 == variableId) {
                // setEnabled takes a primitive, so the Boolean is unboxed here. A null variable
                // throws NullPointerException.
                setEnabled((java.lang.Boolean) variable);
            }
            else if (45 == variableId) {
                setEnvironment((com.zennetec.sdk.auth.environments.EnvironmentModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setState(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> State) {
        // Moves observation on local field 0 to the new LiveData. Once a lifecycle owner is set,
        // each value change calls onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<app.model.ThemeColors>) State);
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setEnvironment(@Nullable com.zennetec.sdk.auth.environments.EnvironmentModel Environment) {
        this.environment = Environment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 from the observed LiveData signals a new value. Bit 0x1 is marked so the colors
     * are read again on the next pass.
     */
    private boolean onChangeState(androidx.lifecycle.LiveData<app.model.ThemeColors> State, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so setter calls made during the pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.model.ThemeColors> state = this.state;
        boolean enabled = this.enabled;
        com.zennetec.sdk.auth.environments.EnvironmentModel environment = this.environment;
        // Each color stays 0 when the LiveData or its value is null, and the views are then
        // painted with 0.
        int itemPositiveButtonColor = 0;
        int itemSecondaryTextColor = 0;
        int itemBackgroundColor = 0;
        int itemPrimaryTextColor = 0;
        java.lang.String environmentName = null;
        java.lang.String formatResourcesGetStringIdStringEnvironmentKey = null;
        com.zennetec.sdk.auth.environments.AuthEnvironmentType environmentType = null;
        boolean environmentTypeCUSTOM = false;
        boolean environmentTypePREDEFINED = false;
        int urlTextVisibility = 0;
        int wrongTextVisibility = 0;
    
        // The LiveData value is read once per pass, and four colors are taken from it. The
        // positive button color is reused for enabledText, typeText and wrongText.
        if ((dirtyFlags & 0x9L) != 0) {

                app.model.ThemeColors stateGetValue = null;
                if (state != null) {
                    // read state.getValue()
                    stateGetValue = state.getValue();
                }
                if (stateGetValue != null) {
                    itemBackgroundColor = stateGetValue.getDialogBackgroundColor();
                    itemPositiveButtonColor = stateGetValue.getPositiveButtonColor();
                    itemSecondaryTextColor = stateGetValue.getSecondaryTextColor();
                    itemPrimaryTextColor = stateGetValue.getPrimaryTextColor();
                }
        }
        // With a null environment, the type and name stay null and both type comparisons are
        // false. wrongText is then hidden, urlText stays visible, and the name format receives
        // null.
        if ((dirtyFlags & 0xcL) != 0) {

                if (environment != null) {
                    // read environment.getType()
                    environmentType = environment.getType();
                    // read environment.getName()
                    environmentName = environment.getName();
                }

                // read environment.getType() == AuthEnvironmentType.CUSTOM
                environmentTypeCUSTOM = (environmentType) == (com.zennetec.sdk.auth.environments.AuthEnvironmentType.CUSTOM);
                // read environment.getType() == AuthEnvironmentType.PREDEFINED
                environmentTypePREDEFINED = (environmentType) == (com.zennetec.sdk.auth.environments.AuthEnvironmentType.PREDEFINED);
                // Formats the name_format string resource with environmentName as its single
                // argument.
                formatResourcesGetStringIdStringEnvironmentKey = java.lang.String.format(nameText.getResources().getString(ResourceIds2.environment_name_format), environmentName);
            // Bits above 0x8 record the branch taken: 0x80 for CUSTOM, 0x40 otherwise, 0x20 for
            // not PREDEFINED and 0x10 for PREDEFINED. They are set only on the local copy.
            if((dirtyFlags & 0xcL) != 0) {
                if(environmentTypeCUSTOM) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(!environmentTypePREDEFINED) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // Examples: CUSTOM shows both wrongText and urlText. PREDEFINED hides both. Any
                // other type, or null, hides wrongText and shows urlText.
                wrongTextVisibility = environmentTypeCUSTOM ? android.view.View.VISIBLE : android.view.View.GONE;
                urlTextVisibility = !environmentTypePREDEFINED ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.enabledText.setTextColor(itemPositiveButtonColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(itemBackgroundColor));
            this.nameText.setTextColor(itemPrimaryTextColor);
            this.typeText.setTextColor(itemPositiveButtonColor);
            this.urlText.setTextColor(itemSecondaryTextColor);
            this.wrongText.setTextColor(itemPositiveButtonColor);
        }
        // Applied only for bit 0x2 or 0x8. After setEnvironment alone (0x4), enabledText keeps its
        // previous state.
        if ((dirtyFlags & 0xaL) != 0) {
            app.adapters.BindingAdapters.setEnabledState(this.enabledText, enabled);
        }
        // The name text and both visibilities change together, only when the environment bit or
        // the full-refresh bit is set.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, formatResourcesGetStringIdStringEnvironmentKey);
            this.urlText.setVisibility(urlTextVisibility);
            this.wrongText.setVisibility(wrongTextVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): enabled
        flag 2 (0x4L): environment
        flag 3 (0x8L): null
        flag 4 (0x10L): environment.getType() == AuthEnvironmentType.PREDEFINED
        flag 5 (0x20L): environment.getType() != AuthEnvironmentType.PREDEFINED
        flag 6 (0x40L): environment.getType() != AuthEnvironmentType.CUSTOM
        flag 7 (0x80L): environment.getType() == AuthEnvironmentType.CUSTOM
    flag mapping end*/
}

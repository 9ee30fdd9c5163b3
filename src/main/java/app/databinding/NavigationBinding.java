/*
 * Binds a NavigationView's background and item text color to a ThemeColors header and a
 * LiveData<Boolean> drawer flag. Each setter stores its variable, sets a dirty bit (1 for the
 * drawer LiveData, 2 for the header; invalidateAll uses 4) and requests a rebind. Changes to the
 * LiveData value reach onFieldChange through registration slot 0 and set bit 1 again.
 * executeBindings takes a snapshot of the bits and recomputes only the outputs they affect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.navigation.NavigationView;

import app.model.ThemeColors;

public class NavigationBinding extends NavigationDrawerBinding4 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public NavigationBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private NavigationBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 1, (NavigationView) bindings[0]);
        this.mDirtyFlags = -1;
        this.navigationView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only fieldId 0, which is the id a LiveData value change reports, marks the drawer bit. Any
     * other id returns false, so no rebind is triggered.
     */
    private boolean onEnabledChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setDrawerOpen(LiveData<Boolean> liveData) {
        // Registering in slot 0 moves the observer from any previous LiveData to this one, so
        // later value changes call onFieldChange. The observation needs a lifecycle owner set on
        // the binding.
        updateLiveDataRegistration(0, liveData);
        this.mDrawerOpen = liveData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setHeader(ThemeColors themeColors) {
        // The header is not registered for observation, so a change inside the same ThemeColors
        // instance is not seen until setHeader or invalidateAll runs again.
        this.mHeader = themeColors;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ThemeColors themeColors = this.mHeader;
        LiveData<Boolean> liveData = this.mDrawerOpen;
        int backgroundColor = 0;
        // Item text color depends only on the header, so it is computed under mask 6 (header or
        // full invalidate) and stays 0 otherwise. A null header also gives 0.
        int itemTextColor = (dirtyFlags & 6) != 0 && themeColors != null ? themeColors.getPositiveButtonColor() : 0;
        long drawerDirty = dirtyFlags & 7;
        boolean open;
        if (drawerDirty != 0) {
            // safeUnbox turns a null LiveData or a null value into false, so an unset drawer state
            // counts as closed and sets bit 8. A value of true sets bit 0x10.
            open = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            if (drawerDirty != 0) {
                // bit 0x10 selects the open color, bit 8 the closed color
                if (open) {
                    dirtyFlags |= 0x10;
                } else {
                    dirtyFlags |= 8;
                }
            }
        } else {
            open = false;
        }
        int highlightColor;
        int dialogBackgroundColor;
        if ((dirtyFlags & 0x18) != 0) {
            highlightColor = (dirtyFlags & 0x10) != 0 && themeColors != null ? themeColors.getHighlightColor() : 0;
            dialogBackgroundColor = (dirtyFlags & 8) != 0 && themeColors != null ? themeColors.getDialogBackgroundColor() : 0;
        } else {
            dialogBackgroundColor = 0;
            highlightColor = 0;
        }
        long backgroundDirty = 7 & dirtyFlags;
        if (backgroundDirty != 0) {
            // Example: with the drawer value true and the header just set, dirty is 3, open is
            // true and bit 0x10 is set, so the background is the highlight color. With the drawer
            // false it is the dialog background color. With no header it is 0 in either case,
            // which gives a transparent drawable.
            backgroundColor = open ? highlightColor : dialogBackgroundColor;
        }
        if (backgroundDirty != 0) {
            ViewBindingAdapter.setBackground(this.navigationView, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 6) != 0) {
            this.navigationView.setItemTextColor(Converters.convertColorToColorStateList(itemTextColor));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onEnabledChanged((LiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (183 == variableId) {
            setHeader((ThemeColors) variable);
        } else if (69 != variableId) {
            return false;
        } else {
            setDrawerOpen((LiveData) variable);
        }
        return true;
    }
}

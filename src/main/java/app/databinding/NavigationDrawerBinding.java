/*
 * Binds a single NavigationView to a LiveData<Boolean> enabled flag and a plain ThemeColors
 * object. Setters OR bits into dirtyFlags and request a rebind: 0x1 for enabled, 0x2 for the
 * colors and 0x4 for a full invalidation. executeBindings picks the drawer background from the
 * enabled value and sets the item text color from the colors. Only the LiveData is observed, so
 * changes inside a ThemeColors object show only after setThemeColors is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.navigation.NavigationView;

import app.model.ThemeColors;

public class NavigationDrawerBinding extends NavigationDrawerBindingBase {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;

    static {
        // The layout is one view with no includes or id lookups; the NavigationView is slot 0.
        sIncludes = null;
        sViewIds = null;
    }

    public NavigationDrawerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewIds));
    }
    private NavigationDrawerBinding(DataBindingComponent bindingComponent,
                                    View root,
                                    Object[] bindings) {
        // One local field: slot 0, the enabled LiveData.
        super(bindingComponent, root, 1
                , (NavigationView) bindings[0]
                );
        this.navigationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 satisfies both the 0x7 and 0x6 masks, so a full pass recomputes the
                // background and the text color.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 69 and 184 are accepted; any other id returns false.
        if (69 == variableId) {
            setEnabled((LiveData<Boolean>) variable);
        }
        else if (184 == variableId) {
            setThemeColors((ThemeColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(LiveData<Boolean> Enabled) {
        // Observing in slot 0 makes value changes call onFieldChange with local field 0.
        updateLiveDataRegistration(0, Enabled);
        this.enabledLiveData = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setThemeColors(ThemeColors ThemeColors) {
        // Held as a plain value with no registration, unlike the enabled LiveData.
        this.themeColors = ThemeColors;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleLiveDataChange((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean handleLiveDataChange(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so changes made during the pass set new
            // bits and request another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<Boolean> enabled = this.enabledLiveData;
        boolean enabledValue = false;
        int secondaryBackgroundColor = 0;
        int itemTextColor = 0;
        int backgroundColor = 0;
        int dialogBackgroundColor = 0;
        ThemeColors themeColors = this.themeColors;

        if ((dirtyFlags & 0x7L) != 0) {
            // A null LiveData or a null value unboxes to false, which selects the dialog
            // background.
            enabledValue = safeUnbox(enabled != null ? enabled.getValue() : null);
            // 0x10 selects the secondary background, 0x8 the dialog background
            if((dirtyFlags & 0x7L) != 0) {
                if(enabledValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // The item text color is the positive button color, recomputed only for color changes or a
        // full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {

                if (themeColors != null) {
                    itemTextColor = themeColors.getPositiveButtonColor();
                }
        }
        // Each derived bit fetches only the color it selects; a missing ThemeColors leaves that
        // color at 0.
        if ((dirtyFlags & 0x18L) != 0) {

                if ((dirtyFlags & 0x8L) != 0 && themeColors != null) {
                    dialogBackgroundColor = themeColors.getDialogBackgroundColor();
                }


                if ((dirtyFlags & 0x10L) != 0 && themeColors != null) {
                    secondaryBackgroundColor = themeColors.getSecondaryBackgroundColor();
                }

        }

        if ((dirtyFlags & 0x7L) != 0) {
                // Example: enabled true with colors set gives flags 0x3, then 0x13 once 0x10 is
                // added, so the secondary background is used; enabled false adds 0x8 instead, and
                // the dialog background is used.
                backgroundColor = enabledValue ? secondaryBackgroundColor : dialogBackgroundColor;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.navigationView, Converters.convertColorToDrawable(backgroundColor));
        }
        // Gated by 0x6, so a change of the enabled value alone leaves the item text color as it
        // was.
        if ((dirtyFlags & 0x6L) != 0) {
            this.navigationView.setItemTextColor(Converters.convertColorToColorStateList(itemTextColor));
        }
    }
    // Bits of pending changes; all set until the first binding pass.
    private  long dirtyFlags = 0xffffffffffffffffL;
}

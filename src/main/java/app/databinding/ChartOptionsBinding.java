/*
 * Binds a theme record and a LiveData dark-mode flag onto a panel with confirm and cancel buttons,
 * a switch, an hour picker and a header view. Each setter stores its value, ORs a bit into
 * dirtyFlags under the object's lock and requests a rebind. executeBindings later takes and clears
 * those bits and pushes only the affected colors and themes to the views. The dark-mode LiveData
 * is observed as local field 0, so a change in its value comes back through onFieldChange and sets
 * the same bit as assigning a new source.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;

public class ChartOptionsBinding extends ButtonsPickerBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps two view ids to slots 6 and 7 of the eight-slot array that mapBindings fills. INCLUDES
     * is null because this layout has no included layouts.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(IdResources.options_label, 6);
        VIEW_IDS.put(IdResources.options_container, 7);
    }

    private final ConstraintLayout rootLayout;
    // 1: enabled source changed, 2: record changed, 4: full rebind
    private long dirtyFlags;

    public ChartOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and returns 8 slots: slots 0 to 5 are found
        // through view tags, and slots 6 and 7 through VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES,
                VIEW_IDS));
    }

    private ChartOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the number of observed local fields, matching the single
        // LiveData registered in setDarkMode.
        super(bindingComponent, root, 1, (Button) bindings[4], (Button) bindings[5], (SwitchCompat) bindings[3], (NumberPicker) bindings[2], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[1], (TextView) bindings[6]);
        // -1L marks every bit dirty while constructing. invalidateAll below then replaces it with
        // the full-rebind bit 4, which both masks in executeBindings include.
        this.dirtyFlags = -1L;
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.unlimitedToggle.setTag(null);
        this.hourPicker.setTag(null);
        this.headerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only field id 0, a change in the LiveData's value, sets bit 1. Returning true asks the
     * framework to schedule a rebind.
     */
    private boolean onEnabledChanged(LiveData<Boolean> source, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setDarkMode(LiveData<Boolean> enabledSource) {
        // Registers the new source under local field 0, replacing whatever source was registered
        // in that slot before.
        this.updateLiveDataRegistration(0, enabledSource);
        this.darkMode = enabledSource;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }

        // Values are copied into locals so the whole pass uses one consistent snapshot, even
        // though the flags were read under the lock and the fields were not.
        ThemeColors record = this.themeColors;
        LiveData<Boolean> enabledSource = this.darkMode;
        int firstButtonTextColor = 0;
        int textColor = 0;
        int shadowColor = 0;
        Boolean enabled = null;
        // Mask 7 is bits 1, 2 and 4. For example, if only the dark-mode bit 1 is set, the record
        // getters are skipped but the enabled value is still read for the switch and picker.
        if ((dirtyFlags & 7L) != 0L) {
            if ((dirtyFlags & 6L) != 0L && record != null) {
                firstButtonTextColor = record.getStatusBarColor();
                textColor = record.getPositiveButtonColor();
                shadowColor = record.getShadowColor();
            }

            if (enabledSource != null) {
                enabled = enabledSource.getValue();
            }
        }

        // Mask 6 is the record bit or a full rebind. On a full rebind with a null record, the
        // three colors stay 0 and are still written.
        if ((dirtyFlags & 6L) != 0L) {
            this.confirmButton.setTextColor(textColor);
            this.cancelButton.setTextColor(textColor);
            TextViewBindingAdapter.setShadowColor(this.unlimitedToggle, shadowColor);
            ViewBindingAdapter.setBackground(this.headerView, Converters.convertColorToDrawable(firstButtonTextColor));
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Both adapters get the record and the enabled value, and either of these may be null.
            app.adapters.BindingAdapters.applySwitchTheme(this.unlimitedToggle, record, enabled);
            app.adapters.BindingAdapters.applyPickerTextColor(this.hourPicker, record, enabled);
        }

    }

    @Override
    public void setThemeColors(ThemeColors record) {
        this.themeColors = record;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier bits are dropped. Bit 4 alone still passes
            // both masks, so every view is rebound.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onEnabledChanged((LiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Returns false for any other id so callers can tell that the variable is not part of this
     * layout. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (184 == variableId) {
            this.setThemeColors((ThemeColors) variable);
            return true;
        } else if (69 == variableId) {
            this.setDarkMode((LiveData<Boolean>) variable);
            return true;
        } else {
            return false;
        }
    }
}

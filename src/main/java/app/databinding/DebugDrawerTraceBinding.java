/*
 * Binds a debug drawer trace row: a title, a fixed label and value text taken from string
 * resources, a value view, and an included label/value layout whose binding is driven from here.
 * Each setter stores its variable, sets a dirty bit, notifies the change and requests a rebind.
 * executeBindings later copies and clears the bits under the lock, then updates only the views
 * whose bits are set. The theme arrives as LiveData observed in local field slot 0, and the
 * included binding is tracked in slot 1. The included binding is invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.mobilesky.R;

public class DebugDrawerTraceBinding extends DebugTraceBaseBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView valueText;
    /**
     * Bit map: 1 state, 2 included binding changed, 4 subtitle, 8 title, 16 value, 32 full
     * refresh. It starts as all ones, but the constructor's invalidateAll replaces that with 32.
     */
    private long dirtyFlags = -1L;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(5);
        INCLUDES = includedLayouts;
        // Slot 4 of the five mapped views is filled by the included layout, which becomes the
        // labelValue binding handed to the superclass.
        includedLayouts.setIncludes(0, new String[]{"debug_drawer_trace_title_label_value_layout"}, new int[]{4}, new int[]{R.layout.debug_drawer_trace_title_label_value_layout});
        sViewsWithIds = null;
    }

    public DebugDrawerTraceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));
    }

    private DebugDrawerTraceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two observed sources handled in onFieldChange:
        // the state LiveData and the included binding.
        super(bindingComponent, root, 2, (TextView)bindings[2], (TextView)bindings[3], (TraceLabelValueBinding)bindings[4]);
        this.titleView.setTag((Object)null);
        this.container = (LinearLayout)bindings[0];
        this.container.setTag((Object)null);
        this.valueText = (TextView)bindings[1];
        this.valueText.setTag((Object)null);
        this.valueView.setTag((Object)null);
        // Registers the included binding as contained, so its changes come back through
        // onFieldChange with local field id 1.
        this.setContainedBinding(this.labelValue);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting only bit 32 still refreshes every view, because each mask tested in
        // executeBindings includes 32. For example, the theme uses 33 and the title uses 40.
        synchronized(this){this.dirtyFlags = 32L;}
        this.labelValue.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){if (this.dirtyFlags != 0L) {return true;}}
        // Pending work in the included binding also counts, so waiting on this binding also waits
        // for the label/value row.
        return this.labelValue.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each listed id maps to one setter. Any other id returns false and changes nothing.
        if (184 == variableId) {
            this.setState((LiveData<ThemeColors>) variable);
        } else if (194 == variableId) {
            this.setSubtitle((String) variable);
        } else if (27 == variableId) {
            this.setTitle((String) variable);
        } else if (41 == variableId) {
            this.setValue((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.labelValue.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setState(@Nullable LiveData<ThemeColors> _state) {
        // Moves observation slot 0 to the new LiveData. Later value changes then arrive through
        // onStateChanged and set bit 1 again.
        this.updateLiveDataRegistration(0, _state);
        this.state = _state;
        synchronized(this){this.dirtyFlags |= 1L;}
        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String _subtitle) {
        this.subtitle = _subtitle;
        synchronized(this){this.dirtyFlags |= 4L;}
        this.notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String _title) {
        this.title = _title;
        synchronized(this){this.dirtyFlags |= 8L;}
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setValue(@Nullable String _value) {
        this.value = _value;
        synchronized(this){this.dirtyFlags |= 16L;}
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observation slot: 0 is the theme LiveData, 1 is the included binding. Any
        // other slot reports no change.
        return localFieldId == 0 ? this.onStateChanged((LiveData) object, fieldId) : (localFieldId == 1 ? this.onLabelChanged((TraceLabelValueBinding) object, fieldId) : false);
    }

    private boolean onStateChanged(LiveData<ThemeColors> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this){this.dirtyFlags |= 1L;}
            return true;
        }
    }

    private boolean onLabelChanged(TraceLabelValueBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            // Returning true lets the framework schedule a rebind. Bit 2 is not part of any view
            // mask here, so that rebind mainly re-executes the included binding at the end of
            // executeBindings.
            synchronized(this){this.dirtyFlags |= 2L;}
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copies and clears the bits in one locked step. A setter that runs during the update
        // therefore sets fresh bits for the next pass instead of having them wiped.
        synchronized(this){dirtyFlags = this.dirtyFlags;this.dirtyFlags = 0L;}
        LiveData<ThemeColors> _state = this.state;
        String subtitle = this.subtitle;
        String title = this.title;
        String value = this.value;
        // 33 is the state bit 1 plus the full-refresh bit 32.
        long dirtyFlagsAndState = dirtyFlags & 33L;
        int stateTitleTextColor = 0;
        int stateNegativeButtonColor = 0;
        ThemeColors stateOfStateValue=null;
        if (dirtyFlagsAndState != 0L) {
            // A null LiveData, or one without a value yet, leaves both colors at 0 and passes null
            // to the included binding.
            stateOfStateValue = _state != null ? _state.getValue() : null;
            if (stateOfStateValue != null) {
                stateNegativeButtonColor = stateOfStateValue.getNegativeButtonColor();
                stateTitleTextColor = stateOfStateValue.getTitleTextColor();
            }
        }

        if ((dirtyFlags & 40L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 32L) != 0L) {
            // The fixed texts come from resources and are set only on a full refresh, since bit 32
            // is set only by invalidateAll.
            TextViewBindingAdapter.setText(this.valueText, this.valueText.getResources().getString(R.string.debugTraceValueText));
            this.labelValue.setLabel(this.getRoot().getResources().getString(R.string.debugTraceLabelText));
        }

        if (dirtyFlagsAndState != 0L) {
            this.valueText.setTextColor(stateTitleTextColor);
            this.valueView.setTextColor(stateNegativeButtonColor);
            this.labelValue.setState(stateOfStateValue);
        }
        if ((dirtyFlags & 48L) != 0L) {
            TextViewBindingAdapter.setText(this.valueView, value);
        }
        if ((dirtyFlags & 36L) != 0L) {
            this.labelValue.setTitle(subtitle);
        }

        // Runs the included binding's pending updates in the same pass, after its label, title and
        // state have been pushed to it.
        ViewDataBinding.executeBindingsOn(this.labelValue);
    }
}

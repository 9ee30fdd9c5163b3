/*
 * Binds a debug trace item built from three included label-value layouts: one in the first row for
 * the title, and two in the second row for the label and the value. The text setters and the
 * observed ThemeColors LiveData set bits in dirtyFlags. executeBindings pushes each changed string
 * and the unwrapped colors into the matching child binding, then runs the children's own bindings
 * in the same pass. Invalidation, the pending-binding check and the lifecycle owner are passed on
 * to all three children, so the item and its includes stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;

public class DebugTraceBinding extends DebugTraceBindingBase {
    // views
    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndices;

    static {
        // Five slots. The include inside the view at index 0 fills slot 2, and the two includes
        // inside the view at index 1 fill slots 3 and 4.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[]{"debug_drawer_trace_title_label_value_layout"}, new int[]{2}, new int[]{ResourceIdsMain.traceTitleLabelValueLayout});
        includedLayouts.setIncludes(1, new String[]{"debug_drawer_trace_title_label_value_layout", "debug_drawer_trace_title_label_value_layout"}, new int[]{3, 4}, new int[]{ResourceIdsMain.traceTitleLabelValueLayout, ResourceIdsMain.traceTitleLabelValueLayout});
        // No view is looked up by id; every slot comes from a tag or an include.
        viewIndices = null;
    }

    // fields
    private final TraceLabelValueBinding titleBinding;
    private final LinearLayout firstRow;
    private final LinearLayout secondRow;
    private final TraceLabelValueBinding labelBinding;
    private final TraceLabelValueBinding valueBinding;
    private long dirtyFlags = -1;

    public DebugTraceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIndices));
    }

    private DebugTraceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: the colors LiveData, watched as field 0.
        super(bindingComponent, root, 1);

        this.titleBinding = (TraceLabelValueBinding) bindings[2];
        // Links the included binding to this one, so its rebind requests go through this parent
        // binding.
        setContainedBinding(titleBinding);
        this.firstRow = (LinearLayout) bindings[0];
        firstRow.setTag(null);
        this.secondRow = (LinearLayout) bindings[1];
        secondRow.setTag(null);
        this.labelBinding = (TraceLabelValueBinding) bindings[3];
        setContainedBinding(labelBinding);
        this.valueBinding = (TraceLabelValueBinding) bindings[4];
        setContainedBinding(valueBinding);

        setRootTag(root);
        invalidateAll();
    }

    public static DebugTraceBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the debug drawer trace item layout with the default binding component and
        // returns the typed binding.
        return ViewDataBinding.<DebugTraceBinding>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.debug_drawer_trace_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (184 == variableId) {
            //noinspection unchecked
            setColors((LiveData<ThemeColors>) value);
        } else if (191 == variableId) {
            setTitleText((String) value);
        } else if (10 == variableId) {
            setValueText((String) value);
        } else if (190 == variableId) {
            setLabelText((String) value);
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so any LiveData they observe follows this item's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
        this.labelBinding.setLifecycleOwner(lifecycleOwner);
        this.valueBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setColors(@Nullable LiveData<ThemeColors> colors) {
        updateLiveDataRegistration(0, colors);

        this.colors = colors;
        synchronized (this) {
            // Bit 0x1 (colors) is tested through mask 0x11. The text setters below use 0x2, 0x4
            // and 0x8, tested with 0x12, 0x14 and 0x18.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setTitleText(@Nullable String titleText) {
        this.titleText = titleText;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public void setValueText(@Nullable String valueText) {
        this.valueText = valueText;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLabelText(@Nullable String labelText) {
        this.labelText = labelText;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked as well, so a child with pending work keeps this whole item
        // pending.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (labelBinding.hasPendingBindings()) {
            return true;
        }
        if (valueBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask, so a full pass reapplies the default texts, all three strings
            // and the colors; the three children are invalidated too.
            this.dirtyFlags = 0x10L;
        }
        titleBinding.invalidateAll();
        labelBinding.invalidateAll();
        valueBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only the colors LiveData at local field 0 is observed; other fields return
                // false.
                return onColorsChanged((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }

    private boolean onColorsChanged(LiveData<ThemeColors> liveData, int fieldId) {
        // Only fieldId 0 marks colors dirty, and returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so setters that run during binding are kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        LiveData<ThemeColors> colors = this.colors;
        String titleText = this.titleText;
        String valueText = this.valueText;
        String labelText = this.labelText;

        ThemeColors colorsValue = null;

        if ((dirtyFlags & 0x11L) != 0) {
            // colorsValue stays null when the LiveData is null or holds no value, and that null is
            // passed to all three children.
            if (colors != null) {
                // read colors.getValue()
                colorsValue = colors.getValue();
            }
        }

        // The default texts come from resources and are sent only on a full invalidation, because
        // only bit 0x10 selects them.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1
            this.titleBinding.setDefaultText(getRoot().getResources().getString(ResourceIds2.debugTitle));
            this.labelBinding.setDefaultText(getRoot().getResources().getString(ResourceIds2.debugLabel));
            this.valueBinding.setDefaultText(getRoot().getResources().getString(ResourceIds2.debugValue));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1
            this.titleBinding.setText(titleText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1
            this.titleBinding.setColors(colorsValue);
            this.labelBinding.setColors(colorsValue);
            this.valueBinding.setColors(colorsValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1
            this.labelBinding.setText(labelText);
        }
        // Example: setValueText sets 0x4. Then 0x4 & 0x14 = 4 rebinds the value, while 0x4 & 0x11
        // and 0x4 & 0x18 are 0, so the colors and the label are left alone.
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1
            this.valueBinding.setText(valueText);
        }
        // Runs the children's pending bindings after their variables were set above, so the new
        // texts and colors reach the child views in this same pass.
        executeBindingsOn(titleBinding);
        executeBindingsOn(labelBinding);
        executeBindingsOn(valueBinding);
    }
}

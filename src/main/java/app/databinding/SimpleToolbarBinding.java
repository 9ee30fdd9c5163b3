/*
 * Binds a layout to a LiveData of ThemeColors; it holds a title view, a card, a RecyclerView and
 * an included simple toolbar. The setter and observer callbacks OR bits into dirtyFlags and
 * request a rebind: 0x1 for the colors, 0x2 for the toolbar and 0x4 for a full invalidation.
 * executeBindings sets the title's text color from the label color and hands the LiveData to the
 * toolbar. Invalidation, pending checks, the lifecycle owner and every pass are also forwarded to
 * the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import com.zennetec.mobilesky.R;

public class SimpleToolbarBinding extends NotificationSettingsBinding {

    /**
     * Five slots: the root includes the toolbar layout at slot 2, and the views in slots 3 and 4
     * are found by id.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"toolbar_simple"},
                new int[]{2},
                new int[]{R.layout.toolbar_simple});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.parameter_list_simple_toolbar_footer, 3);
        sViewIds.put(R.id.notification_card_view, 4);
    }

    private final ConstraintLayout rootLayout;

    public SimpleToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }
    private SimpleToolbarBinding(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // Two local fields: slot 0 for the color LiveData and slot 1 for the toolbar.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[4]
                , (RecyclerView) bindings[3]
                , (ScreenHeaderBinding) bindings[2]
                );
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 satisfies the 0x5 mask, so a full pass recolors the title and resends the
                // LiveData.
                dirtyFlags = 0x4L;
        }
        // The included toolbar is invalidated as well, so both rebind together.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 184 is accepted; any other id returns false.
        if (184 == variableId) {
            setLiveData((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveData(LiveData<ThemeColors> LiveData) {
        // Observing in slot 0 routes value changes to onFieldChange with local field 0.
        updateLiveDataRegistration(0, LiveData);
        this.liveData = LiveData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registrations; returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return handleLiveDataChange((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return handleToolbarChange((ScreenHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean handleToolbarChange(ScreenHeaderBinding Toolbar, int fieldId) {
        // Only the whole-object notification, field id 0, marks the toolbar dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean handleLiveDataChange(LiveData<ThemeColors> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar's LiveData observation follows the same lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change made during the pass triggers
            // another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int labelTextColor = 0;
        LiveData<ThemeColors> data = this.liveData;
        ThemeColors colors = null;

        // Example: a new ThemeColors value sets 0x1, and 0x1 & 0x5 is nonzero, so the label color
        // is read; with a null LiveData or value it stays 0, which setTextColor treats as a fully
        // transparent color.
        if ((dirtyFlags & 0x5L) != 0) {

                if (data != null) {
                    colors = data.getValue();
                }


                if (colors != null) {
                    labelTextColor = colors.getLabelTextColor();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleView.setTextColor(labelTextColor);
            // The toolbar is given the LiveData itself rather than its current value.
            this.toolbarBinding.setData(data);
        }
        // Runs the toolbar's pending bindings within this same pass.
        executeBindingsOn(toolbarBinding);
    }
    // Bits of pending changes; all set until the first binding pass.
    private  long dirtyFlags = 0xffffffffffffffffL;
}

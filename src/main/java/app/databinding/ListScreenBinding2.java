/*
 * Binds a list screen layout to a LiveData of theme colors. The title text color and the root
 * background follow the current colors, and the same LiveData is handed to the included toolbar
 * binding. Setting the theme registers it for observation, so each emission marks a dirty bit and
 * schedules a rebind. executeBindings applies colors only when a theme change or a full invalidate
 * is pending, but it runs the toolbar's pending bindings on every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;

public class ListScreenBinding2 extends PerformanceTraceRepository {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    static {
        // There are four binding slots in total. Slot 0 (the root) includes the toolbar_simple
        // layout, whose binding lands in slot 2.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(
                0,
                new String[]{"toolbar_simple"},
                new int[]{2},
                new int[]{ResourceIdsMain.toolbar_simple});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(IdResources.list_recycler_view, 3);
    }

    public ListScreenBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private ListScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (RecyclerView) bindings[3]
                , (ScreenHeaderBinding) bindings[2]
        );
        // Dirty bits: 0x1 means the theme LiveData changed, 0x2 the toolbar binding changed, and
        // 0x4 a full invalidate. invalidateAll below replaces this all-ones start value with 0x4.
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering the toolbar as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 184 is accepted, as the theme LiveData. Any other id returns false so
        // the caller knows nothing was set.
        if (184 == variableId) {
            setState((LiveData<ThemeColors>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((LiveData<ThemeColors>) object, fieldId);
            case 1:
                return onToolbarChanged((ScreenHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(LiveData<ThemeColors> state, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onToolbarChanged(ScreenHeaderBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int stateValueDialogBackgroundColor = 0;
        int stateValueToolbarTextColor = 0;
        ThemeColors stateValue = null;

        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives during the
            // rebind therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> state = this.state;
        // Mask 0x5 covers a theme change or a full invalidate. For example, flags 0x2 (toolbar
        // only) skip both color blocks but still reach executeBindingsOn.
        if ((dirtyFlags & 0x5L) != 0) {
            if (state != null) {
                stateValue = state.getValue();
            }


            // With no LiveData, or no current value, both colors stay 0, so the title text and the
            // root background are set to color 0.
            if (stateValue != null) {
                stateValueDialogBackgroundColor = stateValue.getDialogBackgroundColor();
                stateValueToolbarTextColor = stateValue.getScreenHeaderTextColor();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.titleView.setTextColor(stateValueToolbarTextColor);
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(stateValueDialogBackgroundColor));
            this.toolbarBinding.setData(state);
        }
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public void setState(@Nullable LiveData<ThemeColors> state) {
        // Registers the LiveData in local field slot 0 and drops any previous registration. Later
        // values then arrive in onFieldChange as case 0 and set bit 0x1.
        updateLiveDataRegistration(0, state);
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData in the toolbar binding is only observed once that binding has a lifecycle
        // owner, so the owner is passed down as well.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
}

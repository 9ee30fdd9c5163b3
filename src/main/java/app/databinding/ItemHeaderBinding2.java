/*
 * Binds a header layout whose text, icon and section colours all come from one LiveData of theme
 * colours. The layout also includes a toolbar layout with its own binding. Setting data registers
 * the LiveData so that each new value marks the binding dirty. executeBindings reads the current
 * value once, paints the views and passes the same LiveData to the toolbar, then runs the
 * toolbar's pending bindings. Invalidation, pending checks and the lifecycle owner are forwarded
 * to the toolbar, so the two bindings behave as one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.res.IdResources;
import app.res.ResourceIdsMain;
import app.ui4.BindingAdapters;

public class ItemHeaderBinding2 extends HeaderBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the 11 binding slots; the entry for the root view (index 0) says it includes
        // toolbar_simple, whose binding goes to slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"toolbar_simple"}, new int[]{7},
         new int[]{ResourceIdsMain.toolbar_simple});
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding expressions take slots 8 to 10 so the base
        // constructor still gets references to them.
        sViewsWithIds.put(IdResources.start_section, 8);
        sViewsWithIds.put(IdResources.chat_layout, 9);
        sViewsWithIds.put(IdResources.thread_layout, 10);
    }

    public ItemHeaderBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 matches onFieldChange: slot 0 is the toolbar binding and slot 1 the
        // data LiveData.
        super(bindingComponent, root, 2
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (app.databinding.ScreenHeaderBinding) bindings[7]
            );
        this.endLabel.setTag(null);
        this.closeIcon.setTag(null);
        this.endIcon.setTag(null);
        this.endSection.setTag(null);
        this.endText.setTag(null);
        this.startIcon.setTag(null);
        this.startText.setTag(null);
        // Marks the toolbar binding as contained in this one, so its rebinding is driven from this
        // binding's pass.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, and the 0x6 mask in executeBindings covers it, so every
                // view is repainted.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated as well, because this binding's executeBindings runs the
        // toolbar's pending work.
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
        // A pending change in the included toolbar counts as pending here, because
        // executeBindingsOn(toolbar) carries it out.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar's LiveData observers follow the same lifecycle as this
        // binding's.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 184 is accepted; any other id returns false.
        if (184 == variableId) {
            setData((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(androidx.lifecycle.LiveData<app.model.ThemeColors> data) {
        // Moves the observer from the previous LiveData to this one under slot 1; later value
        // changes come back as onFieldChange(1, ...).
        updateLiveDataRegistration(1, data);
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the toolbar and slot 1 the LiveData; unknown slots return false so no
                // rebind is requested.
                return onChangeToolbar((app.databinding.ScreenHeaderBinding) object, fieldId);
            case 1 :
                return onChangeData((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(app.databinding.ScreenHeaderBinding Toolbar, int fieldId) {
        // fieldId 0 means the whole object changed; returning true asks the library to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is outside the 0x6 mask, so a toolbar change alone repaints nothing
                    // here and only reaches executeBindingsOn(toolbar).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.LiveData<app.model.ThemeColors> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        androidx.lifecycle.LiveData<app.model.ThemeColors> data = this.data;
        app.model.ThemeColors dataGetValue = null;
        int dataGetValuePrimaryTextColor = 0;
        int dataGetValueDialogBackgroundColor = 0;
        int dataGetValueTitleTextColor = 0;
        int dataGetValueSecondaryTextColor = 0;

        // 0x6 means data changed (0x2) or a full invalidate (0x4); for example, bits of only 0x1
        // skip both blocks.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null LiveData, or one with no value yet, leaves every colour at 0
                // (transparent).
                if (data != null) {
                    // read data.getValue()
                    dataGetValue = data.getValue();
                }

                if (dataGetValue != null) {
                    // read data.getValue().getPrimaryTextColor()
                    dataGetValuePrimaryTextColor = dataGetValue.getPrimaryTextColor();
                    // read data.getValue().getDialogBackgroundColor()
                    dataGetValueDialogBackgroundColor = dataGetValue.getDialogBackgroundColor();
                    // read data.getValue().getTitleTextColor()
                    dataGetValueTitleTextColor = dataGetValue.getTitleTextColor();
                    // read data.getValue().getSecondaryTextColor()
                    dataGetValueSecondaryTextColor = dataGetValue.getSecondaryTextColor();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.endLabel.setTextColor(dataGetValueSecondaryTextColor);
            this.closeIcon.setTextColor(dataGetValueTitleTextColor);
            BindingAdapters.setImageTintColor(this.endIcon, dataGetValuePrimaryTextColor);
            ViewBindingAdapter.setBackground(this.endSection, Converters.convertColorToDrawable(dataGetValueDialogBackgroundColor));
            this.endText.setTextColor(dataGetValueTitleTextColor);
            this.startIcon.setTextColor(dataGetValueSecondaryTextColor);
            this.startText.setTextColor(dataGetValueTitleTextColor);
            // Passes the LiveData itself rather than its value, so the toolbar observes it on its
            // own.
            this.toolbar.setData(data);
        }
        // Runs on every pass whatever the dirty bits were, so the toolbar's own pending changes
        // are never skipped.
        executeBindingsOn(toolbar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}

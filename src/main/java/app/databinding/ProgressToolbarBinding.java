/*
 * Binds a toolbar screen with a header, progress bar and primary button to a live theme and three
 * progress numbers. The theme arrives as LiveData and is observed as local field 0, so both
 * replacing the LiveData and a new value inside it set bit 0x1 and schedule a rebind.
 * executeBindings splits the work by mask: theme changes recolour the header, content area,
 * toolbar, title and progress bar, while progress, maximum or step changes only re-run the button
 * colouring. A full invalidation sets bit 0x10, which both masks contain.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.res.IdResources;

public class ProgressToolbarBinding extends ProgressToolbarBindingBase {

    /**
     * There are no included layouts; the id map places four views that have no binding expressions
     * in slots 6 to 9.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexes;
    static {
        includedLayouts = null;
        viewIndexes = new SparseIntArray();
        viewIndexes.put(IdResources.app_bar, 6);
        viewIndexes.put(IdResources.image_view, 7);
        viewIndexes.put(IdResources.recycler_view, 8);
        viewIndexes.put(IdResources.constraint_container, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout contentLayout;

    public ProgressToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 5 are tagged views and 6 to 9 come from viewIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIndexes));
    }
    private ProgressToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the theme LiveData registered in setData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.zennetec.nowviews.ThemedToolbar) bindings[1]
            );
        this.primaryButton.setTag(null);
        this.headerLayout.setTag(null);
        this.progressBar.setTag(null);
        // Slot 2 has no public field in the base class, so it is kept here as a private view.
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in both masks, 0x11 and 0x1e, so a full invalidation re-runs
                // every view update.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setData((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else if (17 == variableId) {
            // setProgress takes an int, so a null Integer here fails with NullPointerException
            // when unboxed; the same holds for ids 20 and 179.
            setProgress((java.lang.Integer) variable);
        }
        else if (20 == variableId) {
            setMaxValue((java.lang.Integer) variable);
        }
        else if (179 == variableId) {
            setStep((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> Data) {
        // Starts observing the new LiveData as field 0 in place of any previous one; its updates
        // arrive only while a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setProgress(int Progress) {
        this.progress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setMaxValue(int MaxValue) {
        this.maxValue = MaxValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setStep(int Step) {
        this.step = Step;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 signals that the LiveData's value changed, which marks the theme bit just as
     * calling setData does.
     */
    private boolean onDataChanged(androidx.lifecycle.LiveData<app.model.ThemeColors> Data, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock so that a change made during this pass waits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final androidx.lifecycle.LiveData<app.model.ThemeColors> data = this.data;
        final int progress = this.progress;
        final int maxValue = this.maxValue;
        final int step = this.step;
        app.model.ThemeColors dataGetValue = null;
        int dataGetValueGetPrimaryColor = 0;
        int dataGetValueGetBackgroundColor = 0;
        int dataGetValueGetTitleTextColor = 0;

        if ((dirtyFlags & 0x11L) != 0) {



                // A null LiveData, or one with no value yet, leaves all three colours at 0, which
                // is fully transparent.
                if (data != null) {
                    // read data.getValue()
                    dataGetValue = data.getValue();
                }


                if (dataGetValue != null) {
                    dataGetValueGetPrimaryColor = dataGetValue.getPrimaryColor();
                    dataGetValueGetBackgroundColor = dataGetValue.getBackgroundColor();
                    dataGetValueGetTitleTextColor = dataGetValue.getTextColor();
                }
        }
        // 0x1e covers progress (0x2), maxValue (0x4), step (0x8) and full invalidation (0x10); for
        // example, setStep alone sets 0x8, which runs this block but not the theme blocks, since
        // 0x8 & 0x11 is 0.
        if ((dirtyFlags & 0x1eL) != 0) {

                // The argument order is progress, step, then maxValue, followed by three zero
                // arguments.
                BindingAdapters.applyButtonColors(this.primaryButton, progress, step, maxValue, 0, 0, 0);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.headerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(dataGetValueGetBackgroundColor));
            // The content area and the toolbar share the primary colour, while the header gets the
            // background colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(dataGetValueGetPrimaryColor));
            this.titleView.setTextColor(dataGetValueGetTitleTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(dataGetValueGetPrimaryColor));
            // The title text colour is reused for the toolbar title and, below, for the progress
            // bar tint.
            this.toolbar.setTitleTextColor(dataGetValueGetTitleTextColor);

            // setIndeterminateTintList exists only from API 21, so older devices keep the progress
            // bar's default tint.
            if(getBuildSdkInt() >= 21) {
                // api target 21

                this.progressBar.setIndeterminateTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(dataGetValueGetTitleTextColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): progress
        flag 2 (0x4L): maxValue
        flag 3 (0x8L): step
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Binds a form-state model to a title label and a text input inside a linear container. setModel
 * stores the model and marks it dirty, and executeBindings later copies the model's title, hint,
 * default value and single-line flag into the views. The setters and the rebind pass share a bit
 * field of dirty flags, guarded by the binding's own monitor: bit 0x1 marks the model and bit 0x2
 * marks a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.mobilesky.ui.utils.ActionEditText;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.report.list.StringParamDialogFragment;

public class FormFieldBinding extends ActionEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public FormFieldBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's three bound views into an array, which the private
        // constructor casts by index: 0 is the container, 1 the title, 2 the input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FormFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable slots; this binding observes nothing, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ActionEditText) bindings[2]
            , (TextView) bindings[1]
            );
        this.container.setTag(null);
        this.searchInput.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills all views even before a model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; a pending model bit is still covered because
                // executeBindings tests the mask 0x3, which holds both bits.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 117, the id setModel reports through notifyPropertyChanged, is handled; any
        // other id returns false, so the caller knows this layout has no such variable.
        if (117 == variableId) {
            setModel((StringParamDialogFragment.ParamFormState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(StringParamDialogFragment.ParamFormState Model) {
        this.mModel = Model;
        synchronized(this) {
            // Only the reference is tracked; later changes to the model's own fields set no bit
            // until setModel or invalidateAll runs again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset under the lock, so a setter running during the pass
            // sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean boolean0 = false;
        String modelDefaultValue = null;
        String modelTitle = null;
        String modelHint = null;
        StringParamDialogFragment.ParamFormState model_ = mModel;

        // With a null model every value keeps its default, so the views get a null hint, a null
        // text, a null title and setSingleLine(false).
        if ((dirtyFlags & 0x3L) != 0) {



                if (model_ != null) {
                    // read model.singleLine
                    boolean0 = model_.singleLine;
                    // read model.title
                    modelTitle = model_.title;
                    // read model.hint
                    modelHint = model_.hint;
                    // read model.defaultValue
                    modelDefaultValue = model_.defaultValue;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.searchInput.setHint(modelHint);
            TextViewBindingAdapter.setText(this.searchInput, modelDefaultValue);
            this.searchInput.setSingleLine(boolean0);
            TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }
    /**
     * Starts all-ones, but the constructor's invalidateAll replaces it with 0x2 before any rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

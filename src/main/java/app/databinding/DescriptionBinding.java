/*
 * Binds one description row: a text value shown in valueView, and a theme-colour LiveData that
 * colours the spacer and both labels. Each setter stores its value, sets a dirty bit under the
 * object lock and asks for a rebind. executeBindings later takes and clears those bits in one step
 * and updates only the views whose inputs changed. The theme LiveData is observed through local
 * field slot 0, so a value posted to it comes back through onFieldChange and marks the same bit
 * that setState marks.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.ui4.BindingAdapters;
import com.zennetec.mobilesky.R;

public class DescriptionBinding extends LabelGroupBinding {

    /**
     * There are no included layouts and no id lookups, so mapBindings finds all five views
     * (indices 0 to 4) from their binding tags alone.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Dirty bits are 0x1 for the theme state, 0x2 for the text and 0x4 for a full refresh. The
     * word starts with every bit set until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public DescriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DescriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is passed, and slot 0 is the one the theme LiveData uses. The casts
        // pick spacer 3, group 4, label 1, value 2 and container 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags that located the views during mapping, then queues the first full bind.
        this.spacer.setTag(null);
        this.group.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks used by executeBindings (0x5 and 0x6), so the next
                // pass redraws both colours and text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This layout has no child bindings, so pending work is simply a non-zero dirty word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout does not hold that
        // variable.
        if (184 == variableId) {
            setState((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else if (164 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(java.lang.String Text) {
        // A plain String cannot report its own changes, so only this setter marks bit 0x2.
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
    @Override
    public void setState(androidx.lifecycle.LiveData<app.model.ThemeColors> State) {
        // Registers State at slot 0 before storing it, replacing any earlier LiveData in that
        // slot, so later posts to State arrive in onChangeState.
        updateLiveDataRegistration(0, State);
        this.mStateData = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(androidx.lifecycle.LiveData<app.model.ThemeColors> State, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Any other id is reported as not
        // handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step keeps any bit set by another thread after this
        // point for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.model.ThemeColors> state = mStateData;
        java.lang.String text = mText;
        // Colours are needed when the state changed or on a full refresh. For example, flags 0x2
        // alone give 0x5 & 0x2 = 0, so this block and the colour updates are skipped.
        long stateFlags = 0x5L & dirtyFlags;
        java.lang.String contentDescription = null;
        boolean hasText = false;
        int colorsCardBackgroundColor;
        int colorsTitleTextColor;
        int colorsNegativeButtonColor;

        if (stateFlags != 0) {
            app.model.ThemeColors colors;
            if (state != null) {
                colors = state.getValue();
            } else {
                colors = null;
            }
            // With no LiveData, or no value in it yet, all three colours fall back to 0, which as
            // an ARGB int is fully transparent.
            if (colors != null) {
                colorsCardBackgroundColor = colors.getCardBackgroundColor();
                colorsTitleTextColor = colors.getTitleTextColor();
                colorsNegativeButtonColor = colors.getNegativeButtonColor();
            } else {
                colorsNegativeButtonColor = 0;
                colorsCardBackgroundColor = 0;
                colorsTitleTextColor = 0;
            }
        } else {
            colorsNegativeButtonColor = 0;
            colorsCardBackgroundColor = 0;
            colorsTitleTextColor = 0;
        }
        long textFlags = dirtyFlags & 0x6L;
        if (textFlags != 0) {
            boolean textEmpty = TextUtils.isEmpty(text);
            // Built whenever the text is dirty, even for null or empty text. The description label
            // resource and the raw text fill the two arguments of label_value_format.
            contentDescription = container.getResources().getString(R.string.label_value_format, container.getResources().getString(R.string.description_label), text);
            hasText = !textEmpty;
        }
        if (stateFlags != 0) {
            ViewBindingAdapter.setBackground(spacer, Converters.convertColorToDrawable(colorsCardBackgroundColor));
            labelView.setTextColor(colorsTitleTextColor);
            valueView.setTextColor(colorsNegativeButtonColor);
        }
        if (textFlags != 0) {
            // Group visibility follows the text: null or "" hides it, and any other string shows
            // it.
            BindingAdapters.setVisible(group, hasText);
            TextViewBindingAdapter.setText(valueView, text);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                container.setContentDescription(contentDescription);
            }
        }
    }
}

/*
 * Colours a subtitle text view with the plain text colour from an observed LiveData of ThemeColors
 * set through setSummary. The LiveData is registered under local field 0, so a new value or a new
 * LiveData sets bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the
 * lock, then reapplies the colour when bit 0x1 or the full-rebind bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

public class TitleTextBinding extends SummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id, so mapBindings fills only two slots: the container root and
     * the subtitle.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public TitleTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the Summary LiveData is observed.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.subtitle.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask, so a full rebind reapplies the colour.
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
        // Only id 184 is accepted; other ids return false.
        if (184 == variableId) {
            setSummary((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummary(LiveData<ThemeColors> Summary) {
        // Registered under local id 0, so LiveData value changes come back through
        // onHeaderLiveDataChanged and set bit 0x1.
        updateLiveDataRegistration(0, Summary);
        this.mSummary = Summary;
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
                return onHeaderLiveDataChanged((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderLiveDataChanged(LiveData<ThemeColors> Header, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> Summary = mSummary;
        // Stays 0 when the LiveData or its value is null.
        int headerGetValuePlainTextColor = 0;
        ThemeColors headerGetValue = null;

        // For example, a value change leaves dirty 0x1, and 0x1 & 0x3 = 0x1, so the text colour is
        // read again.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read Summary.getValue()
                    headerGetValue = (Summary != null) ? Summary.getValue() : null;

                    if (headerGetValue != null) {
                        // read Summary.getValue().getPlainTextColor()
                        headerGetValuePlainTextColor = headerGetValue.getTextColor();
                    }
                }
        if ((dirtyFlags & 0x3L) != 0) {
            // Applied even when it is 0, so a missing theme sets the subtitle to colour 0 instead
            // of keeping the old colour.
            this.subtitle.setTextColor(headerGetValuePlainTextColor);
        }
    }
    // bit 0 (0x1L): Summary, bit 1 (0x2L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

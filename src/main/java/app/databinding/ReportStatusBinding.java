/*
 * Colours a header with a title, subtitle, caption, value and divider from one LiveData of
 * ThemeColors. Eight views are mapped: six are bound, and two are found only by id so they can be
 * passed to the superclass. setStatus observes the LiveData in slot 0 and sets bit 0x1, and value
 * changes set it again through onFieldChange. executeBindings takes and clears the flags under the
 * lock, reads the ThemeColors once and applies the accent, negative button and title text colours.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.res.IdResources;

public class ReportStatusBinding extends PaScoreHeaderBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to slots 6 and 7 of the bindings array, so mapBindings finds those views
     * by id even though nothing is bound to them.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(IdResources.headerTrailingText, 6);
        sViewsWithIds.put(IdResources.headerLeadingText, 7);
    }

    public ReportStatusBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 to 5 are the bound views and 6 and 7 are the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReportStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 and 6 go to the first and last view parameters. The third parameter receives
        // null, so the superclass field for that view holds null in this layout.
        super(bindingComponent, root, 1
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
            );
        // Only the six bound views have their tags cleared.
        this.captionText.setTag(null);
        this.headerBackground.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.verticalDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial bit 0x2 falls inside mask 0x3, so the first pass applies every
                // colour.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 184 is accepted; any other id returns false and changes nothing.
        if (184 == variableId) {
            setStatus((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> Status) {
        // Observes the new LiveData in slot 0, and null stops observing; value changes then run
        // onChangeStatus.
        updateLiveDataRegistration(0, Status);
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(androidx.lifecycle.LiveData<app.model.ThemeColors> StatusLiveData, int fieldId) {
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
        // The snapshot and reset happen under the lock, so flags set during binding are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsAccentBackgroundColor = 0;
        int colorsNegativeButtonColor = 0;
        int colorsTitleTextColor = 0;
        androidx.lifecycle.LiveData<app.model.ThemeColors> status = mStatus;
        app.model.ThemeColors colors = null;

        // Runs on a status change, a value change or the initial bit.
        if ((dirtyFlags & 0x3L) != 0) {



                if (status != null) {
                    // read status.getValue()
                    colors = status.getValue();
                }


                // A null LiveData or value leaves all three ints at 0; the header background then
                // becomes transparent colour 0 and the texts get colour 0.
                if (colors != null) {
                    // read colors.getAccentBackgroundColor()
                    colorsAccentBackgroundColor = colors.getAccentBackgroundColor();
                    // read colors.getNegativeButtonColor()
                    colorsNegativeButtonColor = colors.getNegativeButtonColor();
                    // read colors.getTitleTextColor()
                    colorsTitleTextColor = colors.getTitleTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The caption and the title use the negative button colour; the subtitle, value and
            // vertical divider use the title text colour.
            this.captionText.setTextColor(colorsNegativeButtonColor);
            // The header background is drawn with the accent colour, wrapped as a drawable.
            ViewBindingAdapter.setBackground(this.headerBackground, Converters.convertColorToDrawable(colorsAccentBackgroundColor));
            this.subtitleText.setTextColor(colorsTitleTextColor);
            this.titleText.setTextColor(colorsNegativeButtonColor);
            this.valueText.setTextColor(colorsTitleTextColor);
            this.verticalDivider.setTextColor(colorsTitleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): null
    flag mapping end*/
}

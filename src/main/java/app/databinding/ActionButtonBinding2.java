/*
 * Colours an action button from three inputs: a loading LiveData of Boolean, a ThemeColors status
 * and an action-button model. The frame background comes from loading and status, and the text
 * colour comes from the model's style name and status. The setters record which input changed as
 * bits in mDirtyFlags and request a rebind, and a value change inside the observed loading
 * LiveData sets the same bit through onFieldChange. executeBindings takes and clears the flags
 * under the lock, then ORs branch bits into its local copy so that it reads only the colours the
 * chosen branches need. mDirtyFlags is the shared state, and every access to it synchronizes on
 * this.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ActionButtonBinding2 extends ActionBindingBase {
    /**
     * Both are null, so mapBindings gets no included layouts and no extra map from id to slot; it
     * only collects the views marked for binding.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ActionButtonBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 slots from the root: slot 0 holds the frame and slot 1
        // the text view, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActionButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only loading is observed, as local field
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            );
        // The tags were only needed to find these views during mapBindings, so they are cleared
        // once the views are held in fields.
        this.buttonFrame.setTag(null);
        this.actionButton.setTag(null);
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies both the background and the
        // text colour.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the initial bit and no setter sets it. It lies in both masks used below
                // (0xb = 0x8|0x2|0x1 and 0xe = 0x8|0x4|0x2), so the next pass computes both the
                // background and the text colour.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter call until executeBindings swaps the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the object to the setter whose variable id matches. Any other id returns false and
     * leaves the binding unchanged. An object of the wrong type makes the cast throw
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setStatus((app.model.ThemeColors) variable);
        }
        else if (69 == variableId) {
            setLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (23 == variableId) {
            setModel((com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> Loading) {
        // Moves observer slot 0 to the new LiveData, so its later value changes arrive in
        // onFieldChange with localFieldId 0; passing null only removes the old registration.
        updateLiveDataRegistration(0, Loading);
        this.mLoading = Loading;
        synchronized(this) {
            // Bit 0x1 is in mask 0xb only, so a new loading source recomputes the background but
            // not the text colour.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's own properties that the loading variable was replaced.
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable app.model.ThemeColors Status) {
        this.mStatus = Status;
        synchronized(this) {
            // Bit 0x2 is in both masks, because status supplies the background colours and the
            // text colours.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 is in mask 0xe only, so a new model recomputes the text colour and leaves
            // the background as it is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (loading) is observed. Any other slot returns false, which means no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> LoadingLiveData, int fieldId) {
        // Only fieldId 0 marks loading dirty and returns true; any other field id is ignored.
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
        // Copying and clearing under the lock keeps any setter call made during this pass; its bit
        // is set again and waits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at false, 0 or null, so a branch that is skipped or a null status
        // yields colour 0.
        boolean loadingValueSafeUnbox = false;
        int statusAccentBackgroundColor = 0;
        int statusDestructiveActionTextColor = 0;
        com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName styleName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> loading = mLoading;
        boolean styleNameDestructive = false;
        app.model.ThemeColors status = mStatus;
        boolean styleNamePositive = false;
        int statusDialogBackgroundColor = 0;
        int statusPositiveActionTextColor = 0;
        java.lang.Boolean loadingValue = null;
        com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel model = mModel;
        int statusPositiveButtonColor = 0;

        // Runs when loading, status or the initial bit is dirty.
        if ((dirtyFlags & 0xbL) != 0) {



                // A null LiveData or a null current value leaves loadingValue null, and safeUnbox
                // then gives false.
                if (loading != null) {
                    // read loading.getValue()
                    loadingValue = loading.getValue();
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(loadingValue)
            loadingValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(loadingValue);
            // Records the chosen background: 0x80 for accent while loading is true, 0x40 for
            // dialog otherwise. Example: loading holds true, so 0x80 is set and only
            // getAccentBackgroundColor is read further down.
            if((dirtyFlags & 0xbL) != 0) {
                if(loadingValueSafeUnbox) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Runs when the model, status or the initial bit is dirty.
        if ((dirtyFlags & 0xeL) != 0) {


            // A null model leaves styleName null, which matches neither POSITIVE nor DESTRUCTIVE.
            if (model != null) {
                // read model.getStyleName()
                styleName = model.getStyleName();
            }

            // read styleName == com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName.POSITIVE
            styleNamePositive = (styleName) == (com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName.POSITIVE);
            // 0x200 selects the positive text colour. 0x100 covers every other style and leads to
            // the DESTRUCTIVE test below.
            if((dirtyFlags & 0xeL) != 0) {
                if(styleNamePositive) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // 0x2c0 is 0x200|0x80|0x40, the branch bits whose colours come from status. With a null
        // status these colours stay 0.
        if ((dirtyFlags & 0x2c0L) != 0) {

                if (status != null) {
                    if ((dirtyFlags & 0x80L) != 0) {
                        // read status.getAccentBackgroundColor()
                        statusAccentBackgroundColor = status.getAccentBackgroundColor();
                    }
                    if ((dirtyFlags & 0x40L) != 0) {
                        // read status.getDialogBackgroundColor()
                        statusDialogBackgroundColor = status.getDialogBackgroundColor();
                    }
                    if ((dirtyFlags & 0x200L) != 0) {
                        // read status.getPositiveActionTextColor()
                        statusPositiveActionTextColor = status.getPositiveActionTextColor();
                    }
                }
        }
        // Reached only for styles that are not POSITIVE; otherwise styleNameDestructive stays
        // false, and the ternary below never consults it.
        if ((dirtyFlags & 0x100L) != 0) {

            // read styleName == com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName.DESTRUCTIVE
            styleNameDestructive = (styleName) == (com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName.DESTRUCTIVE);
            // 0x20 selects the destructive colour; 0x10 falls back to the positive button colour.
            if((dirtyFlags & 0x100L) != 0) {
                if(styleNameDestructive) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // 0x30 is 0x20|0x10, the two outcomes of the DESTRUCTIVE test.
        if ((dirtyFlags & 0x30L) != 0) {

                if (status != null) {
                    if ((dirtyFlags & 0x20L) != 0) {
                        // read status.getDestructiveActionTextColor()
                        statusDestructiveActionTextColor = status.getDestructiveColor();
                    }
                    if ((dirtyFlags & 0x10L) != 0) {
                        // read status.getPositiveButtonColor()
                        statusPositiveButtonColor = status.getPositiveButtonColor();
                    }
                }
        }
        // Example: a status change sets only 0x2, which lies in 0xb and 0xe, so both the
        // background and the text colour are rewritten.
        if ((dirtyFlags & 0xbL) != 0) {

            // Wraps the chosen colour int in a drawable; with a null status this is colour 0,
            // which is fully transparent.
            ViewBindingAdapter.setBackground(this.buttonFrame, Converters.convertColorToDrawable(loadingValueSafeUnbox ? statusAccentBackgroundColor : statusDialogBackgroundColor));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // POSITIVE takes the positive action text colour and DESTRUCTIVE takes the destructive
            // colour. Any other style, including null, takes the positive button colour; for
            // example, a null model runs through 0x100 and then 0x10, ending in
            // getPositiveButtonColor.
            this.actionButton.setTextColor((styleNamePositive) ? (
                statusPositiveActionTextColor
            ) : (
                ((styleNameDestructive)) ? (
                    ((statusDestructiveActionTextColor))
                ) : (
                    ((statusPositiveButtonColor))
                )
            ));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): status
        flag 2 (0x4L): model
        flag 3 (0x8L): null
        flag 4 (0x10L): styleName == com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName.DESTRUCTIVE ? (status.getDestructiveActionTextColor()) : (status.getPositiveButtonColor())
        flag 5 (0x20L): styleName == com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName.DESTRUCTIVE ? (status.getDestructiveActionTextColor()) : (status.getPositiveButtonColor())
        flag 6 (0x40L): loading == null || ! loading.getValue() ? (status.getDialogBackgroundColor()) : (status.getAccentBackgroundColor())
        flag 7 (0x80L): loading == null || ! loading.getValue() ? (status.getDialogBackgroundColor()) : (status.getAccentBackgroundColor())
        flag 8 (0x100L): styleName == com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName.POSITIVE
        flag 9 (0x200L): styleName == com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName.POSITIVE
    flag mapping end*/
}

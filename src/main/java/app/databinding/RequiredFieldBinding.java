/*
 * Binds a form field row from an Input parameter: the label, a placeholder hint, a required
 * marker, and an offline icon driven by a LiveData of Boolean exposed by the validation state
 * object, with colors from an observed LiveData of ThemeColors. A click on the click view forwards
 * the current Input to the action handler. Setters and LiveData callbacks set bits in mDirtyFlags
 * (0x1 theme, 0x2 offline LiveData, 0x4 input, 0x8 validation state, 0x10 handler, 0x20 full
 * refresh) and request a rebind. executeBindings snapshots and clears the flags, then updates only
 * the views tied to the set bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.action.ParameterEventHandler;
import app.res.OfflineModeManager;
import app.ui2.ClickBinding;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.mobilesky.R;

public class RequiredFieldBinding extends BaseFieldBinding implements app.ui2.ClickBinding.ClickHandler {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Created once in the constructor with this binding as handler and source id 1, then attached
     * to the click view only during a full refresh.
     */
    @NonNull
    private final View.OnClickListener clickListener;

    public RequiredFieldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven binding slots and no id map, so every view is found through its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private RequiredFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for the theme LiveData and 1 for the LiveData read from the
        // validation state.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            );
        this.clickView.setTag(null);
        this.background.setTag(null);
        this.onlineIcon.setTag(null);
        this.requiredIcon.setTag(null);
        // The root is kept in this class because the base constructor does not receive it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickBinding(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so a full refresh recomputes
                // everything; it is also the only bit that attaches the click listener.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare; a value of the wrong type fails the
        // cast.
        if (184 == variableId) {
            setItemData((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else if (58 == variableId) {
            setInput((Input) variable);
        }
        else if (131 == variableId) {
            setValidationState((OfflineModeManager) variable);
        }
        else if (1 == variableId) {
            setActionHandler((ParameterEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> ItemData) {
        // Observing the LiveData under slot 0 means a later value change re-applies the theme
        // colors without calling this setter again.
        updateLiveDataRegistration(0, ItemData);
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setInput(@Nullable Input Input) {
        this.mInput = Input;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setValidationState(@Nullable app.res.OfflineModeManager ValidationState) {
        // Only marks the state dirty; the LiveData it exposes is registered later, inside
        // executeBindings.
        this.mValidationState = ValidationState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Override
    public void setActionHandler(@Nullable app.action.ParameterEventHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
            case 1 :
                return onChangeValidationStateBackgroundLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(androidx.lifecycle.LiveData<app.model.ThemeColors> ItemData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValidationStateBackgroundLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> ValidationStateBackgroundLiveData, int fieldId) {
        // A whole-value change of the offline LiveData sets 0x2, which the 0x2a mask picks up to
        // re-evaluate the offline icon.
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
        androidx.lifecycle.LiveData<java.lang.Boolean> validationStateBackgroundLiveData = null;
        androidx.lifecycle.LiveData<app.model.ThemeColors> itemData = mItemData;
        java.lang.String inputLabel = null;
        app.res.OfflineModeManager validationState = mValidationState;
        int itemDataElevatedBackgroundColor = 0;
        boolean inputMandatory = false;
        app.model.ThemeColors itemDataValue = null;
        java.lang.String requiredContentDescription = null;
        int itemDataTitleTextColor = 0;
        com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input = mInput;
        java.lang.String contentDescription = null;
        boolean inputMandatoryJavaLangObjectNull = false;
        java.lang.String inputPlaceholder = null;
        java.lang.Boolean validationStateBackgroundLiveDataValue = false;

        if ((dirtyFlags & 0x21L) != 0) {



                if (itemData != null) {
                    // read itemData.getValue()
                    itemDataValue = itemData.getValue();
                }


                // With no theme value, the background and hint colors stay at 0.
                if (itemDataValue != null) {
                    // read itemData.value.backgroundColor
                    itemDataElevatedBackgroundColor = itemDataValue.getBackgroundColor();
                    // read itemData.value.textColor
                    itemDataTitleTextColor = itemDataValue.getTextColor();
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {



                if (input != null) {
                    // read input.label
                    inputLabel = input.getLabel();
                    // read input.mandatory
                    inputMandatory = input.getMandatory();
                    // read input.placeholder
                    inputPlaceholder = input.getPlaceholder();
                }
            // Records which branch the content description needs: 0x80 when the field is
            // mandatory, so the formatted text below is built only in that case.
            if((dirtyFlags & 0x24L) != 0) {
                if(inputMandatory) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0)
 {

                // The registration runs on every pass where the validation state or its LiveData
                // changed, so replacing the state object moves observation to its new LiveData; a
                // null state registers null and stops observing.
                if (validationState != null) {
                    // read validationState.offlineState
                    validationStateBackgroundLiveData = validationState.getOfflineState();
                }
                updateLiveDataRegistration(1, validationStateBackgroundLiveData);


                if (validationStateBackgroundLiveData != null) {
                    // read validationState.offlineState.getValue()
                    validationStateBackgroundLiveDataValue = validationStateBackgroundLiveData.getValue();
                }


                // read !(validationState.offlineState.getValue())
                inputMandatoryJavaLangObjectNull = !(androidx.databinding.ViewDataBinding.safeUnbox(validationStateBackgroundLiveDataValue));
        }
        // 0x80 is set only earlier in this same pass, for a mandatory input, so the required-label
        // format is applied to the label only for mandatory fields.
        if ((dirtyFlags & 0x80L) != 0) {



                // read java.lang.String.format(labelView.getResources().getString(R.string.requiredLabelFormat), inputLabel)
                requiredContentDescription = java.lang.String.format(labelView.getResources().getString(R.string.requiredLabelFormat), inputLabel);
        }
        // For a mandatory input labelled Name, the description is the requiredLabelFormat text
        // filled with Name; otherwise it is the plain label.
        if ((dirtyFlags & 0x24L) != 0) {

                // read input.mandatory ? java.lang.String.format(labelView.getResources().getString(R.string.requiredLabelFormat), inputLabel) : inputLabel
                contentDescription = inputMandatory ? requiredContentDescription : inputLabel;
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.clickView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.background, androidx.databinding.adapters.Converters.convertColorToDrawable(itemDataElevatedBackgroundColor));
            this.hintView.setTextColor(itemDataTitleTextColor);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // safeUnbox turns a null value into false, so the icon shows whenever the offline
            // value is not true: a value of true hides it, while null or false shows it.
            app.ui4.BindingAdapters.setVisible(this.onlineIcon, inputMandatoryJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            app.ui4.BindingAdapters.setVisible(this.requiredIcon, inputMandatory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, inputLabel);
            this.hintView.setHint(inputPlaceholder);
            // Content descriptions are set only when the build SDK level is at least 4.
            if(getBuildSdkInt() >= 4) {
                this.labelView.setContentDescription(contentDescription);
            }
        }
    }
    @Override
    public final void handleClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input = mInput;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;
        // Copying the fields into locals first means a setter on another thread cannot swap them
        // between the null check and the call.
        app.action.ParameterEventHandler actionHandler = mActionHandler;



        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        // Without an action handler the click is ignored; the Input is passed as it is and may be
        // null.
        if (actionHandlerJavaLangObjectNull) {




            actionHandler.showElement(input);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds one parameter input card. An Input supplies the label, description, placeholder and the
 * mandatory and read-only state. ThemeColors in a LiveData supply the colours, and a form-state
 * holder supplies a loading LiveData that hides the hint and the action icon and turns off clicks.
 * The binding owns two child bindings from included layouts, passes the handler, input, enabled
 * data, flag and theme data on to them, and runs their bindings at the end of each of its own
 * passes. Setters and LiveData callbacks set bits in a dirty mask, and executeBindings snapshots
 * that mask and writes only the view groups whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

import app.action.ParameterEventHandler;
import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.parameter.ui.AffectedInputViewHolder;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import app.ui2.ClickBinding;
import com.zennetec.mobilesky.R;

public class ParameterInputBinding extends CardBinding implements ClickBinding.ClickHandler {
    /**
     * Twelve entries, matching the slot count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray VIEW_IDS;
    static {
        // The action layout is included at the root (index 0) and fills slot 8, the comment form
        // (signature_input_layout) slot 11. The icon layout is
        // included in the clickable layout (index 2) and fills slot 7.
        INCLUDED_LAYOUTS.setIncludes(0, new String[] {"item_input_action", "signature_input_layout"}, new int[] {8, 11}, new int[] {ResourceIdsMain.itemInputAction, ResourceIdsMain.signatureInputLayout});
        INCLUDED_LAYOUTS.setIncludes(2, new String[] {"item_input_action_icon"}, new int[] {7}, new int[] {ResourceIdsMain.itemInputActionIcon});
        // The container and the card get fixed slots 9 and 10, which the private constructor reads
        // as its FrameLayout and CardView arguments.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(IdResources.inputContainer, 9);
        VIEW_IDS.put(IdResources.inputCard, 10);
    }

    /**
     * Low bits mark inputs: 0x1 theme data, 0x2 action binding, 0x4 enabled data, 0x8 action icon
     * binding, 0x10 loading data, 0x20 input, 0x40 handler, 0x80 flag, 0x100 form state and 0x200
     * full refresh. Starting at -1 keeps the binding pending until invalidateAll sets 0x200.
     */
    private long dirtyFlags = -1;

    private final ConstraintLayout rootView;
    private final ParameterInputDescriptionView descriptionView;
    /**
     * The listener is built once, and the clickable layout receives it together with the editable
     * state on each loading pass.
     */
    private final View.OnClickListener clickListener;

    public ParameterInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ParameterInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are five observable local fields: 0 theme data, 1 action binding, 2 enabled data,
        // 3 action icon binding and 4 loading data. These are the ids onFieldChange dispatches on.
        super(bindingComponent, root, 5, (ItemInputActionIconBinding) bindings[7], (AppCompatImageView) bindings[6], (FrameLayout) bindings[9],
                (ItemInputActionBinding) bindings[8], (TextView) bindings[3], (ImageView) bindings[1], (CardView) bindings[10],
                (TextView) bindings[5], (ConstraintLayout) bindings[2]);
        // Linking each included binding as contained forwards the rebinds it requests to this
        // binding, whose pass then runs the child's bindings.
        setContainedBinding(actionIconBinding);
        iconView.setTag(null);
        setContainedBinding(actionBinding);
        labelView.setTag(null);
        mandatoryIcon.setTag(null);
        rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);
        descriptionView = (ParameterInputDescriptionView) bindings[4];
        descriptionView.setTag(null);
        hintView.setTag(null);
        clickableLayout.setTag(null);
        setRootTag(root);
        // The ClickBinding gets this object as its ClickHandler, and handleClick does not look at
        // the source id.
        clickListener = new ClickBinding(this, 1);
        invalidateAll();
    }

    private boolean onChangeActionIconBinding(ItemInputActionIconBinding binding, int fieldId) {
        // Each onChange helper reacts only to field id 0, ORs in its own bit and returns true so
        // that a rebind is scheduled. Other field ids return false and leave the mask untouched.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFormStateLoading(LiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x10 is in the 0x390 and 0x310 masks, so a loading change reaches the hint,
                // the icon, the clicks and the action visibility.
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeActionBinding(ItemInputActionBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEnabledData(LiveData<Boolean> enabledData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStateData(LiveData<ThemeColors> stateData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // Both fields are read at click time, so the current input is sent, null included; with no
        // handler the tap does nothing.
        Input input = this.input;
        ParameterEventHandler handler = this.handler;
        if (handler != null) {
            handler.onInputClicked(input);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock lets changes made during this pass set fresh
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveData<ThemeColors> stateData = this.stateData;
        LiveData<Boolean> enabledData = this.enabledData;
        Input input = this.input;
        ParameterEventHandler handler = this.handler;
        Boolean flag = this.flag;
        AffectedInputViewHolder formState = this.formState;
        int iconTintColor;
        int mandatoryIndicatorColor;
        int labelTextColor;
        int hintTextColor;
        int inputTextColor;
        readTheme: {
            // Mask 0x201 means the theme data changed or a full refresh is due. A missing
            // LiveData, or one with no value yet, leaves all five colours at 0, and that 0 is
            // still written below.
            if ((dirtyFlags & 0x201L) != 0L) {
                ThemeColors value;
                if (stateData != null) {
                    value = stateData.getValue();
                } else {
                    value = null;
                }
                if (value != null) {
                    iconTintColor = value.getIconTintColor();
                    inputTextColor = value.getPrimaryTextColor();
                    labelTextColor = value.getSecondaryTextColor();
                    hintTextColor = value.getHintTextColor();
                    mandatoryIndicatorColor = value.getErrorColor();
                    break readTheme;
                }
            }
            mandatoryIndicatorColor = 0;
            inputTextColor = 0;
            labelTextColor = 0;
            iconTintColor = 0;
            hintTextColor = 0;
        }
        if ((dirtyFlags & 0x204L) != 0L && enabledData != null) {
            Boolean enabled = enabledData.getValue();
        }
        // Mask 0x220 means the input changed or a full refresh is due.
        long inputDirty = dirtyFlags & 0x220L;
        String descriptionRenderType;
        float alpha;
        String description;
        String placeholder;
        String label;
        boolean mandatory;
        if (inputDirty != 0L) {
            Attributes attributes;
            boolean readOnly;
            if (input != null) {
                attributes = input.getAttributes();
                description = input.getDescription();
                readOnly = input.getReadOnly();
                placeholder = input.getPlaceholder();
                label = input.getLabel();
                mandatory = input.getMandatory();
            } else {
                attributes = null;
                description = null;
                readOnly = false;
                placeholder = null;
                label = null;
                mandatory = false;
            }
            if (inputDirty != 0L) {
                // Bits from 0x400 upward mark branches in this local snapshot only and never reach
                // the stored mask; read-only picks 0x800, otherwise 0x400.
                dirtyFlags |= readOnly ? 2048L : 1024L;
            }
            if ((dirtyFlags & 0x220L) != 0L) {
                if (mandatory) {
                    // 0x80000 is the only trigger for formatting the mandatory label below.
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            descriptionRenderType = attributes != null ? attributes.getDescriptionRenderType() : null;
            // read-only inputs are shown dimmed
            alpha = readOnly ? 0.8F : 1.0F;
        } else {
            // These fallbacks are never written, because every use of them below is guarded by the
            // same 0x220 mask.
            alpha = 0.0F;
            descriptionRenderType = null;
            label = null;
            description = null;
            placeholder = null;
            mandatory = false;
        }
        boolean notLoading;
        int hintVisibility;
        boolean editable;
        // Mask 0x390 covers full refresh, form state, flag and loading data. Re-registering slot 4
        // swaps the observed LiveData for the one the current form state returns, or drops it when
        // the form state is null, so later value changes arrive as bit 0x10.
        if ((dirtyFlags & 0x390L) != 0L) {
            LiveData loadingData;
            if (formState != null) {
                loadingData = formState.getAffectedVisible();
            } else {
                loadingData = null;
            }
            updateLiveDataRegistration(4, loadingData);
            Boolean value;
            if (loadingData != null) {
                value = (Boolean) loadingData.getValue();
            } else {
                value = null;
            }
            // Mask 0x310 leaves out the flag bit, so a flag change alone does not recompute hint
            // visibility or editability. A null value counts as not loading, which gives hint 0
            // (VISIBLE) and editable true; loading gives 8 (GONE) and editable false.
            long loadingDirty = dirtyFlags & 0x310L;
            if (loadingDirty != 0L) {
                boolean loading;
                if (value != null) {
                    loading = value;
                } else {
                    loading = false;
                }
                if (loadingDirty != 0L) {
                    dirtyFlags |= loading ? 32768L : 16384L;
                }
                if (loading) {
                    hintVisibility = 8;
                } else {
                    hintVisibility = 0;
                }
                editable = !loading;
            } else {
                hintVisibility = 0;
                editable = false;
            }
            // safeUnbox turns a null into false, so notLoading stays true until the form state
            // reports loading.
            boolean loading = ViewDataBinding.safeUnbox(value);
            notLoading = !loading;
            if ((dirtyFlags & 0x390L) != 0L) {
                if (!loading) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            editable = false;
            hintVisibility = 0;
            notLoading = false;
        }
        String mandatoryLabel;
        if ((dirtyFlags & 0x80000L) != 0L) {
            // Example: for a mandatory input labelled Name, the format string from resources is
            // filled with Name; for a non-mandatory input no formatting happens.
            mandatoryLabel = String.format(labelView.getResources().getString(R.string.mandatoryLabelFormat), label);
        } else {
            mandatoryLabel = null;
        }
        boolean showAction;
        if ((dirtyFlags & 0x2000L) != 0L) {
            // The flag is read only when not loading (0x2000), and a null flag counts as false.
            showAction = ViewDataBinding.safeUnbox(flag);
        } else {
            showAction = false;
        }
        long actionDirty = dirtyFlags & 0x390L;
        int actionVisibility;
        if (actionDirty != 0L) {
            // the action icon is shown only while not loading and the flag is set
            if (!notLoading) {
                showAction = false;
            }
            if (actionDirty != 0L) {
                dirtyFlags |= showAction ? 131072L : 65536L;
            }
            // Example: flag true and not loading gives 0 (VISIBLE), while flag true and loading
            // gives 8 (GONE).
            actionVisibility = showAction ? 0 : 8;
        } else {
            actionVisibility = 0;
        }
        long labelDirty = dirtyFlags & 0x220L;
        String labelDescription;
        if (labelDirty != 0L) {
            // Only the content description uses the formatted mandatory label; the visible text
            // below always gets the plain label.
            labelDescription = !mandatory ? label : mandatoryLabel;
        } else {
            labelDescription = null;
        }
        if ((dirtyFlags & 0x390L) != 0L) {
            // Visibility is set on the included icon layout's root view.
            actionIconBinding.getRoot().setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0x240L) != 0L) {
            // Mask 0x240 means a handler change or a full refresh; both children receive the same
            // handler.
            actionIconBinding.setHandler(handler);
            actionBinding.setHandler(handler);
        }
        // The same input object goes to both children. A null input passes null texts and false
        // for mandatory.
        if (labelDirty != 0L) {
            actionIconBinding.setInput(input);
            actionBinding.setInput(input);
            TextViewBindingAdapter.setText(labelView, label);
            app.ui4.BindingAdapters.setVisible(mandatoryIcon, mandatory);
            descriptionView.setInputDescContent(description);
            descriptionView.setInputDescStyle(descriptionRenderType);
            hintView.setHint(placeholder);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                labelView.setContentDescription(labelDescription);
            }
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                rootView.setAlpha(alpha);
            }
        }
        if ((dirtyFlags & 0x204L) != 0L) {
            actionIconBinding.setEnabledData(enabledData);
            actionBinding.setEnabledData(enabledData);
        }
        if ((0x280L & dirtyFlags) != 0L) {
            // Only the action icon binding takes the flag.
            actionIconBinding.setFlag(flag);
        }
        if ((0x201L & dirtyFlags) != 0L) {
            actionIconBinding.setStatusData(stateData);
            actionBinding.setStatusData(stateData);
            labelView.setTextColor(labelTextColor);
            app.ui4.BindingAdapters.setImageTintColor(mandatoryIcon, mandatoryIndicatorColor);
            hintView.setTextColor(inputTextColor);
            hintView.setHintTextColor(hintTextColor);
            // setImageTintList exists only from API 21, so older devices keep the icon's own tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                iconView.setImageTintList(Converters.convertColorToColorStateList(iconTintColor));
            }
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            // The icon and the click listener both follow editable, so while loading the listener
            // is handed over with editable false.
            app.ui4.BindingAdapters.setVisible(iconView, editable);
            hintView.setVisibility(hintVisibility);
            BindingAdapters.setOnClickIfEnabled(this.clickableLayout, clickListener, editable);
        }
        // The children are called on every pass, after this pass has pushed its new values into
        // them.
        ViewDataBinding.executeBindingsOn(actionIconBinding);
        ViewDataBinding.executeBindingsOn(actionBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The binding also counts as pending when either child has work, because their updates run
        // from this binding's pass.
        if (actionIconBinding.hasPendingBindings()) {
            return true;
        }
        if (actionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(ParameterEventHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // Only bit 0x40 is set, so the handler reaches the children on the next pass;
            // handleClick reads the field directly.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with 0x200, which every group mask includes, and invalidates
            // both children so they also redraw fully.
            dirtyFlags = 512L;
        }
        actionIconBinding.invalidateAll();
        actionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setFormState(AffectedInputViewHolder formState) {
        this.formState = formState;
        synchronized (this) {
            // Bit 0x100 makes the next pass fetch the form state's loading LiveData and register
            // it in slot 4.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setInput(Input input) {
        this.input = input;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setEnabledData(LiveData<Boolean> enabledData) {
        // Registering in slot 2 before storing drops the observer on any previous LiveData, and
        // the new one's value changes set bit 0x4 through onChangeEnabledData.
        updateLiveDataRegistration(2, enabledData);
        this.enabledData = enabledData;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setFlag(Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setStatusData(LiveData<ThemeColors> stateData) {
        // The theme data is observed in slot 0, so its later value changes set bit 0x1 again.
        updateLiveDataRegistration(0, stateData);
        this.stateData = stateData;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id to the matching onChange helper; ids outside 0 to 4 return
        // false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        return onChangeFormStateLoading((LiveData) object, fieldId);
                    }
                    return onChangeActionIconBinding((ItemInputActionIconBinding) object, fieldId);
                }
                return onChangeEnabledData((LiveData) object, fieldId);
            }
            return onChangeActionBinding((ItemInputActionBinding) object, fieldId);
        }
        return onChangeStateData((LiveData) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The owner is passed down so that LiveData observed by the children follow the same
        // lifecycle.
        actionIconBinding.setLifecycleOwner(owner);
        actionBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Six variable ids map to their setters, and unknown ids return false. A value of the
        // wrong type for a known id fails its cast.
        boolean result = true;
        if (184 == variableId) {
            setStatusData((LiveData) variable);
        } else if (69 == variableId) {
            setEnabledData((LiveData) variable);
        } else if (58 == variableId) {
            setInput((Input) variable);
        } else if (1 == variableId) {
            setHandler((ParameterEventHandler) variable);
        } else if (88 == variableId) {
            setFlag((Boolean) variable);
        } else if (4 == variableId) {
            setFormState((AffectedInputViewHolder) variable);
        } else {
            result = false;
        }
        return result;
    }
}

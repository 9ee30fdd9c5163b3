/*
 * Binds one parameter input row: label, category, value text, mandatory marker, description,
 * signature image and action icon, plus two included child bindings for actions and the input
 * field. Each setter stores its value, ORs one bit into mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and, for each group of bits, recomputes
 * derived values and pushes them to views and children. The valueData and enabledData LiveData are
 * observed as fields 0 and 2, so their emissions re-mark the matching bits through onFieldChange.
 * A click on the input container forwards the current input to the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.action.ParameterEventHandler;
import app.adapters.BindingAdapters;
import app.res.IdResources;
import signature.SignatureBindingAdaptersKt;
import app.model.ThemeColors;
import app.ui2.ClickBinding;
import colors.ColorUtils3;
import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.storage.SecureStorage;
import com.zennetec.mobilesky.R;

public class ParameterInputItemBinding2 extends BaseParameterInputBinding implements ClickBinding.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The bindings array has 13 slots, indexes 0 to 12. Slot 0 includes item_input_action at
        // index 10 and the comment form signature_input_layout at index 12, and slot 3 includes
        // item_input_action_icon at index 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"item_input_action", "signature_input_layout"}, new int[]{10, 12}, new int[]{R.layout.item_input_action, R.layout.signature_input_layout});
        sIncludes.setIncludes(3, new String[]{"item_input_action_icon"}, new int[]{9}, new int[]{R.layout.item_input_action_icon});
        sViewsWithIds = new SparseIntArray();
        // input_content has no expression of its own; mapping its id puts that FrameLayout into
        // slot 11 so the base class can expose it.
        sViewsWithIds.put(IdResources.input_content, 11);
    }

    /**
     * Root ConstraintLayout from slot 0; executeBindings sets its bottom padding from the indented
     * flag.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Slot 6 view that receives the input's description text and its render style.
     */
    private final ParameterInputDescriptionView descriptionView;
    /**
     * Click listener for the input container, built once in the constructor and attached only when
     * executeBindings sees the invalidateAll bit.
     */
    private final View.OnClickListener callback52;
    /**
     * One bit per source: 0x1 valueData, 0x2 and 0x8 from onFieldChange slots 1 and 3, 0x4
     * enabledData, 0x10 compact, 0x20 input, 0x40 storage, 0x80 handler, 0x100 indented, 0x200
     * trailing, 0x400 parameter, 0x800 invalidateAll; higher bits are added only inside
     * executeBindings.
     */
    private long mDirtyFlags;

    public ParameterInputItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 13-slot array, and the private constructor casts each slot to its
        // view or included binding type, so the slot numbers here and in the static block must
        // agree.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ParameterInputItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots are reserved for observed objects; slots 0 and 2 hold the
        // LiveData registered by setValueData and setEnabledData.
        super(bindingComponent, root, 4
                , (ItemInputActionBinding) bindings[9]
                , (TextView) bindings[1]
                , (FrameLayout) bindings[11]
                , (InputFieldBinding2) bindings[10]
                , (AppCompatImageView) bindings[7]
                , (ImageView) bindings[2]
                , (AppCompatImageView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[3]
        );
        // All bits are set, so the binding already counts as pending before invalidateAll below
        // narrows the flags to 0x800.
        this.mDirtyFlags = -1;
        // Registering the included bindings as contained ties them to this binding, which also
        // invalidates them, checks them for pending work and executes them in its own pass.
        setContainedBinding(actionsBinding);
        categoryView.setTag(null);
        setContainedBinding(inputBinding);
        actionIcon.setTag(null);
        mandatoryIndicator.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        descriptionView = (ParameterInputDescriptionView) bindings[6];
        descriptionView.setTag(null);
        signatureImage.setTag(null);
        labelView.setTag(null);
        valueView.setTag(null);
        inputContainer.setTag(null);
        setRootTag(root);
        // Created with this binding as handler and callback id 1; handleClick reads input and
        // handler at click time.
        callback52 = new ClickBinding(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is part of every mask guarding a block that writes to views or children, so a
            // full invalidation reruns all of them, including attaching the click listener.
            mDirtyFlags = 0x800L;
        }
        actionsBinding.invalidateAll();
        inputBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding or either included binding has unapplied changes.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionsBinding.hasPendingBindings()) {
            return true;
        }
        if (inputBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches by numeric variable id to the matching setter; an unlisted id leaves the
        // binding unchanged and returns false, and a value of the wrong type for a listed id fails
        // with ClassCastException at the cast.
        if (184 == variableId) {
            setValueData((LiveData<ThemeColors>) variable);
        } else if (67 == variableId) {
            setCompact((Boolean) variable);
        } else if (69 == variableId) {
            setEnabledData((LiveData<Boolean>) variable);
        } else if (58 == variableId) {
            setInput((Input) variable);
        } else if (48 == variableId) {
            setStorage((SecureStorage) variable);
        } else if (1 == variableId) {
            setHandler((ParameterEventHandler) variable);
        } else if (82 == variableId) {
            setIndented((Boolean) variable);
        } else if (88 == variableId) {
            setTrailing((Boolean) variable);
        } else if (141 == variableId) {
            setParameter((ParameterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on to both children so their own LiveData observation follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        actionsBinding.setLifecycleOwner(lifecycleOwner);
        inputBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a source was registered under; each handler sets that slot's
        // bit only for fieldId 0 and returns true to report the change, while other field ids are
        // ignored.
        switch (localFieldId) {
            case 0:
                return onValueChanged((LiveData<ThemeColors>) object, fieldId);
            case 1:
                return onActionChanged((InputFieldBinding2) object, fieldId);
            case 2:
                return onReadOnlyChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onSectionChanged((ItemInputActionBinding) object, fieldId);
        }
        return false;
    }

    private boolean onValueChanged(LiveData<ThemeColors> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onActionChanged(InputFieldBinding2 action, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onReadOnlyChanged(LiveData<Boolean> readOnly, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSectionChanged(ItemInputActionBinding section, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setValueData(LiveData<ThemeColors> valueData) {
        // Registering under slot 0 makes later emissions of this LiveData reach onValueChanged,
        // which marks bit 0x1 again.
        updateLiveDataRegistration(0, valueData);
        this.valueData = valueData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setCompact(Boolean compact) {
        // Plain values like this one are stored without observation; the bit is set under the same
        // lock executeBindings uses to snapshot and clear flags, and notifyPropertyChanged reports
        // the variable id before the rebind is requested.
        this.compact = compact;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setEnabledData(LiveData<Boolean> enabledData) {
        // Slot 2 observation; its emissions arrive through onReadOnlyChanged and set bit 0x4.
        updateLiveDataRegistration(2, enabledData);
        this.enabledData = enabledData;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setInput(Input input) {
        this.input = input;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setStorage(SecureStorage storage) {
        this.storage = storage;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setHandler(ParameterEventHandler handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setIndented(Boolean indented) {
        this.indented = indented;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setTrailing(Boolean trailing) {
        this.trailing = trailing;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setParameter(ParameterViewModel parameter) {
        this.parameter = parameter;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter running during this pass marks
        // a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so the whole pass works from one consistent set of
        // values.
        LiveData<ThemeColors> valueData = this.valueData;
        Boolean compact = this.compact;
        LiveData<Boolean> enabledData = this.enabledData;
        Input input = this.input;
        SecureStorage storage = this.storage;
        ParameterEventHandler handler = this.handler;
        Boolean indented = this.indented;
        Boolean trailing = this.trailing;
        ParameterViewModel parameter = this.parameter;
        int hintColor;
        int labelColor;
        ThemeColors value;
        // Theme colors are read only when valueData changed or on a full pass; a null LiveData or
        // a null current value yields 0 for both colors.
        if ((dirtyFlags & 0x801L) != 0) {
            if (valueData != null) {
                value = valueData.getValue();
            } else {
                value = null;
            }
            if (value != null) {
                labelColor = value.getPrimaryTextColor();
                hintColor = value.getHintTextColor();
            } else {
                labelColor = 0;
                hintColor = 0;
            }
        } else {
            labelColor = 0;
            hintColor = 0;
            value = null;
        }
        float paddingTop;
        boolean compactValue;
        float mandatoryMargin;
        // safeUnbox turns a null Boolean into false, which selects the normal margin and
        // spacing_normal top padding; compact selects the compact margin and spacing_small and
        // makes the category visible.
        if ((dirtyFlags & 0x810L) != 0) {
            compactValue = ViewDataBinding.safeUnbox(compact);
            dirtyFlags |= compactValue ? 0x820000L : 0x410000L;
            mandatoryMargin = mandatoryIndicator.getResources().getDimension(
                    compactValue ? R.dimen.mandatory_margin_compact : R.dimen.mandatory_margin);
            if (compactValue) {
                paddingTop = inputContainer.getResources().getDimension(R.dimen.spacing_small);
            } else {
                paddingTop = inputContainer.getResources().getDimension(R.dimen.spacing_normal);
            }
        } else {
            compactValue = false;
            paddingTop = 0.0f;
            mandatoryMargin = 0.0f;
        }
        if ((dirtyFlags & 0x804L) != 0 && enabledData != null) {
            enabledData.getValue();
        }
        String category;
        String label;
        String descriptionRenderType;
        boolean readOnly;
        boolean mandatory;
        float alpha;
        String description;
        String placeholder;
        boolean enabled;
        // 0xc61 groups input with valueData, storage and parameter, but the input fields are
        // re-read only when input changed or on a full pass (0x820); a null input leaves them null
        // and mandatory false.
        if ((dirtyFlags & 0xc61L) != 0) {
            if ((dirtyFlags & 0x820L) != 0) {
                Attributes attributes;
                if (input != null) {
                    category = input.getCategory();
                    attributes = input.getAttributes();
                    description = input.getDescription();
                    placeholder = input.getPlaceholder();
                    label = input.getLabel();
                    mandatory = input.getMandatory();
                } else {
                    mandatory = false;
                    category = null;
                    attributes = null;
                    description = null;
                    placeholder = null;
                    label = null;
                }
                // Mandatory picks bit 0x2000 or 0x1000; only 0x2000 is tested later, to build the
                // formatted mandatory label.
                dirtyFlags |= mandatory ? 0x2000L : 0x1000L;
                descriptionRenderType = attributes != null ? attributes.getDescriptionRenderType() : null;
            } else {
                mandatory = false;
                descriptionRenderType = null;
                category = null;
                description = null;
                placeholder = null;
                label = null;
            }
            // readOnly is needed when input changed and also when only valueData changed, because
            // the value text color depends on both; it is false when input is null.
            if ((dirtyFlags & 0x821L) != 0) {
                if (input != null) {
                    readOnly = input.getReadOnly();
                } else {
                    readOnly = false;
                }
                if ((dirtyFlags & 0x820L) != 0) {
                    dirtyFlags |= readOnly ? 0x88000L : 0x44000L;
                }
                if ((dirtyFlags & 0x821L) != 0) {
                    // Bit 0x2000000 or 0x1000000 chooses which of the two value text colors is
                    // computed below.
                    dirtyFlags |= readOnly ? 0x2000000L : 0x1000000L;
                }
                if ((dirtyFlags & 0x820L) != 0) {
                    // Read-only rows dim the label and action icon to 40% opacity and disable the
                    // icon.
                    alpha = readOnly ? 0.4f : 1.0f;
                    enabled = !readOnly;
                } else {
                    enabled = false;
                    alpha = 0.0f;
                }
            } else {
                enabled = false;
                readOnly = false;
                alpha = 0.0f;
            }
        } else {
            mandatory = false;
            enabled = false;
            readOnly = false;
            descriptionRenderType = null;
            description = null;
            placeholder = null;
            category = null;
            label = null;
            alpha = 0.0f;
        }
        float containerPaddingBottom;
        float rootPaddingBottom;
        if ((dirtyFlags & 0x900L) != 0) {
            // Indentation swaps the two bottom paddings: indented gives the container
            // spacing_normal and the root spacing_small, otherwise the reverse; null counts as not
            // indented.
            boolean indentedValue = ViewDataBinding.safeUnbox(indented);
            dirtyFlags |= indentedValue ? 0x8200000L : 0x4100000L;
            containerPaddingBottom = inputContainer.getResources().getDimension(
                    indentedValue ? R.dimen.spacing_normal : R.dimen.spacing_small);
            rootPaddingBottom = mboundView0.getResources().getDimension(
                    indentedValue ? R.dimen.spacing_small : R.dimen.spacing_normal);
        } else {
            rootPaddingBottom = 0.0f;
            containerPaddingBottom = 0.0f;
        }
        // text color of the value view depends on whether the input is read-only
        int editableTextColor;
        int readOnlyTextColor;
        // Example: setInput with a read-only input dirties 0x20, which sets 0x2000000; labelColor
        // is still 0 because 0x801 was not dirty, so the value is re-read from valueData and the
        // color becomes ColorUtils3.withAlpha of its primary text color with 0.8f.
        if ((dirtyFlags & 0x3000000L) != 0) {
            if (valueData != null) {
                value = valueData.getValue();
            }
            // The editable color is the theme's text color, or 0 when no value is available.
            editableTextColor = (dirtyFlags & 0x1000000L) != 0 && value != null ? value.getTextColor() : 0;
            if ((dirtyFlags & 0x2000000L) != 0) {
                labelColor = value != null ? value.getPrimaryTextColor() : labelColor;
                readOnlyTextColor = ColorUtils3.withAlpha(labelColor, 0.8f);
            } else {
                readOnlyTextColor = 0;
            }
        } else {
            readOnlyTextColor = 0;
            editableTextColor = 0;
        }
        String mandatoryLabel;
        if ((dirtyFlags & 0x2000L) != 0) {
            // Formats the mandatory_label resource with the label as its argument.
            mandatoryLabel = String.format(labelView.getResources().getString(R.string.mandatory_label), label);
        } else {
            mandatoryLabel = null;
        }
        // Mandatory inputs announce the formatted label, others the plain label.
        String contentDescription = (dirtyFlags & 0x820L) != 0 ? (mandatory ? mandatoryLabel : label) : null;
        int valueTextColor = (dirtyFlags & 0x821L) != 0 ? (readOnly ? readOnlyTextColor : editableTextColor) : 0;
        // The handler reaches both children, as setHandler on actions and setRecord on the input
        // field.
        if ((dirtyFlags & 0x880L) != 0) {
            this.actionsBinding.setHandler(handler);
            this.inputBinding.setRecord(handler);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            this.actionsBinding.setInput(input);
            TextViewBindingAdapter.setText(this.categoryView, category);
            this.inputBinding.setInput(input);
            this.actionIcon.setEnabled(enabled);
            app.ui4.BindingAdapters.setVisible(this.mandatoryIndicator, mandatory);
            this.descriptionView.setInputDescContent(description);
            this.descriptionView.setInputDescStyle(descriptionRenderType);
            TextViewBindingAdapter.setText(this.labelView, label);
            this.valueView.setHint(placeholder);
            // View.setAlpha needs API level 11 and setContentDescription API level 4, so these
            // calls are guarded by the platform level.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.actionIcon.setAlpha(alpha);
                this.labelView.setAlpha(alpha);
            }
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.labelView.setContentDescription(contentDescription);
            }
        }
        if ((dirtyFlags & 0x804L) != 0) {
            this.actionsBinding.setEnabledData(enabledData);
            this.inputBinding.setEnabledData(enabledData);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            this.actionsBinding.setHighlighted(trailing);
        }
        // The children receive the LiveData itself, while the label color, value hint color and
        // action icon theme come from its current value.
        if ((dirtyFlags & 0x801L) != 0) {
            this.actionsBinding.setStatusData(valueData);
            this.inputBinding.setStateData(valueData);
            BindingAdapters.applyImageTheme(this.actionIcon, value);
            this.labelView.setTextColor(labelColor);
            this.valueView.setHintTextColor(hintColor);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            app.ui4.BindingAdapters.setVisible(this.categoryView, compactValue);
            app.ui4.BindingAdapters.setMargins3(this.mandatoryIndicator, null, null, mandatoryMargin, null, null);
            ViewBindingAdapter.setPaddingTop(this.inputContainer, paddingTop);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, rootPaddingBottom);
            ViewBindingAdapter.setPaddingBottom(this.inputContainer, containerPaddingBottom);
        }
        // The signature image depends on input, parameter and storage, so a change to any of them
        // or a full pass rebinds it.
        if ((dirtyFlags & 0xc60L) != 0) {
            SignatureBindingAdaptersKt.bindSignatureImage(this.signatureImage, input, parameter, storage);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            this.valueView.setTextColor(valueTextColor);
        }
        // The value text comes from input and parameter; storage plays no part here.
        if ((dirtyFlags & 0xc20L) != 0) {
            SignatureBindingAdaptersKt.bindSignatureText(this.valueView, input, parameter);
        }
        // The listener never changes, so it is set only on a full pass.
        if ((dirtyFlags & 0x800L) != 0) {
            this.inputContainer.setOnClickListener(this.callback52);
        }
        // Children run last, after this pass has pushed every new variable into them.
        executeBindingsOn(actionsBinding);
        executeBindingsOn(inputBinding);
    }

    @Override
    public final void handleClick(int callbackId, View v) {
        // Reads the fields at click time; the callback id is not used, a null handler makes the
        // click do nothing, and a null input is passed on as is.
        Input input = this.input;
        ParameterEventHandler handler = this.handler;

        if (handler != null) {
            handler.showElement(input);
        }
    }
}

/*
 * Binds one parameter input row to an Input model, a ParameterEventHandler and two LiveData
 * sources (theme colors and an enabled flag). It forwards these values to two included bindings,
 * an action row and an input field. Setters and LiveData callbacks each set a bit in dirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits, refreshes only the views
 * whose inputs changed, pushes values into the included bindings and finally runs their bindings
 * too. A click on clickView calls the handler's showElement with the current input.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.action.ParameterEventHandler;
import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import app.ui2.ClickBinding;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.mobilesky.R;

public class ParameterInputBinding8 extends DetailBinding2 implements ClickBinding.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        // Eleven binding slots are reserved: indices 0 to 9 are read by the private constructor
        // below, 10 holds the comment form include (signature_input_layout).
        includes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 0's layout includes two sub-layouts at binding indices 8 and 10, and slot 2's
        // layout includes one at index 7; mapBindings fills those indices with bindings rather
        // than plain views.
        includes.setIncludes(0, new String[]{"item_input_action", "signature_input_layout"}, new int[]{8, 10}, new int[]{ResourceIdsMain.item_input_action, ResourceIdsMain.signatureInputLayout});
        includes.setIncludes(
                2, new String[]{"item_input_action_icon"}, new int[]{7}, new int[]{ResourceIdsMain.item_input_action_icon});
        viewIds = new SparseIntArray();
        // input_frame is mapped by id to index 9, which the constructor passes on as a
        // FrameLayout.
        viewIds.put(IdResources.input_frame, 9);
    }

    private final ParameterInputDescriptionView descriptionView;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 theme LiveData, 0x2 input binding change, 0x4 enabled LiveData, 0x8 action binding
     * change, 0x10 enabled, 0x20 input, 0x40 handler, 0x80 full refresh. Bits 0x100 to 0x800 are
     * set only inside executeBindings, for readOnly and mandatory. Bits 0x2 and 0x8 appear in no
     * mask; they only trigger a pass that reaches the included bindings at the end. The value
     * starts at -1 until invalidateAll sets it to 0x80.
     */
    private long dirtyFlags = -1;

    public ParameterInputBinding8(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 11, includes, viewIds));
    }

    private ParameterInputBinding8(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        // Four observable slots: 0 is the theme LiveData, 1 and 3 are the included bindings, and 2
        // is the enabled LiveData, matching the cases in onFieldChange.
        super(bindingComponent,
                root,
                4,
                (ItemInputActionBinding) bindings[7],
                (AppCompatImageView) bindings[6],
                (FrameLayout) bindings[9],
                (InputFieldBinding2) bindings[8],
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[5],
                (ConstraintLayout) bindings[2]);

        // Marks the included bindings as contained in this one; the setTag(null) calls clear the
        // layout tags that mapBindings used to find each view.
        setContainedBinding(actionsBinding);
        iconView.setTag(null);
        setContainedBinding(inputBinding);
        containerView.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        descriptionView = (ParameterInputDescriptionView) bindings[4];
        descriptionView.setTag(null);
        labelView.setTag(null);
        hintView.setTag(null);
        clickView.setTag(null);

        setRootTag(root);
        // Listener id 1 comes back as actionId in handleClick, which does not read it.
        clickListener = new ClickBinding(this, 1);
        // Runs last, so every field above exists before the full-refresh bit schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask that executeBindings tests, so the next pass rebinds
            // every view; the included bindings are invalidated as well.
            dirtyFlags = 128;
        }
        actionsBinding.invalidateAll();
        inputBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Runs outside the lock; this binding's own pending bits short-circuit the checks on the
        // included bindings.
        return actionsBinding.hasPendingBindings() || inputBinding.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler below acts only on fieldId 0; any other field id returns false, and no
        // rebind follows.
        switch (localFieldId) {
            case 0:
                return onStateDataChanged((LiveData<ThemeColors>) object, fieldId);
            case 2:
                return onEnabledDataChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onIconChanged((InputFieldBinding2) object, fieldId);
            case 3:
                return onActionChanged((ItemInputActionBinding) object, fieldId);
        }
        return false;
    }

    private boolean onActionChanged(ItemInputActionBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onIconChanged(InputFieldBinding2 object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onStateDataChanged(LiveData<ThemeColors> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onEnabledDataChanged(LiveData<Boolean> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionsBinding.setLifecycleOwner(lifecycleOwner);
        inputBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false and leaves state untouched, and a value of the wrong type throws
        // ClassCastException.
        if (184 == variableId) {
            setStateData((LiveData<ThemeColors>) variable);
        } else if (69 == variableId) {
            setEnabledData((LiveData<Boolean>) variable);
        } else if (88 == variableId) {
            setEnabled((Boolean) variable);
        } else if (58 == variableId) {
            setInput((Input) variable);
        } else if (1 == variableId) {
            setActionHandler((ParameterEventHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStateData(LiveData<ThemeColors> StateData) {
        // Registers the new LiveData in slot 0 and stops observing any previous one before storing
        // it, so later value changes reach onStateDataChanged.
        updateLiveDataRegistration(0, StateData);
        this.stateData = StateData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setEnabledData(LiveData<Boolean> enabledData) {
        updateLiveDataRegistration(2, enabledData);
        this.enabledData = enabledData;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        // A plain Boolean that is not observed; only this setter marks it dirty (0x10).
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(88);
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
    public void setActionHandler(ParameterEventHandler actionHandler) {
        this.actionHandler = actionHandler;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Reads input and handler at click time, not bind time. With no handler the click does
     * nothing, and a null input is passed to showElement as is.
     */
    @Override
    public final void handleClick(int actionId, View v) {
        final Input item = this.input;
        final ParameterEventHandler handler = this.actionHandler;
        if (handler != null) {
            handler.showElement(item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means changes made while this pass runs
            // set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<ThemeColors> ld = stateData;
        LiveData<Boolean> ed = this.enabledData;
        Boolean enabled = this.enabled;
        Input input = this.input;
        ParameterEventHandler handler = this.actionHandler;
        // The colors stay 0 when the theme LiveData or its value is null, so the views below
        // receive color 0.
        int containerColor = 0;
        int textColor = 0;
        int labelColor = 0;
        int iconColor = 0;
        Boolean enabledState = null;
        boolean readOnly = false;
        boolean mandatory = false;
        String label = null;
        Attributes attr = null;
        String inputDesc = null;
        String descStyle = null;
        float inputAlpha = 0;
        String accLabel = null;

        if ((dirtyFlags & 0x81L) != 0) {
            ThemeColors themeColors = (ld != null) ? ld.getValue() : null;
            if (themeColors != null) {
                // Targets: containerColor tints containerView, labelColor tints iconView,
                // textColor colors labelView, and iconColor colors hintView.
                containerColor = themeColors.getContainerColor();
                labelColor = themeColors.getIconTintColor();
                textColor = themeColors.getNegativeButtonColor();
                iconColor = themeColors.getHintColor();
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            if (ed != null) {
                enabledState = ed.getValue();
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            if (input != null) {
                label = input.getLabel();
                attr = input.getAttributes();
                inputDesc = input.getDescription();
                // When input is null, readOnly and mandatory stay false, so the alpha is 1.0 and
                // the content description is the plain label.
                readOnly = input.getReadOnly();
                mandatory = input.getMandatory();
            }
            if ((dirtyFlags & 0xa0L) != 0L) {
                // The outer condition already holds here, so exactly one bit of each pair is set:
                // 0x200 or 0x100 for readOnly, 0x800 or 0x400 for mandatory.
                dirtyFlags |= readOnly ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xa0L) != 0L) {
                dirtyFlags |= mandatory ? 0x800L : 0x400L;
            }
            if (attr != null) {
                descStyle = attr.getDescriptionRenderType();
            }
            // Example: a read-only input fades the whole row to 0.8 alpha, while editable rows
            // stay at 1.0.
            inputAlpha = readOnly ? 0.8f : 1.0f;
        }
        // Mandatory inputs get a formatted content description, others the plain label
        if ((dirtyFlags & 0x800L) != 0) {
            Resources rs = labelView.getResources();
            // Example: a mandatory input labelled Name gets the mandatory_label_format string with
            // Name substituted into it.
            accLabel = String.format(rs.getString(R.string.mandatory_label_format), label);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            accLabel = mandatory ? accLabel : label;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The handler is pushed when it changed (0x40) or on a full refresh; the input
            // binding's setRecord receives the handler too.
            actionsBinding.setHandler(handler);
            inputBinding.setRecord(handler);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            actionsBinding.setInput(input);
            inputBinding.setInput(input);
            // containerView's visibility follows mandatory through the app's adapter.
            app.ui4.BindingAdapters.setVisible(containerView, mandatory);
            descriptionView.setInputDescContent(inputDesc);
            descriptionView.setInputDescStyle(descStyle);
            TextViewBindingAdapter.setText(labelView, label);
            // The SDK checks guard three calls: setAlpha needs API 11, setContentDescription API 4
            // and setImageTintList (below) API 21.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                rootLayout.setAlpha(inputAlpha);
            }
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                labelView.setContentDescription(accLabel);
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            actionsBinding.setEnabledData(ed);
            inputBinding.setEnabledData(ed);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // The plain enabled flag feeds the action row's highlighted state, separately from the
            // enabled LiveData passed above.
            actionsBinding.setHighlighted(enabled);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            actionsBinding.setStatusData(ld);
            inputBinding.setStateData(ld);
            BindingAdapters.setTintColor(containerView, containerColor);
            labelView.setTextColor(textColor);
            hintView.setTextColor(iconColor);
            hintView.setHintTextColor(iconColor);
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                iconView.setImageTintList(Converters.convertColorToColorStateList(labelColor));
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Runs only on a full refresh, so the listener is set once after construction or after
            // invalidateAll.
            clickView.setOnClickListener(clickListener);
        }
        // The included bindings run last, so they apply the values pushed into them during this
        // same pass.
        ViewDataBinding.executeBindingsOn(actionsBinding);
        ViewDataBinding.executeBindingsOn(inputBinding);
    }

}

/*
 * Binds one parameter-input panel. It takes an Input, a theme-colour LiveData, a loading LiveData,
 * an expanded flag, an AffectedInputViewHolder and a ParameterEventHandler, and pushes them into
 * the title text, mandatory icon, description view, list alpha and two contained child bindings.
 * Each setter stores its value, sets one bit in dirtyFlags and requests a rebind, and LiveData
 * changes arriving through onFieldChange set the same bits. executeBindings takes and clears the
 * bits under the object lock and updates only the views whose masks intersect them, then runs both
 * child bindings. The constructor calls invalidateAll, so the first pass updates every view.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ParameterEventHandler;
import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.parameter.ui.AffectedInputViewHolder;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.mobilesky.R;

public class ParameterInputBinding3 extends ListPanelBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIds;

    static {
        // Sized for eleven binding slots: root slot 0 hosts two included layouts in slots 6 and
        // 10, and slot 2 hosts one in slot 5.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(0, new String[]{"item_input_action", "signature_input_layout"}, new int[]{6, 10}, new int[]{ResourceIdsMain.item_input_action, ResourceIdsMain.signatureInputLayout});
        includedLayouts.setIncludes(2, new String[]{"item_input_action_icon"}, new int[]{5}, new int[]{ResourceIdsMain.item_input_action_icon});
        // Maps view ids that carry no binding expression to slots 7 to 9, so mapBindings can still
        // place them in the array.
        viewIds = new SparseIntArray();
        viewIds.put(IdResources.input_frame, 7);
        viewIds.put(IdResources.input_recycler, 8);
        viewIds.put(IdResources.input_card, 9);
    }

    private final ParameterInputDescriptionView inputDescription;
    /**
     * Pending-update bits: 0x1 status, 0x2 and 0x8 the two child bindings, 0x4 loading, 0x10 the
     * affected-visible LiveData, 0x20 expanded, 0x40 input, 0x80 settings, 0x100 panel, 0x200 full
     * invalidation. Higher bits are only ever set on the local copy inside executeBindings. It
     * starts at -1, so every bit is set until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    public ParameterInputBinding3(DataBindingComponent binding, View root) {
        // mapBindings walks the view tree once and returns views and included bindings indexed by
        // slot, which the private constructor unpacks by position.
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 11, includedLayouts, viewIds));
    }

    private ParameterInputBinding3(DataBindingComponent binding, View root, Object[] bindings) {
        // The 5 is the number of local observer slots, matching indexes 0 to 4 in onFieldChange.
        super(binding, root, 5, (ItemInputActionIconBinding) bindings[5], (ConstraintLayout) bindings[0], (FrameLayout) bindings[7], (ItemInputActionBinding) bindings[6], (TextView) bindings[3], (ImageView) bindings[1], (RecyclerView) bindings[8], (CardView) bindings[9], (ConstraintLayout) bindings[2]);
        // Marking each child as contained routes its rebind requests through this binding.
        this.setContainedBinding(this.actionSettings);
        // Clearing the tags stops these views from being mapped as binding roots again.
        this.boardList.setTag(null);
        this.setContainedBinding(this.boardStagesEmpty);
        this.boardTitle.setTag(null);
        this.boardTypeIcon.setTag(null);
        this.inputDescription = (ParameterInputDescriptionView) bindings[4];
        this.inputDescription.setTag(null);
        this.footer.setTag(null);
        this.setRootTag(root);
        // Sets bit 0x200, which every mask in executeBindings includes, so the first pass
        // recomputes everything.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            default:
                return false;
            case 0:
                return this.onChangeValueState((LiveData<ThemeColors>) object, fieldId);
            case 1:
                return this.onChangeIconState((ItemInputActionBinding) object, fieldId);
            case 2:
                return this.onChangeMandatoryState((LiveData<Boolean>) object, fieldId);
            case 3:
                return this.onChangeActionsState((ItemInputActionIconBinding) object, fieldId);
            case 4:
                return this.onChangeVisibleState((LiveData<Boolean>) object, fieldId);
        }
    }

    private boolean onChangeActionsState(ItemInputActionIconBinding object, int index) {
        // Bit 0x8, like 0x2 below, is tested by no mask in executeBindings, so it only makes
        // hasPendingBindings report true until the next pass clears it.
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeVisibleState(LiveData<Boolean> object, int fieldId) {
        // Slot 4 is registered inside executeBindings from settings.getAffectedVisible(), not by a
        // setter.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeIconState(ItemInputActionBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeMandatoryState(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeValueState(LiveData<ThemeColors> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the children's LiveData observers follow the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.actionSettings.setLifecycleOwner(lifecycleOwner);
        this.boardStagesEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        // Each id matches the number the corresponding setter passes to notifyPropertyChanged. An
        // unknown id returns false so the caller knows it was not applied.
        boolean handled = true;
        if (184 == variable) {
            this.setStatus((LiveData) variableValue);
        } else if (69 == variable) {
            this.setLoading((LiveData) variableValue);
        } else if (88 == variable) {
            this.setExpanded((Boolean) variableValue);
        } else if (58 == variable) {
            this.setInput((Input) variableValue);
        } else if (4 == variable) {
            this.setSettings((AffectedInputViewHolder) variableValue);
        } else if (1 == variable) {
            this.setPanel((ParameterEventHandler) variableValue);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setStatus(LiveData<ThemeColors> status) {
        // Registering before storing moves the observer from the previous LiveData to this one in
        // slot 0, so later value changes reach onChangeValueState.
        this.updateLiveDataRegistration(0, status);
        this.mStatus = status;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setLoading(LiveData<Boolean> loading) {
        this.updateLiveDataRegistration(2, loading);
        this.mLoading = loading;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setExpanded(Boolean expanded) {
        // expanded is a plain Boolean with no observer, so only this setter marks bit 0x20.
        this.mExpanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setInput(Input input) {
        this.mInput = input;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setSettings(AffectedInputViewHolder settings) {
        this.mSettings = settings;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setPanel(ParameterEventHandler panel) {
        this.mPanel = panel;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: bit 0x200 alone is enough because every mask
            // includes it. The children are invalidated separately because they keep their own
            // bits.
            this.dirtyFlags = 512L;
        }
        this.actionSettings.invalidateAll();
        this.boardStagesEmpty.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked under the lock first; the children are asked only when this
            // binding has nothing pending.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.actionSettings.hasPendingBindings()) {
            return true;
        } else {
            return this.boardStagesEmpty.hasPendingBindings();
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change arriving mid-pass
            // sets fresh bits and triggers another rebind instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveData<ThemeColors> status = this.mStatus;
        LiveData<Boolean> loading = this.mLoading;
        Boolean expanded = this.mExpanded;
        Input input = this.mInput;
        AffectedInputViewHolder settings = this.mSettings;
        ParameterEventHandler panel = this.mPanel;

        int textColor;
        int iconTint;

        // Colours fall back to 0 when status is null or holds null; for example, a status LiveData
        // whose value is null gives text colour 0 and tint 0.
        if ((flags & 0x201L) != 0L) {
            ThemeColors colors;

            if (status != null) {
                colors = status.getValue();
            } else {
                colors = null;
            }

            if (colors != null) {
                iconTint = colors.getIconTintColor();
                textColor = colors.getTextColor();
            } else {
                textColor = 0;
                iconTint = 0;
            }
        } else {
            textColor = 0;
            iconTint = 0;
        }

        if ((flags & 0x204L) != 0L && loading != null) {
            Boolean loadingValue = loading.getValue();
        }

        // Bit 0x40 or 0x200 re-reads the input. A null input yields null label and description,
        // and false readOnly and mandatory.
        long inputFlags = flags & 0x240L;
        String label;
        String descriptionStyle;
        float alpha;
        String description;
        boolean mandatory;
        if (inputFlags != 0L) {
            Attributes attributes;
            boolean readOnly;
            if (input != null) {
                label = input.getLabel();
                attributes = input.getAttributes();
                description = input.getDescription();
                readOnly = input.getReadOnly();
                mandatory = input.getMandatory();
            } else {
                label = null;
                attributes = null;
                description = null;
                readOnly = false;
                mandatory = false;
            }

            if (inputFlags != 0L) {
                if (readOnly) {
                    flags |= 0x2000L;
                } else {
                    flags |= 0x1000L;
                }
            }

            if ((flags & 0x240L) != 0L) {
                if (mandatory) {
                    flags |= 0x8000L;
                } else {
                    flags |= 0x4000L;
                }
            }

            if (attributes != null) {
                descriptionStyle = attributes.getDescriptionRenderType();
            } else {
                descriptionStyle = null;
            }

            // A read-only input dims the list to 0.8 alpha; otherwise it is fully opaque.
            if (readOnly) {
                alpha = 0.8F;
            } else {
                alpha = 1.0F;
            }
        } else {
            // These defaults are never applied, because the view block that uses them runs only
            // under the same 0x240 mask.
            alpha = 0.0F;
            description = null;
            descriptionStyle = null;
            label = null;
            mandatory = false;
        }

        // Mask 0x2b0 covers settings, expanded, the affected-visible LiveData and full
        // invalidation.
        long visibilityFlags = flags & 0x2b0L;
        boolean affectedHidden;
        if (visibilityFlags != 0L) {
            LiveData affectedVisible;
            if (settings != null) {
                affectedVisible = settings.getAffectedVisible();
            } else {
                affectedVisible = null;
            }

            // Re-registering on every such pass keeps slot 4 observing whichever LiveData the
            // current settings returns; a null registration leaves the slot empty.
            this.updateLiveDataRegistration(4, affectedVisible);
            Boolean visibleValue;
            if (affectedVisible != null) {
                visibleValue = (Boolean) affectedVisible.getValue();
            } else {
                visibleValue = null;
            }

            boolean visible;
            // A missing value counts as not visible.
            if (visibleValue != null) {
                visible = visibleValue.booleanValue();
            } else {
                visible = false;
            }

            affectedHidden = !visible;

            if (visibilityFlags != 0L) {
                if (!visible) {
                    flags |= 0x20000L;
                } else {
                    flags |= 0x10000L;
                }
            }
        } else {
            affectedHidden = false;
        }

        String mandatoryLabel;
        // Bit 0x8000 is set above only when the input was re-read and is mandatory.
        if ((flags & 0x8000L) != 0L) {
            Resources res = this.boardTitle.getResources();
            // The label is substituted into the mandatory_input_label format string taken from the
            // title's resources.
            mandatoryLabel = String.format(res.getString(R.string.mandatory_input_label), label);
        } else {
            mandatoryLabel = null;
        }

        boolean showHeader;
        // Bit 0x20000 means affected-visible was false or null, the only case in which expanded is
        // consulted; safeUnbox turns a null expanded into false.
        if ((flags & 0x20000L) != 0L) {
            showHeader = ViewDataBinding.safeUnbox(expanded);
        } else {
            showHeader = false;
        }

        String contentDescription;
        if ((flags & 0x240L) != 0L) {
            if (!mandatory) {
                contentDescription = label;
            } else {
                contentDescription = mandatoryLabel;
            }
        } else {
            contentDescription = null;
        }

        // The header shows only when affected-visible is false or null and expanded is true. With
        // visible true and expanded true, affectedHidden is false, showHeader becomes false and
        // visibility is 8 (View.GONE). With visible null and expanded true, visibility is 0
        // (View.VISIBLE).
        long headerFlags = flags & 0x2b0L;
        int headerVisibility = 0;
        if (headerFlags != 0L) {
            if (!affectedHidden) {
                showHeader = false;
            }

            if (headerFlags != 0L) {
                if (showHeader) {
                    flags |= 0x800L;
                } else {
                    flags |= 0x400L;
                }
            }

            if (showHeader) {
                headerVisibility = 0;
            } else {
                headerVisibility = 8;
            }
        }

        if ((flags & 0x2b0L) != 0L) {
            this.actionSettings.getRoot().setVisibility(headerVisibility);
        }

        // Mask 0x300 covers a new panel or full invalidation; both children receive the same
        // handler.
        if ((flags & 0x300L) != 0L) {
            this.actionSettings.setHandler(panel);
            this.boardStagesEmpty.setHandler(panel);
        }

        // Input-dependent views are set together so the title, the mandatory icon, the
        // description, the alpha and the accessibility text stay consistent.
        if ((flags & 0x240L) != 0L) {
            this.actionSettings.setInput(input);
            this.boardStagesEmpty.setInput(input);
            TextViewBindingAdapter.setText(this.boardTitle, label);
            app.ui4.BindingAdapters.setVisible(this.boardTypeIcon, mandatory);
            this.inputDescription.setInputDescContent(description);
            this.inputDescription.setInputDescStyle(descriptionStyle);
            // The SDK checks guard setAlpha and setContentDescription by the API levels they need.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.boardList.setAlpha(alpha);
            }

            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.boardTitle.setContentDescription(contentDescription);
            }
        }

        // The children get the loading LiveData itself, not its current value, and observe it on
        // their own.
        if ((flags & 0x204L) != 0L) {
            this.actionSettings.setEnabledData(loading);
            this.boardStagesEmpty.setEnabledData(loading);
        }

        if ((flags & 0x220L) != 0L) {
            this.actionSettings.setFlag(expanded);
        }

        // The text colour and icon tint are applied even when they fell back to 0.
        if ((flags & 0x201L) != 0L) {
            this.actionSettings.setStatusData(status);
            this.boardStagesEmpty.setStatusData(status);
            this.boardTitle.setTextColor(textColor);
            views.ViewAdapters.setTint(this.boardTypeIcon, iconTint);
        }

        // The children run their own pending bindings now, so values handed to them above take
        // effect in the same pass.
        ViewDataBinding.executeBindingsOn(this.actionSettings);
        ViewDataBinding.executeBindingsOn(this.boardStagesEmpty);
    }
}

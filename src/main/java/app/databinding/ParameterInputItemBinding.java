/*
 * Binds a single parameter input row. Setters store the input, the theme and loading LiveData, the
 * slider range, the event handler, the expanded flag and three AffectedInputViewHolder objects;
 * each ORs a bit into mDirtyFlags and requests a rebind. executeBindings takes those bits and
 * clears them, then derives visibilities, colours, hints and focusability only for the groups
 * whose bits are set. It writes the results to the views and then flushes the two included
 * bindings. LiveData values are registered under local field ids 0 and 2 to 5, and onFieldChange
 * turns their change callbacks into dirty bits so the next pass reads them again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.action.ParameterEventHandler;
import app.injection.domain.SliderModel;
import app.model.ThemeColors;
import app.parameter.ui.AffectedInputViewHolder;
import app.res.IdResources;
import app.res.ResourceIdsMain;

import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.mobilesky.parameter.view.ParameterNumberSlider;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType;
import com.zennetec.mobilesky.R;

/**
 * Bits in mDirtyFlags: 1 status, 2 and 64 field ids 1 and 6, 4 loading, 8/16/32 the visible
 * LiveData of advanced/defaults/settings, 128 input, 512 settings, 1024 selection, 2048 panel,
 * 4096 advanced, 8192 expanded, 16384 defaults, 32768 full rebind. Higher bits only record branch
 * choices inside one executeBindings pass.
 */
public class ParameterInputItemBinding extends ParameterFormBinding {

    /**
     * Include table for mapBindings: the root (slot 0) hosts two included layouts bound into slots
     * 16 and 27, and the view in slot 4 hosts one bound into slot 15.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expressions to slots 17 to 26, so mapBindings can still
     * hand those views to the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Held in this class rather than the superclass; it comes from slot 6 and receives the
     * description text and its render style.
     */
    @NonNull
    private final ParameterInputDescriptionView inputDescriptionView;
    /**
     * The all-ones start value is replaced by 32768 when the constructor calls invalidateAll.
     * Every read and write happens under synchronized(this), so bits set by setters or change
     * callbacks are not lost while executeBindings takes its snapshot.
     */
    private long mDirtyFlags = -1;

    static {
        // 28 is the total slot count, matching the size passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, new String[]{ "item_input_action", "signature_input_layout" }, new int[]{16, 27}, new int[]{ResourceIdsMain.itemInputAction, ResourceIdsMain.signatureInputLayout});
        sIncludes.setIncludes(4, new String[]{ "item_input_action_icon" }, new int[]{15}, new int[]{ResourceIdsMain.itemInputActionIcon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.inputContainer, 17);
        sViewsWithIds.put(IdResources.startGuideline, 18);
        sViewsWithIds.put(IdResources.topSpacer, 19);
        sViewsWithIds.put(IdResources.labelBarrier, 20);
        sViewsWithIds.put(IdResources.actionFrame, 21);
        sViewsWithIds.put(IdResources.bottomSpacer, 22);
        sViewsWithIds.put(IdResources.valueBarrier, 23);
        sViewsWithIds.put(IdResources.endGuideline, 24);
        sViewsWithIds.put(IdResources.sliderBarrier, 25);
        sViewsWithIds.put(IdResources.sliderSpacer, 26);
    }

    public ParameterInputItemBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills a 28-slot array using tags, the include
        // table and the id map; the private constructor then casts each slot to its view type.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 28, sIncludes, sViewsWithIds));
    }

    private ParameterInputItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 7 is the number of local field ids this binding can observe (0 to 6), which
        // onFieldChange dispatches on.
        super(dataBindingComponent, view, 7, (ItemInputActionIconBinding) objArr[15], (Barrier) objArr[20], (Guideline) objArr[24], (ConstraintLayout) objArr[17], (View) objArr[14], (Barrier) objArr[23], (EditText) objArr[5], (ConstraintLayout) objArr[4], (EditText) objArr[13], (ConstraintLayout) objArr[12], (Guideline) objArr[18], (FrameLayout) objArr[21], (ItemInputActionBinding) objArr[16], (AppCompatImageView) objArr[1], (TextView) objArr[11], (TextView) objArr[9], (TextView) objArr[2], (ParameterNumberSlider) objArr[8], (ConstraintLayout) objArr[0], (TextView) objArr[3], (TextView) objArr[10], (View) objArr[26], (View) objArr[19], (ConstraintLayout) objArr[7], (View) objArr[22], (Barrier) objArr[25]);
        // Attaches the included binding to this one; listDetailPanelViewEmpty is attached the same
        // way below.
        setContainedBinding(this.actionSettings);
        // Clearing the tags removes the layout markers that mapBindings used to locate these
        // views.
        this.inputNameDivider.setTag(null);
        this.inputNameView.setTag(null);
        this.inputValueContainer.setTag(null);
        this.inputValueView.setTag(null);
        this.listDetailContainer.setTag(null);
        setContainedBinding(this.listDetailPanelViewEmpty);
        this.listDetailPanelViewInfoIcon.setTag(null);
        this.listDetailPanelViewInfoLabel.setTag(null);
        this.inputDescriptionView = (ParameterInputDescriptionView) objArr[6];
        this.inputDescriptionView.setTag(null);
        this.listDetailPanelViewInfoText.setTag(null);
        this.listDetailPanelViewInfoWarning.setTag(null);
        this.listDetailPanelViewSlider.setTag(null);
        this.listDetailPanelViewSliderContainer.setTag(null);
        this.listDetailPanelViewSliderMinLabel.setTag(null);
        this.listDetailPanelViewSliderValueLabel.setTag(null);
        this.wrapper.setTag(null);
        // Tags the root with this binding; invalidateAll then makes the first pass bind every
        // group.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for field id 3, the visible LiveData of the advanced holder;
     * bit 8 lies in the 0x9008 mask for the range views. A property id other than 0 is reported as
     * no change.
     */
    private boolean onChangeEnabledState(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Field id 1 lands here and sets bit 2, which keeps hasPendingBindings true until the next
     * pass clears it.
     */
    private boolean onChangeInputActionIcon(ItemInputActionBinding inputActionBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Field id 2, registered by setLoading; bit 4 makes the 0x8004 group pass the loading LiveData
     * to both included bindings again.
     */
    private boolean onChangeVisibleState(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Field id 0, the status LiveData from setStatus; bit 1 makes the 0x8001 group reread
     * ThemeColors and recolour the text, divider and icon views.
     */
    private boolean onChangeValue(LiveData<ThemeColors> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Field id 6 sets bit 64, which like bit 2 keeps hasPendingBindings true until the next pass.
     */
    private boolean onChangeInputAction(ItemInputActionIconBinding actionsBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Field id 5, the visible LiveData of the settings holder; bit 32 lies in 0xa220 and 0x8220,
     * so the header and name field visibility are recomputed.
     */
    private boolean onChangeFocusState(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Field id 4, the visible LiveData of the defaults holder; bit 16 lies in 0xc090 and 0xc010,
     * so the value field visibility and the divider are recomputed.
     */
    private boolean onChangeRequiredState(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Each block runs only if its mask shares a bit with the snapshot. Bit 32768 from
     * invalidateAll is in every mask, so a full rebind runs them all. Branch bits ORed into j
     * along the way decide which dependent values are computed later.
     */
    @Override
    protected void executeBindings() {
        long j;
        // Snapshot, then clear, under the lock: a change that arrives after this point sets a
        // fresh bit and triggers another pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LiveData<ThemeColors> liveData4 = this.mStatus;
        LiveData<Boolean> liveData5 = this.mLoading;
        Input input = this.mInput;
        AffectedInputViewHolder affectedInputViewHolder2 = this.mSettings;
        SliderModel.SliderWithRange sliderWithRange = this.mSelection;
        ParameterEventHandler parameterEventHandler = this.mPanel;
        AffectedInputViewHolder affectedInputViewHolder3 = this.mAdvanced;
        Boolean bool2 = this.mExpanded;
        AffectedInputViewHolder affectedInputViewHolder4 = this.mDefaults;
        ThemeColors themeColors = null;
        // Theme colours are read only when status or a full rebind is pending; otherwise
        // themeColors stays null.
        if ((j & 0x8001L) != 0 && liveData4 != null) {
            themeColors = liveData4.getValue();
        }
        int iconColor;
        int dividerColor;
        int titleTextColor;
        int negativeButtonColor;
        int secondaryTextColor;
        // A null ThemeColors leaves all five colours at 0, which as an ARGB int is fully
        // transparent.
        if (themeColors != null) {
            iconColor = themeColors.getIconColor();
            dividerColor = themeColors.getDividerColor();
            titleTextColor = themeColors.getTitleTextColor();
            negativeButtonColor = themeColors.getNegativeButtonColor();
            secondaryTextColor = themeColors.getSecondaryTextColor();
        } else {
            iconColor = 0;
            dividerColor = 0;
            titleTextColor = 0;
            negativeButtonColor = 0;
            secondaryTextColor = 0;
        }
        if ((j & 0x8004L) != 0 && liveData5 != null) {
            liveData5.getValue();
        }
        boolean isLine;
        String label;
        boolean mandatory;
        String description;
        int valueRowVisibility;
        float sliderAlpha;
        boolean editable;
        int bottomRowVisibility;
        String placeholderText;
        String descriptionRenderType;
        int helpRowVisibility;
        // Runs for input, defaults, defaults-visible or a full rebind, but the input's own fields
        // are read only when bit 128 or 32768 is set.
        if ((j & 0xc090L) != 0) {
            Attributes attributes = input != null ? input.getAttributes() : null;
            long inputDirty = j & 0x8080L;
            if (inputDirty != 0 && attributes != null) {
                descriptionRenderType = attributes.getDescriptionRenderType();
            } else {
                descriptionRenderType = null;
            }
            RenderType renderType = attributes != null ? attributes.getRenderType() : null;
            if (inputDirty != 0) {
                // Visibility codes are the View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. A
                // SLIDER input shows the bottom slider row, and a LINE input hides the value row.
                boolean isSlider = renderType == RenderType.SLIDER;
                boolean notLine = renderType != RenderType.LINE;
                j |= isSlider ? 0x2000000L : 0x1000000L;
                j |= notLine ? 0x80000000L : 0x40000000L;
                bottomRowVisibility = isSlider ? 0 : 8;
                valueRowVisibility = notLine ? 0 : 8;
            } else {
                valueRowVisibility = 0;
                bottomRowVisibility = 0;
            }
            isLine = renderType == RenderType.LINE;
            if ((j & 0x8080L) != 0) {
                j |= isLine ? 0x200000L : 0x100000L;
            }
            if ((j & 0xc090L) != 0) {
                j |= isLine ? 0x800000L : 0x400000L;
            }
            long inputFlags = j & 0x8080L;
            // The help container shows only for LINE inputs: SLIDER gives 8 (GONE) and LINE gives
            // 0. A null renderType counts as neither LINE nor SLIDER, so help and slider rows are
            // GONE and the value row is shown.
            if (inputFlags != 0 && !isLine) {
                helpRowVisibility = 8;
            } else {
                helpRowVisibility = 0;
            }
            if (inputFlags != 0) {
                boolean readOnly;
                // A null input yields no label, hint or description and is treated as editable and
                // not mandatory.
                if (input != null) {
                    description = input.getDescription();
                    readOnly = input.getReadOnly();
                    placeholderText = input.getPlaceholder();
                    label = input.getLabel();
                    mandatory = input.getMandatory();
                } else {
                    description = null;
                    readOnly = false;
                    placeholderText = null;
                    label = null;
                    mandatory = false;
                }
                j |= readOnly ? 0x80000L : 0x40000L;
                j |= mandatory ? 0x20000L : 0x10000L;
                // Example: readOnly true gives alpha 0.8 on the slider container and makes both
                // text fields unfocusable; readOnly false gives 1.0 and focusable fields.
                sliderAlpha = readOnly ? 0.8f : 1.0f;
                editable = !readOnly;
            } else {
                editable = false;
                label = null;
                description = null;
                mandatory = false;
                placeholderText = null;
                sliderAlpha = 0.0f;
            }
        } else {
            mandatory = false;
            isLine = false;
            editable = false;
            placeholderText = null;
            helpRowVisibility = 0;
            valueRowVisibility = 0;
            sliderAlpha = 0.0f;
            bottomRowVisibility = 0;
            descriptionRenderType = null;
            label = null;
            description = null;
        }
        int nameEditVisibility;
        boolean settingsHidden;
        // When the settings holder's visible LiveData holds true, the name field becomes INVISIBLE
        // (4); a null holder or null value unboxes to false and leaves it VISIBLE. Registering
        // field id 5 on each pass moves the observer to whichever LiveData the current holder
        // returns.
        if ((j & 0xa220L) != 0) {
            LiveData liveData;
            if (affectedInputViewHolder2 != null) {
                liveData = affectedInputViewHolder2.getAffectedVisible();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(5, liveData);
            boolean safeUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            if ((j & 0x8220L) != 0) {
                j |= safeUnbox ? 0x8000000L : 0x4000000L;
            }
            nameEditVisibility = (j & 0x8220L) != 0 && safeUnbox ? 4 : 0;
            // settingsHidden and bit 0x200000000 record that settings are not visible; that bit
            // gates reading the expanded flag below.
            settingsHidden = !safeUnbox;
            if ((j & 0xa220L) != 0) {
                j |= !safeUnbox ? 0x200000000L : 0x100000000L;
            }
        } else {
            nameEditVisibility = 0;
            settingsHidden = false;
        }
        String minText;
        String maxText;
        // Range text is rebuilt from the selection's min and max. At the end, min goes to
        // listDetailPanelViewInfoText and max to listDetailPanelViewInfoLabel.
        if ((j & 0x8400L) != 0) {
            String min;
            String max;
            if (sliderWithRange != null) {
                min = sliderWithRange.getMin();
                max = sliderWithRange.getMax();
            } else {
                min = null;
                max = null;
            }
            minText = String.valueOf(min);
            maxText = String.valueOf(max);
        } else {
            minText = null;
            maxText = null;
        }
        // If the advanced holder's visible value is true, the min, max and slider views become
        // INVISIBLE and keep their space; false or null leaves them VISIBLE.
        long advancedDirty = j & 0x9008L;
        int rangeVisibility;
        if (advancedDirty != 0) {
            LiveData liveData2;
            if (affectedInputViewHolder3 != null) {
                liveData2 = affectedInputViewHolder3.getAffectedVisible();
            } else {
                liveData2 = null;
            }
            updateLiveDataRegistration(3, liveData2);
            boolean safeUnbox2 = ViewDataBinding.safeUnbox(liveData2 != null ? (Boolean) liveData2.getValue() : null);
            j |= safeUnbox2 ? 0x20000000L : 0x10000000L;
            rangeVisibility = safeUnbox2 ? 4 : 0;
        } else {
            rangeVisibility = 0;
        }
        long defaultsDirty = j & 0xc010L;
        LiveData liveData3;
        Boolean bool3;
        int valueEditVisibility;
        // If the defaults holder's visible value is true, the value field becomes INVISIBLE. bool3
        // is kept so the divider step can reuse it.
        if (defaultsDirty != 0) {
            if (affectedInputViewHolder4 != null) {
                liveData3 = affectedInputViewHolder4.getAffectedVisible();
            } else {
                liveData3 = null;
            }
            updateLiveDataRegistration(4, liveData3);
            bool3 = liveData3 != null ? (Boolean) liveData3.getValue() : null;
            boolean safeUnbox3 = ViewDataBinding.safeUnbox(bool3);
            j |= safeUnbox3 ? 0x2000000000L : 0x1000000000L;
            valueEditVisibility = safeUnbox3 ? 4 : 0;
        } else {
            liveData3 = null;
            bool3 = null;
            valueEditVisibility = 0;
        }
        boolean expandedValue;
        if ((j & 0x200000000L) != 0) {
            expandedValue = ViewDataBinding.safeUnbox(bool2);
        } else {
            expandedValue = false;
        }
        boolean dividerVisible;
        // Reached only for LINE inputs (bit 0x800000). The defaults LiveData is fetched and
        // registered again, falling back to bool3 when it is null. The divider shows when defaults
        // are not visible.
        if ((j & 0x800000L) != 0) {
            if (affectedInputViewHolder4 != null) {
                liveData3 = affectedInputViewHolder4.getAffectedVisible();
            }
            updateLiveDataRegistration(4, liveData3);
            boolean safeUnbox4 = ViewDataBinding.safeUnbox(liveData3 != null ? (Boolean) liveData3.getValue() : bool3);
            if ((j & 0xc010L) != 0) {
                j |= safeUnbox4 ? 0x2000000000L : 0x1000000000L;
            }
            dividerVisible = !safeUnbox4;
        } else {
            dividerVisible = false;
        }
        // The mandatory format string is filled with the label only when bit 0x20000 marked a
        // mandatory input. A non-mandatory input uses the plain label, and without an input change
        // the description stays null.
        String labelDescription = (j & 0x20000L) != 0
                ? String.format(this.listDetailPanelViewInfoWarning.getResources().getString(R.string.mandatoryLabelFormat), label)
                : null;
        if ((j & 0x8080L) != 0) {
            if (!mandatory) {
                labelDescription = label;
            }
        } else {
            labelDescription = null;
        }
        // Whatever was computed above, the divider stays hidden unless the input or defaults group
        // is dirty and the input is LINE.
        if ((j & 0xc090L) == 0 || !isLine) {
            dividerVisible = false;
        }
        // Example: settings not visible and expanded TRUE gives 0 (VISIBLE) on the included root;
        // settings visible, or expanded false or null, gives 8 (GONE).
        long headerDirty = j & 0xa220L;
        int headerVisibility;
        if (headerDirty != 0) {
            // the header shows only while the settings are hidden and the item is expanded
            if (!settingsHidden) {
                expandedValue = false;
            }
            j |= expandedValue ? 0x800000000L : 0x400000000L;
            headerVisibility = expandedValue ? 0 : 8;
        } else {
            headerVisibility = 0;
        }
        if ((j & 0xa220L) != 0) {
            this.actionSettings.getRoot().setVisibility(headerVisibility);
        }
        // The same handler goes to both included bindings, so their actions reach one
        // ParameterEventHandler.
        if ((j & 0x8800L) != 0) {
            this.actionSettings.setHandler(parameterEventHandler);
            this.listDetailPanelViewEmpty.setHandler(parameterEventHandler);
        }
        // The input group writes focusability, hints, row visibilities, the mandatory icon,
        // description and label together, all from values derived above.
        if ((j & 0x8080L) != 0) {
            this.actionSettings.setInput(input);
            this.inputNameView.setFocusable(editable);
            this.inputNameView.setFocusableInTouchMode(editable);
            this.inputNameView.setHint(placeholderText);
            this.inputValueContainer.setVisibility(valueRowVisibility);
            this.inputValueView.setFocusable(editable);
            this.inputValueView.setFocusableInTouchMode(editable);
            this.inputValueView.setHint(placeholderText);
            this.listDetailContainer.setVisibility(helpRowVisibility);
            this.listDetailPanelViewEmpty.setInput(input);
            app.ui4.BindingAdapters.setVisible(this.listDetailPanelViewInfoIcon, mandatory);
            this.inputDescriptionView.setInputDescContent(description);
            this.inputDescriptionView.setInputDescStyle(descriptionRenderType);
            TextViewBindingAdapter.setText(this.listDetailPanelViewInfoWarning, label);
            this.wrapper.setVisibility(bottomRowVisibility);
            // Platform version guards: contentDescription is set only from API 4 and alpha only
            // from API 11.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.listDetailPanelViewInfoWarning.setContentDescription(labelDescription);
            }
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.listDetailPanelViewSliderContainer.setAlpha(sliderAlpha);
            }
        }
        if ((j & 0x8004L) != 0) {
            this.actionSettings.setEnabledData(liveData5);
            this.listDetailPanelViewEmpty.setEnabledData(liveData5);
        }
        if ((j & 0xa000L) != 0) {
            this.actionSettings.setFlag(bool2);
        }
        // One ThemeColors recolours the divider, both text fields, the cursor, the icon tint and
        // the range and warning labels. The status LiveData also goes to both included bindings.
        if ((j & 0x8001L) != 0) {
            this.actionSettings.setStatusData(liveData4);
            ViewBindingAdapter.setBackground(this.inputNameDivider, Converters.convertColorToDrawable(dividerColor));
            this.inputNameView.setTextColor(titleTextColor);
            app.ui4.BindingAdapters.setCursorTheme(this.inputNameView, themeColors);
            this.inputValueView.setTextColor(titleTextColor);
            this.listDetailPanelViewEmpty.setStatusData(liveData4);
            views.ViewAdapters.setTint(this.listDetailPanelViewInfoIcon, iconColor);
            this.listDetailPanelViewInfoLabel.setTextColor(secondaryTextColor);
            this.listDetailPanelViewInfoText.setTextColor(secondaryTextColor);
            this.listDetailPanelViewInfoWarning.setTextColor(negativeButtonColor);
            this.listDetailPanelViewSliderMinLabel.setTextColor(titleTextColor);
            this.listDetailPanelViewSliderValueLabel.setTextColor(secondaryTextColor);
        }
        if ((j & 0xc090L) != 0) {
            app.ui4.BindingAdapters.setVisible(this.inputNameDivider, dividerVisible);
        }
        if ((j & 0x8220L) != 0) {
            this.inputNameView.setVisibility(nameEditVisibility);
        }
        // Runs on a full rebind only, so no setter ever reapplies this cleared background.
        if ((j & 0x8000L) != 0) {
            ViewBindingAdapter.setBackground(this.inputValueView, null);
        }
        if ((j & 0xc010L) != 0) {
            this.inputValueView.setVisibility(valueEditVisibility);
        }
        if ((j & 0x8400L) != 0) {
            TextViewBindingAdapter.setText(this.listDetailPanelViewInfoLabel, maxText);
            TextViewBindingAdapter.setText(this.listDetailPanelViewInfoText, minText);
        }
        if ((j & 0x9008L) != 0) {
            this.listDetailPanelViewInfoLabel.setVisibility(rangeVisibility);
            this.listDetailPanelViewInfoText.setVisibility(rangeVisibility);
            this.listDetailPanelViewSlider.setVisibility(rangeVisibility);
        }
        // Included bindings are flushed last, after their handler, input and LiveData were set
        // above.
        ViewDataBinding.executeBindingsOn(this.actionSettings);
        ViewDataBinding.executeBindingsOn(this.listDetailPanelViewEmpty);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.actionSettings.hasPendingBindings()) {
            return true;
        } else if (this.listDetailPanelViewEmpty.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32768;
        }
        this.actionSettings.invalidateAll();
        this.listDetailPanelViewEmpty.invalidateAll();
        requestRebind();
    }

    /**
     * Every setter follows the same order: store the field, OR in its bit under the lock, notify
     * its property id, then request a rebind. Here the bit is 2048 and the id 1.
     */
    @Override
    public void setPanel(@Nullable ParameterEventHandler parameterEventHandler) {
        this.mPanel = parameterEventHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 512 reaches both the header (0xa220) and name field (0x8220) groups.
     */
    @Override
    public void setSettings(@Nullable AffectedInputViewHolder affectedInputViewHolder) {
        this.mSettings = affectedInputViewHolder;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Bit 16384 reaches the value field (0xc010) and divider (0xc090) groups.
     */
    @Override
    public void setDefaults(@Nullable AffectedInputViewHolder affectedInputViewHolder) {
        this.mDefaults = affectedInputViewHolder;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 4096 reaches only the range views group (0x9008).
     */
    @Override
    public void setAdvanced(@Nullable AffectedInputViewHolder affectedInputViewHolder) {
        this.mAdvanced = affectedInputViewHolder;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Bit 128 lies in 0xc090 and 0x8080, so a new input reruns render type, read-only, mandatory
     * and label handling.
     */
    @Override
    public void setInput(@Nullable Input input) {
        this.mInput = input;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * i is the local field id, obj the observed object and i2 its property id. Ids 0 and 2 to 5
     * are LiveData and ids 1 and 6 are included binding objects. The result tells the framework
     * whether to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeValue((LiveData) obj, i2);
            case 1:
                return onChangeInputActionIcon((ItemInputActionBinding) obj, i2);
            case 2:
                return onChangeVisibleState((LiveData) obj, i2);
            case 3:
                return onChangeEnabledState((LiveData) obj, i2);
            case 4:
                return onChangeRequiredState((LiveData) obj, i2);
            case 5:
                return onChangeFocusState((LiveData) obj, i2);
            case 6:
                return onChangeInputAction((ItemInputActionIconBinding) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public void setLoading(@Nullable LiveData<Boolean> liveData) {
        updateLiveDataRegistration(2, liveData);
        this.mLoading = liveData;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setExpanded(@Nullable Boolean bool) {
        this.mExpanded = bool;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setRequired(@Nullable Boolean bool) {
        this.mRequired = bool;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionSettings.setLifecycleOwner(lifecycleOwner);
        this.listDetailPanelViewEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (184 == i) {
            setStatus((LiveData) obj);
        } else if (69 == i) {
            setLoading((LiveData) obj);
        } else if (58 == i) {
            setInput((Input) obj);
        } else if (107 == i) {
            setRequired((Boolean) obj);
        } else if (5 == i) {
            setSettings((AffectedInputViewHolder) obj);
        } else if (174 == i) {
            setSelection((SliderModel.SliderWithRange) obj);
        } else if (1 == i) {
            setPanel((ParameterEventHandler) obj);
        } else if (8 == i) {
            setAdvanced((AffectedInputViewHolder) obj);
        } else if (88 == i) {
            setExpanded((Boolean) obj);
        } else if (6 == i) {
            setDefaults((AffectedInputViewHolder) obj);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSelection(@Nullable SliderModel.SliderWithRange sliderWithRange) {
        this.mSelection = sliderWithRange;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    @Override
    public void setStatus(@Nullable LiveData<ThemeColors> themeColors) {
        updateLiveDataRegistration(0, themeColors);
        this.mStatus = themeColors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
}

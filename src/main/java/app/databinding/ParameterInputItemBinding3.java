/*
 * Binds one parameter-input row layout to its variables: an Input model, theme colors from a
 * LiveData, a search filter's visibility LiveData, and a set of Boolean and Integer flags. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears the bits under the lock, derives visibilities, texts and colors only for
 * the groups whose bits are set, and writes them to the views. LiveData changes take the same path
 * through onFieldChange, which marks the matching bit. Three included child bindings are
 * invalidated, rebound and given the lifecycle owner together with this one.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ParameterEventHandler;
import app.ui4.BindingAdapters;
import app.inject.ReferenceListActionHandler;
import app.model.ThemeColors;
import app.parameter.ui.AffectedInputViewHolder;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.mobilesky.R;

/**
 * Bits 0 to 18 of mDirtyFlags mark one variable each: 1 theme LiveData, 2 affected-visible
 * LiveData, 32 input, 64 readOnly, 256 maxLength, 512 searchable, 1024 errorVisible, 2048
 * searchFilter, 4096 isProgressVisible, 16384 isHintVisible, 32768 isSelected, 131072 isEnabled
 * and 262144 isRequired. Bit 19 (0x80000) is the full-invalidate bit. Higher bits, and the bits of
 * mDirtyFlags_1, are set only on local copies inside executeBindings to record which branch a
 * derived condition took.
 */
public class ParameterInputItemBinding3 extends ParameterEditorBinding {

    /**
     * Shared by all instances; it is filled once in the static block and read by mapBindings each
     * time an instance is built.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Views without a field in the parent: mboundView6's visibility follows the search filter, and
     * mboundView12's accessibility importance follows the hint flag.
     */
    private final LinearLayout mboundView6;
    private final RelativeLayout mboundView12;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with bit 19
     * alone before any pass runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * No setter writes this field. executeBindings records derived branches in a local copy, and
     * hasPendingBindings checks it alongside mDirtyFlags.
     */
    private long mDirtyFlags_1 = -1L;
    private Boolean isHintShown;

    static {
        // Uses 25 slots: indexes 0 to 20 hold views of the layout, 21 to 23 hold included
        // bindings, and 24 holds the spacer view.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The include inside view index 6 places the selected-item layout's binding in slot 21.
        sIncludes.setIncludes(6, new String[]{"reference_list_single_select_selected_item_view"}, new int[]{21}, new int[]{ResourceIdsMain.reference_list_single_select_selected_item_view});
        // View index 10 contains two includes of the same footer layout, placed in slots 22 and 23
        // so that each gets its own binding.
        sIncludes.setIncludes(10,
                new String[]{"footer_button_parameter", "footer_button_parameter"},
                new int[]{22, 23}, new int[]{ResourceIdsMain.footer_button_parameter, ResourceIdsMain.footer_button_parameter});
        sViewsWithIds = new SparseIntArray();
        // spacer_view has an id but no expressions; listing it here gives it slot 24 in the mapped
        // array.
        sViewsWithIds.put(IdResources.spacer_view, 24);
    }

    public ParameterInputItemBinding3(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the inflated view tree and fills the 25-slot array that the private
        // constructor unpacks.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 25, sIncludes, sViewsWithIds));
    }

    private ParameterInputItemBinding3(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Each slot is cast to the type the parent constructor expects at that position, so this
        // order must match the parent's parameter order. The 5 is the number of observable field
        // ids that onFieldChange handles (0 to 4).
        super(dataBindingComponent, view, 5, (ButtonStyleBinding) objArr[22], (RecyclerView) objArr[17], (TextView) objArr[2], (TextView) objArr[14], (View) objArr[13], (ConstraintLayout) objArr[1], (ParameterInputDescriptionView) objArr[7], (View) objArr[5], (ImageView) objArr[3], (TextView) objArr[15], (ProgressView) objArr[20], (TextView) objArr[4], (View) objArr[9], (View) objArr[19], (ParamsSearchView) objArr[8], (ConstraintLayout) objArr[10], (ButtonStyleBinding) objArr[23], (LabelGroupBinding) objArr[21], (RecyclerView) objArr[18], (View) objArr[11], (View) objArr[24], (LinearLayout) objArr[0], (TextView) objArr[16]);
        // Registering an included binding as contained ties it to this binding, so the include is
        // treated as part of this one's rebind.
        setContainedBinding(this.headerView);
        // Clearing the tags that the layout placed for mapBindings lets these views be treated as
        // ordinary views afterwards.
        this.optionsList.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.dividerView.setTag(null);
        this.container.setTag(null);
        this.descriptionView.setTag(null);
        this.separatorView.setTag(null);
        this.iconView.setTag(null);
        this.mboundView12 = (RelativeLayout) objArr[12];
        this.mboundView12.setTag(null);
        this.mboundView6 = (LinearLayout) objArr[6];
        this.mboundView6.setTag(null);
        this.labelText.setTag(null);
        this.progressView.setTag(null);
        this.errorText.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.searchView.setTag(null);
        this.contentLayout.setTag(null);
        setContainedBinding(this.footerView);
        setContainedBinding(this.actionsView);
        this.suggestionList.setTag(null);
        this.overlayView.setTag(null);
        this.buttonRow.setTag(null);
        this.counterText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // Marks everything dirty and schedules the first pass, so the views receive initial values
        // even before any setter is called.
        invalidateAll();
    }

    /**
     * Handles field id 1, the searchFilter's affected-visible LiveData registered in
     * executeBindings. Only property id 0, a whole-value change, is accepted; it sets bit value 2,
     * which is part of mask 0x80802 and recomputes mboundView6's visibility.
     */
    private boolean onLiveDataChanged(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Fields 2 to 4 follow the same pattern, each setting its own bit (4, 8 or 16) on a
     * whole-object change and returning true so that a rebind is scheduled.
     */
    private boolean onFooterAChanged(ButtonStyleBinding buttonStyleBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onFooterBChanged(ButtonStyleBinding buttonStyleBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onSelectedItemChanged(LabelGroupBinding labelGroupBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Handles field id 0, the theme LiveData. Bit value 1 is part of masks 0x80001 and 0xa0001, so
     * every theme color and both header colors are refreshed.
     */
    private boolean onStateChanged(LiveData<ThemeColors> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Stores its argument in isProgressVisible. Bit 4096 (bit 12) is part of masks 0xa1000,
     * 0xa1440, 0xa1100 and 0xa1040, which rerun the label, options list, counter and hint-text
     * checks.
     */
    @Override
    public void setRequired(Boolean bool) {
        this.isProgressVisible = bool;
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    /**
     * Bit 64 (bit 6) is part of masks 0xa1440, 0xa0440, 0x80440 and 0xa1040, which drive the
     * options list, suggestion list, progress view and hint text.
     */
    @Override
    public void setReadOnly(Boolean bool) {
        this.isReadOnly = bool;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }

    /**
     * Stores its argument in isRequired. Bit 262144 (bit 18) is part of mask 0xc4000, which
     * chooses between contentLayout and the actionsView root.
     */
    @Override
    public void setEnabled(Boolean bool) {
        this.isRequired = bool;
        synchronized (this) {
            this.mDirtyFlags |= 262144;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }

    @Override
    public void setStateData(LiveData<ThemeColors> liveData) {
        // The LiveData is registered in slot 0 before it is stored, so its later updates reach
        // onStateChanged. Passing null drops the observer, and executeBindings then uses color 0
        // everywhere.
        updateLiveDataRegistration(0, liveData);
        this.stateData = liveData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Each dirty bit marks a changed variable; the views below are only rebound for the bits they depend on.
        long dirtyFlags;
        long dirtyFlags_1;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            dirtyFlags_1 = this.mDirtyFlags_1;
            this.mDirtyFlags_1 = 0L;
        }
        // Each variable is read once into a local, so every later step in this pass sees the same
        // value.
        LiveData<ThemeColors> stateData = this.stateData;
        Input input = this.input;
        Boolean readOnly = this.isReadOnly;
        Integer maxLength = this.maxLength;
        Boolean searchable = this.isSearchable;
        Boolean errorVisible = this.isErrorVisible;
        AffectedInputViewHolder searchFilter = this.searchFilter;
        Boolean progressVisible = this.isProgressVisible;
        Boolean hintVisible = this.isHintVisible;
        Boolean selected = this.isSelected;
        Boolean enabled = this.isEnabled;
        Boolean required = this.isRequired;
        // Null is the content description used when the input bits are clean; in that case
        // setContentDescription is not called.
        String defaultContentDescription = null;
        boolean defaultFlag = false;
        int dividerColor;
        int primaryColor;
        int surfaceColor;
        int textColor;
        int secondaryTextColor;
        int backgroundColor;
        ThemeColors themeColors;
        // Mask 0x80001 is the theme LiveData (bit 0) or a full invalidate. A null LiveData or a
        // null value yields 0 for every color.
        if ((dirtyFlags & 0x80001L) != 0L) {
            if (stateData != null) {
                themeColors = stateData.getValue();
            } else {
                themeColors = null;
            }
            if (themeColors != null) {
                dividerColor = themeColors.getDividerColor();
                primaryColor = themeColors.getPrimaryColor();
                surfaceColor = themeColors.getSurfaceColor();
                textColor = themeColors.getTextColor();
                secondaryTextColor = themeColors.getSecondaryTextColor();
                backgroundColor = themeColors.getBackgroundColor();
            } else {
                dividerColor = 0;
                primaryColor = 0;
                surfaceColor = 0;
                backgroundColor = 0;
                textColor = 0;
                secondaryTextColor = 0;
            }
        } else {
            themeColors = null;
            dividerColor = 0;
            primaryColor = 0;
            surfaceColor = 0;
            backgroundColor = 0;
            textColor = 0;
            secondaryTextColor = 0;
        }
        boolean mandatory;
        boolean hasDescription;
        String descriptionStyle;
        String label;
        String description;
        String category;
        // Mask 0x84020 covers input, the hint flag or a full invalidate. Category, label and
        // description style are read only when the input itself changed (0x80020). Description and
        // mandatory are also read on hint changes, because description and icon visibility depend
        // on the hint.
        if ((dirtyFlags & 0x84020L) != 0L) {
            long inputDirty = dirtyFlags & 0x80020L;
            if (inputDirty != 0L) {
                Attributes attributes;
                if (input != null) {
                    attributes = input.getAttributes();
                    category = input.getCategory();
                    label = input.getLabel();
                } else {
                    attributes = null;
                    category = null;
                    label = null;
                }
                descriptionStyle = attributes != null ? attributes.getDescriptionRenderType() : null;
            } else {
                descriptionStyle = null;
                category = null;
                label = null;
            }
            if (input != null) {
                description = input.getDescription();
                mandatory = input.getMandatory();
            } else {
                description = null;
                mandatory = false;
            }
            if (inputDirty != 0L) {
                // Bit 37 (0x2000000000), set when the input changed and is mandatory, gates
                // building the required label further down; bit 36 records the non-mandatory case.
                if (mandatory) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0x84020L) != 0L) {
                // Bit 41 (0x20000000000), set for a mandatory input, later gates computing
                // mandatoryMarkAllowed from the hint flag.
                if (mandatory) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            // TextUtils.isEmpty treats null and an empty string alike, so a null Input or a null
            // description gives hasDescription false.
            boolean isEmpty = TextUtils.isEmpty(description);
            hasDescription = !isEmpty;
            if ((dirtyFlags & 0x84020L) != 0L) {
                // Bit 61 records that a description exists. It is part of mask 0x2020820000000000,
                // which makes the hint flag be read again.
                dirtyFlags |= !isEmpty ? 2305843009213693952L : 1152921504606846976L;
            }
        } else {
            label = null;
            category = null;
            descriptionStyle = null;
            description = null;
            mandatory = false;
            hasDescription = false;
        }
        // safeUnbox turns a null searchable into false, so a null value hides topDivider with GONE
        // (8), just as false does.
        long searchableDirty = dirtyFlags & 0x80200L;
        int gone = 8;
        int topDividerVisibility;
        if (searchableDirty != 0L) {
            boolean searchableValue = ViewDataBinding.safeUnbox(searchable);
            if (searchableDirty != 0L) {
                dirtyFlags |= searchableValue ? 33554432L : 16777216L;
            }
            if (!searchableValue) {
                topDividerVisibility = 8;
            } else {
                topDividerVisibility = 0;
            }
        } else {
            topDividerVisibility = 0;
        }
        // Mask 0xa1440 covers errorVisible, readOnly, isProgressVisible, isEnabled and a full
        // invalidate, because the options list depends on all of them together.
        long errorDirty = dirtyFlags & 0xa1440L;
        boolean errorVisibleValue;
        boolean errorHidden;
        if (errorDirty != 0L) {
            errorVisibleValue = ViewDataBinding.safeUnbox(errorVisible);
            if (errorDirty != 0L) {
                dirtyFlags |= errorVisibleValue ? 2147483648L : 1073741824L;
            }
            if ((dirtyFlags & 0xa0440L) != 0L) {
                if (errorVisibleValue) {
                    // mDirtyFlags_1 bit value 8 (error shown) makes isEnabled be read again
                    // further down; bit value 4 records the hidden case.
                    dirtyFlags_1 |= 8L;
                } else {
                    dirtyFlags_1 |= 4L;
                }
            }
            long errorProgressDirty = dirtyFlags & 0x80440L;
            if (errorProgressDirty != 0L) {
                errorHidden = !errorVisibleValue;
                if (errorProgressDirty != 0L) {
                    // mDirtyFlags_1 bit value 128 (error hidden) gates reading readOnly, which is
                    // needed only to decide the progress view.
                    dirtyFlags_1 |= !errorVisibleValue ? 128L : 64L;
                }
            } else {
                errorHidden = false;
            }
        } else {
            errorVisibleValue = false;
            errorHidden = false;
        }
        // Mask 0x80802 is a replaced searchFilter (bit 11) or a change in its LiveData (bit 1).
        // Registering again each time moves observation to the current holder's LiveData. A null
        // holder or a null value counts as false and keeps mboundView6 VISIBLE; true makes it
        // INVISIBLE (4), so it keeps its space.
        long searchFilterDirty = dirtyFlags & 0x80802L;
        int contentVisibility;
        if (searchFilterDirty != 0L) {
            LiveData data;
            if (searchFilter != null) {
                data = searchFilter.getAffectedVisible();
            } else {
                data = null;
            }
            updateLiveDataRegistration(1, data);
            boolean contentHidden = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            if (searchFilterDirty != 0L) {
                dirtyFlags |= contentHidden ? 36028797018963968L : 18014398509481984L;
            }
            if (contentHidden) {
                contentVisibility = 4;
            } else {
                contentVisibility = 0;
            }
        } else {
            contentVisibility = 0;
        }
        // Mask 0xa1000 is isProgressVisible (bit 12) or isEnabled (bit 17).
        long progressDirty = dirtyFlags & 0xa1000L;
        boolean progressValue;
        boolean progressHidden;
        if (progressDirty != 0L) {
            progressValue = ViewDataBinding.safeUnbox(progressVisible);
            progressHidden = !progressValue;
            if (progressDirty != 0L) {
                // Bit 63 (Long.MIN_VALUE), set when progress is off, is part of mask
                // 0x8000000080000000, which re-reads isEnabled for the label check.
                dirtyFlags |= !progressValue ? Long.MIN_VALUE : 4611686018427387904L;
            }
        } else {
            progressValue = false;
            progressHidden = false;
        }
        // The hint flag is isHintVisible, set by setSelected. When it is true, the separator is
        // GONE and mboundView12 gets importance 4 (no, hiding descendants). When it is false, the
        // separator is VISIBLE and the importance is 1 (yes).
        long hintDirty = dirtyFlags & 0x84000L;
        boolean hintHidden;
        int separatorVisibility;
        int importantForAccessibility;
        boolean hintValue;
        boolean hintHiddenValue;
        if (hintDirty != 0L) {
            hintValue = ViewDataBinding.safeUnbox(hintVisible);
            if (hintDirty != 0L) {
                dirtyFlags |= hintValue ? 43980465111040L : 21990232555520L;
            }
            hintHidden = !hintValue;
            separatorVisibility = hintValue ? 8 : 0;
            importantForAccessibility = hintValue ? 4 : 1;
            hintHiddenValue = ViewDataBinding.safeUnbox(Boolean.valueOf(hintHidden));
        } else {
            hintHidden = false;
            hintValue = false;
            separatorVisibility = 0;
            importantForAccessibility = 0;
            hintHiddenValue = false;
        }
        // Mask 0x88020 is isSelected (bit 15) or input. mDirtyFlags_1 bit value 2, set when
        // isSelected is true, triggers the category emptiness check.
        long selectedDirty = dirtyFlags & 0x88020L;
        boolean selectedValue;
        if (selectedDirty != 0L) {
            selectedValue = ViewDataBinding.safeUnbox(selected);
            if (selectedDirty != 0L) {
                dirtyFlags_1 |= selectedValue ? 2L : 1L;
            }
        } else {
            selectedValue = false;
        }
        boolean enabledValue;
        boolean disabled;
        // Mask 0xa1141 covers isEnabled together with theme, readOnly, maxLength and progress.
        // Bits 39 and 38 record enabled or not. mDirtyFlags_1 gets 0x220 when enabled (primary and
        // onPrimary getters) or 0x110 when disabled (surface and primary). Bits 35 and 34 record
        // the disabled state for the counter.
        if ((dirtyFlags & 0xa1141L) != 0L) {
            enabledValue = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0xa1040L) != 0L) {
                dirtyFlags |= enabledValue ? 549755813888L : 274877906944L;
            }
            if ((dirtyFlags & 0xa0001L) != 0L) {
                dirtyFlags_1 |= enabledValue ? 544L : 272L;
            }
            long counterDirty = dirtyFlags & 0xa1100L;
            if (counterDirty != 0L) {
                disabled = !enabledValue;
                if (counterDirty != 0L) {
                    dirtyFlags |= !enabledValue ? 34359738368L : 17179869184L;
                }
            } else {
                disabled = false;
            }
        } else {
            enabledValue = false;
            disabled = false;
        }
        // Bits 53/52 and 47/46 record isRequired and its negation, and all of them fall in mask
        // 0x2020820000000000, so the hint flag is read for the content and actions checks.
        long requiredDirty = dirtyFlags & 0xc4000L;
        boolean requiredValue;
        boolean notRequired;
        if (requiredDirty != 0L) {
            requiredValue = ViewDataBinding.safeUnbox(required);
            if (requiredDirty != 0L) {
                dirtyFlags |= requiredValue ? 9007199254740992L : 4503599627370496L;
            }
            notRequired = !requiredValue;
            if ((dirtyFlags & 0xc4000L) != 0L) {
                dirtyFlags |= !requiredValue ? 140737488355328L : 70368744177664L;
            }
        } else {
            requiredValue = false;
            notRequired = false;
        }
        String requiredLabel;
        // Runs only for a changed, mandatory input. It formats R.string.requiredLabelFormat with
        // the label, and the result becomes errorText's content description.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            requiredLabel = String.format(this.errorText.getResources().getString(R.string.requiredLabelFormat), label);
        } else {
            requiredLabel = null;
        }
        boolean hasCategory;
        // Category is read again because the earlier read happens only when the input changed; a
        // change in isSelected alone would otherwise leave it null and hide the title.
        if ((dirtyFlags_1 & 2L) != 0L) {
            if (input != null) {
                category = input.getCategory();
            }
            hasCategory = !TextUtils.isEmpty(category);
        } else {
            hasCategory = false;
        }
        boolean readOnlyValue;
        boolean editable;
        // readOnly is read only when the error is hidden. Otherwise editable stays false, which
        // also keeps the progress view hidden.
        if ((dirtyFlags_1 & 0x80L) != 0L) {
            readOnlyValue = ViewDataBinding.safeUnbox(readOnly);
            editable = !readOnlyValue;
        } else {
            readOnlyValue = false;
            editable = false;
        }
        boolean mandatoryMarkAllowed;
        // The hint flag is read again for the branches recorded above, because the hint block runs
        // only when bit 14 or a full invalidate is set. Input or isRequired changes still need
        // hintHidden, and mandatory inputs need mandatoryMarkAllowed, which is true only while the
        // hint is hidden.
        if ((dirtyFlags & 0x2020820000000000L) != 0L) {
            hintValue = ViewDataBinding.safeUnbox(hintVisible);
            if ((dirtyFlags & 0x84000L) != 0L) {
                dirtyFlags |= hintValue ? 43980465111040L : 21990232555520L;
            }
            if ((dirtyFlags & 0x2020800000000000L) != 0L) {
                hintHidden = !hintValue;
            }
            if ((dirtyFlags & 0x20000000000L) != 0L) {
                mandatoryMarkAllowed = !hintValue;
            } else {
                mandatoryMarkAllowed = false;
            }
        } else {
            mandatoryMarkAllowed = false;
        }
        // isEnabled is read again for the label (bit 63) or error-shown branches. For example, an
        // errorVisible change alone (bit 10) falls outside mask 0xa1141, so the block above did
        // not read it.
        if ((dirtyFlags & 0x8000000080000000L) != 0L || (dirtyFlags_1 & 8L) != 0L) {
            enabledValue = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0xa1040L) != 0L) {
                dirtyFlags |= enabledValue ? 549755813888L : 274877906944L;
            }
            if ((dirtyFlags & 0xa0001L) != 0L) {
                dirtyFlags_1 |= enabledValue ? 544L : 272L;
            }
            if ((dirtyFlags_1 & 8L) != 0L) {
                disabled = !enabledValue;
                if ((dirtyFlags & 0xa1100L) != 0L) {
                    dirtyFlags |= !enabledValue ? 34359738368L : 17179869184L;
                }
            }
        }
        long errorEnabledDirty = dirtyFlags & 0xa1440L;
        boolean errorAndEnabled;
        // errorAndEnabled is errorVisible && isEnabled; bit 23 records true for the progress
        // re-read below.
        if (errorEnabledDirty != 0L) {
            if (errorVisibleValue) {
                errorAndEnabled = enabledValue;
            } else {
                errorAndEnabled = false;
            }
            if (errorEnabledDirty != 0L) {
                dirtyFlags |= errorAndEnabled ? 8388608L : 4194304L;
            }
        } else {
            errorAndEnabled = false;
        }
        // A mandatory input gets the formatted required label as its description, any other input
        // gets the plain label, and an untouched input gets null.
        String labelDescription = (dirtyFlags & 0x80020L) != 0L ? mandatory ? requiredLabel : label : defaultContentDescription;
        boolean showDescription;
        boolean showMandatory;
        if ((dirtyFlags & 0x84020L) != 0L) {
            // The description shows only when it has text and the hint is hidden; the mandatory
            // icon shows only for a mandatory input with the hint hidden.
            showDescription = hasDescription ? hintHidden : false;
            showMandatory = !mandatory ? false : mandatoryMarkAllowed;
        } else {
            showMandatory = false;
            showDescription = false;
        }
        boolean showActions;
        boolean showContent;
        if ((dirtyFlags & 0xc4000L) != 0L) {
            // With the hint hidden, exactly one of contentLayout (isRequired true) or the
            // actionsView root (isRequired false or null) is shown; with the hint shown, both are
            // hidden.
            showActions = notRequired ? hintHidden : false;
            showContent = !requiredValue ? false : hintHidden;
        } else {
            showContent = false;
            showActions = false;
        }
        long labelDirty = dirtyFlags & 0xa1000L;
        int labelVisibility;
        // The label is visible only when isProgressVisible is false and isEnabled is true. For
        // example, setRequired(false) and setProgressVisible(true) give VISIBLE; any other
        // combination gives GONE (8).
        if (labelDirty != 0L) {
            boolean showLabel;
            if (progressHidden) {
                showLabel = enabledValue;
            } else {
                showLabel = false;
            }
            if (labelDirty != 0L) {
                dirtyFlags |= showLabel ? 562949953421312L : 281474976710656L;
            }
            labelVisibility = showLabel ? 0 : 8;
        } else {
            labelVisibility = 0;
        }
        // The title is visible only when isSelected is true and the category is non-empty.
        boolean showCategory = (dirtyFlags & 0x88020L) != 0L ? !selectedValue ? false : hasCategory : false;
        long errorDisabledDirty = dirtyFlags & 0xa0440L;
        boolean errorAndDisabled;
        // errorAndDisabled is errorVisible && !isEnabled; bit 59, set when it is true, gates
        // reading readOnly for the suggestion list.
        if (errorDisabledDirty != 0L) {
            if (errorVisibleValue) {
                errorAndDisabled = disabled;
            } else {
                errorAndDisabled = false;
            }
            if (errorDisabledDirty != 0L) {
                dirtyFlags |= errorAndDisabled ? 576460752303423488L : 288230376151711744L;
            }
        } else {
            errorAndDisabled = false;
        }
        // The progress view shows when the error is hidden and the field is not read-only. For
        // example, errorVisible false with readOnly null shows it, because null unboxes to false.
        boolean showProgress = (dirtyFlags & 0x80440L) != 0L ? !errorHidden ? false : editable : false;
        int contentColor;
        // The theme LiveData is read again because the earlier read happens only on theme changes,
        // while an isEnabled change alone must still recolor the header. The mDirtyFlags_1 bits
        // chosen above pick which getters to call.
        if ((dirtyFlags_1 & 0x330L) != 0L) {
            if (stateData != null) {
                themeColors = stateData.getValue();
            }
            if ((dirtyFlags_1 & 0x120L) != 0L && themeColors != null) {
                primaryColor = themeColors.getPrimaryColor();
            }
            if ((dirtyFlags_1 & 0x10L) != 0L && themeColors != null) {
                surfaceColor = themeColors.getSurfaceColor();
            }
            if ((dirtyFlags_1 & 0x200L) != 0L && themeColors != null) {
                contentColor = themeColors.getOnPrimaryColor();
            } else {
                contentColor = 0;
            }
        } else {
            contentColor = 0;
        }
        boolean notReadOnly;
        if ((dirtyFlags & 0x800000000000000L) != 0L) {
            readOnlyValue = ViewDataBinding.safeUnbox(readOnly);
            notReadOnly = !readOnlyValue;
        } else {
            notReadOnly = false;
        }
        // isProgressVisible is read again when an enabled, disabled or errorAndEnabled branch
        // (bits 39, 35, 23) needs it but mask 0xa1000 was clean, for example on an errorVisible
        // change alone.
        if ((dirtyFlags & 0x8800800000L) != 0L) {
            progressValue = ViewDataBinding.safeUnbox(progressVisible);
        }
        long optionsDirty = dirtyFlags & 0xa1440L;
        boolean errorEnabledProgress;
        if (optionsDirty != 0L) {
            // errorEnabledProgress is errorAndEnabled && progress; bit 21, set when it is true,
            // triggers reading readOnly for the options list.
            if (errorAndEnabled) {
                errorEnabledProgress = progressValue;
            } else {
                errorEnabledProgress = false;
            }
            if (optionsDirty != 0L) {
                dirtyFlags |= errorEnabledProgress ? 2097152L : 1048576L;
            }
        } else {
            errorEnabledProgress = false;
        }
        long disabledProgressDirty = dirtyFlags & 0xa1100L;
        boolean disabledProgress;
        // This must read progressValue before the next block narrows it; after that block it would
        // already include isEnabled.
        if (disabledProgressDirty != 0L) {
            if (disabled) {
                disabledProgress = progressValue;
            } else {
                disabledProgress = false;
            }
            if (disabledProgressDirty != 0L) {
                dirtyFlags |= disabledProgress ? 8589934592L : 4294967296L;
            }
        } else {
            disabledProgress = false;
        }
        long hintEnabledDirty = dirtyFlags & 0xa1040L;
        // After this block, progressValue means isProgressVisible && isEnabled. Bit 51, set when
        // it is true, triggers reading readOnly for the hint text.
        if (hintEnabledDirty != 0L) {
            if (!enabledValue) {
                progressValue = false;
            }
            if (hintEnabledDirty != 0L) {
                dirtyFlags |= progressValue ? 2251799813685248L : 1125899906842624L;
            }
        } else {
            progressValue = false;
        }
        long suggestionDirty = dirtyFlags & 0xa0440L;
        int suggestionVisibility;
        // The suggestion list is visible only with the error shown, isEnabled false and readOnly
        // false. For example, errorVisible true, setProgressVisible(false) and readOnly false give
        // VISIBLE; anything else gives GONE.
        if (suggestionDirty != 0L) {
            boolean showSuggestions;
            if (errorAndDisabled) {
                showSuggestions = notReadOnly;
            } else {
                showSuggestions = false;
            }
            if (suggestionDirty != 0L) {
                dirtyFlags |= showSuggestions ? 144115188075855872L : 72057594037927936L;
            }
            if (!showSuggestions) {
                suggestionVisibility = 8;
            } else {
                suggestionVisibility = 0;
            }
        } else {
            suggestionVisibility = 0;
        }
        int fillColor;
        // The header fill is primary when enabled and surface when disabled. The content color is
        // onPrimary when enabled and primary when disabled. Both stay 0 when neither theme nor
        // enabled changed, and in that case they are not applied.
        if ((dirtyFlags & 0xa0001L) != 0L) {
            fillColor = enabledValue ? primaryColor : surfaceColor;
            if (!enabledValue) {
                contentColor = primaryColor;
            }
        } else {
            contentColor = 0;
            fillColor = 0;
        }
        if ((dirtyFlags & 0x8000000200000L) != 0L) {
            readOnlyValue = ViewDataBinding.safeUnbox(readOnly);
            if ((dirtyFlags & 0x200000L) != 0L) {
                notReadOnly = !readOnlyValue;
            }
        }
        boolean noMaxLength;
        // A null maxLength unboxes to 0, so null and 0 both count as no limit. The check runs only
        // when disabled && progress (bit 33) holds.
        if ((dirtyFlags & 0x200000000L) != 0L && ViewDataBinding.safeUnbox(maxLength) == 0) {
            noMaxLength = true;
        } else {
            noMaxLength = false;
        }
        long optionsVisibilityDirty = dirtyFlags & 0xa1440L;
        int optionsVisibility;
        // The options list is VISIBLE only when errorVisible, isEnabled and isProgressVisible are
        // all true and readOnly is false or null; any other combination gives GONE.
        if (optionsVisibilityDirty != 0L) {
            if (!errorEnabledProgress) {
                notReadOnly = false;
            }
            if (optionsVisibilityDirty != 0L) {
                dirtyFlags |= notReadOnly ? 134217728L : 67108864L;
            }
            if (!notReadOnly) {
                optionsVisibility = 8;
            } else {
                optionsVisibility = 0;
            }
        } else {
            optionsVisibility = 0;
        }
        long counterVisibilityDirty = dirtyFlags & 0xa1100L;
        int counterVisibility;
        // The counter is visible only when isEnabled is false, isProgressVisible is true and
        // maxLength is null or 0. For example, a maxLength of 10 gives GONE.
        if (counterVisibilityDirty != 0L) {
            if (!disabledProgress) {
                noMaxLength = false;
            }
            if (counterVisibilityDirty != 0L) {
                dirtyFlags |= noMaxLength ? 536870912L : 268435456L;
            }
            counterVisibility = noMaxLength ? 0 : gone;
        } else {
            counterVisibility = 0;
        }
        long hintTextDirty = dirtyFlags & 0xa1040L;
        // This groups as (hint-text mask dirty && progress && enabled) ? readOnly : false, so the
        // hint text shows only when all three flags are true.
        boolean hintEnabled = hintTextDirty != 0L && progressValue ? readOnlyValue : defaultFlag;
        if ((dirtyFlags & 0xa0001L) != 0L) {
            this.headerView.setBackgroundColor(fillColor);
            this.headerView.setTextColor(contentColor);
        }
        // Theme colors are applied only on theme or full changes. Divider and background colors
        // become ColorDrawables, and a null theme paints 0, which is fully transparent.
        if ((dirtyFlags & 0x80001L) != 0L) {
            this.headerView.setStrokeColor(primaryColor);
            this.hintText.setTextColor(secondaryTextColor);
            ViewBindingAdapter.setBackground(this.dividerView, Converters.convertColorToDrawable(dividerColor));
            ViewBindingAdapter.setBackground(this.separatorView, Converters.convertColorToDrawable(dividerColor));
            this.labelText.setTextColor(secondaryTextColor);
            ProgressView.applyTheme(this.progressView, themeColors);
            this.errorText.setTextColor(textColor);
            ViewBindingAdapter.setBackground(this.topDivider, Converters.convertColorToDrawable(dividerColor));
            ViewBindingAdapter.setBackground(this.searchView, Converters.convertColorToDrawable(surfaceColor));
            ViewBindingAdapter.setBackground(this.overlayView, Converters.convertColorToDrawable(backgroundColor));
        }
        // Only on a full invalidate are both button bindings forced to enabled.
        if ((0x80000L & dirtyFlags) != 0L) {
            ButtonStyleBinding buttonStyleBinding = this.headerView;
            Boolean bool5 = Boolean.TRUE;
            buttonStyleBinding.setEnabled(bool5);
            this.footerView.setEnabled(bool5);
        }
        if ((dirtyFlags & 0xa1440L) != 0L) {
            this.optionsList.setVisibility(optionsVisibility);
        }
        if ((dirtyFlags & 0x80020L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, category);
            this.descriptionView.setInputDescContent(description);
            this.descriptionView.setInputDescStyle(descriptionStyle);
            TextViewBindingAdapter.setText(this.errorText, label);
            // The SDK check guards setContentDescription, which exists from API level 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.errorText.setContentDescription(labelDescription);
            }
        }
        if ((dirtyFlags & 0x88020L) != 0L) {
            app.ui4.BindingAdapters.setVisible(this.titleText, showCategory);
        }
        if (hintTextDirty != 0L) {
            app.ui4.BindingAdapters.setVisible(this.hintText, hintEnabled);
        }
        if ((dirtyFlags & 0x84000L) != 0L) {
            // Showing the hint hides the container and errorText and shows the bottom divider;
            // hiding the hint does the reverse.
            app.ui4.BindingAdapters.setVisible(this.container, hintHiddenValue);
            this.separatorView.setVisibility(separatorVisibility);
            app.ui4.BindingAdapters.setVisible(this.errorText, hintHiddenValue);
            app.ui4.BindingAdapters.setVisible(this.bottomDivider, hintValue);
            // setImportantForAccessibility exists only from API level 16, hence the SDK check.
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                this.mboundView12.setImportantForAccessibility(importantForAccessibility);
            }
        }
        if ((dirtyFlags & 0x84020L) != 0L) {
            app.ui4.BindingAdapters.setVisible(this.descriptionView, showDescription);
            app.ui4.BindingAdapters.setVisible(this.iconView, showMandatory);
        }
        if ((0x80802L & dirtyFlags) != 0L) {
            this.mboundView6.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0xa1000L) != 0L) {
            this.labelText.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 0x80440L) != 0L) {
            app.ui4.BindingAdapters.setVisible(this.progressView, showProgress);
        }
        if ((0x80200L & dirtyFlags) != 0L) {
            this.topDivider.setVisibility(topDividerVisibility);
        }
        if ((dirtyFlags & 0xc4000L) != 0L) {
            app.ui4.BindingAdapters.setVisible(this.contentLayout, showContent);
            app.ui4.BindingAdapters.setVisible(this.actionsView.getRoot(), showActions);
        }
        if ((dirtyFlags & 0xa0440L) != 0L) {
            this.suggestionList.setVisibility(suggestionVisibility);
        }
        if ((dirtyFlags & 0xa1100L) != 0L) {
            this.counterText.setVisibility(counterVisibility);
        }
        // The included bindings run their pending work in the same pass, so they are updated
        // together with this row's views.
        ViewDataBinding.executeBindingsOn(this.actionsView);
        ViewDataBinding.executeBindingsOn(this.headerView);
        ViewDataBinding.executeBindingsOn(this.footerView);
    }

    /**
     * Reports pending work while this binding has unapplied bits, read under the lock, or while
     * any of the three included bindings reports its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0 || this.mDirtyFlags_1 != 0) {
                return true;
            }
        }
        if (this.actionsView.hasPendingBindings()) {
            return true;
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return this.footerView.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 19 alone is enough, because every mask tested in executeBindings includes
            // 0x80000.
            this.mDirtyFlags = 524288;
            this.mDirtyFlags_1 = 0;
        }
        this.actionsView.invalidateAll();
        this.headerView.invalidateAll();
        this.footerView.invalidateAll();
        requestRebind();
    }

    /**
     * Stores only: no dirty bit, notification or rebind, so this setter by itself changes no
     * views.
     */
    @Override
    public void setRecord(ParameterEventHandler parameterEventHandler) {
        this.record = parameterEventHandler;
    }

    /**
     * Bit 2048 (bit 11) reruns the affected-visible registration and mboundView6's visibility.
     */
    @Override
    public void setSearchFilter(AffectedInputViewHolder affectedInputViewHolder) {
        this.searchFilter = affectedInputViewHolder;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Stores its argument in isHintVisible. Bit 16384 (bit 14) drives the container, separator,
     * errorText, bottom divider, accessibility importance, description, icon, content and actions.
     */
    @Override
    public void setSelected(Boolean bool) {
        this.isHintVisible = bool;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * i is the local field id: 0 is the theme LiveData, 1 is the affected-visible LiveData, and 2
     * to 4 are included bindings. Any other id returns false, so no rebind follows.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onStateChanged((LiveData) obj, i2);
        }
        if (i == 1) {
            return onLiveDataChanged((LiveData) obj, i2);
        }
        if (i == 2) {
            return onFooterAChanged((ButtonStyleBinding) obj, i2);
        }
        if (i == 3) {
            return onFooterBChanged((ButtonStyleBinding) obj, i2);
        }
        if (i != 4) {
            return false;
        }
        return onSelectedItemChanged((LabelGroupBinding) obj, i2);
    }

    @Override
    public void setHintVisible(Boolean bool) {
        this.isHintShown = bool;
    }

    /**
     * Bit 1024 (bit 10) is part of masks 0xa1440, 0xa0440 and 0x80440, covering the options list,
     * suggestion list and progress view.
     */
    @Override
    public void setErrorVisible(Boolean bool) {
        this.isErrorVisible = bool;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Bit 32 (bit 5) refreshes the title, description, error text and icon. A null Input hides the
     * description, the icon and the title.
     */
    @Override
    public void setInput(Input input) {
        this.input = input;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each included binding receives the same owner, so their LiveData observations follow the
        // same lifecycle as this one's.
        super.setLifecycleOwner(lifecycleOwner);
        this.actionsView.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps each variable id to its setter, using the same ids the setters pass to
     * notifyPropertyChanged. An unknown id returns false, and a value of the wrong type fails at
     * the cast.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        if (184 == i) {
            setStateData((LiveData) obj);
            return true;
        } else if (58 == i) {
            setInput((Input) obj);
            return true;
        } else if (166 == i) {
            setReadOnly((Boolean) obj);
            return true;
        } else if (53 == i) {
            setHintVisible((Boolean) obj);
            return true;
        } else if (129 == i) {
            setMaxLength((Integer) obj);
            return true;
        } else if (95 == i) {
            setSearchable((Boolean) obj);
            return true;
        } else if (56 == i) {
            setErrorVisible((Boolean) obj);
            return true;
        } else if (4 == i) {
            setSearchFilter((AffectedInputViewHolder) obj);
            return true;
        } else if (149 == i) {
            setRequired((Boolean) obj);
            return true;
        } else if (1 == i) {
            setRecord((ParameterEventHandler) obj);
            return true;
        } else if (40 == i) {
            setSelected((Boolean) obj);
            return true;
        } else if (80 == i) {
            setBannerVisible((Boolean) obj);
            return true;
        } else if (148 == i) {
            setOptions((ReferenceListActionHandler) obj);
            return true;
        } else if (62 == i) {
            setProgressVisible((Boolean) obj);
            return true;
        } else if (168 != i) {
            return false;
        } else {
            setEnabled((Boolean) obj);
            return true;
        }
    }

    /**
     * Stores its argument in isEnabled. Bit 131072 (bit 17) drives the header colors, the label,
     * the options list, the suggestion list, the counter and the hint text.
     */
    @Override
    public void setProgressVisible(Boolean bool) {
        this.isEnabled = bool;
        synchronized (this) {
            this.mDirtyFlags |= 131072;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    /**
     * Stores its argument in isSelected. Bit 32768 (bit 15) drives the title's visibility together
     * with the category.
     */
    @Override
    public void setBannerVisible(Boolean bool) {
        this.isSelected = bool;
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    /**
     * Bit 512 (bit 9) reruns only the topDivider visibility.
     */
    @Override
    public void setSearchable(Boolean bool) {
        this.isSearchable = bool;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    /**
     * Bit 256 (bit 8) reruns the counter check, where a null or 0 value counts as no limit.
     */
    @Override
    public void setMaxLength(Integer num) {
        this.maxLength = num;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    /**
     * Stores only, without a dirty bit or rebind, so no view updates from this setter.
     */
    @Override
    public void setOptions(ReferenceListActionHandler referenceListActionHandler) {
        this.formOptions = referenceListActionHandler;
    }
}

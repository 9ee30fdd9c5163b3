/*
 * Binds one input-parameter row of a form. The Input model fills the label, category, placeholder,
 * description and mandatory marker, and a theme-colour LiveData colours the row. Loose Boolean
 * flags control focus, visibility and action state, and a view holder's LiveData shows or hides an
 * overlay. Two included bindings, barcodeItem and banner, receive the presenter, input, loading
 * LiveData and theme, and are executed at the end of each pass. Setters and LiveData callbacks
 * only set dirty bits; executeBindings consumes them, derives extra branch bits above 0x2000, and
 * updates only the views those bits reach.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

import app.action.ParameterEventHandler;
import app.model.ThemeColors;
import app.parameter.ui.AffectedInputViewHolder;
import colors.ColorUtils3;
import com.zennetec.mobilesky.R;

public class ParameterInputBinding7 extends ParameterItemBinding implements app.ui2.ClickBinding.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root holds 18 views or bindings; index 0 includes item_input_action at slot 13 and the
        // comment form signature_input_layout at slot 17, index 3 includes item_input_action_icon at slot 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"item_input_action", "signature_input_layout"},
            new int[] {13, 17},
            new int[] {app.res.ResourceIdsMain.item_input_action, app.res.ResourceIdsMain.signatureInputLayout});
        sIncludes.setIncludes(3, 
            new String[] {"item_input_action_icon"},
            new int[] {12},
            new int[] {app.res.ResourceIdsMain.item_input_action_icon});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_container, 14);
        sViewsWithIds.put(app.res.IdResources.icon_view, 15);
        sViewsWithIds.put(R.id.top_divider, 16);
    }
    /**
     * Bits 0x1 to 0x1000 stand for, in order: state, banner, loading, barcodeItem, the affected
     * LiveData, flagD, input, flagA, presenter, flagB, flagC, flagE and viewModel. 0x2000 means a
     * full refresh, and higher bits are set only inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * The description view at binding index 7 is kept here because the base class does not expose
     * it.
     */
    private final com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView mboundView7;
    /**
     * A single listener object serves the input field, and its source id 1 is the value
     * handleClick receives.
     */
    private final android.view.View.OnClickListener mboundView71;

    public ParameterInputBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ParameterInputBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots match the five cases in onFieldChange: state 0, banner 1, loading
        // 2, barcodeItem 3, and the view holder's affected LiveData 4.
        super(bindingComponent, root, 5
            , (app.databinding.ItemInputActionIconBinding) bindings[12]
            , (com.zennetec.sdk.ui.views.IconView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[6]
            , (app.databinding.ItemInputActionBinding) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[16]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.EditText) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // The included layouts are attached as child bindings instead of having a tag cleared.
        setContainedBinding(this.barcodeItem);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.actionButton.setTag(null);
        this.statusIcon.setTag(null);
        this.iconFrame.setTag(null);
        setContainedBinding(this.banner);
        this.imageView.setTag(null);
        this.mboundView7 = (com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView) bindings[7];
        this.mboundView7.setTag(null);
        this.rootLayout.setTag(null);
        this.hintView.setTag(null);
        this.inputField.setTag(null);
        this.overlay.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first full pass can install it on the input
        // field.
        this.mboundView71 = new app.ui2.ClickBinding(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2000 is set, but every mask in executeBindings includes it, so a full
                // refresh reaches every view.
                mDirtyFlags = 0x2000L;
        }
        // The children are invalidated as well; otherwise their views would keep stale values
        // after a full refresh of this row.
        barcodeItem.invalidateAll();
        banner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts, even when this layout's own bits are all
        // clear.
        if (barcodeItem.hasPendingBindings()) {
            return true;
        }
        if (banner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ten ids are routed to setters. Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (184 == variableId) {
            setState((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else if (92 == variableId) {
            setFlagD((java.lang.Boolean) variable);
        }
        else if (69 == variableId) {
            setLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (58 == variableId) {
            setInput((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
        }
        else if (74 == variableId) {
            setFlagA((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setPresenter((app.action.ParameterEventHandler) variable);
        }
        else if (80 == variableId) {
            setFlagB((java.lang.Boolean) variable);
        }
        else if (88 == variableId) {
            setFlagC((java.lang.Boolean) variable);
        }
        else if (93 == variableId) {
            setFlagE((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setViewModel((app.parameter.ui.AffectedInputViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(androidx.lifecycle.LiveData<app.model.ThemeColors> State) {
        // Registering slot 0 first means theme values posted later to State come back through
        // onChangeState and set bit 0x1.
        updateLiveDataRegistration(0, State);
        this.mStateData = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setFlagD(java.lang.Boolean ShowActionImage) {
        // A plain Boolean is not observed, so only this setter marks bit 0x20. A null value later
        // unboxes to false.
        this.mFlagD = ShowActionImage;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading) {
        // Slot 2 observes Loading. Its bit 0x4 makes the next pass re-send the LiveData to both
        // included bindings.
        updateLiveDataRegistration(2, Loading);
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setInput(com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input) {
        // The Input is not observed, so changes inside the same object appear only after another
        // setInput call or invalidateAll.
        this.mInput = Input;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setFlagA(java.lang.Boolean InputFocusable) {
        this.mFlagA = InputFocusable;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setPresenter(app.action.ParameterEventHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setFlagB(java.lang.Boolean ShowCategory) {
        this.mFlagB = ShowCategory;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setFlagC(java.lang.Boolean ActionEnabled) {
        this.mFlagC = ActionEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setFlagE(java.lang.Boolean ShowWhileLoading) {
        this.mFlagE = ShowWhileLoading;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    @Override
    public void setViewModel(app.parameter.ui.AffectedInputViewHolder ViewModel) {
        // The holder itself is a plain field. Its affected LiveData is looked up and registered at
        // slot 4 during executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so that the children's LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        barcodeItem.setLifecycleOwner(lifecycleOwner);
        banner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId identifies which observed object fired. Unknown slots return false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeState((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
            case 1 :
                return onChangeBanner((app.databinding.ItemInputActionBinding) object, fieldId);
            case 2 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeBarcodeItem((app.databinding.ItemInputActionIconBinding) object, fieldId);
            case 4 :
                return onChangeViewModelAffected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(androidx.lifecycle.LiveData<app.model.ThemeColors> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBanner(app.databinding.ItemInputActionBinding Banner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBarcodeItem(app.databinding.ItemInputActionIconBinding BarcodeItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAffected(androidx.lifecycle.LiveData<java.lang.Boolean> Affected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input = mInput;
        app.action.ParameterEventHandler presenter = mPresenter;
        // A null presenter drops the click, while a null input is still passed on to showElement.
        if (presenter != null) {
            presenter.showElement(input);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the dirty word together. The local copy then gains derived bits, while
        // the shared word collects new changes for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> state = mStateData;
        Boolean showActionImage = mFlagD;
        LiveData<Boolean> loading = mLoading;
        Input input = mInput;
        Boolean inputFocusable = mFlagA;
        ParameterEventHandler presenter = mPresenter;
        Boolean showCategory = mFlagB;
        Boolean actionEnabled = mFlagC;
        Boolean showWhileLoading = mFlagE;
        AffectedInputViewHolder viewModel = mViewModel;
        String labelContentDescription = null;
        int defaultTextColor = 0;
        int valueImageTint;
        int valueActionBackgroundColor;
        int valueActionTint;
        int valueTitleTextColor;
        int valueHintTextColor;
        int valueMandatoryIconTint;
        ThemeColors value;
        int valueNegativeButtonColor;
        // Labelled block: when the theme bits are dirty and the LiveData has a value, all seven
        // colours are read and break skips the zero defaults. Otherwise every colour becomes 0;
        // value is left null, except that a dirty theme with a null getValue() result also leaves
        // it null.
        stateColors: {
            if ((dirtyFlags & 0x2001L) != 0L) {
                if (state != null) {
                    value = state.getValue();
                } else {
                    value = null;
                }
                if (value != null) {
                    valueImageTint = value.getIconTintColor();
                    valueActionBackgroundColor = value.getPrimaryActionableBackgroundColor();
                    valueNegativeButtonColor = value.getNegativeButtonColor();
                    valueTitleTextColor = value.getTitleTextColor();
                    valueHintTextColor = value.getHintTextColor();
                    valueActionTint = value.getActionButtonColor();
                    valueMandatoryIconTint = value.getErrorColor();
                    break stateColors;
                }
            } else {
                value = null;
            }
            valueImageTint = 0;
            valueActionBackgroundColor = 0;
            valueNegativeButtonColor = 0;
            valueActionTint = 0;
            valueTitleTextColor = 0;
            valueHintTextColor = 0;
            valueMandatoryIconTint = 0;
        }
        // A null or false flagD gives GONE (8) for statusIcon, and true gives VISIBLE (0). Derived
        // bits 0x20000 and 0x10000 record which branch was taken.
        long showActionImageFlags = dirtyFlags & 0x2020L;
        int actionImageVisibility;
        if (showActionImageFlags != 0L) {
            boolean showActionImageUnboxed = ViewDataBinding.safeUnbox(showActionImage);
            if (showActionImageFlags != 0L) {
                dirtyFlags |= showActionImageUnboxed ? 131072L : 65536L;
            }
            if (!showActionImageUnboxed) {
                actionImageVisibility = 8;
            } else {
                actionImageVisibility = 0;
            }
        } else {
            actionImageVisibility = 0;
        }
        if ((dirtyFlags & 0x2004L) != 0L && loading != null) {
            Boolean loadingValue = loading.getValue();
        }
        boolean visibleWhenNotLoading = true;
        float alpha = 0.0F;
        boolean readOnly;
        boolean notLoading;
        String descriptionRenderType;
        boolean hasDescription;
        String description;
        String placeholder;
        String label;
        boolean editable;
        String category;
        boolean mandatory;
        // Input-derived values are recomputed when input, theme, flagE or a full refresh is dirty
        // (0x2841). Each inner block narrows this to the bits it actually needs.
        if ((dirtyFlags & 0x2841L) != 0L) {
            long inputFlags = dirtyFlags & 0x2040L;
            if (inputFlags != 0L) {
                Attributes attributes;
                if (input != null) {
                    category = input.getCategory();
                    attributes = input.getAttributes();
                    description = input.getDescription();
                    placeholder = input.getPlaceholder();
                    label = input.getLabel();
                    mandatory = input.getMandatory();
                } else {
                    category = null;
                    attributes = null;
                    description = null;
                    placeholder = null;
                    label = null;
                    mandatory = false;
                }
                // Mandatory sets derived bit 0x8000, which later builds the mandatory label.
                // Otherwise 0x4000 is set.
                if (inputFlags != 0L) {
                    if (mandatory) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // A missing Attributes gives a null render style. It is passed with the
                // description to the description view.
                descriptionRenderType = attributes != null ? attributes.getDescriptionRenderType() : null;
                // Null and empty descriptions both count as absent and hide iconFrame.
                hasDescription = !TextUtils.isEmpty(description);
            } else {
                descriptionRenderType = null;
                category = null;
                description = null;
                placeholder = null;
                label = null;
                hasDescription = false;
                mandatory = false;
            }
            // readOnly feeds the text colour, which depends on both theme and input (0x2041), not
            // on input alone.
            if ((dirtyFlags & 0x2041L) != 0L) {
                if (input != null) {
                    readOnly = input.getReadOnly();
                } else {
                    readOnly = false;
                }
                if ((dirtyFlags & 0x2040L) != 0L) {
                    dirtyFlags |= readOnly ? 524288L : 262144L;
                }
                // Bits 0x8000000 and 0x4000000 choose which colour the later block reads: the
                // neutral colour for read-only, or the negative button colour otherwise.
                if ((dirtyFlags & 0x2041L) != 0L) {
                    if (readOnly) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x2040L) != 0L) {
                    // For example, readOnly true gives alpha 0.8 and a disabled field, while false
                    // gives alpha 1.0 and an enabled one.
                    alpha = readOnly ? 0.8F : 1.0F;
                    editable = !readOnly;
                } else {
                    editable = false;
                }
            } else {
                readOnly = false;
                editable = false;
            }
            // The input's own loading state decides whether flagE matters. 0x400000 marks loading
            // and 0x800000 marks not loading.
            long inputLoadingFlags = dirtyFlags & 0x2840L;
            if (inputLoadingFlags != 0L) {
                boolean inputLoading;
                if (input != null) {
                    inputLoading = input.isLoading();
                } else {
                    inputLoading = false;
                }
                notLoading = !inputLoading;
                if (inputLoadingFlags != 0L) {
                    if (!inputLoading) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                notLoading = false;
            }
        } else {
            label = null;
            category = null;
            descriptionRenderType = null;
            description = null;
            placeholder = null;
            readOnly = false;
            notLoading = false;
            hasDescription = false;
            mandatory = false;
            editable = false;
            alpha = 0.0F;
        }
        // A null flagA unboxes to false, so the field is then neither focusable nor focusable in
        // touch mode.
        boolean focusable = (dirtyFlags & 0x2080L) != 0L ? ViewDataBinding.safeUnbox(inputFocusable) : false;
        long showCategoryFlags = dirtyFlags & 0x2240L;
        boolean showCategoryUnboxed;
        // 0x200000 (show category) lets a later block read the category, while 0x100000 skips that
        // read.
        if (showCategoryFlags != 0L) {
            showCategoryUnboxed = ViewDataBinding.safeUnbox(showCategory);
            if (showCategoryFlags != 0L) {
                if (showCategoryUnboxed) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            showCategoryUnboxed = false;
        }
        // Reached when the holder's LiveData fired (0x10), the holder itself changed (0x1000), or
        // on a full refresh.
        long affectedFlags = dirtyFlags & 0x3010L;
        int inputLayoutVisibility;
        if (affectedFlags != 0L) {
            LiveData affected;
            if (viewModel != null) {
                affected = viewModel.getAffectedVisible();
            } else {
                affected = null;
            }
            // Re-registering slot 4 drops any LiveData from a previous holder and observes the new
            // one. A null holder leaves nothing observed.
            updateLiveDataRegistration(4, affected);
            boolean affectedUnboxed = ViewDataBinding.safeUnbox(affected != null ? (Boolean) affected.getValue() : null);
            if (affectedFlags != 0L) {
                dirtyFlags |= affectedUnboxed ? 33554432L : 16777216L;
            }
            // Affected true makes the overlay INVISIBLE (4), which keeps its layout space. False
            // or null makes it VISIBLE (0).
            if (affectedUnboxed) {
                inputLayoutVisibility = 4;
            } else {
                inputLayoutVisibility = 0;
            }
        } else {
            inputLayoutVisibility = 0;
        }
        int readOnlyTextColor;
        // The theme is reread because value stays null when the theme bits were clean. For
        // example, with only 0x40 (input) dirty, the first block zeroed the colours, and a
        // non-read-only input recovers its negative button colour here.
        if ((dirtyFlags & 0xc000000L) != 0L) {
            if (state != null) {
                value = state.getValue();
            }
            if ((dirtyFlags & 0x4000000L) != 0L && value != null) {
                valueNegativeButtonColor = value.getNegativeButtonColor();
            }
            if ((dirtyFlags & 0x8000000L) != 0L) {
                // Read-only text uses the theme's neutral colour passed to ColorUtils3.withAlpha
                // with 0.8. A missing theme passes colour 0.
                readOnlyTextColor = ColorUtils3.withAlpha(value != null ? value.getNeutralColor() : 0, 0.8F);
            } else {
                readOnlyTextColor = 0;
            }
        } else {
            readOnlyTextColor = 0;
        }
        boolean hasCategory;
        // The category is reread here because a flagB change alone (0x200) skips the input block
        // and leaves category null.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (input != null) {
                category = input.getCategory();
            }
            hasCategory = !TextUtils.isEmpty(category);
        } else {
            hasCategory = false;
        }
        boolean showWhileLoadingUnboxed;
        if ((dirtyFlags & 0x400000L) != 0L) {
            // flagE is read only while the input reports loading. A null value unboxes to false
            // and hides the field.
            showWhileLoadingUnboxed = ViewDataBinding.safeUnbox(showWhileLoading);
        } else {
            showWhileLoadingUnboxed = false;
        }
        String mandatoryLabel;
        // Built only when this pass derived the mandatory bit 0x8000. The label fills the
        // mandatory_label_format resource.
        if ((dirtyFlags & 0x8000L) != 0L) {
            mandatoryLabel = String.format(hintView.getResources().getString(R.string.mandatory_label_format), label);
        } else {
            mandatoryLabel = null;
        }
        long inputChangedFlags = dirtyFlags & 0x2040L;
        if (inputChangedFlags != 0L) {
            // Mandatory inputs give hintView the formatted label as its content description, and
            // other inputs give it the plain label.
            labelContentDescription = mandatory ? mandatoryLabel : label;
        }
        long categoryVisibilityFlags = dirtyFlags & 0x2240L;
        // The category row shows only when flagB is true and the category is non-empty.
        boolean categoryVisible = categoryVisibilityFlags != 0L ? !showCategoryUnboxed ? false : hasCategory : false;
        long inputVisibilityFlags = dirtyFlags & 0x2840L;
        // When the input is not loading the field is shown. While it is loading, flagE decides.
        boolean inputVisible = inputVisibilityFlags != 0L ? !notLoading ? showWhileLoadingUnboxed : visibleWhenNotLoading : false;
        long textColorFlags = dirtyFlags & 0x2041L;
        int textColor = textColorFlags != 0L ? readOnly ? readOnlyTextColor : valueNegativeButtonColor : defaultTextColor;
        // A presenter change reaches both children as their click handler.
        if ((dirtyFlags & 0x2100L) != 0L) {
            this.barcodeItem.setHandler(presenter);
            this.banner.setHandler(presenter);
        }
        if (inputChangedFlags != 0L) {
            this.barcodeItem.setInput(input);
            TextViewBindingAdapter.setText(subtitleView, category);
            app.ui4.BindingAdapters.setVisible(iconFrame, hasDescription);
            this.banner.setInput(input);
            app.ui4.BindingAdapters.setVisible(imageView, mandatory);
            mboundView7.setInputDescContent(description);
            mboundView7.setInputDescStyle(descriptionRenderType);
            TextViewBindingAdapter.setText(hintView, label);
            inputField.setEnabled(editable);
            inputField.setHint(placeholder);
            // setAlpha needs API 11 and content descriptions need API 4, so older builds skip
            // those calls.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                rootLayout.setAlpha(alpha);
            }
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                hintView.setContentDescription(labelContentDescription);
            }
        }
        // The children receive the LiveData itself, so they can observe its values on their own.
        if ((dirtyFlags & 0x2004L) != 0L) {
            this.barcodeItem.setEnabledData(loading);
            this.banner.setEnabledData(loading);
        }
        if ((0x2400L & dirtyFlags) != 0L) {
            this.barcodeItem.setFlag(actionEnabled);
        }
        // A theme change recolours this row's views and re-sends the theme LiveData to both
        // children.
        if ((0x2001L & dirtyFlags) != 0L) {
            this.barcodeItem.setStatusData(state);
            titleView.setTextColor(valueNegativeButtonColor);
            subtitleView.setTextColor(valueTitleTextColor);
            ViewBindingAdapter.setBackground(actionButton, Converters.convertColorToDrawable(valueActionBackgroundColor));
            this.banner.setStatusData(state);
            views.ViewAdapters.setTint(imageView, valueMandatoryIconTint);
            inputField.setHintTextColor(valueHintTextColor);
            // value may be null here when the theme has no value yet. The cursor adapter receives
            // it as it is.
            app.ui4.BindingAdapters.setCursorTheme(inputField, value);
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                actionButton.setImageTintList(Converters.convertColorToColorStateList(valueActionTint));
                statusIcon.setImageTintList(Converters.convertColorToColorStateList(valueImageTint));
            }
        }
        if (categoryVisibilityFlags != 0L) {
            app.ui4.BindingAdapters.setVisible(subtitleView, categoryVisible);
        }
        if ((dirtyFlags & 0x2020L) != 0L) {
            statusIcon.setVisibility(actionImageVisibility);
        }
        if (textColorFlags != 0L) {
            hintView.setTextColor(textColor);
            inputField.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x2080L) != 0L) {
            inputField.setFocusable(focusable);
            inputField.setFocusableInTouchMode(focusable);
        }
        // Installed only on a full refresh because the listener object never changes. It reads the
        // input and presenter at click time.
        if ((0x2000L & dirtyFlags) != 0L) {
            inputField.setOnClickListener(mboundView71);
        }
        if (inputVisibilityFlags != 0L) {
            app.ui4.BindingAdapters.setVisible(inputField, inputVisible);
        }
        if ((dirtyFlags & 0x3010L) != 0L) {
            overlay.setVisibility(inputLayoutVisibility);
        }
        // The children run last so that they bind with the variables set above in this same pass.
        ViewDataBinding.executeBindingsOn(this.barcodeItem);
        ViewDataBinding.executeBindingsOn(this.banner);
    }
}

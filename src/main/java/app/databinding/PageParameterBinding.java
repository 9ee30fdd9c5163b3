/*
 * Binds a parameter page layout to theme colors, loading state, selection, error, editability, a
 * template model and a view model, and pushes the results into its views and six included child
 * bindings. Setters and LiveData observers only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits, adds further bits derived from current values, and
 * uses masks to decide which values to recompute and which views to update. LiveData values are
 * observed through numbered slots, and their changes come back through onFieldChange. Child
 * bindings are invalidated, given the lifecycle owner and flushed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel;
import com.zennetec.sdk.ui.views.IconView;

import app.action.CancelAction;
import action.ParameterAction;
import app.action.SubmitAction;
import banner.BannerAdapters;
import app.res.IdResources;
import app.model.ThemeColors;
import app.ui4.BindingAdapters;
import colors.ColorAlphaKt;

import java.util.List;
import com.zennetec.mobilesky.R;

public class PageParameterBinding extends ParameterScreenBinding  {

    /**
     * Describes the included child layouts: which view index hosts them, which slots in the
     * bindings array receive their bindings, and which layout resource each one inflates.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id but have no
     * binding expression of their own.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 28 to match the bindings array passed to mapBindings, so every index used below (0
        // to 27) must fit inside it.
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(28);
        // The view at index 5 hosts two includes whose bindings land in slots 16 and 21. These
        // slots match the casts to ToolbarParameterBinding and IncludeLanviToToolbarBinding in the
        // constructor.
        sIncludedLayouts.setIncludes(5, 
            new String[] {"toolbar_parameter", "include_now_assist_toolbar"},
            new int[] {16, 21},
            new int[] {R.layout.toolbar_parameter,
                R.layout.include_now_assist_toolbar});
        // The view at index 10 hosts four includes in slots 17 to 20. The same footer button
        // layout is inflated three times, so the copies differ only by their slot.
        sIncludedLayouts.setIncludes(10, 
            new String[] {"footer_menu_button_parameter", "footer_button_parameter", "footer_button_parameter", "footer_button_parameter"},
            new int[] {17, 18, 19, 20},
            new int[] {R.layout.footer_menu_button_parameter,
                R.layout.footer_button_parameter,
                R.layout.footer_button_parameter,
                R.layout.footer_button_parameter});
        // These ids fill slots 22 to 27, and the constructor's casts for those indices depend on
        // this mapping staying as written.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.button_container, 22);
        sViewsWithIds.put(IdResources.toolbar_menu, 23);
        sViewsWithIds.put(IdResources.compose_content, 24);
        sViewsWithIds.put(IdResources.header_icon, 25);
        sViewsWithIds.put(IdResources.header_barrier, 26);
        sViewsWithIds.put(IdResources.divider_view, 27);
    }

    /**
     * Only stores the reference. It sets no dirty bit, registers no observer and requests no
     * rebind.
     */
    public void setPagingEnabled(@Nullable LiveData<Boolean> PagingEnabled) {
        this.pagingEnabled = PagingEnabled;
    }

    /**
     * mapBindings collects the inflated views into a 28-slot array and hands it to the private
     * constructor, which casts each slot to its view or binding type.
     */
    public PageParameterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludedLayouts, sViewsWithIds));
    }
    /**
     * The 14 passed to the superclass is the number of observable slots, numbered 0 to 13 as in
     * onFieldChange. The indices cast below must agree with the static tables and the layout, or a
     * cast fails at inflation.
     */
    private PageParameterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (TextView) bindings[12]
            , (BannerMessageView) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[3]
            , (CoordinatorLayout) bindings[1]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[10]
            , (IconView) bindings[25]
            , (LinearLayout) bindings[11]
            , (Barrier) bindings[26]
            , (TextView) bindings[14]
            , (IncludeLanviToToolbarBinding) bindings[21]
            , (View) bindings[27]
            , (ComposeView) bindings[24]
            , (ConstraintLayout) bindings[9]
            , (FooterMenuButtonParameterBinding) bindings[17]
            , (FooterButtonParameterBinding) bindings[19]
            , (FooterButtonParameterBinding) bindings[18]
            , (CoordinatorLayout) bindings[0]
            , (FrameLayout) bindings[7]
            , (FooterButtonParameterBinding) bindings[20]
            , (ProgressView) bindings[13]
            , (RecyclerView) bindings[8]
            , (LinearLayoutCompat) bindings[23]
            , (ToolbarParameterBinding) bindings[16]
            , (LinearLayout) bindings[15]
            );
        // Clearing the tags that mapBindings relied on marks each view as bound, so it is not
        // treated as an unbound tagged view later.
        this.title.setTag(null);
        this.messageView.setTag(null);
        this.contentLayout.setTag(null);
        this.iconImage.setTag(null);
        this.rootCoordinator.setTag(null);
        this.subtitleView.setTag(null);
        this.containerLayout.setTag(null);
        this.actionRow.setTag(null);
        this.footerRow.setTag(null);
        this.labelView.setTag(null);
        // Registers the child as contained, so the framework treats it as part of this binding
        // rather than as a separate root.
        setContainedBinding(this.includedFooter);
        this.bottomLayout.setTag(null);
        setContainedBinding(this.headerInclude);
        setContainedBinding(this.firstInclude);
        setContainedBinding(this.secondInclude);
        this.screenCoordinator.setTag(null);
        this.flPageContent.setTag(null);
        setContainedBinding(this.thirdInclude);
        this.progressView.setTag(null);
        this.inputList.setTag(null);
        setContainedBinding(this.bodyInclude);
        this.extraRow.setTag(null);
        // Tags the root so this binding can be retrieved from the view. invalidateAll then
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x80000 rather than OR-ing is enough for a full pass. The first-level masks in
        // executeBindings all include that bit, and the other masks test bits derived during the
        // same pass. The lock guards mDirtyFlags against setters running on other threads.
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        // Children are invalidated too, so a full pass also refreshes every included layout.
        bodyInclude.invalidateAll();
        headerInclude.invalidateAll();
        secondInclude.invalidateAll();
        firstInclude.invalidateAll();
        thirdInclude.invalidateAll();
        includedFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own pending bits are read under the same lock the setters use. Any child with pending
        // work also makes the result true; false is returned only when neither this binding nor
        // any child has pending bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bodyInclude.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (secondInclude.hasPendingBindings()) {
            return true;
        }
        if (firstInclude.hasPendingBindings()) {
            return true;
        }
        if (thirdInclude.hasPendingBindings()) {
            return true;
        }
        if (includedFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each known id is routed to its setter. Any other id returns false so the caller knows
        // this layout has no such variable. A value of the wrong type fails its cast with
        // ClassCastException.
        boolean variableSet = true;
        if (184 == variableId) {
            setStatus((LiveData<ThemeColors>) variable);
        }
        else if (69 == variableId) {
            setLoading((LiveData<Boolean>) variable);
        }
        else if (87 == variableId) {
            setPagingEnabled((LiveData<Boolean>) variable);
        }
        else if (102 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (167 == variableId) {
            setHasError((Boolean) variable);
        }
        else if (140 == variableId) {
            setParameterTemplate((ParameterTemplateModel) variable);
        }
        else if (76 == variableId) {
            setEditable((Boolean) variable);
        }
        else if (198 == variableId) {
            setViewModel((ParameterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(@Nullable LiveData<Boolean> Loading) {
        // Slot 1 is observed, so later LiveData changes arrive in onFieldChange case 1, which sets
        // the same 0x2 bit as this setter.
        updateLiveDataRegistration(1, Loading);
        this.loadingData = Loading;
        synchronized(this) {
            // Bit 0x2 drives the loading block in executeBindings through the mask 0x80003.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setEditable(@Nullable Boolean Editable) {
        // Plain values are not observed, so a change takes effect only through this setter's bit
        // 0x20000, which is tested by mask 0xa0000.
        this.editableValue = Editable;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        // Bit 0x4000 joins 0x10000 and 0x80000 in mask 0x94000, which decides whether the footer
        // menu include is shown.
        this.selectedValue = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setParameterTemplate(@Nullable ParameterTemplateModel ParameterTemplate) {
        // Bit 0x10000 belongs to masks 0x94000 and 0x98000, so a new template recomputes both the
        // page-progress check and header visibility.
        this.parameterTemplateModel = ParameterTemplate;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }
    @Override
    public void setHasError(@Nullable Boolean HasError) {
        // Bit 0x8000 appears in masks 0x88000, 0x98000, 0xc921c and 0xc8210. An error change
        // therefore reaches bottom and extra row visibility, header visibility and the page-state
        // visibility rules.
        this.hasErrorValue = HasError;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable LiveData<ThemeColors> Status) {
        // Slot 0 observes the theme LiveData. Its changes return through onFieldChange case 0 and
        // set 0x1, which repaints every themed view.
        updateLiveDataRegistration(0, Status);
        this.statusData = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ParameterViewModel Parameter) {
        // The view model itself is not observed. Its bit 0x40000 makes executeBindings fetch each
        // of its LiveData again and re-register them in slots 2, 3, 4, 9 and 12.
        this.viewModel = Parameter;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    /**
     * Each handler like this maps one observed slot to its dirty bit. Only fieldId 0, a change of
     * the whole observed value, counts, and returning true tells the framework to schedule a
     * rebind.
     */
    private boolean onSummaryChanged(LiveData<ThemeColors> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the loading LiveData and marks 0x2, the same bit setLoading uses.
     */
    private boolean onSearchChanged(LiveData<Boolean> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the primary-button-enabled LiveData. Its bit 0x4 is tested by mask 0xc0004.
     */
    private boolean onLoadingChanged(LiveData<Boolean> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the show-loading LiveData. Its bit 0x8 is tested by mask 0xc0008.
     */
    private boolean onEnabledChanged(LiveData<Boolean> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the submit-enabled LiveData. Its bit 0x10 is tested by masks 0xc0010 and
     * 0xc8210.
     */
    private boolean onBusyChanged(LiveData<Boolean> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondaryButtonChanged(FooterButtonParameterBinding item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onTertiaryButtonChanged(FooterButtonParameterBinding item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeaderChanged(LiveData<Boolean> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarBindingChanged(FooterMenuButtonParameterBinding item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds the page-state LiveData. Its bit 0x200 is tested by masks 0xc8210 and 0xc8200.
     */
    private boolean onStatusChanged(LiveData<ParameterAction> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onFooterMenuChanged(IncludeLanviToToolbarBinding item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarChanged(ToolbarParameterBinding item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 holds the hint-text LiveData. Its bit 0x1000 is tested by mask 0xc1000.
     */
    private boolean onErrorChanged(LiveData<String> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onPrimaryButtonChanged(FooterButtonParameterBinding item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSummaryChanged((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onSearchChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onBusyChanged((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onSecondaryButtonChanged((FooterButtonParameterBinding) object, fieldId);
            case 6 :
                return onTertiaryButtonChanged((FooterButtonParameterBinding) object, fieldId);
            case 7 :
                return onHeaderChanged((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onToolbarBindingChanged((FooterMenuButtonParameterBinding) object, fieldId);
            case 9 :
                return onStatusChanged((LiveData<ParameterAction>) object, fieldId);
            case 10 :
                return onFooterMenuChanged((IncludeLanviToToolbarBinding) object, fieldId);
            case 11 :
                return onToolbarChanged((ToolbarParameterBinding) object, fieldId);
            case 12 :
                return onErrorChanged((LiveData<String>) object, fieldId);
            case 13 :
                return onPrimaryButtonChanged((FooterButtonParameterBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Children need the same owner so that their own LiveData observations follow this
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.bodyInclude.setLifecycleOwner(lifecycleOwner);
        this.headerInclude.setLifecycleOwner(lifecycleOwner);
        this.secondInclude.setLifecycleOwner(lifecycleOwner);
        this.firstInclude.setLifecycleOwner(lifecycleOwner);
        this.thirdInclude.setLifecycleOwner(lifecycleOwner);
        this.includedFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock. A change that arrives while views are being
        // updated therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass works on one set of values, even if a
        // setter runs meanwhile.
        LiveData<ThemeColors> statusData = this.statusData;
        LiveData<Boolean> loadingData = this.loadingData;
        Boolean selectedValue = this.selectedValue;
        Boolean hasErrorValue = this.hasErrorValue;
        ParameterTemplateModel parameterTemplateModel = this.parameterTemplateModel;
        Boolean editableValue = this.editableValue;
        ParameterViewModel parameterViewModel = this.viewModel;

        int screenBackgroundColor;
        int primaryButtonColor;
        int positiveButtonColor;
        int positiveRippleColor;
        int toolbarPrimaryColorBrightness;
        int titleTextColor;
        int highlightColor;
        ThemeColors statusDataValue;
        int cardColor;
        int subtitleTextColor;
        // Mask 0x80001 is the theme bit plus the full-pass bit. With no theme LiveData, or no
        // value yet, every color falls back to 0.
        if ((dirtyFlags & 0x80001L) != 0) {
            if (statusData != null) {
                statusDataValue = statusData.getValue();
            } else {
                statusDataValue = null;
            }
            if (statusDataValue != null) {
                screenBackgroundColor = statusDataValue.getWindowBackgroundColor();
                primaryButtonColor = statusDataValue.getPositiveButtonColor();
                positiveButtonColor = statusDataValue.getPositiveButtonColor();
                toolbarPrimaryColorBrightness = statusDataValue.getToolbarPrimaryColorBrightness();
                cardColor = statusDataValue.getCardBackgroundColor();
                titleTextColor = statusDataValue.getTitleTextColor();
                subtitleTextColor = statusDataValue.getSubtitleTextColor();
                highlightColor = statusDataValue.getHighlightColor();
            } else {
                positiveButtonColor = 0;
                screenBackgroundColor = 0;
                primaryButtonColor = 0;
                toolbarPrimaryColorBrightness = 0;
                cardColor = 0;
                titleTextColor = 0;
                subtitleTextColor = 0;
                highlightColor = 0;
            }
            // positive button color at 25% opacity
            positiveRippleColor = ColorAlphaKt.withAlpha(positiveButtonColor, 0.25F);
        } else {
            // The view updates that use these zeros are guarded by the same 0x80001 mask, so the
            // zeros are never applied from this branch.
            positiveRippleColor = 0;
            toolbarPrimaryColorBrightness = 0;
            positiveButtonColor = 0;
            screenBackgroundColor = 0;
            primaryButtonColor = 0;
            cardColor = 0;
            titleTextColor = 0;
            subtitleTextColor = 0;
            highlightColor = 0;
            statusDataValue = null;
        }

        boolean isLoading;
        Boolean isLoadingValue;
        // Loading is turned into one of two derived bit pairs: true adds 0x2000000 and 0x800000,
        // and false adds 0x1000000 and 0x400000. The color block under mask 0x3c00000 reads these
        // bits. A null value unboxes to false.
        if ((dirtyFlags & 0x80003L) != 0) {
            if (loadingData != null) {
                isLoadingValue = loadingData.getValue();
            } else {
                isLoadingValue = null;
            }
            isLoading = ViewDataBinding.safeUnbox(isLoadingValue);
            if ((dirtyFlags & 0x80003L) != 0) {
                if (isLoading) {
                    dirtyFlags |= 0x2800000L;
                } else {
                    dirtyFlags |= 0x1400000L;
                }
            }
        } else {
            isLoading = false;
            isLoadingValue = null;
        }

        boolean selected;
        // Selection true adds 0x20000000, which later allows the template's page-progress flag to
        // be read. False adds 0x10000000.
        if ((dirtyFlags & 0x94000L) != 0) {
            selected = ViewDataBinding.safeUnbox(selectedValue);
            if ((dirtyFlags & 0x94000L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        } else {
            selected = false;
        }

        boolean noErrorUnboxed;
        boolean hasError;
        boolean noError;
        // noErrorUnboxed keeps this first not-hasError result for the bottom row, because noError
        // itself is recomputed and later narrowed to the submit state.
        if ((dirtyFlags & 0x88000L) != 0) {
            hasError = ViewDataBinding.safeUnbox(hasErrorValue);
            noError = !hasError;
            noErrorUnboxed = ViewDataBinding.safeUnbox(Boolean.valueOf(noError));
        } else {
            hasError = false;
            noError = false;
            noErrorUnboxed = false;
        }

        boolean hasHeader;
        if ((dirtyFlags & 0x98000L) != 0) {
            // A null template or a null header gives false. True adds 0x80000000, which also makes
            // hasError be recomputed under mask 0x2080200000.
            hasHeader = (parameterTemplateModel != null ? parameterTemplateModel.getHeader() : null) != null;
            if ((dirtyFlags & 0x98000L) != 0) {
                if (hasHeader) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        } else {
            hasHeader = false;
        }

        String editDescription;
        String modeDescription;
        // Editable true adds 0xa00000000 and false adds 0x500000000. The root gets a content
        // description only when editable, while the subtitle always gets one of two mode strings.
        if ((dirtyFlags & 0xa0000L) != 0) {
            boolean editable = ViewDataBinding.safeUnbox(editableValue);
            if ((dirtyFlags & 0xa0000L) != 0) {
                if (editable) {
                    dirtyFlags |= 0xa00000000L;
                } else {
                    dirtyFlags |= 0x500000000L;
                }
            }
            editDescription = editable ? this.rootCoordinator.getResources().getString(R.string.edit_description) : null;
            modeDescription = this.subtitleView.getResources().getString(editable ? R.string.parameter_edit : R.string.parameter_view);
        } else {
            editDescription = null;
            modeDescription = null;
        }

        boolean submitDisabled;
        LiveData<Boolean> submitEnabledData;
        Boolean submitEnabledValue;
        Boolean primaryButtonEnabledValue;
        boolean toolbarVisible;
        boolean isSubmitState;
        boolean isCancelState;
        String hintText;
        Boolean showLoadingValue;
        // Mask 0xc921c gathers every view-model-related bit. Inner masks then limit each LiveData
        // fetch to its own slot bit, the view-model bit or a full pass, so a change in one slot
        // does not re-read the others.
        if ((dirtyFlags & 0xc921cL) != 0) {
            if ((dirtyFlags & 0xc0004L) != 0) {
                LiveData<Boolean> primaryButtonEnabledData;
                if (parameterViewModel != null) {
                    primaryButtonEnabledData = parameterViewModel.getPrimaryButtonEnabled();
                } else {
                    primaryButtonEnabledData = null;
                }
                // Registering in slot 2 replaces any LiveData previously held there, so after a
                // view model change the old one's updates stop arriving here.
                updateLiveDataRegistration(2, primaryButtonEnabledData);
                if (primaryButtonEnabledData != null) {
                    primaryButtonEnabledValue = primaryButtonEnabledData.getValue();
                } else {
                    primaryButtonEnabledValue = null;
                }
            } else {
                primaryButtonEnabledValue = null;
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                LiveData<Boolean> showLoadingData;
                if (parameterViewModel != null) {
                    showLoadingData = parameterViewModel.getShowLoading();
                } else {
                    showLoadingData = null;
                }
                updateLiveDataRegistration(3, showLoadingData);
                if (showLoadingData != null) {
                    showLoadingValue = showLoadingData.getValue();
                } else {
                    showLoadingValue = null;
                }
            } else {
                showLoadingValue = null;
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                if (parameterViewModel != null) {
                    submitEnabledData = parameterViewModel.getSubmitEnabled();
                } else {
                    submitEnabledData = null;
                }
                updateLiveDataRegistration(4, submitEnabledData);
                if (submitEnabledData != null) {
                    submitEnabledValue = submitEnabledData.getValue();
                } else {
                    submitEnabledValue = null;
                }
                // A null or missing submit-enabled value unboxes to false. submitDisabled then
                // becomes true, and the body include's root is shown.
                submitDisabled = !ViewDataBinding.safeUnbox(submitEnabledValue);
                toolbarVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(submitDisabled));
            } else {
                submitDisabled = false;
                toolbarVisible = false;
                submitEnabledValue = null;
                submitEnabledData = null;
            }
            // Mask 0xc8210 also carries the submit-enabled bit 0x10 and the error bit 0x8000,
            // because actionRowVisible, computed later, combines page state, error and submit
            // state.
            if ((dirtyFlags & 0xc8210L) != 0) {
                LiveData<ParameterAction> pageStateData;
                if (parameterViewModel != null) {
                    pageStateData = parameterViewModel.getPageState();
                } else {
                    pageStateData = null;
                }
                updateLiveDataRegistration(9, pageStateData);
                ParameterAction pageState;
                if (pageStateData != null) {
                    pageState = pageStateData.getValue();
                } else {
                    pageState = null;
                }
                // States are compared by identity with the singleton instances, so a null or any
                // other action leaves both checks false.
                isSubmitState = pageState == SubmitAction.INSTANCE;
                if ((dirtyFlags & 0xc8210L) != 0) {
                    if (isSubmitState) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0xc8200L) != 0) {
                    isCancelState = pageState == CancelAction.INSTANCE;
                    if ((dirtyFlags & 0xc8200L) != 0) {
                        if (isCancelState) {
                            // Cancel true adds 0x200000, which is part of mask 0x2080200000, so
                            // hasError is recomputed for the progress view.
                            dirtyFlags |= 0x200000L;
                        } else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                } else {
                    isCancelState = false;
                }
            } else {
                isCancelState = false;
                isSubmitState = false;
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                LiveData<String> hintTextData;
                if (parameterViewModel != null) {
                    hintTextData = parameterViewModel.getHintText();
                } else {
                    hintTextData = null;
                }
                updateLiveDataRegistration(12, hintTextData);
                if (hintTextData != null) {
                    hintText = hintTextData.getValue();
                } else {
                    hintText = null;
                }
            } else {
                hintText = null;
            }
        } else {
            isCancelState = false;
            isSubmitState = false;
            submitDisabled = false;
            toolbarVisible = false;
            hintText = null;
            submitEnabledValue = null;
            submitEnabledData = null;
            primaryButtonEnabledValue = null;
            showLoadingValue = null;
        }

        int dialogBackgroundColor;
        // Either derived loading pair meets mask 0x3c00000. For example, loading true sets
        // 0x2800000; 0x2800000 & 0x2400000 = 0x2000000 and 0x2800000 & 0x1800000 = 0x800000, so
        // both the button color and the dialog color are re-read either way. The theme is read
        // again here because the first color block is skipped when only loading changed.
        if ((dirtyFlags & 0x3c00000L) != 0) {
            if (statusData != null) {
                statusDataValue = statusData.getValue();
            }
            if ((dirtyFlags & 0x2400000L) != 0 && statusDataValue != null) {
                primaryButtonColor = statusDataValue.getPositiveButtonColor();
            }
            if ((dirtyFlags & 0x1800000L) != 0 && statusDataValue != null) {
                dialogBackgroundColor = statusDataValue.getDialogBackgroundColor();
            } else {
                dialogBackgroundColor = 0;
            }
        } else {
            dialogBackgroundColor = 0;
        }
        // Mask 0x2080200000 covers submit state true, header present and cancel state true. These
        // are the three places that use noError after the error block may have been skipped.
        if ((dirtyFlags & 0x2080200000L) != 0) {
            hasError = ViewDataBinding.safeUnbox(hasErrorValue);
            noError = !hasError;
        }
        boolean showPageProgress;
        // The template's hide flag is read only when selected (0x20000000). A null template or
        // flag unboxes to false, so progress counts as shown.
        if ((dirtyFlags & 0x20000000L) != 0) {
            showPageProgress = !ViewDataBinding.safeUnbox(parameterTemplateModel != null ? parameterTemplateModel.getHidePageProgressMenu() : null);
        } else {
            showPageProgress = false;
        }
        boolean showProgressView;
        // The progress view is shown only in the cancel state and only without an error.
        if ((dirtyFlags & 0xc8200L) != 0 && isCancelState) {
            showProgressView = noError;
        } else {
            showProgressView = false;
        }
        int footerBackgroundColor;
        int buttonBackgroundColor;
        // Loading swaps the two colors. With primary P and dialog D, loading gives the footer D
        // and the buttons P; not loading gives the footer P and the buttons D.
        if ((dirtyFlags & 0x80003L) != 0) {
            if (isLoading) {
                footerBackgroundColor = dialogBackgroundColor;
            } else {
                footerBackgroundColor = primaryButtonColor;
            }
            buttonBackgroundColor = isLoading ? primaryButtonColor : dialogBackgroundColor;
        } else {
            buttonBackgroundColor = 0;
            footerBackgroundColor = 0;
        }
        // An unselected page forces showPageProgress to false. A true result adds 0x8000000, which
        // lets the page count be checked.
        if ((dirtyFlags & 0x94000L) != 0) {
            if (!selected) {
                showPageProgress = false;
            }
            if ((dirtyFlags & 0x94000L) != 0) {
                if (showPageProgress) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        } else {
            showPageProgress = false;
        }
        boolean showHeader;
        // The page content frame is shown only when the template has a header and there is no
        // error.
        if ((dirtyFlags & 0x98000L) != 0 && hasHeader) {
            showHeader = noError;
        } else {
            showHeader = false;
        }
        // from here on noError also requires the submit page state
        if ((dirtyFlags & 0xc8210L) != 0) {
            if (!isSubmitState) {
                noError = false;
            }
            if ((dirtyFlags & 0xc8210L) != 0) {
                // A true result adds 0x8000000000, which tells the step below to refresh
                // submitDisabled.
                if (noError) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        } else {
            noError = false;
        }
        // Reads submit-enabled again through the current view model and re-registers slot 4.
        // actionRowVisible then uses a current value even when the 0xc0010 block was skipped and
        // left submitDisabled false.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            LiveData<Boolean> submitData = parameterViewModel != null ? parameterViewModel.getSubmitEnabled() : submitEnabledData;
            updateLiveDataRegistration(4, submitData);
            submitDisabled = !ViewDataBinding.safeUnbox(submitData != null ? submitData.getValue() : submitEnabledValue);
        }
        // Ends true only when page progress is shown and the template has more than two pages. For
        // example, 3 pages gives true, while 2 pages or a null list (size 0) gives false.
        boolean hasManyPages = true;
        if ((dirtyFlags & 0x8000000L) != 0) {
            List<Page> pages;
            if (parameterTemplateModel != null) {
                pages = parameterTemplateModel.getPages();
            } else {
                pages = null;
            }
            if ((pages != null ? pages.size() : 0) <= 2) {
                hasManyPages = false;
            }
        } else {
            hasManyPages = false;
        }
        boolean selectionChanged = (dirtyFlags & 0x94000L) != 0;
        long pageStateFlags = dirtyFlags & 0xc8210L;
        // The action row is shown only when the pass touched page-state inputs, the page is in the
        // submit state without an error, and submit is disabled.
        boolean actionRowVisible = pageStateFlags != 0 && noError ? submitDisabled : false;
        // The footer menu include needs a selection change in this pass, shown page progress and
        // more than two pages.
        boolean footerMenuVisible = selectionChanged && showPageProgress && hasManyPages;

        // Every view and include colored from the theme is repainted here. The outlined buttons
        // also get the 25% ripple, and disabled states use the subtitle color.
        if ((dirtyFlags & 0x80001L) != 0) {
            this.title.setTextColor(positiveButtonColor);
            ViewBindingAdapter.setBackground(this.messageView, Converters.convertColorToDrawable(cardColor));
            BannerAdapters.applyBannerTheme(this.messageView, statusDataValue);
            app.ui4.BindingAdapters.setImageTintColor(this.iconImage, toolbarPrimaryColorBrightness);
            this.subtitleView.setTextColor(titleTextColor);
            ViewBindingAdapter.setBackground(this.footerRow, Converters.convertColorToDrawable(primaryButtonColor));
            this.includedFooter.setTheme(statusData);
            this.headerInclude.setTextColor(positiveButtonColor);
            this.headerInclude.setTheme(statusData);
            this.headerInclude.setBackgroundColor(cardColor);
            this.headerInclude.setHighlightColor(highlightColor);
            this.firstInclude.setStrokeColor(positiveButtonColor);
            this.firstInclude.setTextColor(positiveButtonColor);
            this.firstInclude.setRippleColor(positiveRippleColor);
            this.firstInclude.setDisabledTextColor(subtitleTextColor);
            this.firstInclude.setBackgroundColor(cardColor);
            this.firstInclude.setDisabledColor(subtitleTextColor);
            this.secondInclude.setTextColor(positiveButtonColor);
            this.secondInclude.setBackgroundColor(cardColor);
            this.secondInclude.setDisabledColor(positiveButtonColor);
            this.thirdInclude.setStrokeColor(positiveButtonColor);
            this.thirdInclude.setTextColor(positiveButtonColor);
            this.thirdInclude.setRippleColor(positiveRippleColor);
            this.thirdInclude.setDisabledTextColor(subtitleTextColor);
            this.thirdInclude.setBackgroundColor(cardColor);
            this.thirdInclude.setDisabledColor(subtitleTextColor);
            ProgressView.applyTheme(this.progressView, statusDataValue);
            this.bodyInclude.setTheme(statusData);
            // setBackgroundTintList exists only from API 21, so older builds leave the root
            // background untinted.
            if(ViewDataBinding.getBuildSdkInt() >= 21) {
                this.rootCoordinator.setBackgroundTintList(Converters.convertColorToColorStateList(screenBackgroundColor));
            }
        }
        // Backgrounds that depend on loading use the swapped footer and button colors computed
        // above.
        if ((dirtyFlags & 0x80003L) != 0) {
            if(ViewDataBinding.getBuildSdkInt() >= 21) {
                this.contentLayout.setBackgroundTintList(Converters.convertColorToColorStateList(buttonBackgroundColor));
            }
            ViewBindingAdapter.setBackground(this.containerLayout, Converters.convertColorToDrawable(footerBackgroundColor));
            ViewBindingAdapter.setBackground(this.bottomLayout, Converters.convertColorToDrawable(buttonBackgroundColor));
            this.headerInclude.setStrokeColor(buttonBackgroundColor);
            this.secondInclude.setStrokeColor(buttonBackgroundColor);
            ViewBindingAdapter.setBackground(this.flPageContent, Converters.convertColorToDrawable(buttonBackgroundColor));
            ViewBindingAdapter.setBackground(this.inputList, Converters.convertColorToDrawable(footerBackgroundColor));
            ViewBindingAdapter.setBackground(this.extraRow, Converters.convertColorToDrawable(buttonBackgroundColor));
        }
        if ((dirtyFlags & 0xa0000L) != 0) {
            // Content descriptions change only when the editable bit or a full pass is present.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.rootCoordinator.setContentDescription(editDescription);
                this.subtitleView.setContentDescription(modeDescription);
            }
        }
        if (pageStateFlags != 0) {
            app.ui4.BindingAdapters.setVisible(this.actionRow, actionRowVisible);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, hintText);
        }
        // The bottom layout and the extra row are shown exclusively: the first only without an
        // error, the second only with one.
        if ((dirtyFlags & 0x88000L) != 0) {
            app.ui4.BindingAdapters.setVisible(this.bottomLayout, noErrorUnboxed);
            app.ui4.BindingAdapters.setVisible(this.extraRow, hasError);
        }
        if ((dirtyFlags & 0x80002L) != 0) {
            this.headerInclude.setLoading(isLoadingValue);
        }
        // Only a full pass reaches this block, so both includes are set enabled once with a
        // constant and are not changed afterwards.
        if ((dirtyFlags & 0x80000L) != 0) {
            FooterMenuButtonParameterBinding headerInclude = this.headerInclude;
            Boolean enabled = Boolean.TRUE;
            headerInclude.setEnabled(enabled);
            this.secondInclude.setEnabled(enabled);
        }
        if (selectionChanged) {
            app.ui4.BindingAdapters.setVisible(this.headerInclude.getRoot(), footerMenuVisible);
        }
        // A null primary-button-enabled value is passed through unchanged to the include.
        if ((dirtyFlags & 0xc0004L) != 0) {
            this.firstInclude.setEnabled(primaryButtonEnabledValue);
        }
        if ((dirtyFlags & 0x98000L) != 0) {
            app.ui4.BindingAdapters.setVisible(this.flPageContent, showHeader);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            this.thirdInclude.setEnabled(showLoadingValue);
            this.bodyInclude.setShowLoading(showLoadingValue);
        }
        // The progress view follows cancel state without error. The input list follows the
        // narrowed noError, meaning submit state without error.
        if ((dirtyFlags & 0xc8200L) != 0) {
            app.ui4.BindingAdapters.setVisible(this.progressView, showProgressView);
            app.ui4.BindingAdapters.setVisible(this.inputList, noError);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            app.ui4.BindingAdapters.setVisible(this.bodyInclude.getRoot(), toolbarVisible);
        }
        // Child bindings are flushed after their variables were set above, so their views reflect
        // this pass at once instead of waiting for their own frame.
        ViewDataBinding.executeBindingsOn(this.bodyInclude);
        ViewDataBinding.executeBindingsOn(this.headerInclude);
        ViewDataBinding.executeBindingsOn(this.secondInclude);
        ViewDataBinding.executeBindingsOn(this.firstInclude);
        ViewDataBinding.executeBindingsOn(this.thirdInclude);
        ViewDataBinding.executeBindingsOn(this.includedFooter);
    }

    // bit set of the bindings that still have to be evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a card for one parameter section: title, description, tinted icons, a background that
 * depends on loading, and two included action bindings. Setters store a value, mark a dirty bit
 * and request a rebind; observed LiveData inputs mark bits through onFieldChange. executeBindings
 * reads the flags once and computes only the dirty groups. It forwards handler, input, loading,
 * selection and status to the included bindings, updates its own views, then runs the children's
 * pending passes. A click on the content layout goes through ClickBinding to handleClick.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section;

import java.util.List;

import app.action.ParameterEventHandler;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import app.ui2.ClickBinding;

public class ParameterInputBinding6 extends ParameterInputBindingBase implements ClickBinding.ClickHandler  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots; slot 1, the content layout, hosts the two included layouts, which
        // mapBindings places in slots 8 and 9.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(1,
            new String[] {"item_input_action_icon","item_input_action"},
            new int[] {8,9},
            new int[] {ResourceIdsMain.item_input_action_icon,ResourceIdsMain.item_input_action});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ParameterInputDescriptionView descriptionView;
    // listeners
    private final View.OnClickListener mCallback;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ParameterInputBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ParameterInputBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local field slots, each dispatched in onFieldChange.
        super(bindingComponent, root, 4
            , (ItemInputActionIconBinding) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (AppCompatImageView) bindings[7]
            , (CardView) bindings[0]
            , (ItemInputActionBinding) bindings[9]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[6]
            );
        // Marks the included binding as contained in this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.actionIconBinding);
        this.contentLayout.setTag(null);
        this.iconView.setTag(null);
        this.cardView.setTag(null);
        setContainedBinding(this.actionBinding);
        this.indicatorIcon.setTag(null);
        this.titleView.setTag(null);
        // The description view is not one of the base class's views, so this binding keeps it in a
        // private field.
        this.descriptionView = (ParameterInputDescriptionView) bindings[5];
        this.descriptionView.setTag(null);
        this.footerFrame.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickBinding(this, 1);
        // The click callback must exist before this first invalidation, because the full bind
        // attaches it to the content layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-invalidation bit, included in every input mask of
                // executeBindings. Both included bindings are invalidated too, so they redraw with
                // this one.
                mDirtyFlags = 0x200L;
        }
        actionIconBinding.invalidateAll();
        actionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so this binding does not report
        // itself settled while a child still has to bind.
        if (actionIconBinding.hasPendingBindings()) {
            return true;
        }
        if (actionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id goes to its typed setter with an unchecked cast; unknown ids return false.
        if (160 == variableId) {
            setSection((Section) variable);
        }
        else if (184 == variableId) {
            setStatus((LiveData<ThemeColors>) variable);
        }
        else if (69 == variableId) {
            setLoading((LiveData<Boolean>) variable);
        }
        else if (85 == variableId) {
            setShowDivider((Boolean) variable);
        }
        else if (88 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (138 == variableId) {
            setInput((Input) variable);
        }
        else if (1 == variableId) {
            setDocumentRef((ParameterEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSection(@Nullable Section Section) {
        this.section = Section;
        synchronized(this) {
            // Setters for plain values (section, divider, selected, input, handler) only store the
            // value and mark one bit each. The two LiveData setters also register an observer.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable LiveData<ThemeColors> Status) {
        // Slot 0 observes the theme colors; value changes come back through onChangeItem with bit
        // 0x1.
        updateLiveDataRegistration(0, Status);
        this.status = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable LiveData<Boolean> Loading) {
        // Slot 2 observes loading; value changes set bit 0x4 through onChangeRequired.
        updateLiveDataRegistration(2, Loading);
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setShowDivider(@Nullable Boolean ShowDivider) {
        this.showDivider = ShowDivider;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setInput(@Nullable Input Input) {
        this.input = Input;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    @Override
    public void setDocumentRef(@Nullable ParameterEventHandler DocumentRef) {
        this.documentRef = DocumentRef;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both included bindings get the same lifecycle owner, so their LiveData observers follow
        // this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        actionIconBinding.setLifecycleOwner(lifecycleOwner);
        actionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onChangeInputAction((InputFieldBinding2) object, fieldId);
            case 2 :
                return onChangeRequired((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeAttributes((ItemInputActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(LiveData<ThemeColors> Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputAction(InputFieldBinding2 InputAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRequired(LiveData<Boolean> Required, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttributes(ItemInputActionBinding Attributes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes during the bind schedule
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Section section = this.section;
        LiveData<ThemeColors> status = this.status;
        LiveData<Boolean> loading = this.loading;
        Boolean showDivider = this.showDivider;
        Boolean selected = this.selected;
        Input input = this.input;
        ParameterEventHandler documentRef = this.documentRef;
        int cardViewBackgroundColor = 0;
        String sectionDescription;
        String descriptionRenderType;
        String sectionLabel;
        boolean hasDescription;

        // Mask 0x210 means a section change or full rebind. A null section or attributes gives
        // null label, description and render type. hasDescription is false for a null or empty
        // description, which hides the footer.
        if ((dirtyFlags & 0x210L) != 0) {
                Attributes sectionAttributes;
                if (section != null) {
                    sectionAttributes = section.getAttributes();
                    sectionLabel = section.getLabel();
                    sectionDescription = section.getDescription();
                }
                else {
                    sectionDescription = null;
                    sectionAttributes = null;
                    sectionLabel = null;
                }
                descriptionRenderType = (sectionAttributes != null) ? sectionAttributes.getDescriptionRenderType() : null;
                hasDescription = !TextUtils.isEmpty(sectionDescription);
        }
        else {
                hasDescription = false;
                sectionDescription = null;
                descriptionRenderType = null;
                sectionLabel = null;
        }

        ThemeColors statusValue;
        int iconColor;
        int secondaryTextColor;
        int accentColor;
        int primaryTextColor;
        // Mask 0x201 means a status change or full rebind. A null LiveData or value leaves all
        // four colors at 0.
        if ((dirtyFlags & 0x201L) != 0) {
                if (status != null) {
                    statusValue = status.getValue();
                }
                else {
                    statusValue = null;
                }
                if (statusValue != null) {
                    iconColor = statusValue.getIconColor();
                    secondaryTextColor = statusValue.getSecondaryTextColor();
                    accentColor = statusValue.getPositiveButtonColor();
                    primaryTextColor = statusValue.getPrimaryTextColor();
                }
                else {
                    secondaryTextColor = 0;
                    accentColor = 0;
                    iconColor = 0;
                    primaryTextColor = 0;
                }
        }
        else {
                secondaryTextColor = 0;
                accentColor = 0;
                iconColor = 0;
                primaryTextColor = 0;
                statusValue = null;
        }

        long loadingDirtyFlags = dirtyFlags & 0x205L;
        boolean loadingValue;
        // Mask 0x205 covers status, loading and full rebinds; a null LiveData or value unboxes to
        // false.
        if (loadingDirtyFlags != 0) {
                loadingValue = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                // selects which background color is read below
                if (loadingDirtyFlags != 0) {
                    if (loadingValue) {
                            // Loading sets 0x800, which reads the secondary background; not
                            // loading sets 0x400, which reads the dialog background.
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }
        else {
                loadingValue = false;
        }

        long showDividerDirtyFlags = dirtyFlags & 0x220L;
        // safeUnbox turns a null Boolean into false, so an unset divider flag hides the indicator
        // icon.
        boolean showDividerValue = showDividerDirtyFlags != 0 ? ViewDataBinding.safeUnbox(showDivider) : false;
        long selectedDirtyFlags = dirtyFlags & 0x240L;
        long inputDirtyFlags = dirtyFlags & 0x280L;
        long documentRefDirtyFlags = dirtyFlags & 0x300L;

        int alternateBackgroundColor;
        int dialogBackgroundColor;
        // When only loading changed, the status block above was skipped and statusValue is still
        // null, so the current theme value is fetched again here.
        if ((dirtyFlags & 0xc00L) != 0) {
                if (status != null) {
                    statusValue = status.getValue();
                }
                alternateBackgroundColor = (dirtyFlags & 0x800L) != 0 && statusValue != null ? statusValue.getSecondaryBackgroundColor() : 0;
                dialogBackgroundColor = (dirtyFlags & 0x400L) != 0 && statusValue != null ? statusValue.getDialogBackgroundColor() : 0;
        }
        else {
                dialogBackgroundColor = 0;
                alternateBackgroundColor = 0;
        }
        long cardBackgroundDirtyFlags = dirtyFlags & 0x205L;
        if (cardBackgroundDirtyFlags != 0) {
                // Loading true: the card uses the secondary background color. False: it uses the
                // dialog background color.
                cardViewBackgroundColor = loadingValue ? alternateBackgroundColor : dialogBackgroundColor;
        }

        if (documentRefDirtyFlags != 0) {
                    // Handler, input, loading and status go to both included bindings; their
                    // pending passes run at the end of this method.
                    this.actionIconBinding.setHandler(documentRef);
                    this.actionBinding.setHandler(documentRef);
        }
        if (inputDirtyFlags != 0) {
                    this.actionIconBinding.setInput(input);
                    this.actionBinding.setInput(input);
        }
        if ((dirtyFlags & 0x204L) != 0) {
                    this.actionIconBinding.setEnabledData(loading);
                    this.actionBinding.setEnabledData(loading);
        }
        if (selectedDirtyFlags != 0) {
                    // Only the icon action receives the selection flag.
                    this.actionIconBinding.setFlag(selected);
        }
        if ((dirtyFlags & 0x201L) != 0) {
                    this.actionIconBinding.setStatusData(status);
                    this.actionBinding.setStatusData(status);
                    this.titleView.setTextColor(primaryTextColor);
                    this.subtitleView.setTextColor(secondaryTextColor);
                    // ImageView.setImageTintList is API 21+, so on older builds neither icon's
                    // tint is set.
                    if (getBuildSdkInt() >= 21) {
                        this.iconView.setImageTintList(Converters.convertColorToColorStateList(accentColor));
                        this.indicatorIcon.setImageTintList(Converters.convertColorToColorStateList(iconColor));
                    }
        }
        if ((dirtyFlags & 0x200L) != 0) {
                    // Attached only on a full rebind, since mCallback is final and never changes.
                    this.contentLayout.setOnClickListener(mCallback);
        }
        if (cardBackgroundDirtyFlags != 0) {
                    ViewBindingAdapter.setBackground(this.cardView, Converters.convertColorToDrawable(cardViewBackgroundColor));
        }
        if (showDividerDirtyFlags != 0) {
                    app.ui4.BindingAdapters.setVisible(this.indicatorIcon, showDividerValue);
        }
        if ((dirtyFlags & 0x210L) != 0) {
                    TextViewBindingAdapter.setText(this.titleView, sectionLabel);
                    // The description text and its render type are both passed to the custom view
                    // on each section change.
                    this.descriptionView.setInputDescContent(sectionDescription);
                    this.descriptionView.setInputDescStyle(descriptionRenderType);
                    app.ui4.BindingAdapters.setVisible(this.footerFrame, hasDescription);
        }
        // Runs the included bindings' pending passes now, so their views update in the same pass
        // as this one.
        executeBindingsOn(actionIconBinding);
        executeBindingsOn(actionBinding);
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        // Reads section and handler at click time. Nothing happens unless both are set and the
        // section has attributes, which supply the maximum entry count.
        Section section = this.section;
        ParameterEventHandler documentRef = this.documentRef;

        if (documentRef != null && section != null) {
            List<Input> sectionInputs = section.getInputs();
            Attributes sectionAttributes = section.getAttributes();
            if (sectionAttributes != null) {
                documentRef.showInputList(sectionInputs, sectionAttributes.getMaxEntries(), section.getLabel());
            }
        }
    }

}

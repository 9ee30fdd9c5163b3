/*
 * Binds one section card: its title, colours, background and click come from the Section, the
 * theme status and the loading LiveData. It also forwards the handler, input, status and loading
 * to the included input layout. Setters store a value, set its dirty bit and request a rebind.
 * Status and loading are also observed in local slots 0 and 1, and their changes set the same bits
 * through onFieldChange. executeBindings takes and clears the bits, runs only the blocks whose
 * masks they meet, then runs the two included bindings.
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

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section;

import app.action.ParameterEventHandler;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import app.ui2.ClickBinding;

/**
 * The section_item layout's binding (a barcode group section shown inline among other sections):
 * the section's label, its colors from the theme, and a tap on the row that opens the group scan
 * for the section's inputs. Bits: 0x1 status, 0x2 loading, 0x4 section, 0x8 showDivider,
 * 0x10 selected, 0x20 input, 0x40 documentRef, 0x80 full rebind.
 */
public class SectionItemBindingImpl extends SectionItemBinding implements ClickBinding.ClickHandler {

    /**
     * Describes the two included layouts, so that mapBindings can place their bindings in the
     * bindings array.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: the card at 0, the content layout at 1, the other views at 2 to 6,
        // and the included bindings at 7 and 8.
        sIncludes = new IncludedLayouts(9);
        // Both includes live inside the content layout (slot 1) and fill slots 7 and 8.
        sIncludes.setIncludes(1,
            new String[] {"item_input_action", "signature_input_layout"},
            new int[] {7, 8},
            new int[] {ResourceIdsMain.item_input_action, ResourceIdsMain.signatureInputLayout});
        sViewsWithIds = null;
    }

    /**
     * handleClick ignores its sourceId argument, so the id given when this listener is built has
     * no effect.
     */
    private final View.OnClickListener mCallback;
    /**
     * All bits are set at the start, so everything counts as dirty until the first pass. The
     * invalidateAll call in the constructor then replaces this with 0x80 alone.
     */
    private long mDirtyFlags = -1L;

    public SectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns the nine bound views and included bindings, each
        // at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 status, 1 loading.
        super(bindingComponent, root, 2
            , (ItemInputActionBinding) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (AppCompatImageView) bindings[6]
            , (CardView) bindings[0]
            , (InputFieldBinding) bindings[8]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[5]
            );
        setContainedBinding(this.inputFormContainer);
        setContainedBinding(this.actionBinding);
        // mapBindings has already found these views through their tags, so the tags are cleared.
        this.cardView.setTag(null);
        this.contentLayout.setTag(null);
        this.iconView.setTag(null);
        this.arrowIcon.setTag(null);
        this.titleView.setTag(null);
        this.footerFrame.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        mCallback = new ClickBinding(this, 1);
        // Starts with a full rebind, so every block in executeBindings runs on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not or-ed. 0x80 is part of every mask that executeBindings tests, so this
            // bit alone reruns each block. The included bindings are invalidated as well.
            mDirtyFlags = 0x80L;
        }
        inputFormContainer.invalidateAll();
        actionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when this binding's own bits are set, or when either included binding has work
        // of its own.
        return inputFormContainer.hasPendingBindings() || actionBinding.hasPendingBindings();
    }

    /**
     * An unknown id returns false. A known id with a value of the wrong type throws
     * ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The same variable ids as the parameter section card's binding (ParameterInputBinding6).
        if (160 == variableId) {
            setSection((Section) variable);
        } else if (184 == variableId) {
            setStatus((LiveData<ThemeColors>) variable);
        } else if (69 == variableId) {
            setLoading((LiveData<Boolean>) variable);
        } else if (85 == variableId) {
            setShowDivider((Boolean) variable);
        } else if (88 == variableId) {
            setSelected((Boolean) variable);
        } else if (138 == variableId) {
            setInput((Input) variable);
        } else if (1 == variableId) {
            setDocumentRef((ParameterEventHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStatus(@Nullable LiveData<ThemeColors> status) {
        // The slot 0 observation moves to the new LiveData before the field changes. A null
        // argument stops observing.
        updateLiveDataRegistration(0, status);
        this.status = status;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notified with the same id that setVariable uses for status, so property listeners of
        // this binding hear of the change.
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setLoading(@Nullable LiveData<Boolean> loading) {
        updateLiveDataRegistration(1, loading);
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setSection(@Nullable Section section) {
        this.section = section;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    public void setShowDivider(@Nullable Boolean showDivider) {
        this.showDivider = showDivider;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setInput(@Nullable Input input) {
        this.input = input;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    public void setDocumentRef(@Nullable ParameterEventHandler documentRef) {
        this.documentRef = documentRef;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inputFormContainer.setLifecycleOwner(lifecycleOwner);
        actionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 counts here, so other property changes on the observed objects are
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            if (localFieldId == 0) {
                mDirtyFlags |= 0x1L;
            } else if (localFieldId == 1) {
                mDirtyFlags |= 0x2L;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared together under the lock. A setter that runs during
            // this pass therefore marks a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Section section = this.section;
        LiveData<ThemeColors> status = this.status;
        LiveData<Boolean> loading = this.loading;
        // Read once for all the colour blocks. It is null when status or its value is null.
        ThemeColors statusValue = status != null ? status.getValue() : null;

        // Mask 0xc0 means documentRef changed or a full rebind is due. Example: if only setInput
        // was called, the flags are 0x20. Then 0x20 & 0xc0 is 0, so the handler is not reset,
        // while 0x20 & 0xa0 is non-zero, so the input is passed on.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.inputFormContainer.setHandler(documentRef);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.inputFormContainer.setInput(input);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.inputFormContainer.setEnabledData(loading);
        }
        // Mask 0x81 means status changed, either through its setter or through its LiveData value
        // in slot 0, or a full rebind is due.
        if ((dirtyFlags & 0x81L) != 0) {
            this.inputFormContainer.setStatusData(status);
            // A null status or value gives all colors as 0.
            this.titleView.setTextColor(statusValue != null ? statusValue.getPrimaryTextColor() : 0);
            this.subtitleView.setTextColor(statusValue != null ? statusValue.getSecondaryTextColor() : 0);
            this.iconView.setImageTintList(Converters.convertColorToColorStateList(statusValue != null ? statusValue.getPositiveButtonColor() : 0));
            this.arrowIcon.setImageTintList(Converters.convertColorToColorStateList(statusValue != null ? statusValue.getIconColor() : 0));
        }
        // The background depends on both status and loading, so mask 0x83 covers both. Example: a
        // status value with loading true gives the secondary background. Loading null unboxes to
        // false and gives the dialog background. No status value gives 0.
        if ((dirtyFlags & 0x83L) != 0) {
            // While loading the card takes the alternate background, otherwise the dialog background.
            boolean loadingValue = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
            int background = statusValue == null ? 0
                : loadingValue ? statusValue.getSecondaryBackgroundColor() : statusValue.getDialogBackgroundColor();
            ViewBindingAdapter.setBackground(this.cardView, Converters.convertColorToDrawable(background));
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listener never changes, so it is set once on a full rebind.
            this.contentLayout.setOnClickListener(mCallback);
        }
        // The arrow icon is shown only when showDivider unboxes to true; null counts as false.
        if ((dirtyFlags & 0x88L) != 0) {
            app.ui4.BindingAdapters.setVisible(this.arrowIcon, ViewDataBinding.safeUnbox(showDivider));
        }
        // Example: a section with a label and a null or empty description sets the title and hides
        // the footer frame. A null section clears the title and hides the frame too.
        if ((dirtyFlags & 0x84L) != 0) {
            String label = section != null ? section.getLabel() : null;
            String description = section != null ? section.getDescription() : null;
            TextViewBindingAdapter.setText(this.titleView, label);
            app.ui4.BindingAdapters.setVisible(this.footerFrame, !TextUtils.isEmpty(description));
        }
        // The included bindings run last, after this pass has handed them their new variables.
        executeBindingsOn(inputFormContainer);
        executeBindingsOn(actionBinding);
    }

    /**
     * Reads fresh copies of section and documentRef, so the click acts on the values bound when
     * the tap happens.
     */
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        Section section = this.section;
        ParameterEventHandler documentRef = this.documentRef;
        // The group scan takes its entry limit from the section's attributes; without a handler,
        // section or attributes nothing opens.
        if (documentRef != null && section != null) {
            Attributes attributes = section.getAttributes();
            if (attributes != null) {
                // The inputs, the max entries and the label go to the handler unchanged, whatever
                // the section holds.
                documentRef.showInputList(section.getInputs(), attributes.getMaxEntries(), section.getLabel());
            }
        }
    }
}

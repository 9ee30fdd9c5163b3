/*
 * Binds a descriptive report row to a LiveData of ThemeColors, highlighted, expanded and selected
 * flags, a DescriptiveElement, a title string and an AffectedInputViewHolder summary. Setters and
 * LiveData callbacks OR one bit each into mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears the bits, derives colours, the label, the status visibility and the
 * visibility of the title and expanded layout, then writes only the views whose inputs changed.
 * Two LiveData values are observed: the item in slot 0, and the summary's affected-visible value
 * in slot 1, which is re-registered inside executeBindings.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.action.ParameterEventHandler;
import app.ui4.BindingAdapters;
import app.model.ThemeColors;
import app.parameter.ui.AffectedInputViewHolder;
import app.res.IdResources;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.DescriptiveElement;

public class ReportItemBindingImpl extends DescriptiveBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Input bits are 1 item, 2 affected-visible value, 4 highlighted, 8 element, 0x10 expanded,
     * 0x100 selected, 0x200 summary, 0x400 title and 0x800 full invalidate. Bits from 0x1000 up
     * exist only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // Untagged views get indexes 6 to 9 by id in the 10-entry array from mapBindings.
        sViewsWithIds.put(IdResources.contentLayout, 6);
        sViewsWithIds.put(IdResources.webView, 7);
        sViewsWithIds.put(IdResources.contentContainer, 8);
        sViewsWithIds.put(IdResources.cardContainer, 9);
    }

    public ReportItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ReportItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (AppCompatImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (CardView) bindings[9]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (WebView) bindings[7]
            , (LinearLayout) bindings[4]
            );
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.labelText.setTag(null);
        this.statusLayout.setTag(null);
        this.expandedLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onAffectedVisibleChanged(LiveData<Boolean> affectedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onItemChanged(LiveData<ThemeColors> item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveData<ThemeColors> itemData = mItem;
        Boolean highlighted = mHighlighted;
        DescriptiveElement element = mElement;
        Boolean expanded = mExpanded;
        Boolean selected = mSelected;
        AffectedInputViewHolder summary = mSummary;
        String title = mTitle;
        boolean fallback = false;
        int iconColor;
        int titleTextColor;
        // 0x801 means the item bit or the invalidate bit; a missing LiveData or value gives colour
        // 0.
        if ((dirtyFlags & 0x801L) != 0L) {
            ThemeColors item;
            if (itemData != null) {
                item = itemData.getValue();
            } else {
                item = null;
            }
            if (item != null) {
                iconColor = item.getIconColor();
                titleTextColor = item.getTitleTextColor();
            } else {
                titleTextColor = 0;
                iconColor = 0;
            }
        } else {
            titleTextColor = 0;
            iconColor = 0;
        }
        boolean highlightedValue = (dirtyFlags & 0x804L) != 0L ? ViewDataBinding.safeUnbox(highlighted) : false;
        // 0xd18 covers element, expanded, selected, title and invalidate, which are all the inputs
        // of the active, expanded and title chain that follows.
        long elementFlags = dirtyFlags & 0xd18L;
        boolean notLoading;
        String elementLabel;
        if (elementFlags != 0L) {
            boolean loading;
            // A null element counts as not loading.
            if (element != null) {
                loading = element.isLoading();
            } else {
                loading = false;
            }
            notLoading = !loading;
            // Records the branch taken: 0x1000 when loading, which makes the selected flag get
            // read, and 0x2000 when not.
            if (elementFlags != 0L) {
                if (!loading) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // Only an element or invalidate change re-reads the label.
            if ((dirtyFlags & 0x808L) != 0L && element != null) {
                elementLabel = element.getLabel();
            } else {
                elementLabel = null;
            }
        } else {
            notLoading = false;
            elementLabel = null;
        }
        long summaryFlags = dirtyFlags & 0xa02L;
        int statusVisibility;
        if (summaryFlags != 0L) {
            LiveData affectedVisible;
            if (summary != null) {
                affectedVisible = summary.getAffectedVisible();
            } else {
                affectedVisible = null;
            }
            // Re-registering slot 1 on each summary change lets the new summary's LiveData report
            // back through onAffectedVisibleChanged.
            updateLiveDataRegistration(1, affectedVisible);
            // A true value hides the status layout with GONE; false, or null unboxed to false,
            // shows it.
            boolean affectedHidden = ViewDataBinding.safeUnbox(affectedVisible != null ? (Boolean) affectedVisible.getValue() : null);
            if (summaryFlags != 0L) {
                dirtyFlags |= affectedHidden ? 2097152L : 1048576L;
            }
            if (affectedHidden) {
                statusVisibility = View.GONE;
            } else {
                statusVisibility = View.VISIBLE;
            }
        } else {
            statusVisibility = 0;
        }
        // active: the element is not loading, or it is selected
        boolean active;
        if ((dirtyFlags & 0x1000L) != 0L) {
            // Example: a loading element with selected null unboxes to false, so active stays
            // false.
            active = ViewDataBinding.safeUnbox(selected);
        } else {
            active = false;
        }
        if ((dirtyFlags & 0xd18L) != 0L) {
            if (notLoading) {
                active = true;
            }
            if ((dirtyFlags & 0x918L) != 0L) {
                dirtyFlags |= active ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0xd18L) != 0L) {
                if (active) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            active = false;
        }
        boolean expandedValue;
        boolean collapsedActive;
        // 0x8000 and 0x80000 are set only when active is true, so the expanded flag is read only
        // then; a null flag unboxes to false.
        if ((dirtyFlags & 0x88000L) != 0L) {
            expandedValue = ViewDataBinding.safeUnbox(expanded);
            if ((dirtyFlags & 0x80000L) != 0L) {
                collapsedActive = !expandedValue;
            } else {
                collapsedActive = false;
            }
        } else {
            expandedValue = false;
            collapsedActive = false;
        }
        // The expanded layout shows only when the row is active and expanded. A title-only change
        // (0x400) forces this value false, but the expanded layout is not rewritten because its
        // write needs 0x918.
        if ((dirtyFlags & 0x918L) == 0L || !active) {
            expandedValue = false;
        }
        long collapsedFlags = dirtyFlags & 0xd18L;
        // After this block collapsedActive equals active and not expanded, and 0x20000 or 0x10000
        // records which.
        if (collapsedFlags != 0L) {
            if (!active) {
                collapsedActive = false;
            }
            if (collapsedFlags != 0L) {
                if (collapsedActive) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            collapsedActive = false;
        }
        // TextUtils.isEmpty treats null or zero-length text as empty. The title is checked only
        // when 0x20000 has marked collapsedActive true.
        boolean hasTitle = (dirtyFlags & 0x20000L) != 0L ? !TextUtils.isEmpty(title) : false;
        long titleFlags = dirtyFlags & 0xd18L;
        // The ternary binds last, so the title shows only when an input bit is set,
        // collapsedActive holds and the title is non-empty. Example: an element that is not
        // loading, with expanded false and a non-empty title, shows the title. Setting expanded
        // true hides the title and shows the expanded layout instead.
        boolean titleVisible = titleFlags != 0L && collapsedActive ? hasTitle : fallback;
        if ((0x801L & dirtyFlags) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(Converters.convertColorToColorStateList(iconColor));
            }
            this.titleText.setTextColor(titleTextColor);
            // Both text views share the title text colour.
            this.labelText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x804L) != 0L) {
            BindingAdapters.setVisible(this.iconView, highlightedValue);
        }
        if (titleFlags != 0L) {
            BindingAdapters.setVisible(this.titleText, titleVisible);
        }
        if ((dirtyFlags & 0x808L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, elementLabel);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.labelText.setContentDescription(elementLabel);
            }
        }
        if ((dirtyFlags & 0xa02L) != 0L) {
            this.statusLayout.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x918L) != 0L) {
            BindingAdapters.setVisible(this.expandedLayout, expandedValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setViewModel(ParameterEventHandler viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is in every top-level mask of executeBindings, so the next pass recomputes and
            // writes every bound view.
            mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public void setSummary(AffectedInputViewHolder summary) {
        this.mSummary = summary;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setElement(DescriptiveElement element) {
        this.mElement = element;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setEditable(Boolean editable) {
        // Stored only: no dirty bit is set and no rebind is requested, as with setEnabled and
        // setViewModel.
        this.mEditable = editable;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
    }

    @Override
    public void setExpanded(Boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(Boolean highlighted) {
        this.mHighlighted = highlighted;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Handles slots 0 and 1 only, matching the local field count of 2 passed to the
        // superclass.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onAffectedVisibleChanged((LiveData) object, fieldId);
        }
        return onItemChanged((LiveData) object, fieldId);
    }

    @Override
    public void setSelected(Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setItem(LiveData<ThemeColors> item) {
        updateLiveDataRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 74, 1 and 80 are accepted but only stored; unknown ids return false.
        boolean variableSet = true;
        if (184 == variableId) {
            setItem((LiveData) variable);
        } else if (92 == variableId) {
            setHighlighted((Boolean) variable);
        } else if (36 == variableId) {
            setElement((DescriptiveElement) variable);
        } else if (81 == variableId) {
            setExpanded((Boolean) variable);
        } else if (74 == variableId) {
            setEditable((Boolean) variable);
        } else if (1 == variableId) {
            setViewModel((ParameterEventHandler) variable);
        } else if (80 == variableId) {
            setEnabled((Boolean) variable);
        } else if (93 == variableId) {
            setSelected((Boolean) variable);
        } else if (6 == variableId) {
            setSummary((AffectedInputViewHolder) variable);
        } else if (181 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

/*
 * Binds a card row to a LiveData of ThemeColors, a LiveData loading flag, a highlighted flag, a
 * DescriptiveElement and an AffectedInputViewHolder summary. Each setter or LiveData callback ORs
 * one bit into mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the
 * bits, derives colours, visibility and label text, and writes only the views whose input bits are
 * set. Three LiveData values are observed in slots 0 to 2: the item, the loading flag and the
 * summary's affected-visible value. The last of these is re-registered inside executeBindings
 * whenever the summary changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.action.ParameterEventHandler;
import app.ui4.BindingAdapters;
import app.model.ThemeColors;
import app.parameter.ui.AffectedInputViewHolder;
import app.res.IdResources;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.DescriptiveElement;
import com.zennetec.sdk.ui.views.NowImageView;

public class DetailCardBindingImpl extends DetailCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Input bits are 1 item, 2 loading, 4 affected-visible value, 8 highlighted, 0x20 element,
     * 0x80 summary and 0x200 full invalidate. Bits 0x400 to 0x2000 are only added to the local
     * copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // These ids carry no binding expression, so mapBindings places them by id at indexes 7 to
        // 11 of the 12-entry array; tagged views take indexes 0 to 6.
        sViewsWithIds.put(IdResources.contentLayout, 7);
        sViewsWithIds.put(IdResources.iconImage, 8);
        sViewsWithIds.put(IdResources.endIcon, 9);
        sViewsWithIds.put(IdResources.cardContainer, 10);
        sViewsWithIds.put(IdResources.footerCard, 11);
    }

    public DetailCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DetailCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (CardView) bindings[4]
            , (AppCompatImageView) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[5]
            , (AppCompatImageView) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (CardView) bindings[11]
            , (CardView) bindings[3]
            , (NowImageView) bindings[8]
            , (CardView) bindings[10]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[7]
            );
        // Clearing the tags drops the binding markers that mapBindings used to locate these views.
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.statusLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout.setTag(null);
        this.hover.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for slot 2; it sets bit 4 so that executeBindings recomputes
     * the status layout visibility under mask 0x284.
     */
    private boolean onAffectedVisibleChanged(LiveData<Boolean> affectedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached through onFieldChange for slot 1; bit 2 falls under mask 0x203, so the card and
     * hover backgrounds are recoloured.
     */
    private boolean onLoadingChanged(LiveData<Boolean> loading, int fieldId) {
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
        LiveData<Boolean> loading = mLoading;
        DescriptiveElement element = mElement;
        AffectedInputViewHolder summary = mSummary;
        ThemeColors item;
        int iconColor;
        int titleTextColor;
        int descriptionColor;
        // 0x201 means the item bit or the invalidate bit. The icon tint and both text colours come
        // from the current ThemeColors, or are 0 when the LiveData or its value is null.
        if ((dirtyFlags & 0x201L) != 0L) {
            if (itemData != null) {
                item = itemData.getValue();
            } else {
                item = null;
            }
            if (item != null) {
                iconColor = item.getIconColor();
                titleTextColor = item.getTitleTextColor();
                descriptionColor = item.getSecondaryTextColor();
            } else {
                titleTextColor = 0;
                descriptionColor = 0;
                iconColor = 0;
            }
        } else {
            item = null;
            titleTextColor = 0;
            descriptionColor = 0;
            iconColor = 0;
        }
        // Read only when the highlighted or invalidate bit is set; a null Boolean unboxes to
        // false.
        boolean highlightedValue = (dirtyFlags & 0x208L) != 0L ? ViewDataBinding.safeUnbox(highlighted) : false;
        long loadingFlags = dirtyFlags & 0x203L;
        boolean isLoading;
        if (loadingFlags != 0L) {
            // A null LiveData or a null value counts as not loading.
            isLoading = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
            if (loadingFlags != 0L) {
                // marks which of the two colour lookups below is needed
                dirtyFlags |= isLoading ? 10240L : 5120L;
            }
        } else {
            isLoading = false;
        }
        String elementLabel;
        if ((dirtyFlags & 0x220L) != 0L && element != null) {
            elementLabel = element.getLabel();
        } else {
            elementLabel = null;
        }
        long summaryFlags = dirtyFlags & 0x284L;
        int statusVisibility;
        if (summaryFlags != 0L) {
            LiveData affectedVisible;
            if (summary != null) {
                affectedVisible = summary.getAffectedVisible();
            } else {
                affectedVisible = null;
            }
            // Registering here, not in setSummary, means a new summary's LiveData takes over slot
            // 2 on the next binding pass. Its later changes then come back through
            // onAffectedVisibleChanged.
            updateLiveDataRegistration(2, affectedVisible);
            boolean affectedHidden = ViewDataBinding.safeUnbox(affectedVisible != null ? (Boolean) affectedVisible.getValue() : null);
            if (summaryFlags != 0L) {
                dirtyFlags |= affectedHidden ? 32768L : 16384L;
            }
            // A true value hides the status layout with GONE; false, or null unboxed to false,
            // shows it.
            if (affectedHidden) {
                statusVisibility = View.GONE;
            } else {
                statusVisibility = View.VISIBLE;
            }
        } else {
            statusVisibility = 0;
        }
        int accentColor;
        int dialogBackgroundColor;
        if ((0x3c00L & dirtyFlags) != 0L) {
            if (itemData != null) {
                item = itemData.getValue();
            }
            // With isLoading true the added bits are 0x2000 and 0x800, and with false they are
            // 0x1000 and 0x400. Either way both the 0x1800 and 0x2400 masks match, so the accent
            // and dialog background colours are both read. Without a ThemeColors value they are 0.
            if ((0x1800L & dirtyFlags) != 0L && item != null) {
                accentColor = item.getAccentColor();
            } else {
                accentColor = 0;
            }
            if ((0x2400L & dirtyFlags) != 0L && item != null) {
                dialogBackgroundColor = item.getDialogBackgroundColor();
            } else {
                dialogBackgroundColor = 0;
            }
        } else {
            accentColor = 0;
            dialogBackgroundColor = 0;
        }
        long colorFlags = dirtyFlags & 0x203L;
        int hoverColor;
        if (colorFlags != 0L) {
            // Example: loading true with accent A and dialog background D gives hover A and card
            // D; loading false gives hover D and card A.
            hoverColor = isLoading ? accentColor : dialogBackgroundColor;
            // from here on accentColor holds the card background colour
            if (isLoading) {
                accentColor = dialogBackgroundColor;
            }
        } else {
            accentColor = 0;
            hoverColor = 0;
        }
        if (colorFlags != 0L) {
            ViewBindingAdapter.setBackground(this.cardView, Converters.convertColorToDrawable(accentColor));
            ViewBindingAdapter.setBackground(this.hover, Converters.convertColorToDrawable(hoverColor));
        }
        if ((0x201L & dirtyFlags) != 0L) {
            // setImageTintList exists only from API 21, so on older runtimes the icon tint is not
            // applied.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(Converters.convertColorToColorStateList(iconColor));
            }
            this.descriptionText.setTextColor(descriptionColor);
            this.labelText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x208L) != 0L) {
            BindingAdapters.setVisible(this.iconView, highlightedValue);
        }
        if ((dirtyFlags & 0x284L) != 0L) {
            this.statusLayout.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x220L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, elementLabel);
            // The label text is also set as the content description, so accessibility services
            // read the same string.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.labelText.setContentDescription(elementLabel);
            }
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
        // Stored only: no dirty bit is set and no rebind is requested, which also holds for
        // setEnabled and setSelected.
        this.mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x200. Every mask in executeBindings includes that bit, so
            // the next pass rewrites every bound view.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public void setSummary(AffectedInputViewHolder summary) {
        this.mSummary = summary;
        synchronized (this) {
            // Bit 0x80 makes the next pass fetch the summary's affected-visible LiveData, register
            // it and recompute the status visibility.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setElement(DescriptiveElement element) {
        this.mElement = element;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setLoading(LiveData<Boolean> loading) {
        updateLiveDataRegistration(1, loading);
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
    }

    @Override
    public void setHighlighted(Boolean highlighted) {
        this.mHighlighted = highlighted;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        this.mSelected = selected;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 item, 1 loading, 2
        // affected-visible value. Any other slot is reported as unhandled.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onAffectedVisibleChanged((LiveData) object, fieldId);
            }
            return onLoadingChanged((LiveData) object, fieldId);
        }
        return onItemChanged((LiveData) object, fieldId);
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
        // Unknown ids return false so the caller learns the variable is not part of this layout.
        // Ids 80, 93 and 1 are accepted but only stored.
        boolean variableSet = true;
        if (184 == variableId) {
            setItem((LiveData) variable);
        } else if (92 == variableId) {
            setHighlighted((Boolean) variable);
        } else if (69 == variableId) {
            setLoading((LiveData) variable);
        } else if (80 == variableId) {
            setEnabled((Boolean) variable);
        } else if (36 == variableId) {
            setElement((DescriptiveElement) variable);
        } else if (93 == variableId) {
            setSelected((Boolean) variable);
        } else if (6 == variableId) {
            setSummary((AffectedInputViewHolder) variable);
        } else if (1 == variableId) {
            setViewModel((ParameterEventHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

/*
 * Binds a nested-list layout of four mapped views to a theme LiveData and a TemplateViewModel, and
 * observes four values in slots 0 to 3. Setters and onFieldChange OR bits into mDirtyFlags under
 * the object's lock and ask for a rebind. executeBindings takes and clears them, themes the
 * container and title, and sets the container's selected state from the expanded value. The
 * title's selected state comes from a showList result that needs collapsed, auto-expand and not
 * loading together. Intermediate results go into higher bits of the local flag copy, so each later
 * value is read only when an earlier one allows it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.cells.TemplateViewModel;
import app.model.ThemeColors;
import app.livedata.BoolObservable;
import app.res.IdResources;

import com.zennetec.mobilesky.ui.core.views.NestedRecyclerView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * container, titleText, mStatus and mListViewModel are inherited from NestedListBindingBase; only
 * the root layout is held here.
 */
public class NestedListBinding extends NestedListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        // Only the nested recycler view is found by id, into slot 3; slots 0 to 2 become the root
        // layout, container and title.
        sViewIds.put(IdResources.nestedRecyclerView, 3);
    }

    /**
     * Kept here because the base constructor does not take the root layout; its tag is reset like
     * the others.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 theme, 0x2 auto-expand (slot 1), 0x4 expanded (slot 2), 0x8 loading state (slot
     * 3), 0x10 view model, 0x20 full invalidate. Starting at -1 marks every bit pending until
     * invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public NestedListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }

    private NestedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 local observable slots and the three views the base class exposes, in the base
        // constructor's parameter order.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[1]
                , (NestedRecyclerView) bindings[3]
                , (TextView) bindings[2]
        );
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of both the theme mask 0x21 and the list mask 0x3e, so this one bit
            // reruns all logic.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            setStatus((LiveData<ThemeColors>) variable);
        } else if (198 == variableId) {
            setListViewModel((TemplateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStatus(LiveData<ThemeColors> Status) {
        updateLiveDataRegistration(0, Status);
        this.mStatus = Status;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setListViewModel(TemplateViewModel ListViewModel) {
        this.mListViewModel = ListViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStatusChanged((LiveData<ThemeColors>) object, fieldId);
            case 1:
                return onViewModelChanged((BoolObservable) object, fieldId);
            case 2:
                return onExpandedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onCollapsedChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onStatusChanged(LiveData<ThemeColors> Status, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onViewModelChanged(BoolObservable viewModelIsLoadingMore, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onExpandedChanged(MutableLiveData<Boolean> Expanded, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onCollapsedChanged(MutableLiveData<Boolean> Collapsed, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives during the pass leads to
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveData<ThemeColors> status = mStatus;
        TemplateViewModel listViewModel = mListViewModel;
        int statusDialogBackgroundColor;
        int statusShadowColor;
        int statusTextColor;
        // 0x21 covers theme and invalidate; a null LiveData or a null value leaves all three
        // colours at 0.
        if ((dirtyFlags & 0x21L) != 0L) {
            ThemeColors statusValue;
            if (status != null) {
                statusValue = status.getValue();
            } else {
                statusValue = null;
            }
            if (statusValue != null) {
                statusDialogBackgroundColor = statusValue.getDialogBackgroundColor();
                statusShadowColor = statusValue.getShadowColor();
                statusTextColor = statusValue.getTextColor();
            } else {
                statusTextColor = 0;
                statusDialogBackgroundColor = 0;
                statusShadowColor = 0;
            }
        } else {
            statusTextColor = 0;
            statusDialogBackgroundColor = 0;
            statusShadowColor = 0;
        }
        // 0x3e is every bit but the theme. Expanded sets 0x100 and collapsed sets 0x200; only
        // 0x200 lets auto-expand be read.
        long expandedFlags = dirtyFlags & 0x3eL;
        boolean expanded;
        boolean collapsed;
        if (expandedFlags != 0L) {
            LiveData expandedLive;
            if (listViewModel != null) {
                expandedLive = listViewModel.getExpandedLive();
            } else {
                expandedLive = null;
            }
            updateLiveDataRegistration(2, expandedLive);
            expanded = ViewDataBinding.safeUnbox(expandedLive != null ? (Boolean) expandedLive.getValue() : null);
            collapsed = !expanded;
            if (expandedFlags != 0L) {
                if (!expanded) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            expanded = false;
            collapsed = false;
        }
        boolean autoExpandLiveValueUnboxed;
        // Auto-expand is fetched and registered in slot 1 only while collapsed.
        if ((dirtyFlags & 0x200L) != 0L) {
            LiveData autoExpandLive;
            if (listViewModel != null) {
                autoExpandLive = listViewModel.getAutoExpandLive();
            } else {
                autoExpandLive = null;
            }
            updateLiveDataRegistration(1, autoExpandLive);
            autoExpandLiveValueUnboxed = ViewDataBinding.safeUnbox(autoExpandLive != null ? (Boolean) autoExpandLive.getValue() : null);
        } else {
            autoExpandLiveValueUnboxed = false;
        }
        // Clears auto-expand when expanded, then records 0x80 when collapsed and auto-expand both
        // hold; only that bit lets the loading state be read.
        long collapsedFlags = dirtyFlags & 0x3eL;
        if (collapsedFlags != 0L) {
            if (!collapsed) {
                autoExpandLiveValueUnboxed = false;
            }
            if (collapsedFlags != 0L) {
                if (autoExpandLiveValueUnboxed) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            autoExpandLiveValueUnboxed = false;
        }
        boolean loadingState2ValueUnboxed;
        if ((dirtyFlags & 0x80L) != 0L) {
            LiveData loadingState2;
            if (listViewModel != null) {
                loadingState2 = listViewModel.getLoadingState2();
            } else {
                loadingState2 = null;
            }
            updateLiveDataRegistration(3, loadingState2);
            // Stores the negation, so a false, null or missing loading state counts as not
            // loading.
            loadingState2ValueUnboxed = !ViewDataBinding.safeUnbox(loadingState2 != null ? (Boolean) loadingState2.getValue() : null);
        } else {
            loadingState2ValueUnboxed = false;
        }
        long titleFlags = 0x3eL & dirtyFlags;
        // && binds tighter than ?:, so this is (list mask dirty AND auto-expand) ? not loading :
        // false. Example: collapsed, auto-expand true and loading false give true; loading true
        // gives false.
        boolean showList = titleFlags != 0L && autoExpandLiveValueUnboxed ? loadingState2ValueUnboxed : false;
        if ((0x21L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(statusDialogBackgroundColor));
            this.titleText.setTextColor(statusTextColor);
            // Outline shadow colours exist only from API 28, so older devices skip them.
            if (ViewDataBinding.getBuildSdkInt() >= 28) {
                this.container.setOutlineAmbientShadowColor(statusShadowColor);
                this.container.setOutlineSpotShadowColor(statusShadowColor);
            }
        }
        // 0x34 (invalidate, view model, expanded) is exactly what expanded depends on, so
        // auto-expand or loading changes skip this call.
        if ((dirtyFlags & 0x34L) != 0L) {
            app.adapters.BindingAdapters.setSelectedState(this.container, expanded);
        }
        if (titleFlags != 0L) {
            app.adapters.BindingAdapters.setSelectedState(this.titleText, showList);
        }
    }
}

/*
 * Binds a swipe-to-refresh list layout and its included toolbar to a ThemeColors LiveData and a
 * NotificationListViewModel. The setters and change callbacks only set bits in mDirtyFlags under a
 * lock and request a rebind. executeBindings takes and clears the bits. It then re-reads and
 * re-registers the view model's three Boolean LiveData and two ObservableBoolean fields that are
 * due, and updates colors, visibility and the refresh state. The toolbar shares the status
 * LiveData, lifecycle owner and invalidation, and is executed at the end of each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.notifications.NotificationListViewModel;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import views.ViewAdapters;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

public class ProgressListBinding2 extends SwipeListBinding {

    /**
     * Sized 8, like the slot array from mapBindings. toolbar_simple, included under the root at
     * slot 0, goes to slot 6 and is cast to ScreenHeaderBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_simple"},
            new int[] {6},
            new int[] {ResourceIdsMain.toolbar_simple});
        // The recycler view is found by resource id rather than by tag and lands in slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.recycler_view, 7);
    }

    public ProgressListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 7 as the local field count, matching the local ids 0 to 6 in onFieldChange. The slot
     * casts must follow the parameter order of the superclass constructor.
     */
    private ProgressListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (BannerMessageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[7]
            , (SwipeRefreshLayout) bindings[2]
            , (ScreenHeaderBinding) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.bannerMessage.setTag(null);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.swipeRefresh.setTag(null);
        setContainedBinding(this.toolbarBinding);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x100 is the all bit and appears in every mask tested in executeBindings, so the next
        // pass updates every view.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setStatus((LiveData<ThemeColors>) variable);
        }
        else if (198 == variableId) {
            setViewModel((NotificationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable LiveData<ThemeColors> Status) {
        // Registering under local id 0 makes later value changes set 0x1 through onFieldChange.
        updateLiveDataRegistration(0, Status);
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable NotificationListViewModel ViewModel) {
        // Sets 0x80, which is part of every view-model mask (0x184, 0x188, 0x190, 0x1a0, 0x1c0),
        // so all five sources are re-read and re-registered on the next pass. The status block
        // (0x101) is not run for this bit alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onChangeToolbar((ScreenHeaderBinding) object, fieldId);
            case 2 :
                return onChangeRefreshing((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeEmpty((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeError((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeSwipeEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole observed value, marks the bit, and other ids request
     * no rebind.
     */
    private boolean onChangeState(LiveData<ThemeColors> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ScreenHeaderBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(LiveData<Boolean> Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(LiveData<Boolean> Empty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(LiveData<Boolean> Error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A set on an ObservableBoolean also arrives with field id 0, so the same check applies to ids
     * 5 and 6.
     */
    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwipeEnabled(ObservableBoolean SwipeEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock keeps a change made during this pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> status = mStatus;
        NotificationListViewModel viewModel = mViewModel;
        ThemeColors statusValue = null;
        int bannerColor = 0;
        int backgroundColor = 0;
        int secondaryTextColor = 0;
        LiveData<Boolean> offlineState = null;
        boolean offlineStateValue = false;
        LiveData<Boolean> empty = null;
        boolean emptyValue = false;
        LiveData<Boolean> error = null;
        boolean errorValue = false;
        ObservableBoolean refreshing = null;
        boolean refreshingGet = false;
        boolean refreshingGetNot = false;
        ObservableBoolean loaderVisible = null;
        boolean loaderVisibleGet = false;

        // With a null status value the three colors stay 0 and applyBannerTheme receives null.
        if ((dirtyFlags & 0x101L) != 0) {
                if (status != null) {
                    // read status.getValue()
                    statusValue = status.getValue();
                }

                if (statusValue != null) {
                    bannerColor = statusValue.getBannerColor();
                    backgroundColor = statusValue.getBackgroundColor();
                    secondaryTextColor = statusValue.getSecondaryTextColor();
                }
        }
        // 0x1fc covers bits 0x4 through 0x80 plus all, and each inner block tests its own bit
        // together with 0x80 and 0x100.
        if ((dirtyFlags & 0x1fcL) != 0) {
                if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getOfflineState()
                        offlineState = viewModel.getOfflineState();
                    }
                    updateLiveDataRegistration(2, offlineState);
                    offlineStateValue = ViewDataBinding.safeUnbox(offlineState != null ? offlineState.getValue() : null);
                }
                if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getEmptyState()
                        empty = viewModel.getEmptyState();
                    }
                    updateLiveDataRegistration(3, empty);
                    emptyValue = ViewDataBinding.safeUnbox(empty != null ? empty.getValue() : null);
                }
                if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getErrorState()
                        error = viewModel.getErrorState();
                    }
                    updateLiveDataRegistration(4, error);
                    errorValue = ViewDataBinding.safeUnbox(error != null ? error.getValue() : null);
                }
                if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getRefreshing()
                        refreshing = viewModel.getRefreshing();
                    }
                    // ObservableBoolean fields use updateRegistration rather than
                    // updateLiveDataRegistration, and their changes reach onFieldChange under id
                    // 5.
                    updateRegistration(5, refreshing);

                    if (refreshing != null) {
                        // read viewModel.getRefreshing().get()
                        refreshingGet = refreshing.get();
                    }
                    // read !viewModel.getRefreshing().get()
                    refreshingGetNot = !refreshingGet;
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLoaderVisible()
                        loaderVisible = viewModel.getLoaderVisible();
                    }
                    // Registered under local id 6, so onChangeSwipeEnabled marks 0x40 when the
                    // loader flag changes.
                    updateRegistration(6, loaderVisible);

                    if (loaderVisible != null) {
                        // read viewModel.getLoaderVisible().get()
                        loaderVisibleGet = loaderVisible.get();
                    }
                }
        }
        // Every status-derived color and the toolbar data are applied together when status or all
        // is set.
        if ((dirtyFlags & 0x101L) != 0) {
            ViewBindingAdapter.setBackground(this.bannerMessage, Converters.convertColorToDrawable(bannerColor));
            BindingAdapters.applyBannerTheme(this.bannerMessage, statusValue);
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(backgroundColor));
            this.toolbarBinding.setData(status);
            this.titleText.setTextColor(secondaryTextColor);
            this.subtitleText.setTextColor(secondaryTextColor);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ViewAdapters.setVisible(this.progressBar, refreshingGet);
            ViewAdapters.setVisible(this.swipeRefresh, refreshingGetNot);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // The refresh spinner follows getLoaderVisible, which is separate from the refreshing
            // flag that swaps the progress bar and the swipe layout.
            this.swipeRefresh.setRefreshing(loaderVisibleGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Whether the refresh gesture is enabled follows the offline LiveData, and a null
            // source passes false.
            BindingAdapters.setRefreshEnabled(this.swipeRefresh, offlineStateValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // titleText follows the empty state and subtitleText follows the error state, and each
            // receives false when the view model is null.
            ViewAdapters.setVisible(this.titleText, emptyValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ViewAdapters.setVisible(this.subtitleText, errorValue);
        }
        // The toolbar is executed last, after it received the status LiveData above.
        executeBindingsOn(toolbarBinding);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x100. Every
     * access in this class happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): toolbarBinding
        flag 2 (0x4L): viewModel.getOfflineState()
        flag 3 (0x8L): viewModel.getEmptyState()
        flag 4 (0x10L): viewModel.getErrorState()
        flag 5 (0x20L): viewModel.getRefreshing()
        flag 6 (0x40L): viewModel.getLoaderVisible()
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): all, set by invalidateAll()
    flag mapping end*/
}

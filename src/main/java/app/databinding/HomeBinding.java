/*
 * Binds the home screen layout to an AlpViewModel and a LiveData of ThemeColors. Theme colors
 * style the banner, header container, progress view and message text. The view model supplies the
 * server title, the empty-state switch between list and message, whether pull-to-refresh is
 * enabled and spinning, the header's user and view data, and the update message's refresh result.
 * Setters and LiveData callbacks only set dirtyFlags bits; executeBindings snapshots them,
 * re-reads the flagged values, registers observers on the view model's LiveData, updates views,
 * then runs the two included bindings. Bits 0x200 (invalidateAll) and 0x100 (new view model) are
 * part of every view-model mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.repository.DocumentRefreshResult;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.UserModel;

import app.homepage.AlpViewModel;
import app.livedata.BoolObservable;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import app.model.ThemeColors;

public class HomeBinding extends HomeBindingBase  {

    /**
     * 13 slots in all: the view at slot 1 holds the header include stored at slot 8, and the view
     * at slot 4 holds the update-message include at slot 9.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The coordinator, content layout and floating button are found by id only and go to slots 10
     * to 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"homepage_header_collapse"},
            new int[] {8},
            new int[] {ResourceIdsMain.homepage_header_collapse});
        sIncludes.setIncludes(4, 
            new String[] {"layout_new_update_message"},
            new int[] {9},
            new int[] {ResourceIdsMain.layout_new_update_message});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.coordinator_layout, 10);
        sViewsWithIds.put(IdResources.home_content, 11);
        sViewsWithIds.put(IdResources.home_fab, 12);
    }
    // views
    @NonNull
    private final FrameLayout headerContainer;
    /**
     * updateContainer is slot 4, the parent of the update-message include; only its tag is
     * cleared, and no value is bound to it.
     */
    @NonNull
    private final FrameLayout updateContainer;

    /**
     * Bits 0x1 to 0x80 are 1 << localFieldId for local fields 0 to 7, 0x100 marks a new view model
     * and 0x200 a full invalidation; the -1 start value is overwritten by invalidateAll in the
     * constructor.
     */
    private long dirtyFlags = -1L;
    public HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array from the inflated tree, and the private constructor
        // takes each view from its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local field ids observed, matching cases 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
            , (CoordinatorLayout) bindings[10]
            , (FrameLayout) bindings[1]
            , (BannerMessageView) bindings[2]
            , (FloatingActionButton) bindings[12]
            , (ToolbarBinding4) bindings[8]
            , (LayoutNewUpdateMessageBinding) bindings[9]
            , (ProgressView) bindings[6]
            , (RecyclerView) bindings[5]
            , (LinearLayout) bindings[11]
            , (SwipeRefreshLayout) bindings[3]
            , (TextView) bindings[7]
            );
        this.coordinator.setTag(null);
        this.banner.setTag(null);
        setContainedBinding(this.headerLayout);
        // Slot 0 is the root FrameLayout; it has no base-class field, and it receives the dialog
        // background color.
        this.headerContainer = (FrameLayout) bindings[0];
        this.headerContainer.setTag(null);
        this.updateContainer = (FrameLayout) bindings[4];
        this.updateContainer.setTag(null);
        setContainedBinding(this.updateLayout);
        this.progress.setTag(null);
        this.list.setTag(null);
        this.swipeRefresh.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Marking everything dirty last makes the first pass bind all values and run both included
        // bindings.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x200, which every mask in executeBindings includes, and invalidates
     * both included bindings before one rebind request.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x200L;
        }
        headerLayout.invalidateAll();
        updateLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or either included binding still has dirty state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (updateLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its setter; an unknown id returns false and nothing changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setHomeData((LiveData<ThemeColors>) variable);
        }
        else if (198 == variableId) {
            setViewModel((AlpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering under local field 0 turns later value changes into onFieldChange case 0, which
     * sets bit 0x1 again; the bit is also set now so the new LiveData is bound.
     */
    @Override
    public void setHomeData(@Nullable LiveData<ThemeColors> HomeData) {
        updateLiveDataRegistration(0, HomeData);
        this.homeData = HomeData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    /**
     * The view model's LiveData are registered later, in executeBindings; bit 0x100 is part of
     * every view-model mask, so all of them are re-read.
     */
    @Override
    public void setViewModel(@Nullable AlpViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    /**
     * Included bindings get the same lifecycle owner so their LiveData observers follow this
     * binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerLayout.setLifecycleOwner(lifecycleOwner);
        this.updateLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each handler ORs in bit 1 << localFieldId only for fieldId 0 and returns true to schedule a
     * rebind; ids outside 0 to 7, or a nonzero fieldId, return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeData((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onChangeRefreshing((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeHeaderModel((ToolbarBinding4) object, fieldId);
            case 3 :
                return onChangeUpdateModel((LayoutNewUpdateMessageBinding) object, fieldId);
            case 4 :
                return onChangeStrings((BoolObservable) object, fieldId);
            case 5 :
                return onChangeOnline((LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeUser((MediatorLiveData<com.zennetec.sdk.rest.models.general.UserModel>) object, fieldId);
            case 7 :
                return onChangeSyncState((LiveData<DocumentRefreshResult>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderModel(ToolbarBinding4 HeaderModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpdateModel(LayoutNewUpdateMessageBinding UpdateModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 runs the 0x201 blocks that read the theme colors.
     */
    private boolean onChangeHomeData(LiveData<ThemeColors> HomeData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 comes from the loadDocumentStatus LiveData registered under id 7 and re-runs the
     * refresh-result blocks.
     */
    private boolean onChangeSyncState(LiveData<DocumentRefreshResult> SyncState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 comes from the isLoadingLiveData registered under id 4 and re-runs the spinner
     * blocks.
     */
    private boolean onChangeStrings(BoolObservable Strings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 comes from the isEmptyStateLiveData registered under id 1 and re-runs the list and
     * message visibility blocks.
     */
    private boolean onChangeRefreshing(MediatorLiveData<Boolean> Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 comes from the offline LiveData registered under id 5 and re-runs the
     * refresh-enabled blocks.
     */
    private boolean onChangeOnline(LiveData<java.lang.Boolean> Online, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 comes from the user LiveData registered under id 6 and re-runs the header user
     * blocks.
     */
    private boolean onChangeUser(MediatorLiveData<com.zennetec.sdk.rest.models.general.UserModel> User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock so changes during the pass set new bits for
     * another pass. All values are read before any view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<ThemeColors> homeData = this.homeData;
        int homeDataBannerBackgroundColor = 0;
        ThemeColors homeDataValue = null;
        int homeDataDialogBackgroundColor = 0;
        int homeDataTextColor = 0;
        java.lang.String viewModelServerTitle = null;
        boolean viewModelIsEmptyStateLiveDataValueNot = false;
        AlpViewModel viewModel = this.viewModel;
        boolean viewModelIsEmptyStateLiveDataValue = false;
        androidx.lifecycle.LiveData viewModelIsEmptyStateLiveData = null;
        boolean viewModelIsLoadingLiveDataValue = false;
        androidx.lifecycle.LiveData<DocumentRefreshResult> viewModelLoadDocumentStatus = null;
        androidx.lifecycle.LiveData viewModelUserModelLiveData = null;
        boolean viewModelOfflineLiveDataValueNot = false;
        DocumentRefreshResult viewModelLoadDocumentStatusValue = null;
        UserModel viewModelUserModelLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOfflineLiveData = null;
        androidx.lifecycle.LiveData viewModelIsLoadingLiveData = null;

        if ((dirtyFlags & 0x201L) != 0) {



                // A null LiveData or value leaves all three colors at 0, so backgrounds become
                // transparent and messageText gets color 0.
                if (homeData != null) {
                    // read homeData.getValue()
                    homeDataValue = homeData.getValue();
                }


                if (homeDataValue != null) {
                    // read homeData.getValue().getBannerBackgroundColor()
                    homeDataBannerBackgroundColor = homeDataValue.getBannerBackgroundColor();
                    // read homeData.getValue().getDialogBackgroundColor()
                    homeDataDialogBackgroundColor = homeDataValue.getDialogBackgroundColor();
                    // read homeData.getValue().getTextColor()
                    homeDataTextColor = homeDataValue.getTextColor();
                }
        }
        // The server title is a plain getter with no observer, so it is re-read only when the view
        // model is set or on full invalidation.
        if ((dirtyFlags & 0x300L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getServerTitle()
                    viewModelServerTitle = viewModel.getServerTitle();
                }
        }
        // The null-safe call passes null to the registration when there is no view model, and
        // safeUnbox then gives false.
        if ((dirtyFlags & 0x302L) != 0) {



                    // read viewModel != null ? viewModel.isEmptyStateLiveData() : null
                    viewModelIsEmptyStateLiveData = ((viewModel != null) ? viewModel.isEmptyStateLiveData() : null);
                    updateLiveDataRegistration(1, viewModelIsEmptyStateLiveData);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyStateLiveData().getValue())
                    viewModelIsEmptyStateLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyStateLiveData != null ? (java.lang.Boolean) viewModelIsEmptyStateLiveData.getValue() : null);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyStateLiveData().getValue()))
                    viewModelIsEmptyStateLiveDataValueNot = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!viewModelIsEmptyStateLiveDataValue));
        }
        if ((dirtyFlags & 0x310L) != 0) {



                    // read viewModel != null ? viewModel.isLoadingLiveData() : null
                    viewModelIsLoadingLiveData = ((viewModel != null) ? viewModel.isLoadingLiveData() : null);
                    // Registered under id 4; its value drives the refresh spinner.
                    updateLiveDataRegistration(4, viewModelIsLoadingLiveData);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoadingLiveData().getValue())
                    viewModelIsLoadingLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingLiveData != null ? (java.lang.Boolean) viewModelIsLoadingLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0x320L) != 0) {



                    // read viewModel != null ? viewModel.getOfflineLiveData() : null
                    viewModelOfflineLiveData = ((viewModel != null) ? viewModel.getOfflineLiveData() : null);
                    // Refresh is enabled when offline is false or null, because safeUnbox(null) is
                    // false and is then negated; a true value disables it.
                    updateLiveDataRegistration(5, viewModelOfflineLiveData);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getOfflineLiveData().getValue()))
                    viewModelOfflineLiveDataValueNot = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidx.databinding.ViewDataBinding.safeUnbox(viewModelOfflineLiveData != null ? viewModelOfflineLiveData.getValue() : null)));
        }
        if ((dirtyFlags & 0x340L) != 0) {



                    // read viewModel != null ? viewModel.getUserModelLiveData() : null
                    viewModelUserModelLiveData = ((viewModel != null) ? viewModel.getUserModelLiveData() : null);
                    // A null LiveData or null value passes a null user to the header.
                    updateLiveDataRegistration(6, viewModelUserModelLiveData);
                    // read viewModel.getUserModelLiveData().getValue()
                    viewModelUserModelLiveDataValue = viewModelUserModelLiveData != null ? (UserModel) viewModelUserModelLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x380L) != 0) {



                    // read viewModel != null ? viewModel.loadDocumentStatus() : null
                    viewModelLoadDocumentStatus = ((viewModel != null) ? viewModel.loadDocumentStatus() : null);
                    // The LiveData is registered under id 7, and its current value is handed to
                    // the update-message include.
                    updateLiveDataRegistration(7, viewModelLoadDocumentStatus);
                    // read viewModel.loadDocumentStatus().getValue()
                    viewModelLoadDocumentStatusValue = viewModelLoadDocumentStatus != null ? viewModelLoadDocumentStatus.getValue() : null;
        }
        // The LiveData itself, not its value, goes to both included bindings, under setStatusData
        // and setColors.
        if ((dirtyFlags & 0x201L) != 0) {

            ViewBindingAdapter.setBackground(this.banner, Converters.convertColorToDrawable(homeDataBannerBackgroundColor));
            app.adapters.BindingAdapters.applyBannerTheme(this.banner, homeDataValue);
            this.headerLayout.setStatusData(homeData);
            ViewBindingAdapter.setBackground(this.headerContainer, Converters.convertColorToDrawable(homeDataDialogBackgroundColor));
            this.updateLayout.setColors(homeData);
            ProgressView.applyTheme(this.progress, homeDataValue);
            this.messageText.setTextColor(homeDataTextColor);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // Runs on a new view model, full invalidation or a user change (0x40).
            this.headerLayout.setUser(viewModelUserModelLiveDataValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // The header receives the whole view model; messageText shows the server title, while
            // its color comes from the theme block and its visibility from the empty-state block.
            this.headerLayout.setViewData(viewModel);
            TextViewBindingAdapter.setText(this.messageText, viewModelServerTitle);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // A null status, for example when there is no view model, is passed through to the
            // update include as is.
            this.updateLayout.setRefreshResult(viewModelLoadDocumentStatusValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // List and message always get opposite visibility from the same empty-state value.
            app.ui4.BindingAdapters.setVisible(this.list, viewModelIsEmptyStateLiveDataValueNot);
            app.ui4.BindingAdapters.setVisible(this.messageText, viewModelIsEmptyStateLiveDataValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Enabled is the negation of the offline flag computed above.
            app.adapters.BindingAdapters.setRefreshEnabled(this.swipeRefresh, viewModelOfflineLiveDataValueNot);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Shows or hides the pull-to-refresh spinner from isLoadingLiveData.
            this.swipeRefresh.setRefreshing(viewModelIsLoadingLiveDataValue);
        }
        // Included bindings run last, after homeData, user, view data and refresh result have been
        // passed into them in this pass.
        executeBindingsOn(headerLayout);
        executeBindingsOn(updateLayout);
    }

}

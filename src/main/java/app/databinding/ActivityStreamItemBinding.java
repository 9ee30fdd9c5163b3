/*
 * Binds an activity-stream item layout of nineteen mapped views to four variables: a theme
 * LiveData, a user, a showAll flag and an ActivityStreamViewModel. It also observes eight values
 * taken from that view model. Setters and onFieldChange only OR bits into mDirtyFlags under the
 * object's lock and ask for a rebind. executeBindings later takes and clears those bits, reads the
 * current values, and works out theme colours, selected states and the visibility of the camera,
 * files, gallery and attachments icon-label pairs. Each source owns one bit, and intermediate
 * results get higher bits in a local copy, so a later value is read and a view touched only when
 * something it depends on changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.livedata.BoolObservable;
import app.res.IdResources;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamViewModel;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * The views such as header, list and emptyText, and the fields mStatus, mUser, mShowAll and
 * mActivityStreamViewModel, are inherited from ActivityStreamFragmentBinding, whose constructor
 * receives the mapped views.
 */
public class ActivityStreamItemBinding extends ActivityStreamFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to their slots in the mapped-view array; slots 17 and 18 become the
     * ConstraintLayout and LinearLayout arguments passed to the superclass.
     */
    private static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(IdResources.contentLayout, 17);
        sViewIds.put(IdResources.buttonContainer, 18);
    }

    /**
     * Pending-work bits, written only inside synchronized (this): 0x1 to 0x80 follow observed
     * slots 0 to 7, 0x100 user, 0x200 showAll, 0x400 view model, 0x800 full invalidate. Starting
     * at -1 marks every bit pending until the constructor's invalidateAll replaces it with 0x800.
     */
    private long mDirtyFlags = -1L;

    public ActivityStreamItemBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 19 views from the root into an array indexed by slot, using sViewIds for the
        // views found by id; no included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewIds));
    }

    private ActivityStreamItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed on is the number of local observable slots that onFieldChange handles (0 to
        // 7). The array order differs from the parameter order, so each cast must stay paired with
        // the slot its view really occupies.
        super(bindingComponent, root, 8
                , (ConstraintLayout) bindings[2]
                , (View) bindings[13]
                , (TextView) bindings[4]
                , (View) bindings[1]
                , (NowImageView) bindings[3]
                , (NowImageView) bindings[10]
                , (View) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (NowImageView) bindings[6]
                , (View) bindings[5]
                , (NowImageView) bindings[8]
                , (View) bindings[7]
                , (LinearLayout) bindings[18]
                , (NowImageView) bindings[12]
                , (View) bindings[11]
                , (ProgressView) bindings[15]
                , (ConstraintLayout) bindings[17]
                , (RecyclerView) bindings[14]
                , (TextView) bindings[16]
        );
        // Resets each bound view's tag to null after mapping; setRootTag then ties the root to
        // this binding, and invalidateAll schedules the first full bind.
        this.root.setTag(null);
        this.header.setTag(null);
        this.titleText.setTag(null);
        this.headerDivider.setTag(null);
        this.avatar.setTag(null);
        this.cameraIcon.setTag(null);
        this.cameraLabel.setTag(null);
        this.footer.setTag(null);
        this.filesIcon.setTag(null);
        this.filesLabel.setTag(null);
        this.galleryIcon.setTag(null);
        this.galleryLabel.setTag(null);
        this.attachmentsIcon.setTag(null);
        this.attachmentsLabel.setTag(null);
        this.loadingView.setTag(null);
        this.list.setTag(null);
        this.emptyText.setTag(null);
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
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            setStatus((LiveData<ThemeColors>) variable);
        } else if (32 == variableId) {
            setUser((UserModel) variable);
        } else if (65 == variableId) {
            setShowAll((Boolean) variable);
        } else if (198 == variableId) {
            setActivityStreamViewModel((ActivityStreamViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivityStreamViewModel(ActivityStreamViewModel ActivityStreamViewModel) {
        this.mActivityStreamViewModel = ActivityStreamViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    public void setStatus(LiveData<ThemeColors> Status) {
        updateLiveDataRegistration(1, Status);
        this.mStatus = Status;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setUser(UserModel User) {
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setShowAll(boolean ShowAll) {
        this.mShowAll = ShowAll;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSelectedChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onStatusChanged((LiveData<ThemeColors>) object, fieldId);
            case 2:
                return onEmptyChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onErrorChanged((LiveData<Boolean>) object, fieldId);
            case 4:
                return onViewModelChanged((BoolObservable) object, fieldId);
            case 5:
                return onFlagChanged((ObservableBoolean) object, fieldId);
            case 6:
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 7:
                return onHasMoreChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 carries getAttachmentsVisible(); only fieldId 0 marks bit 0x1, and any other fieldId
     * returns false.
     */
    private boolean onSelectedChanged(LiveData<Boolean> SelectedAttachments, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onStatusChanged(LiveData<ThemeColors> Status, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 2 carries getGalleryEnabled(); sets bit 0x4.
     */
    private boolean onEmptyChanged(LiveData<Boolean> Empty, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 3 carries getShareEnabled(); sets bit 0x8.
     */
    private boolean onErrorChanged(LiveData<Boolean> Error, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 4 carries getAutoExpandLive(); sets bit 0x10.
     */
    private boolean onViewModelChanged(BoolObservable viewModelIsLoadingMore, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 5 carries the view model's isLoading ObservableBoolean; sets bit 0x20.
     */
    private boolean onFlagChanged(ObservableBoolean flag, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 6 carries getCameraEnabled(); sets bit 0x40.
     */
    private boolean onLoadingChanged(LiveData<Boolean> Loading, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 7 carries getFilesEnabled(); sets bit 0x80.
     */
    private boolean onHasMoreChanged(LiveData<Boolean> HasMore, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits and is handled in a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveData<ThemeColors> status = mStatus;
        UserModel user = mUser;
        boolean showAll = mShowAll;
        ActivityStreamViewModel activityStreamViewModel = mActivityStreamViewModel;
        ThemeColors statusValue;
        int statusAccentColor;
        int statusPanelColor;
        int statusPositiveButtonColor;
        int statusDialogBackgroundColor;
        int statusNegativeButtonColor;
        int statusTextColor;
        // Mask 0x902 is invalidate, user and theme. The avatar needs the theme value even when
        // only the user changed, but the six colours are read only under 0x802.
        if ((dirtyFlags & 0x902L) != 0L) {
            if (status != null) {
                statusValue = status.getValue();
            } else {
                statusValue = null;
            }
            // A null LiveData or a null value leaves every colour at 0, and the apply step writes
            // those zeros as they are.
            if ((dirtyFlags & 0x802L) != 0L && statusValue != null) {
                statusAccentColor = statusValue.getAccentColor();
                statusDialogBackgroundColor = statusValue.getDialogBackgroundColor();
                statusNegativeButtonColor = statusValue.getNegativeButtonColor();
                statusTextColor = statusValue.getTextColor();
                statusPanelColor = statusValue.getSecondaryBackgroundColor();
                statusPositiveButtonColor = statusValue.getPositiveButtonColor();
            } else {
                statusNegativeButtonColor = 0;
                statusTextColor = 0;
                statusAccentColor = 0;
                statusDialogBackgroundColor = 0;
                statusPanelColor = 0;
                statusPositiveButtonColor = 0;
            }
        } else {
            statusNegativeButtonColor = 0;
            statusTextColor = 0;
            statusAccentColor = 0;
            statusDialogBackgroundColor = 0;
            statusPanelColor = 0;
            statusPositiveButtonColor = 0;
            statusValue = null;
        }
        boolean attachmentsVisible;
        boolean notLoading;
        boolean cameraEnabled;
        boolean filesEnabled;
        boolean galleryEnabled;
        Boolean autoExpandValue;
        LiveData autoExpandData;
        boolean autoExpand;
        // 0xffd is every source bit except the theme bit 0x2, so a change to the theme alone skips
        // all view-model reads below.
        if ((dirtyFlags & 0xffdL) != 0L) {
            // Attachments depend on invalidate, view model, showAll, user, share and their own
            // slot (0xf09). Visible sets 0x20000 and hidden sets 0x10000; under 0xc09 they also
            // set 0x2000000 or 0x1000000.
            long attachmentsFlags = dirtyFlags & 0xf09L;
            if (attachmentsFlags != 0L) {
                LiveData<Boolean> attachmentsVisibleData;
                if (activityStreamViewModel != null) {
                    attachmentsVisibleData = activityStreamViewModel.getAttachmentsVisible();
                } else {
                    attachmentsVisibleData = null;
                }
                updateLiveDataRegistration(0, attachmentsVisibleData);
                // safeUnbox turns a missing LiveData or a null value into false.
                attachmentsVisible = ViewDataBinding.safeUnbox(attachmentsVisibleData != null ? attachmentsVisibleData.getValue() : null);
                if (attachmentsFlags != 0L) {
                    if (attachmentsVisible) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xc09L) != 0L) {
                    dirtyFlags |= attachmentsVisible ? 33554432L : 16777216L;
                }
            } else {
                attachmentsVisible = false;
            }
            // Gallery enabled is read under mask 0xf0c; its true bit 0x800000 is one of the
            // triggers for reading share enabled below.
            long galleryFlags = dirtyFlags & 0xf0cL;
            if (galleryFlags != 0L) {
                LiveData<Boolean> galleryEnabledData;
                if (activityStreamViewModel != null) {
                    galleryEnabledData = activityStreamViewModel.getGalleryEnabled();
                } else {
                    galleryEnabledData = null;
                }
                updateLiveDataRegistration(2, galleryEnabledData);
                galleryEnabled = ViewDataBinding.safeUnbox(galleryEnabledData != null ? galleryEnabledData.getValue() : null);
                if (galleryFlags != 0L) {
                    dirtyFlags |= galleryEnabled ? 8388608L : 4194304L;
                }
            } else {
                galleryEnabled = false;
            }
            // Auto-expand is read under 0xc10 because the empty text's selected state uses it
            // directly.
            if ((dirtyFlags & 0xc10L) != 0L) {
                if (activityStreamViewModel != null) {
                    autoExpandData = activityStreamViewModel.getAutoExpandLive();
                } else {
                    autoExpandData = null;
                }
                updateLiveDataRegistration(4, autoExpandData);
                if (autoExpandData != null) {
                    autoExpandValue = (Boolean) autoExpandData.getValue();
                } else {
                    autoExpandValue = null;
                }
                autoExpand = ViewDataBinding.safeUnbox(autoExpandValue);
            } else {
                autoExpandData = null;
                autoExpandValue = null;
                autoExpand = false;
            }
            // isLoading is an ObservableBoolean field, so it is registered with updateRegistration
            // instead of the LiveData variant. Not loading sets 0x80000000, the only bit that lets
            // showList be computed.
            long listFlags = dirtyFlags & 0xc30L;
            if (listFlags != 0L) {
                ObservableBoolean isLoading;
                if (activityStreamViewModel != null) {
                    isLoading = activityStreamViewModel.isLoading;
                } else {
                    isLoading = null;
                }
                updateRegistration(5, isLoading);
                boolean loading;
                if (isLoading != null) {
                    loading = isLoading.get();
                } else {
                    loading = false;
                }
                notLoading = !loading;
                if (listFlags != 0L) {
                    if (!loading) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            } else {
                notLoading = false;
            }
            // Camera enabled is read under mask 0xf48; its true bit 0x8000 can trigger the share
            // lookup.
            long cameraFlags = dirtyFlags & 0xf48L;
            if (cameraFlags != 0L) {
                LiveData<Boolean> cameraEnabledData;
                if (activityStreamViewModel != null) {
                    cameraEnabledData = activityStreamViewModel.getCameraEnabled();
                } else {
                    cameraEnabledData = null;
                }
                updateLiveDataRegistration(6, cameraEnabledData);
                cameraEnabled = ViewDataBinding.safeUnbox(cameraEnabledData != null ? cameraEnabledData.getValue() : null);
                if (cameraFlags != 0L) {
                    dirtyFlags |= cameraEnabled ? 32768L : 16384L;
                }
            } else {
                cameraEnabled = false;
            }
            // Files enabled is read under mask 0xf88; its true bit 0x80000 can trigger the share
            // lookup.
            long filesFlags = dirtyFlags & 0xf88L;
            if (filesFlags != 0L) {
                LiveData<Boolean> filesEnabledData;
                if (activityStreamViewModel != null) {
                    filesEnabledData = activityStreamViewModel.getFilesEnabled();
                } else {
                    filesEnabledData = null;
                }
                updateLiveDataRegistration(7, filesEnabledData);
                filesEnabled = ViewDataBinding.safeUnbox(filesEnabledData != null ? filesEnabledData.getValue() : null);
                if (filesFlags != 0L) {
                    dirtyFlags |= filesEnabled ? 524288L : 262144L;
                }
            } else {
                filesEnabled = false;
            }
        } else {
            // Only the theme changed, so every view-model value stays false; the apply blocks that
            // would read them are skipped because their masks miss as well.
            galleryEnabled = false;
            autoExpandData = null;
            filesEnabled = false;
            attachmentsVisible = false;
            autoExpandValue = null;
            autoExpand = false;
            notLoading = false;
            cameraEnabled = false;
        }
        boolean shareEnabled;
        // Share enabled is read only if some result can use it. 0x18a8000 joins camera enabled
        // (0x8000), attachments visible (0x20000), files enabled (0x80000), gallery enabled
        // (0x800000) and attachments hidden under 0xc09 (0x1000000). Example: with all features
        // off and attachments hidden, it is still read, because showHeader then falls back to
        // share.
        if ((dirtyFlags & 0x18a8000L) != 0L) {
            LiveData<Boolean> shareEnabledData;
            if (activityStreamViewModel != null) {
                shareEnabledData = activityStreamViewModel.getShareEnabled();
            } else {
                shareEnabledData = null;
            }
            updateLiveDataRegistration(3, shareEnabledData);
            shareEnabled = ViewDataBinding.safeUnbox(shareEnabledData != null ? shareEnabledData.getValue() : null);
            // Share passes on to the user check only while attachments are visible: its true bit
            // 0x2000 is part of the user mask 0x8820002000.
            if ((dirtyFlags & 0x20000L) != 0L) {
                dirtyFlags |= shareEnabled ? 8192L : 4096L;
            }
        } else {
            shareEnabled = false;
        }
        boolean showList;
        // Runs only when not loading. The auto-expand LiveData is fetched again and registered in
        // slot 4 once more; with a null view model the earlier data or value is reused. showList
        // becomes the negation, for example auto-expand false gives true.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            if (activityStreamViewModel != null) {
                autoExpandData = activityStreamViewModel.getAutoExpandLive();
            }
            updateLiveDataRegistration(4, autoExpandData);
            autoExpand = ViewDataBinding.safeUnbox(autoExpandData != null ? (Boolean) autoExpandData.getValue() : autoExpandValue);
            showList = !autoExpand;
        } else {
            showList = false;
        }
        // Camera allowed means camera enabled AND share enabled; its true bit 0x8000000000 is one
        // of the triggers for the user check.
        long cameraAllowedFlags = dirtyFlags & 0xf48L;
        boolean cameraAllowed;
        if (cameraAllowedFlags != 0L) {
            if (cameraEnabled) {
                cameraAllowed = shareEnabled;
            } else {
                cameraAllowed = false;
            }
            if (cameraAllowedFlags != 0L) {
                dirtyFlags |= cameraAllowed ? 549755813888L : 274877906944L;
            }
        } else {
            cameraAllowed = false;
        }
        // Files allowed means files enabled AND share enabled; its true bit 0x800000000 can
        // trigger the user check.
        long filesAllowedFlags = dirtyFlags & 0xf88L;
        boolean filesAllowed;
        if (filesAllowedFlags != 0L) {
            if (filesEnabled) {
                filesAllowed = shareEnabled;
            } else {
                filesAllowed = false;
            }
            if (filesAllowedFlags != 0L) {
                dirtyFlags |= filesAllowed ? 34359738368L : 17179869184L;
            }
        } else {
            filesAllowed = false;
        }
        // Gallery allowed means gallery enabled AND share enabled; its true bit 0x20000000 can
        // trigger the user check.
        long galleryAllowedFlags = dirtyFlags & 0xf0cL;
        boolean galleryAllowed;
        if (galleryAllowedFlags != 0L) {
            if (galleryEnabled) {
                galleryAllowed = shareEnabled;
            } else {
                galleryAllowed = false;
            }
            if (galleryAllowedFlags != 0L) {
                dirtyFlags |= galleryAllowed ? 536870912L : 268435456L;
            }
        } else {
            galleryAllowed = false;
        }
        // showHeader is attachments visible OR share enabled; for example, attachments hidden with
        // sharing on still gives true. Outside mask 0xc09 it is false and not applied.
        boolean showHeader = (dirtyFlags & 0xc09L) != 0L ? attachmentsVisible ? true : shareEnabled : false;
        // Overrides the earlier result: showList stays true only if the list mask 0xc30 is dirty
        // and isLoading was false.
        if ((dirtyFlags & 0xc30L) == 0L || !notLoading) {
            showList = false;
        }
        // The user is consulted only when some path needs showAll: share with attachments visible
        // (0x2000), or gallery, files or camera allowed. A null user counts as not external, so it
        // is treated as internal.
        long userFlags = dirtyFlags & 0x8820002000L;
        boolean internalUser;
        if (userFlags != 0L) {
            boolean userExt;
            if (user != null) {
                userExt = user.isUserExt();
            } else {
                userExt = false;
            }
            internalUser = !userExt;
            if (userFlags != 0L) {
                dirtyFlags |= !userExt ? 137438953472L : 68719476736L;
            }
        } else {
            internalUser = false;
        }
        // Internal users always get the sharing options
        if ((dirtyFlags & 0x8820002000L) != 0L) {
            // An external user keeps showAll as bound. When none of the user-mask bits is set,
            // showAll is forced to false for the rest of this pass, which hides the camera, files
            // and gallery pairs.
            if (internalUser) {
                showAll = true;
            }
        } else {
            showAll = false;
        }
        boolean attachmentsOnly;
        if ((dirtyFlags & 0x20000L) != 0L) {
            // Attachments-only is true unless both sharing and showAll hold. Example: attachments
            // visible, sharing on and an external user with showAll false give true, so the
            // attachments pair shows while the share options stay hidden.
            attachmentsOnly = !(shareEnabled ? showAll : false);
        } else {
            attachmentsOnly = false;
        }
        long galleryVisibilityFlags = dirtyFlags & 0xf0cL;
        // 8 is View.GONE and 0 is View.VISIBLE.
        int goneVisibility = 8;
        int galleryVisibility;
        // The gallery pair is visible only when gallery is enabled, sharing is enabled and showAll
        // holds.
        if (galleryVisibilityFlags != 0L) {
            boolean galleryVisible;
            if (galleryAllowed) {
                galleryVisible = showAll;
            } else {
                galleryVisible = false;
            }
            if (galleryVisibilityFlags != 0L) {
                dirtyFlags |= galleryVisible ? 8589934592L : 4294967296L;
            }
            if (!galleryVisible) {
                galleryVisibility = 8;
            } else {
                galleryVisibility = 0;
            }
        } else {
            galleryVisibility = 0;
        }
        long filesVisibilityFlags = dirtyFlags & 0xf88L;
        int filesVisibility;
        // Same rule as the gallery: files enabled, sharing enabled and showAll must all hold.
        if (filesVisibilityFlags != 0L) {
            boolean filesVisible;
            if (filesAllowed) {
                filesVisible = showAll;
            } else {
                filesVisible = false;
            }
            if (filesVisibilityFlags != 0L) {
                dirtyFlags |= filesVisible ? 2097152L : 1048576L;
            }
            if (!filesVisible) {
                filesVisibility = 8;
            } else {
                filesVisibility = 0;
            }
        } else {
            filesVisibility = 0;
        }
        long cameraVisibilityFlags = dirtyFlags & 0xf48L;
        int cameraVisibility;
        // This block writes false into showAll when the camera is not allowed, so it must run
        // after the gallery and files blocks, which still need showAll unchanged.
        if (cameraVisibilityFlags != 0L) {
            if (!cameraAllowed) {
                showAll = false;
            }
            if (cameraVisibilityFlags != 0L) {
                dirtyFlags |= showAll ? 2199023255552L : 1099511627776L;
            }
            cameraVisibility = showAll ? 0 : 8;
        } else {
            cameraVisibility = 0;
        }
        long attachmentsVisibilityFlags = dirtyFlags & 0xf09L;
        int attachmentsVisibility;
        // The attachments pair shows only when attachments are visible and attachments-only holds;
        // otherwise it is GONE.
        if (attachmentsVisibilityFlags != 0L) {
            if (!attachmentsVisible) {
                attachmentsOnly = false;
            }
            if (attachmentsVisibilityFlags != 0L) {
                dirtyFlags |= attachmentsOnly ? 134217728L : 67108864L;
            }
            attachmentsVisibility = attachmentsOnly ? 0 : goneVisibility;
        } else {
            attachmentsVisibility = 0;
        }
        // Theme apply step: the four label backgrounds take the secondary background colour, while
        // the header, divider and list take the accent colour.
        if ((dirtyFlags & 0x802L) != 0L) {
            this.root.setBackgroundColor(statusDialogBackgroundColor);
            ViewBindingAdapter.setBackground(this.header, Converters.convertColorToDrawable(statusAccentColor));
            this.titleText.setTextColor(statusNegativeButtonColor);
            ViewBindingAdapter.setBackground(this.headerDivider, Converters.convertColorToDrawable(statusAccentColor));
            ViewBindingAdapter.setBackground(this.cameraLabel, Converters.convertColorToDrawable(statusPanelColor));
            ViewBindingAdapter.setBackground(this.filesLabel, Converters.convertColorToDrawable(statusPanelColor));
            ViewBindingAdapter.setBackground(this.galleryLabel, Converters.convertColorToDrawable(statusPanelColor));
            ViewBindingAdapter.setBackground(this.attachmentsLabel, Converters.convertColorToDrawable(statusPanelColor));
            ProgressView.applyTheme(this.loadingView, statusValue);
            ViewBindingAdapter.setBackground(this.list, Converters.convertColorToDrawable(statusAccentColor));
            this.emptyText.setTextColor(statusTextColor);
            // setImageTintList exists only from API 21, so older devices keep the icons untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.cameraIcon.setImageTintList(Converters.convertColorToColorStateList(statusPositiveButtonColor));
                this.filesIcon.setImageTintList(Converters.convertColorToColorStateList(statusPositiveButtonColor));
                this.galleryIcon.setImageTintList(Converters.convertColorToColorStateList(statusPositiveButtonColor));
                this.attachmentsIcon.setImageTintList(Converters.convertColorToColorStateList(statusPositiveButtonColor));
            }
        }
        if ((dirtyFlags & 0xc09L) != 0L) {
            // The root's selected state follows showHeader and is reapplied under the same 0xc09
            // mask it was computed with.
            BindingAdapters.setSelectedState(this.root, showHeader);
        }
        if ((0xc01L & dirtyFlags) != 0L) {
            BindingAdapters.setSelectedState(this.titleText, attachmentsVisible);
        }
        if ((0x902L & dirtyFlags) != 0L) {
            // Reapplied when the user, theme or invalidate bit is set; statusValue is null when no
            // theme LiveData or value is bound.
            app.adapters.BindingAdapters.loadUserAvatar(this.avatar, user, statusValue);
        }
        // Icon and label share one visibility value, so they appear and vanish together.
        if ((dirtyFlags & 0xf48L) != 0L) {
            this.cameraIcon.setVisibility(cameraVisibility);
            this.cameraLabel.setVisibility(cameraVisibility);
        }
        if ((dirtyFlags & 0xf88L) != 0L) {
            this.filesIcon.setVisibility(filesVisibility);
            this.filesLabel.setVisibility(filesVisibility);
        }
        if ((dirtyFlags & 0xf0cL) != 0L) {
            this.galleryIcon.setVisibility(galleryVisibility);
            this.galleryLabel.setVisibility(galleryVisibility);
        }
        if ((dirtyFlags & 0xf09L) != 0L) {
            this.attachmentsIcon.setVisibility(attachmentsVisibility);
            this.attachmentsLabel.setVisibility(attachmentsVisibility);
        }
        // The list's selected state follows showList, while the empty text below follows
        // auto-expand directly.
        if ((dirtyFlags & 0xc30L) != 0L) {
            BindingAdapters.setSelectedState(this.list, showList);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            BindingAdapters.setSelectedState(this.emptyText, autoExpand);
        }
    }
}

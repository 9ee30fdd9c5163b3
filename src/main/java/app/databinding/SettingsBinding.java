/*
 * Binds a settings screen layout to a SettingsViewModel and to three LiveData inputs: a
 * ThemeColors value and two Boolean flags. Setters and LiveData change callbacks set bits in one
 * shared dirty bitmask under this object's lock, then ask for a rebind. executeBindings takes a
 * snapshot of that mask and clears it. It reads only the inputs whose bits are set and pushes the
 * resulting colors, texts, visibilities and selected states into the views. An included nav header
 * binding receives the theme LiveData and the lifecycle owner, and it is executed at the end of
 * every pass. Clicks on two views reach handleClick through ClickBinding listeners, which then
 * call into the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.ui.views.NowImageView;
import app.adapters.BindingAdapters;
import app.favorites.SettingsViewModel;
import app.model.ThemeColors;
import app.res.Dimens;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import app.res.Strings;
import app.ui2.ClickBinding;

/**
 * The view fields and the four variable fields used here (mDetailState, mPrimaryFlag,
 * mSecondaryFlag, mDetailParameter) are not declared in this class. They come from
 * DetailPanelBinding2, whose constructor receives the views picked out of the bindings array.
 */
public class SettingsBinding extends DetailPanelBinding2 implements ClickBinding.ClickHandler {

    /**
     * Sized for 53 binding slots, the same count the public constructor passes to mapBindings.
     * Every index cast in the private constructor must fall below it.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(53);
    /**
     * Holds views that have ids but no binding expression, so that mapBindings can still store
     * them. Those views land in slots 44 to 52.
     */
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * The only view kept in this class rather than handed to the superclass. It sits in slot 1,
     * the parent of the included nav header.
     */
    private final LinearLayout headerLayout;
    private final View.OnClickListener onClickListenerOne;
    private final View.OnClickListener onClickListenerTwo;
    /**
     * One bit per input, as listed above onCountRowVisibleChanged. In addition, 0x4000 marks a new
     * view model and 0x8000 marks full invalidation. Every read and write happens inside
     * synchronized (this), because setters and LiveData callbacks can race with the snapshot taken
     * in executeBindings. The initial -1 is replaced by invalidateAll before any pass runs.
     */
    private long mDirtyFlags = -1;

    static {
        // The include sits in slot 1 (headerLayout), and its child binding is stored in slot 43.
        // The constructor casts slot 43 to LiveItemBinding.
        INCLUDES.setIncludes(1, new String[]{"settings_nav_header"}, new int[]{43}, new int[]{ResourceIdsMain.settings_nav_header});
        // For example, settings_scroll maps to slot 44, which the constructor casts to ScrollView.
        // The slot numbers here must agree with those casts.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(IdResources.settings_scroll, 44);
        VIEW_ID_MAP.put(IdResources.settings_content, 45);
        VIEW_ID_MAP.put(IdResources.settings_row_layout, 46);
        VIEW_ID_MAP.put(IdResources.settings_group_layout, 47);
        VIEW_ID_MAP.put(IdResources.settings_item_layout, 48);
        VIEW_ID_MAP.put(IdResources.settings_entry_layout, 49);
        VIEW_ID_MAP.put(IdResources.settings_option_layout, 50);
        VIEW_ID_MAP.put(IdResources.settings_detail_layout, 51);
        VIEW_ID_MAP.put(IdResources.settings_extra_layout, 52);
    }

    /**
     * mapBindings walks the view tree under v once and returns a 53-element array indexed by slot.
     * Each slot holds a view or, for slot 43, the included binding.
     */
    public SettingsBinding(DataBindingComponent bindingComponent, View v) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 53, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * The 14 passed to the superclass is the number of observed local fields, 0 to 13, which
     * matches the cases in onFieldChange. The array indices are given in the superclass's
     * parameter order. Moving one would hand a different view to that field.
     */
    private SettingsBinding(final DataBindingComponent bindingComponent, final View v, final Object[] bindings) {
        super(
                bindingComponent, v, 14,
                (TextView) bindings[29], (ImageView) bindings[27], (ImageView) bindings[9],
                (ImageView) bindings[16], (ImageView) bindings[21], (ImageView) bindings[23],
                (ImageView) bindings[12], (BannerMessageView) bindings[2], (TextView) bindings[39],
                (ConstraintLayout) bindings[33], (LinearLayout) bindings[34], (TextView) bindings[36],
                (SwitchCompat) bindings[37], (TextView) bindings[35], (ImageView) bindings[32],
                (ConstraintLayout) bindings[52], (TextView) bindings[31], (ConstraintLayout) bindings[50],
                (ConstraintLayout) bindings[48], (ConstraintLayout) bindings[10], (TextView) bindings[7],
                (NowImageView) bindings[3], (LinearLayout) bindings[45], (TextView) bindings[14],
                (TextView) bindings[24], (NowImageView) bindings[25], (ConstraintLayout) bindings[49],
                (TextView) bindings[38], (TextView) bindings[28], (TextView) bindings[40],
                (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[13],
                (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[51],
                (ScrollView) bindings[44], (LinearLayout) bindings[0], (TextView) bindings[18],
                (TextView) bindings[20], (LinearLayout) bindings[47], (TextView) bindings[19],
                (ConstraintLayout) bindings[46], (ProgressBar) bindings[42],
                (LinearLayout) bindings[41], (LiveItemBinding) bindings[43],
                (TextView) bindings[30], (TextView) bindings[8], (TextView) bindings[26],
                (TextView) bindings[15], (TextView) bindings[5], (TextView) bindings[22],
                (TextView) bindings[11], (TextView) bindings[4]);

        // Each bound view's tag is reset to null once the view has been located in bindings, so
        // the tag no longer carries a binding marker.
        this.additionalInfo.setTag(null);
        this.ivError.setTag(null);
        this.ivHelp.setTag(null);
        this.ivInfo.setTag(null);
        this.ivLoad.setTag(null);
        this.ivSuccess.setTag(null);
        this.ivWarning.setTag(null);
        this.bannerMessage.setTag(null);
        this.loadingInfo.setTag(null);
        this.progressLayout.setTag(null);
        this.llSettings.setTag(null);
        this.toggleText.setTag(null);
        this.settingsSwitch.setTag(null);
        this.switchLabel.setTag(null);
        this.switchIcon.setTag(null);
        this.messageText.setTag(null);
        this.warningLayout.setTag(null);
        this.headerText.setTag(null);
        this.headerImage.setTag(null);
        this.hintsText.setTag(null);
        this.infoText.setTag(null);
        this.detailImage.setTag(null);
        // headerLayout is cast from slot 1 here because this class, not the superclass, owns this
        // field.
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.generalTitle.setTag(null);
        this.generalSubtitle.setTag(null);
        this.generalDescription.setTag(null);
        this.actionLayout.setTag(null);
        this.successActionLayout.setTag(null);
        this.warningActionLayout.setTag(null);
        this.mainLayout.setTag(null);
        this.rawActions.setTag(null);
        this.rawText.setTag(null);
        this.refreshButton.setTag(null);
        this.refreshProgressBar.setTag(null);
        this.testLayout.setTag(null);
        // Registers the included header binding as a child of this one. onFieldChange case 8 is
        // the handler that receives a LiveItemBinding object.
        setContainedBinding(this.liveItem);
        this.uploadPhotoText.setTag(null);
        this.uploadPhotoHint.setTag(null);
        this.warningText.setTag(null);
        this.warnTitle.setTag(null);
        this.warnings.setTag(null);
        this.weekDuration.setTag(null);
        this.durationText.setTag(null);
        this.footerText.setTag(null);
        // Associates the root view v with this binding.
        setRootTag(v);

        /* Listeners */
        this.onClickListenerOne = new ClickBinding(this, 1);
        // The numbers 1 and 2 are the sourceId values that handleClick switches on. Both listeners
        // are attached to views only in a pass where bit 0x8000 is set.
        this.onClickListenerTwo = new ClickBinding(this, 2);

        // Must come after every field is assigned. It sets the mask to exactly 0x8000 and
        // schedules the first pass, so that the first pass binds every view.
        invalidateAll();
    }

    /**
     * Handlers like this one set the dirty bit for their local field and return true only for
     * fieldId 0, the value change itself. Any other fieldId is ignored. Bits: 1 userState, 2
     * session, 4 offline, 8 switchChecked, 0x10 secondOption, 0x20 countRowVisible, 0x40
     * progressLayout, 0x80 count, 0x100 liveItem, 0x200 progress, 0x400 user, 0x800 uploadPhotoHint,
     * 0x1000 switchEnabled, 0x2000 firstOption.
     */
    private boolean onCountRowVisibleChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 2 does more than refresh the session flag. It also makes executeBindings read userState
     * (mask 0xc403), because the switch theme at mask 0x8003 needs both values.
     */
    private boolean onSessionEnabledChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 feeds only the offline block at mask 0x8004: the help icon, the header label and the
     * status padding.
     */
    private boolean onOfflineModeChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * No mask in executeBindings tests bit 0x100 on its own. A pass with only this bit set skips
     * every block and reaches only executeBindingsOn(liveItem).
     */
    private boolean onNavHeaderChanged(LiveItemBinding liveItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 refreshes the colors, and through mask 0xc401 it also reloads the avatar, which
     * depends on both the theme and the user.
     */
    private boolean onUserStateChanged(LiveData<ThemeColors> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onStatusValueChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x400 drives three things: the visibility of the switch and llSettings, the footer user
     * name, and the avatar.
     */
    private boolean onUserChanged(LiveData<UserModel> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    private boolean onSwitchRowActiveChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1000 has a single consumer, settingsSwitch.setEnabled.
     */
    private boolean onSwitchEnabledChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    private boolean onSwitchCheckedChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onProgressActiveChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x80 rebuilds both the rawText count text and its visibility.
     */
    private boolean onCountChanged(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onFirstOptionActiveChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    private boolean onSecondOptionActiveChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // sourceId 1 comes from additionalInfo and 2 from settingsSwitch. Any other id does nothing. A
        // null view model swallows the click.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // mDetailParameter is read once into a local, so the null check and the call both
                // use the same reference even if setDetailParameter runs in between.
                SettingsViewModel viewModel = mDetailParameter;
                if (viewModel != null) {
                    viewModel.toggleTracking();
                }
            }
        } else {
            SettingsViewModel viewModel = mDetailParameter;
            if (viewModel != null) {
                viewModel.startPreAuth();
            }
        }
    }

    @Override
    public void setPrimaryFlag(LiveData<Boolean> sessionEnabled) {
        // Registering the LiveData as local field 1 means a later value change arrives at
        // onFieldChange(1, …), which sets bit 2. The order of steps here is register, store, mark
        // dirty, notify, rebind.
        updateLiveDataRegistration(1, sessionEnabled);
        this.mPrimaryFlag = sessionEnabled;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Property id 69 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and zeroed under the lock. Changes that arrive while the pass runs
        // set fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The inputs are read into locals once, so a setter running mid-pass cannot mix old and
        // new values within this pass.
        LiveData<ThemeColors> userStateData = mDetailState;
        LiveData<Boolean> sessionEnabledData = mPrimaryFlag;
        LiveData<Boolean> offlineModeData = mSecondaryFlag;
        SettingsViewModel viewModel = mDetailParameter;
        int progressColor;
        int bannerBackgroundColor;
        int backgroundColor;
        int iconColor;
        int primaryTextColor;
        int switchShadowColor;
        int footerTextColor;
        int secondaryTextColor;
        int valueTextColor;
        ThemeColors userState;
        // The labeled block lets "break colors" skip the zero defaults. Colors keep real values
        // only when bit 0x8000 or bit 1 is dirty and userState is non-null. For example, with only
        // bit 2 dirty, userState is read but all colors stay 0. This does no harm because the
        // color block at 0x8001 is then skipped.
        colors: {
            // Mask 0xc403 covers full invalidation, a new view model, the user, the session flag
            // and the theme. These are all the consumers that need the ThemeColors value: the
            // colors, the avatar and the switch theme.
            if ((0xc403L & dirtyFlags) != 0L) {
                if (userStateData != null) {
                    userState = userStateData.getValue();
                } else {
                    userState = null;
                }
                if ((dirtyFlags & 0x8001L) != 0L && userState != null) {
                    progressColor = userState.getProgressColor();
                    bannerBackgroundColor = userState.getBannerBackgroundColor();
                    iconColor = userState.getIconColor();
                    backgroundColor = userState.getBackgroundColor();
                    primaryTextColor = userState.getPrimaryTextColor();
                    secondaryTextColor = userState.getSecondaryTextColor();
                    footerTextColor = userState.getSecondaryTextColor();
                    valueTextColor = userState.getValueTextColor();
                    switchShadowColor = userState.getShadowColor();
                    break colors;
                }
            } else {
                userState = null;
            }
            iconColor = 0;
            primaryTextColor = 0;
            progressColor = 0;
            bannerBackgroundColor = 0;
            backgroundColor = 0;
            secondaryTextColor = 0;
            footerTextColor = 0;
            valueTextColor = 0;
            switchShadowColor = 0;
        }
        Boolean sessionEnabled;
        // sessionEnabled is used only by applySwitchTheme. It stays null unless a bit in 0x8003 is
        // set or the LiveData is missing.
        if ((dirtyFlags & 0x8003L) != 0L && sessionEnabledData != null) {
            sessionEnabled = sessionEnabledData.getValue();
        } else {
            sessionEnabled = null;
        }
        long offlineDirty = dirtyFlags & 0x8004L;
        float noPadding = 0.0F;
        int switchVisibility = 8;
        String statusLabelText;
        int offlineIconVisibility;
        float statusValuePaddingEnd;
        if (offlineDirty != 0L) {
            // safeUnbox turns a null value into false. A missing LiveData or an unset value
            // therefore yields the default label, zero padding and a GONE help icon.
            boolean offlineMode = ViewDataBinding.safeUnbox(offlineModeData != null ? offlineModeData.getValue() : null);
            if (offlineDirty != 0L) {
                dirtyFlags |= offlineMode ? 35782656L : 17891328L;
            }
            // getDimension returns the resource size in pixels as a float. Offline mode adds that
            // end padding to uploadPhotoHint, and otherwise the padding is 0.
            statusValuePaddingEnd = offlineMode ? uploadPhotoHint.getResources().getDimension(Dimens.status_value_offline_padding) : noPadding;
            statusLabelText = headerText.getResources().getString(offlineMode ? Strings.status_offline_label : Strings.status_default_label);
            // 0 is View.VISIBLE and 8 is View.GONE, so the help icon shows only while offline.
            offlineIconVisibility = offlineMode ? 0 : 8;
        } else {
            // These defaults are never applied, because the block that uses them is guarded by the
            // same 0x8004 test.
            statusValuePaddingEnd = 0.0F;
            offlineIconVisibility = 0;
            statusLabelText = null;
        }
        String statusValueText;
        String statusDescription;
        boolean firstOptionActive;
        boolean secondOptionActive;
        int countRowVisibility;
        boolean switchRowActive;
        String countText;
        boolean progressActive;
        UserModel user;
        int countBadgeVisibility;
        boolean switchEnabled;
        boolean switchChecked;
        // Mask 0xfef9 covers every bit that any view-model-derived value depends on: 0, 3 to 7,
        // and 9 to 15. Bits 2, 4 and 0x100 are left out. Bit 0 is included because the avatar at
        // 0xc401 needs the user as well as the theme.
        if ((dirtyFlags & 0xfef9L) != 0L) {
            // Each sub-block tests 0xc000 plus its own bit. A full invalidation or a new view
            // model refetches the LiveData from the view model. The field's own bit means only its
            // value changed. Local field n pairs with dirty bit 1<<n; for example, field 3 pairs
            // with bit 8.
            if ((dirtyFlags & 0xc008L) != 0L) {
                LiveData<Boolean> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTrackingEnabled();
                } else {
                    liveData = null;
                }
                // Registration happens again on each matching pass. When the view model is
                // replaced, slot 3 switches to observing the new model's LiveData.
                updateLiveDataRegistration(3, liveData);
                switchChecked = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                switchChecked = false;
            }
            if ((dirtyFlags & 0xc010L) != 0L) {
                LiveData<Boolean> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getNotDeviceTrusted();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                secondOptionActive = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                secondOptionActive = false;
            }
            long countRowDirty = dirtyFlags & 0xc020L;
            if (countRowDirty != 0L) {
                LiveData<Boolean> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTrackingAvailability();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                // A missing value counts as false here, so warningActionLayout becomes GONE (8).
                // true gives VISIBLE (0).
                boolean countRowVisible = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if (countRowDirty != 0L) {
                    dirtyFlags |= countRowVisible ? 524288L : 262144L;
                }
                if (!countRowVisible) {
                    countRowVisibility = 8;
                } else {
                    countRowVisibility = 0;
                }
            } else {
                countRowVisibility = 0;
            }
            if ((dirtyFlags & 0xc040L) != 0L) {
                LiveData<Boolean> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTrackingDrawerShown();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                switchRowActive = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                switchRowActive = false;
            }
            long countDirty = dirtyFlags & 0xc080L;
            if (countDirty != 0L) {
                LiveData<Integer> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getNotificationCount();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                Integer count;
                if (liveData != null) {
                    count = liveData.getValue();
                } else {
                    count = null;
                }
                // For example, a count of 3 gives the text "3" and a visible badge. A null count
                // gives "0" and GONE. A count of -1 gives "-1" and GONE, because only values above
                // 0 show the badge.
                int countValue = count != null ? count.intValue() : 0;
                int unboxedCount = ViewDataBinding.safeUnbox(count);
                int hasCount;
                if (countValue > 0) {
                    hasCount = 1;
                } else {
                    hasCount = 0;
                }
                countText = String.valueOf(unboxedCount);
                if (countDirty != 0L) {
                    dirtyFlags |= hasCount != 0 ? 134217728L : 67108864L;
                }
                if (hasCount == 0) {
                    countBadgeVisibility = 8;
                } else {
                    countBadgeVisibility = 0;
                }
            } else {
                countText = null;
                countBadgeVisibility = 0;
            }
            if ((dirtyFlags & 0xc200L) != 0L) {
                LiveData<Boolean> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPreAuthLoading();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                progressActive = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                progressActive = false;
            }
            if ((dirtyFlags & 0xc401L) != 0L) {
                LiveData<UserModel> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getUserLiveData();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                if (liveData != null) {
                    user = liveData.getValue();
                } else {
                    user = null;
                }
                // switchVisibility starts at 8 (GONE). With bit 0x400 or 0xc000 dirty, it becomes
                // 0 unless isUserExt() is true, so a null user also shows the switch.
                long userDirty = dirtyFlags & 0xc400L;
                if (userDirty != 0L) {
                    boolean userExt;
                    if (user != null) {
                        userExt = user.isUserExt();
                    } else {
                        userExt = false;
                    }
                    if (userDirty != 0L) {
                        dirtyFlags |= !userExt ? 8388608L : 4194304L;
                    }
                    if (!userExt) {
                        switchVisibility = 0;
                    }
                } else {
                    // Reached when only theme bit 0 is dirty. The user is still read for the
                    // avatar, but the visibility block at 0xc400 is skipped, so this 0 is never
                    // applied.
                    switchVisibility = 0;
                }
            } else {
                user = null;
                switchVisibility = 0;
            }
            if ((dirtyFlags & 0xc800L) != 0L) {
                LiveData<String> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getEnvironmentName();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                if (liveData != null) {
                    statusValueText = liveData.getValue();
                } else {
                    statusValueText = null;
                }
                // The content description combines the default label and the environment name in
                // the format string, then appends the suffix string.
                String descriptionFormat = actionLayout.getResources().getString(Strings.status_description_format);
                Object[] formatArgs = new Object[2];
                formatArgs[0] = actionLayout.getResources().getString(Strings.status_default_label);
                formatArgs[1] = statusValueText;
                statusDescription = String.format(descriptionFormat, formatArgs) + actionLayout.getResources().getString(Strings.status_description_suffix);
            } else {
                statusValueText = null;
                statusDescription = null;
            }
            if ((dirtyFlags & 0xd000L) != 0L) {
                LiveData<Boolean> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTrackingAllowed();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                switchEnabled = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                switchEnabled = false;
            }
            if ((dirtyFlags & 0xe000L) != 0L) {
                LiveData<Boolean> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPreAuthEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(13, liveData);
                firstOptionActive = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                firstOptionActive = false;
            }
        } else {
            // None of these defaults reach a view, because each apply block below tests a mask
            // that lies inside 0xfef9.
            switchRowActive = false;
            switchVisibility = 0;
            switchChecked = false;
            switchEnabled = false;
            user = null;
            firstOptionActive = false;
            secondOptionActive = false;
            countRowVisibility = 0;
            countBadgeVisibility = 0;
            progressActive = false;
            statusDescription = null;
            statusValueText = null;
            countText = null;
        }
        // The listeners are attached only on full invalidation. In the code shown, only
        // invalidateAll sets bit 0x8000.
        if ((dirtyFlags & 0x8000L) != 0L) {
            this.additionalInfo.setOnClickListener(onClickListenerOne);
            settingsSwitch.setOnClickListener(onClickListenerTwo);
        }
        // Applies every theme color together. A null userState leaves each color at 0, which on
        // Android is a fully transparent color int.
        if ((dirtyFlags & 0x8001L) != 0L) {
            this.additionalInfo.setTextColor(primaryTextColor);
            views.ViewAdapters.setTint(ivError, iconColor);
            views.ViewAdapters.setTint(ivHelp, iconColor);
            views.ViewAdapters.setTint(ivInfo, iconColor);
            views.ViewAdapters.setTint(ivLoad, iconColor);
            views.ViewAdapters.setTint(this.ivSuccess, iconColor);
            views.ViewAdapters.setTint(ivWarning, iconColor);
            ViewBindingAdapter.setBackground(bannerMessage, Converters.convertColorToDrawable(bannerBackgroundColor));
            BindingAdapters.applyBannerTheme(bannerMessage, userState);
            this.loadingInfo.setTextColor(footerTextColor);
            this.toggleText.setTextColor(secondaryTextColor);
            TextViewBindingAdapter.setShadowColor(settingsSwitch, switchShadowColor);
            switchLabel.setTextColor(primaryTextColor);
            views.ViewAdapters.setTint(switchIcon, iconColor);
            messageText.setTextColor(primaryTextColor);
            headerText.setTextColor(primaryTextColor);
            hintsText.setTextColor(primaryTextColor);
            infoText.setTextColor(primaryTextColor);
            views.ViewAdapters.setTint(detailImage, iconColor);
            generalTitle.setTextColor(primaryTextColor);
            generalSubtitle.setTextColor(primaryTextColor);
            generalDescription.setTextColor(footerTextColor);
            ViewBindingAdapter.setBackground(mainLayout, Converters.convertColorToDrawable(backgroundColor));
            rawActions.setTextColor(primaryTextColor);
            rawText.setTextColor(secondaryTextColor);
            refreshButton.setTextColor(secondaryTextColor);
            // The included binding receives the LiveData itself rather than its value, so it can
            // observe theme changes on its own.
            this.liveItem.setData(userStateData);
            uploadPhotoText.setTextColor(valueTextColor);
            uploadPhotoHint.setTextColor(valueTextColor);
            warningText.setTextColor(primaryTextColor);
            warnTitle.setTextColor(valueTextColor);
            warnings.setTextColor(secondaryTextColor);
            weekDuration.setTextColor(primaryTextColor);
            durationText.setTextColor(primaryTextColor);
            footerText.setTextColor(primaryTextColor);
            // setIndeterminateTintList exists only from API 21, so older devices keep the default
            // progress tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                refreshProgressBar.setIndeterminateTintList(Converters.convertColorToColorStateList(progressColor));
            }
        }
        if ((dirtyFlags & 0x8004L) != 0L) {
            ivHelp.setVisibility(offlineIconVisibility);
            TextViewBindingAdapter.setText(headerText, statusLabelText);
            ViewBindingAdapter.setPaddingEnd(uploadPhotoHint, statusValuePaddingEnd);
        }
        // Each setSelectedState call takes one Boolean from the view model. A missing value
        // arrives as false.
        if ((dirtyFlags & 0xc040L) != 0L) {
            app.adapters.BindingAdapters.setSelectedState(progressLayout, switchRowActive);
        }
        if ((dirtyFlags & 0xc400L) != 0L) {
            // llSettings and settingsSwitch share the same visibility, which is GONE only for a
            // user whose isUserExt() is true.
            llSettings.setVisibility(switchVisibility);
            settingsSwitch.setVisibility(switchVisibility);
            BindingAdapters.setUserName(footerText, user);
        }
        if ((dirtyFlags & 0xc008L) != 0L) {
            // The switch's checked state also drives the selected state of generalTitle.
            CompoundButtonBindingAdapter.setChecked(settingsSwitch, switchChecked);
            app.adapters.BindingAdapters.setSelectedState(generalTitle, switchChecked);
        }
        if ((dirtyFlags & 0xd000L) != 0L) {
            settingsSwitch.setEnabled(switchEnabled);
        }
        if ((dirtyFlags & 0x8003L) != 0L) {
            // Runs when bit 0x8000, bit 2 or bit 1 is dirty, so a change to the theme or to the
            // session flag restyles the switch.
            BindingAdapters.applySwitchTheme(settingsSwitch, userState, sessionEnabled);
        }
        if ((dirtyFlags & 0xe000L) != 0L) {
            app.adapters.BindingAdapters.setSelectedState(warningLayout, firstOptionActive);
        }
        if ((dirtyFlags & 0xc401L) != 0L) {
            // Runs when the user, the theme, the view model or full invalidation is dirty, because
            // the avatar needs both user and userState.
            BindingAdapters.loadUserAvatar(headerImage, user, userState);
        }
        if ((dirtyFlags & 0xc800L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                actionLayout.setContentDescription(statusDescription);
            }
            // uploadPhotoHint shows the raw environment name, while actionLayout gets the composed
            // description.
            TextViewBindingAdapter.setText(uploadPhotoHint, statusValueText);
        }
        if ((dirtyFlags & 0xc010L) != 0L) {
            app.adapters.BindingAdapters.setSelectedState(successActionLayout, secondOptionActive);
        }
        if ((dirtyFlags & 0xc020L) != 0L) {
            // countRowVisibility comes from getTrackingAvailability, even though the variable is
            // named after the count row.
            warningActionLayout.setVisibility(countRowVisibility);
        }
        if ((dirtyFlags & 0xc080L) != 0L) {
            TextViewBindingAdapter.setText(rawText, countText);
            rawText.setVisibility(countBadgeVisibility);
        }
        if ((dirtyFlags & 0xc200L) != 0L) {
            app.adapters.BindingAdapters.setSelectedState(testLayout, progressActive);
        }
        // Runs last, after setData above, so the included binding executes with the theme LiveData
        // just passed to it.
        ViewDataBinding.executeBindingsOn(this.liveItem);
    }

    @Override
    public void setSecondaryFlag(LiveData<Boolean> offlineMode) {
        // Local field 2, property id 119. This setter follows the same order as setPrimaryFlag.
        updateLiveDataRegistration(2, offlineMode);
        this.mSecondaryFlag = offlineMode;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first. The included header can still report pending work
        // when this mask is zero.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (liveItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setDetailState(LiveData<ThemeColors> userState) {
        // Registered as local field 0, so later theme changes set bit 1 through
        // onUserStateChanged. Property id 184 matches setVariable.
        updateLiveDataRegistration(0, userState);
        this.mDetailState = userState;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Pending bits are discarded, but 0x8000 appears in every
            // mask in executeBindings, so nothing is skipped.
            mDirtyFlags = 32768L;
        }
        // The child binding is invalidated as well, so its next run rebinds everything.
        liveItem.invalidateAll();
        requestRebind();
    }

    @Override
    public void setDetailParameter(SettingsViewModel viewModel) {
        // The view model is a plain object and gets no LiveData registration of its own. Bit
        // 0x4000 makes the next pass refetch and re-register each of its LiveData in slots 3 to
        // 13. A null view model leaves them all null, which gives false or null values.
        this.mDetailParameter = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Maps each observed local field id to its handler. The id must match the number passed to
        // updateLiveDataRegistration. An id outside 0 to 13 returns false.
        switch (localFieldId) {
            case 0:
                return onUserStateChanged((LiveData) object, fieldId);

            case 1:
                return onSessionEnabledChanged((LiveData) object, fieldId);

            case 2:
                return onOfflineModeChanged((LiveData) object, fieldId);

            case 3:
                return onSwitchCheckedChanged((LiveData) object, fieldId);

            case 4:
                return onSecondOptionActiveChanged((LiveData) object, fieldId);

            case 5:
                return onCountRowVisibleChanged((LiveData) object, fieldId);

            case 6:
                return onSwitchRowActiveChanged((LiveData) object, fieldId);

            case 7:
                return onCountChanged((LiveData) object, fieldId);

            case 8:
                return onNavHeaderChanged((LiveItemBinding) object, fieldId);

            case 9:
                return onProgressActiveChanged((LiveData) object, fieldId);

            case 10:
                return onUserChanged((LiveData) object, fieldId);

            case 11:
                return onStatusValueChanged((LiveData) object, fieldId);

            case 12:
                return onSwitchEnabledChanged((LiveData) object, fieldId);

            case 13:
                return onFirstOptionActiveChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same owner is passed to the included header, so its LiveData is observed under this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        liveItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object object) {
        // The ids match those passed to notifyPropertyChanged in each setter. An unknown id
        // returns false. A value of the wrong type fails the cast with ClassCastException.
        switch (variableId) {
            case 184:
                this.setDetailState((LiveData) object);
                return true;

            case 69:
                this.setPrimaryFlag((LiveData) object);
                return true;

            case 119:
                this.setSecondaryFlag((LiveData) object);
                return true;

            case 198:
                this.setDetailParameter((SettingsViewModel) object);
                return true;
        }
        return false;
    }
}

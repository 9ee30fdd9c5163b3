/*
 * Binds a screen's views to three variables: a LiveData of ThemeColors, a LiveData<Boolean> and an
 * OfflineCacheViewModel whose own LiveData properties are observed during binding. Setters and
 * change callbacks only mark bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits, reads current values, derives colors, alphas,
 * checked states and texts, and pushes them to views and to eight included bindings.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also forward to
 * those included bindings, so they rebind, observe and report pending work together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.BindingAdapters;
import app.livedata.BoolObservable;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.offline.OfflineCacheViewModel;

public class OfflineScreenBindingImpl extends OfflineScreenBinding {
  
  /**
   * Maps a parent slot to the layouts it includes, so mapBindings can create each child binding
   * and store it in the bindings array at the given index.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Holds views that carry an id but no binding expression; mapBindings stores them at slots 32 to
   * 37 so the superclass constructor can receive them.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  static {
    // 38 is the total size of the bindings array; it must equal the count passed to mapBindings
    // and cover the highest slot used, 37.
    sIncludes = new ViewDataBinding.IncludedLayouts(38);
    // The root view at slot 0 includes one layout whose binding lands at slot 24, the slot cast to
    // ScreenHeaderBinding below.
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_simple"},
        new int[] {24},
        new int[] {ResourceIdsMain.toolbar_simple});
    // The view at slot 2 includes six copies of the same divider layout, stored at 25 and 27 to
    // 31; slot 26 belongs to the include under slot 8, so the indices are not contiguous per
    // parent.
    sIncludes.setIncludes(2, 
        new String[] {"offline_divider", "offline_divider", "offline_divider", "offline_divider", "offline_divider", "offline_divider"},
        new int[] {25, 27, 28, 29, 30, 31},
        new int[] {ResourceIdsMain.offline_divider, ResourceIdsMain.offline_divider, ResourceIdsMain.offline_divider, ResourceIdsMain.offline_divider, ResourceIdsMain.offline_divider, ResourceIdsMain.offline_divider});
    sIncludes.setIncludes(8, 
        new String[] {"offline_divider"},
        new int[] {26},
        new int[] {ResourceIdsMain.offline_divider});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdResources.scroll_container, 32);
    sViewsWithIds.put(IdResources.right_column, 33);
    sViewsWithIds.put(IdResources.list_container, 34);
    sViewsWithIds.put(IdResources.header_container, 35);
    sViewsWithIds.put(IdResources.detail_container, 36);
    sViewsWithIds.put(IdResources.footer_container, 37);
  }
  
  /**
   * Kept in this class rather than the superclass, taken from slot 1 after super returns, and
   * themed in executeBindings.
   */
  @NonNull
  private final BannerMessageView bannerMessage;
  
  /**
   * Bit set of pending work: bit 1 << n for observed local field n from 0 to 15, 0x10000 for
   * setOfflineState and 0x20000 for a full rebind. It starts with every bit set, but the
   * constructor's invalidateAll replaces that with 0x20000 alone.
   */
  private long mDirtyFlags = -1L;
  
  /**
   * Walks the inflated root once with mapBindings, producing the 38-slot array that the private
   * constructor unpacks.
   */
  public OfflineScreenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }
  
  private OfflineScreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 16 is the number of observed local fields, matching localFieldId 0 to 15 in onFieldChange;
    // each cast must match the view type inflated at that slot, or a ClassCastException follows.
    super(bindingComponent, root, 16
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (androidx.appcompat.widget.SwitchCompat) bindings[23]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[22]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[17]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[21]
        , (android.widget.LinearLayout) bindings[34]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
        , (android.widget.LinearLayout) bindings[8]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[9]
        , (app.databinding.ItemValueBinding) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
        , (androidx.appcompat.widget.SwitchCompat) bindings[19]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[18]
        , (android.widget.LinearLayout) bindings[2]
        , (app.databinding.ItemValueBinding) bindings[29]
        , (app.databinding.ItemValueBinding) bindings[28]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
        , (androidx.appcompat.widget.SwitchCompat) bindings[11]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[10]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[33]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.ImageView) bindings[16]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[14]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[13]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.ScrollView) bindings[32]
        , (app.databinding.ItemValueBinding) bindings[26]
        , (app.databinding.ItemValueBinding) bindings[31]
        , (app.databinding.ItemValueBinding) bindings[30]
        , (app.databinding.ItemValueBinding) bindings[27]
        , (app.databinding.ScreenHeaderBinding) bindings[24]
        );
    // Each bound view's layout tag is cleared once its reference is held.
    this.rootLayout.setTag(null);
    this.syncSwitch.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.statusText.setTag(null);
    this.actionRow.setTag(null);
    this.footerText.setTag(null);
    // Links the included binding to this one as its container.
    setContainedBinding(this.bannerOne);
    this.modeSwitch.setTag(null);
    this.modeText.setTag(null);
    this.optionsRow.setTag(null);
    setContainedBinding(this.bannerTwo);
    setContainedBinding(this.bannerThree);
    // Assigned only after super returns because this field belongs to this class and is not passed
    // upward.
    this.bannerMessage = (BannerMessageView) bindings[1];
    this.bannerMessage.setTag(null);
    this.labelOne.setTag(null);
    this.labelTwo.setTag(null);
    this.labelThree.setTag(null);
    this.autoSwitch.setTag(null);
    this.valueOne.setTag(null);
    this.valueTwo.setTag(null);
    this.columnLeft.setTag(null);
    this.cardText.setTag(null);
    this.overlayLayout.setTag(null);
    this.iconImage.setTag(null);
    this.captionOne.setTag(null);
    this.captionTwo.setTag(null);
    this.loadingBar.setTag(null);
    setContainedBinding(this.footerBannerOne);
    setContainedBinding(this.footerBannerTwo);
    setContainedBinding(this.footerBannerThree);
    setContainedBinding(this.footerBannerFour);
    setContainedBinding(this.statusBanner);
    // Attaches this binding to the root view so it can be looked up from that view later.
    setRootTag(root);
    // Marks everything dirty and schedules the first full binding pass.
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR: earlier partial bits can be dropped because every top-level
        // mask tested in executeBindings contains 0x20000, so all groups run anyway.
        mDirtyFlags = 0x20000L;
    }
    // Children are invalidated too; their own passes run through executeBindingsOn at the end of
    // this binding's executeBindings.
    statusBanner.invalidateAll();
    bannerOne.invalidateAll();
    footerBannerOne.invalidateAll();
    footerBannerFour.invalidateAll();
    bannerThree.invalidateAll();
    bannerTwo.invalidateAll();
    footerBannerThree.invalidateAll();
    footerBannerTwo.invalidateAll();
    requestRebind();
  }
  
  /**
   * True if this binding or any of the eight included ones still has work; the lock covers only
   * the read of this binding's own flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (statusBanner.hasPendingBindings()) {
        return true;
    }
    if (bannerOne.hasPendingBindings()) {
        return true;
    }
    if (footerBannerOne.hasPendingBindings()) {
        return true;
    }
    if (footerBannerFour.hasPendingBindings()) {
        return true;
    }
    if (bannerThree.hasPendingBindings()) {
        return true;
    }
    if (bannerTwo.hasPendingBindings()) {
        return true;
    }
    if (footerBannerThree.hasPendingBindings()) {
        return true;
    }
    if (footerBannerTwo.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  
  /**
   * Dispatches by variable id, using the same ids each setter passes to notifyPropertyChanged; an
   * unknown id changes nothing and returns false. A value that is not a LiveData for the first two
   * ids, or not an OfflineCacheViewModel for the third, fails at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (184 == variableId) {
      setScreenState((LiveData<ThemeColors>) variable);
    }
    else if (69 == variableId) {
      setOffline((LiveData<Boolean>) variable);
    }
    else if (198 == variableId) {
      setOfflineState((OfflineCacheViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setScreenState(@Nullable LiveData<ThemeColors> ScreenState) {
    // Observes the new LiveData as local field 0 in place of the previous one, so its later
    // emissions reach onFieldChange case 0 and set bit 0x1 again.
    updateLiveDataRegistration(0, ScreenState);
    this.mScreenState = ScreenState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }
  @Override
  public void setOffline(@Nullable LiveData<Boolean> Offline) {
    // Observed as local field 2, so its emissions are routed to onChangeOnline, which sets the
    // same bit 0x4 as this setter.
    updateLiveDataRegistration(2, Offline);
    this.mOffline = Offline;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  @Override
  public void setOfflineState(@Nullable OfflineCacheViewModel OfflineState) {
    // The view model itself is not observed; its LiveData properties are registered inside
    // executeBindings once bit 0x10000 makes those groups run.
    this.mOfflineState = OfflineState;
    synchronized(this) {
      mDirtyFlags |= 0x10000L;
    }
    notifyPropertyChanged(198);
    super.requestRebind();
  }
  
  /**
   * Routes a change from local field n to its handler; each handler sets bit 1 << n (field 12, for
   * example, sets 0x1000) and returns true so a rebind is scheduled. Only fieldId 0 is acted on;
   * any other fieldId returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeStatus((LiveData<ThemeColors>) object, fieldId);
      case 1 :
        return onChangeConnected((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeOnline((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeDivider3((app.databinding.ItemValueBinding) object, fieldId);
      case 4 :
        return onChangeDivider4((app.databinding.ItemValueBinding) object, fieldId);
      case 5 :
        return onChangeRetrying((LiveData<Boolean>) object, fieldId);
      case 6 :
        return onChangeViewModel((BoolObservable) object, fieldId);
      case 7 :
        return onChangeBadgeCount((LiveData<Integer>) object, fieldId);
      case 8 :
        return onChangeDivider8((app.databinding.ItemValueBinding) object, fieldId);
      case 9 :
        return onChangeDivider9((app.databinding.ItemValueBinding) object, fieldId);
      case 10 :
        return onChangeDivider10((app.databinding.ItemValueBinding) object, fieldId);
      case 11 :
        return onChangeDivider11((app.databinding.ItemValueBinding) object, fieldId);
      case 12 :
        return onChangeLoading((LiveData<Boolean>) object, fieldId);
      case 13 :
        return onChangeToolbar((app.databinding.ScreenHeaderBinding) object, fieldId);
      case 14 :
        return onChangeViewModelAlt((BoolObservable) object, fieldId);
      case 15 :
        return onChangeDivider15((app.databinding.ItemValueBinding) object, fieldId);
    }
    // An unknown local field id leaves the flags untouched and triggers no rebind.
    return false;
  }
  private boolean onChangeStatus(LiveData<app.model.ThemeColors> Status, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Field 1 is the loadingState LiveData registered in executeBindings; bit 0x2 belongs to masks
   * 0x30002 and 0x30022, so loading also affects the footer.
   */
  private boolean onChangeConnected(LiveData<Boolean> Connected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeOnline(LiveData<Boolean> Online, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDivider3(app.databinding.ItemValueBinding Divider3, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDivider4(app.databinding.ItemValueBinding Divider4, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Field 5 is the connectivity LiveData; bit 0x20 reruns the connectivity, footer-alpha and
   * autoSwitch groups.
   */
  private boolean onChangeRetrying(LiveData<Boolean> Retrying, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Field 6 is the wifiOnly property; bit 0x40 reruns the syncSwitch group.
   */
  private boolean onChangeViewModel(BoolObservable ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Field 7 is the outboxCount LiveData; bit 0x80 reruns the outbox texts, states and alphas.
   */
  private boolean onChangeBadgeCount(LiveData<Integer> BadgeCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDivider8(app.databinding.ItemValueBinding Divider8, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDivider9(app.databinding.ItemValueBinding Divider9, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDivider10(app.databinding.ItemValueBinding Divider10, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDivider11(app.databinding.ItemValueBinding Divider11, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  /**
   * Field 12 is the offlineState LiveData; bit 0x1000 reruns the 0x31000 group.
   */
  private boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbar(app.databinding.ScreenHeaderBinding Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Field 14 is the offlineEnabled property; bit 0x4000 reruns the root and modeSwitch group.
   */
  private boolean onChangeViewModelAlt(BoolObservable ViewModelAlt, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDivider15(app.databinding.ItemValueBinding Divider15, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }
  
  /**
   * Passes the owner to the eight included bindings so their LiveData is observed under the same
   * lifecycle as this binding's.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    statusBanner.setLifecycleOwner(lifecycleOwner);
    bannerOne.setLifecycleOwner(lifecycleOwner);
    footerBannerOne.setLifecycleOwner(lifecycleOwner);
    footerBannerFour.setLifecycleOwner(lifecycleOwner);
    bannerThree.setLifecycleOwner(lifecycleOwner);
    bannerTwo.setLifecycleOwner(lifecycleOwner);
    footerBannerThree.setLifecycleOwner(lifecycleOwner);
    footerBannerTwo.setLifecycleOwner(lifecycleOwner);
  }
  
  /**
   * Applies all pending changes in one pass. Values are read and derived first, then written to
   * views in groups, each guarded by the mask of the bits it depends on. Included bindings run
   * last.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing under the lock means a change that arrives while views are being updated
    // sets fresh bits and causes another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Fields are copied to locals once, so the whole pass works on one set of variables even if a
    // setter runs meanwhile.
    LiveData<ThemeColors> screenState = this.mScreenState;
    LiveData<Boolean> offlineFlag = this.mOffline;
    OfflineCacheViewModel mOfflineState = this.mOfflineState;
    ThemeColors screenStateValue = null;
    Boolean offlineValue = null;
    int positiveButtonColor = 0;
    int primaryColor = 0;
    int secondaryColor = 0;
    int titleTextColor = 0;
    int negativeButtonColor = 0;
    int textColor = 0;
    int dividerColor = 0;

    // 0x20005 is 0x20000 (full rebind) plus 0x4 (offline LiveData) plus 0x1 (screenState); both
    // values are read when either changes, because the switch theming below takes them together.
    if ((dirtyFlags & 0x20005L) != 0) {
        // read screenState.getValue()
        screenStateValue = (screenState != null) ? screenState.getValue() : null;
        // read offline.getValue()
        offlineValue = (offlineFlag != null) ? offlineFlag.getValue() : null;

        // Colors are extracted only when the theme or full-rebind bit is set and a value exists;
        // with a null theme they stay 0, and views receive color 0.
        if ((dirtyFlags & 0x20001L) != 0 && screenStateValue != null) {
            positiveButtonColor = screenStateValue.getPositiveButtonColor();
            primaryColor = screenStateValue.getPrimaryColor();
            secondaryColor = screenStateValue.getSecondaryTextColor();
            titleTextColor = screenStateValue.getTitleTextColor();
            negativeButtonColor = screenStateValue.getNegativeButtonColor();
            textColor = screenStateValue.getTextColor();
            dividerColor = screenStateValue.getDividerColor();
        }
    }

    // Defaults for absent sources: a null view model or null LiveData value unboxes to false or 0
    // through safeUnbox.
    float cardTextAlpha = 0.0f;
    float rootAlpha = 0.0f;
    float outboxAlpha = 0.0f;
    float captionAlpha = 0.0f;
    boolean connectivity = false;
    boolean offlineEnabled = false;
    boolean hasOutbox = false;
    boolean wifiOnly = false;
    boolean offlineStateInactive = false;
    boolean loadingState = false;
    String captionText = null;
    LiveData<Boolean> loadingStateData = null;
    Boolean loadingStateValue = null;
    String cardTextString = null;
    Integer outboxCount = null;
    // 0x350e2 is the union of the six view-model groups below; each also fires on 0x10000 (new
    // view model) or 0x20000 (full rebind).
    if ((dirtyFlags & 0x350e2L) != 0) {
        if ((dirtyFlags & 0x30002L) != 0) {
            // read offlineState.loadingState
            loadingStateData = (mOfflineState != null) ? mOfflineState.getLoadingState() : null;
            // Re-registering on each pass moves local field 1 to the current view model's
            // LiveData, or drops the observation when it is null.
            updateLiveDataRegistration(1, loadingStateData);
            loadingStateValue = (loadingStateData != null) ? loadingStateData.getValue() : null;
            loadingState = ViewDataBinding.safeUnbox(loadingStateValue);
            // Bits above 0x20000 never come from mDirtyFlags; they are set only in this local copy
            // to record which branch a value took, here 0x20000000 for loading and 0x10000000
            // otherwise.
            dirtyFlags |= loadingState ? 0x20000000L : 0x10000000L;
            // For example, a null LiveData value unboxes to false, so the card shows the
            // loading_off_label string.
            cardTextString = loadingState
                    ? cardText.getResources().getString(ResourceIds2.loading_on_label)
                    : cardText.getResources().getString(ResourceIds2.loading_off_label);
        }
        if ((dirtyFlags & 0x30022L) != 0) {
            // read offlineState.connectivity
            LiveData<Boolean> connectivityData = (mOfflineState != null) ? mOfflineState.getConnectivity() : null;
            updateLiveDataRegistration(5, connectivityData);
            connectivity = ViewDataBinding.safeUnbox(connectivityData != null ? connectivityData.getValue() : null);
            // A false connectivity sets 0x400000, which later makes the second loadingState read
            // run.
            dirtyFlags |= connectivity ? 0x800000L : 0x400000L;
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            // read offlineState.wifiOnly
            LiveData wifiOnlyData = (mOfflineState != null) ? mOfflineState.getWifiOnly() : null;
            updateLiveDataRegistration(6, wifiOnlyData);
            wifiOnly = ViewDataBinding.safeUnbox(wifiOnlyData != null ? (Boolean) wifiOnlyData.getValue() : null);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            // read offlineState.outboxCount
            LiveData<Integer> outboxCountData = (mOfflineState != null) ? mOfflineState.getOutboxCount() : null;
            updateLiveDataRegistration(7, outboxCountData);
            outboxCount = (outboxCountData != null) ? outboxCountData.getValue() : null;
            // Traced: a count that is null or 0 gives hasOutbox false, alphas of 0.25 and the
            // empty caption; a count of 3 gives true, alphas of 1.0 and the pending caption.
            hasOutbox = ViewDataBinding.safeUnbox(outboxCount) != 0;
            // 0x202280000 includes 0x200000000, the bit that later selects the formatted outbox
            // text; 0x101140000 lacks it.
            dirtyFlags |= hasOutbox ? 0x202280000L : 0x101140000L;
            outboxAlpha = hasOutbox ? 1.0f : 0.25f;
            captionAlpha = hasOutbox ? 1.0f : 0.25f;
            captionText = captionOne.getResources().getString(hasOutbox ? ResourceIds2.outbox_pending_caption : ResourceIds2.outbox_empty_caption);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            // read offlineState.offlineState
            LiveData<Boolean> offlineStateData = (mOfflineState != null) ? mOfflineState.getOfflineState() : null;
            updateLiveDataRegistration(12, offlineStateData);
            // A true value dims cardText to 0.25 and makes offlineStateInactive false; false gives
            // alpha 1.0 and true.
            boolean offlineStateValue = ViewDataBinding.safeUnbox(offlineStateData != null ? offlineStateData.getValue() : null);
            dirtyFlags |= offlineStateValue ? 0x80000000L : 0x40000000L;
            cardTextAlpha = offlineStateValue ? 0.25f : 1.0f;
            offlineStateInactive = ViewDataBinding.safeUnbox(Boolean.valueOf(!offlineStateValue));
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            // read offlineState.offlineEnabled
            LiveData offlineEnabledData = (mOfflineState != null) ? mOfflineState.getOfflineEnabled() : null;
            updateLiveDataRegistration(14, offlineEnabledData);
            offlineEnabled = ViewDataBinding.safeUnbox(offlineEnabledData != null ? (Boolean) offlineEnabledData.getValue() : null);
            dirtyFlags |= offlineEnabled ? 0x8000000L : 0x4000000L;
            // The same boolean drives root alpha, clickability, enabled state and the modeSwitch
            // check in the 0x34000 group.
            rootAlpha = offlineEnabled ? 1.0f : 0.25f;
        }
    }

    // true when the footer is dimmed: connected, or not loading
    boolean footerDimmed = false;
    // Runs only when the connectivity branch recorded false; loadingState is read again so
    // footerDimmed is correct even when the loading group itself was not dirty and loadingState
    // would still be its false default.
    if ((dirtyFlags & 0x400000L) != 0) {
        // read offlineState.loadingState
        LiveData<Boolean> loadingData = (mOfflineState != null) ? mOfflineState.getLoadingState() : loadingStateData;
        updateLiveDataRegistration(1, loadingData);
        loadingState = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : loadingStateValue);
        footerDimmed = !loadingState;
    }
    String outboxText = null;
    // Formats the count, for example 3 into outbox_count_format, only when the outbox branch
    // recorded a non-zero count.
    if ((dirtyFlags & 0x200000000L) != 0) {
        outboxText = String.format(valueTwo.getResources().getString(ResourceIds2.outbox_count_format), outboxCount);
    }
    float footerAlpha = 0.0f;
    // Connectivity overrides loading: connected always dims, and disconnected dims unless loading,
    // so the alpha is 1.0 only when disconnected and loading and 0.25 otherwise.
    if ((dirtyFlags & 0x30022L) != 0) {
        if (connectivity) {
            footerDimmed = true;
        }
        dirtyFlags |= footerDimmed ? 0x800000000L : 0x400000000L;
        footerAlpha = !footerDimmed ? 1.0f : 0.25f;
    }
    // An empty outbox replaces the text with outbox_empty_text; when the outbox group is not dirty
    // the text is cleared, but no view receives it then, because setText on valueTwo sits under
    // the same mask.
    if ((dirtyFlags & 0x30080L) != 0) {
        if (!hasOutbox) {
            outboxText = valueTwo.getResources().getString(ResourceIds2.outbox_empty_text);
        }
    } else {
        outboxText = null;
    }
    // batch finished
    if ((dirtyFlags & 0x34000L) != 0) {
        // api target 1
        if (getBuildSdkInt() >= 11) {

            // setAlpha is gated on API 11; below that, only the clickable, enabled and checked
            // states change.
            rootLayout.setAlpha(rootAlpha);
        }
        this.rootLayout.setClickable(offlineEnabled);
        this.rootLayout.setEnabled(offlineEnabled);
        CompoundButtonBindingAdapter.setChecked(this.modeSwitch, offlineEnabled);
    }
    // batch finished
    if ((dirtyFlags & 0x30040L) != 0) {
        // api target 1
        CompoundButtonBindingAdapter.setChecked(this.syncSwitch, wifiOnly);
    }
    // batch finished
    if ((dirtyFlags & 0x20005L) != 0) {
        // api target 1
        BindingAdapters.applySwitchTheme(this.syncSwitch, screenStateValue, offlineValue);
        BindingAdapters.applySwitchTheme(this.modeSwitch, screenStateValue, offlineValue);
        BindingAdapters.applySwitchTheme(this.autoSwitch, screenStateValue, offlineValue);
    }
    // batch finished
    if ((dirtyFlags & 0x20001L) != 0) {
        // api target 1
        this.titleText.setTextColor(negativeButtonColor);
        // Text colors come from the locals extracted above; several views share
        // negativeButtonColor or titleTextColor.
        this.subtitleText.setTextColor(negativeButtonColor);
        this.statusText.setTextColor(titleTextColor);
        this.footerText.setTextColor(textColor);
        // Included bindings receive the screenState LiveData itself, not the extracted ThemeColors
        // value.
        this.bannerOne.setValueData(screenState);
        this.modeText.setTextColor(titleTextColor);
        this.bannerTwo.setValueData(screenState);
        this.bannerThree.setValueData(screenState);
        // The background is a color drawable built from primaryColor; applyBannerTheme then
        // receives the full theme object, which may be null.
        ViewBindingAdapter.setBackground(this.bannerMessage, Converters.convertColorToDrawable(primaryColor));
        BindingAdapters.applyBannerTheme(this.bannerMessage, screenStateValue);
        this.labelOne.setTextColor(negativeButtonColor);
        this.labelTwo.setTextColor(titleTextColor);
        this.labelThree.setTextColor(textColor);
        TextViewBindingAdapter.setShadowColor(this.autoSwitch, dividerColor);
        this.valueOne.setTextColor(titleTextColor);
        this.valueTwo.setTextColor(negativeButtonColor);
        this.cardText.setTextColor(positiveButtonColor);
        views.ViewAdapters.setTint(this.iconImage, secondaryColor);
        this.captionOne.setTextColor(titleTextColor);
        this.captionTwo.setTextColor(titleTextColor);
        this.footerBannerOne.setValueData(screenState);
        this.footerBannerTwo.setValueData(screenState);
        this.footerBannerThree.setValueData(screenState);
        this.footerBannerFour.setValueData(screenState);
        this.statusBanner.setData(screenState);
        // api target 21
        if (getBuildSdkInt() >= 21) {

            // setIndeterminateTintList requires API 21; on older devices the progress bar keeps
            // its default tint.
            loadingBar.setIndeterminateTintList(
                Converters.convertColorToColorStateList(textColor));
        }
    }
    // batch finished
    if ((dirtyFlags & 0x31000L) != 0) {
        // api target 1
        BindingAdapters.setDisabledState(this.actionRow, offlineStateInactive);
        if (getBuildSdkInt() >= 11) {
            this.cardText.setAlpha(cardTextAlpha);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x30002L) != 0) {
        // api target 1
        BindingAdapters.setEnabledState(this.actionRow, loadingState);
        // actionRow is written by two groups: setDisabledState with the inverted offline flag in
        // the 0x31000 group and setEnabledState with loadingState here; when both run in one pass,
        // this one runs second.
        TextViewBindingAdapter.setText(this.cardText, cardTextString);
    }
    // batch finished
    if ((dirtyFlags & 0x30022L) != 0) {
        // api target 11
        if (getBuildSdkInt() >= 11) {
            // footerAlpha is 1.0 only when disconnected and loading, as derived above.
            this.footerText.setAlpha(footerAlpha);
        }
    }
    // 0x30020 leaves out the loading bit 0x2 because this switch shows connectivity alone.
    if ((dirtyFlags & 0x30020L) != 0) {
        // api target 1
        CompoundButtonBindingAdapter.setChecked(this.autoSwitch, connectivity);
    }
    // batch finished
    if ((dirtyFlags & 0x30080L) != 0) {
        // api target 1
        TextViewBindingAdapter.setText(this.valueTwo, outboxText);
        // The same hasOutbox value goes to setDisabledState for valueTwo and iconImage and to
        // setEnabledState for overlayLayout and captionTwo.
        BindingAdapters.setDisabledState(this.valueTwo, hasOutbox);
        BindingAdapters.setEnabledState(this.overlayLayout, hasOutbox);
        BindingAdapters.setDisabledState(this.iconImage, hasOutbox);
        TextViewBindingAdapter.setText(this.captionOne, captionText);
        BindingAdapters.setEnabledState(this.captionTwo, hasOutbox);
        // api target 11
        if (getBuildSdkInt() >= 11) {
            // The value and icon share outboxAlpha, and both captions share captionAlpha; both
            // values are 1.0 with pending items and 0.25 when empty.
            this.valueTwo.setAlpha(outboxAlpha);
            this.iconImage.setAlpha(outboxAlpha);
            this.captionOne.setAlpha(captionAlpha);
            this.captionTwo.setAlpha(captionAlpha);
        }
    }
    // Included bindings run after this binding's own views are updated, so values set on them
    // above, such as screenState, are applied in this same pass.
    androidx.databinding.ViewDataBinding.executeBindingsOn(statusBanner);
    androidx.databinding.ViewDataBinding.executeBindingsOn(bannerOne);
    androidx.databinding.ViewDataBinding.executeBindingsOn(footerBannerOne);
    androidx.databinding.ViewDataBinding.executeBindingsOn(footerBannerFour);
    androidx.databinding.ViewDataBinding.executeBindingsOn(bannerThree);
    androidx.databinding.ViewDataBinding.executeBindingsOn(bannerTwo);
    androidx.databinding.ViewDataBinding.executeBindingsOn(footerBannerThree);
    androidx.databinding.ViewDataBinding.executeBindingsOn(footerBannerTwo);
  }
}

/*
 * Abstract data binding for the offline cache settings screen, holding typed references to its
 * views, switches and included-layout bindings, plus three bindable variables. A concrete class
 * passes every view and included binding into the constructor, which also looks up seven rows by
 * id from the root view. That class implements the three abstract setters, and the getters read
 * the protected fields back. Callers reach views through the final fields and supply screen state
 * through the setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import com.zennetec.mobilesky.R;
import com.zennetec.mobilesky.ui.offline.OfflineCacheViewModel;

public abstract class OfflineScreenBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat syncSwitch;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LinearLayout headerRow;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailsLayout;
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final TextView footerText;
    /**
     * The ItemValueBinding fields and statusBanner are bindings of included layouts. Their own
     * root views and variables are reached through them, not as plain views here.
     */
    @NonNull
    public final ItemValueBinding bannerOne;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat modeSwitch;
    @NonNull
    public final TextView modeText;
    @NonNull
    public final LinearLayout optionsRow;
    @NonNull
    public final ItemValueBinding bannerTwo;
    @NonNull
    public final ItemValueBinding bannerThree;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat autoSwitch;
    @NonNull
    public final TextView valueOne;
    @NonNull
    public final TextView valueTwo;
    @NonNull
    public final LinearLayout columnLeft;
    @NonNull
    public final LinearLayout columnRight;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    @NonNull
    public final TextView cardText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout overlayLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView captionOne;
    @NonNull
    public final TextView captionTwo;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ScrollView scrollArea;
    @NonNull
    public final ItemValueBinding footerBannerOne;
    @NonNull
    public final ItemValueBinding footerBannerTwo;
    @NonNull
    public final ItemValueBinding footerBannerThree;
    @NonNull
    public final ItemValueBinding footerBannerFour;
    @NonNull
    public final ScreenHeaderBinding statusBanner;
    /**
     * The three bindable variables are written by the concrete class's setters and returned as-is
     * by the getters, so each is null until set.
     */
    @Bindable
    protected LiveData<Boolean> mOffline;
    @Bindable
    protected LiveData<ThemeColors> mScreenState;
    /**
     * Holds the view model object itself rather than a LiveData wrapper, unlike the other two
     * variables.
     */
    @Bindable
    protected OfflineCacheViewModel mOfflineState;
    /** The rows the offline settings screen reads; looked up by id in the inflated layout. */
    public final LinearLayout offlineSwitchRow;
    public final TextView offlineState;
    public final TextView offlineTextView;
    public final TextView cacheDownloadOrUpdate;
    public final TextView cancelDownload;
    public final TextView clearCache;
    public final TextView outbox;

    /**
     * Takes the binding component, the root view and the count of observable local fields that
     * ViewDataBinding tracks, then every view and included binding in a fixed order. Callers must
     * match that order argument for argument, because two arguments of the same type swapped would
     * still compile but bind the wrong views.
     */
    protected OfflineScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.SwitchCompat syncSwitch, TextView titleText
        , TextView subtitleText, TextView statusText, LinearLayout headerRow
        , androidx.constraintlayout.widget.ConstraintLayout detailsLayout, LinearLayout actionRow
        , TextView footerText, ItemValueBinding bannerOne
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.appcompat.widget.SwitchCompat modeSwitch, TextView modeText
        , LinearLayout optionsRow, ItemValueBinding bannerTwo, ItemValueBinding bannerThree
        , TextView labelOne, TextView labelTwo, TextView labelThree
        , androidx.appcompat.widget.SwitchCompat autoSwitch, TextView valueOne
        , TextView valueTwo, LinearLayout columnLeft, LinearLayout columnRight
        , androidx.constraintlayout.widget.ConstraintLayout cardLayout, TextView cardText
        , androidx.constraintlayout.widget.ConstraintLayout overlayLayout, ImageView iconImage
        , TextView captionOne, TextView captionTwo, ProgressBar loadingBar
        , ScrollView scrollArea, ItemValueBinding footerBannerOne
        , ItemValueBinding footerBannerTwo, ItemValueBinding footerBannerThree
        , ItemValueBinding footerBannerFour, ScreenHeaderBinding statusBanner
        ) {
        // Java requires the superclass constructor to run before any field of this class is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // These seven fields come from searching the root's view tree by resource id rather than
        // from constructor arguments, which is why they carry no @NonNull. findViewById returns
        // null when no descendant has the id, so any of them is null if the inflated layout lacks
        // that row.
        this.offlineSwitchRow = _root.findViewById(R.id.offlineSwitchRow);
        this.offlineState = _root.findViewById(R.id.offlineState);
        this.offlineTextView = _root.findViewById(R.id.offlineTextView);
        this.cacheDownloadOrUpdate = _root.findViewById(R.id.cacheDownloadOrUpdate);
        this.cancelDownload = _root.findViewById(R.id.cancelDownload);
        this.clearCache = _root.findViewById(R.id.clearCache);
        this.outbox = _root.findViewById(R.id.outbox);
        // The remaining assignments copy the constructor arguments one to one into the final
        // fields.
        this.rootLayout = rootLayout;
        this.syncSwitch = syncSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.headerRow = headerRow;
        this.detailsLayout = detailsLayout;
        this.actionRow = actionRow;
        this.footerText = footerText;
        this.bannerOne = bannerOne;
        this.contentLayout = contentLayout;
        this.modeSwitch = modeSwitch;
        this.modeText = modeText;
        this.optionsRow = optionsRow;
        this.bannerTwo = bannerTwo;
        this.bannerThree = bannerThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.autoSwitch = autoSwitch;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.columnLeft = columnLeft;
        this.columnRight = columnRight;
        this.cardLayout = cardLayout;
        this.cardText = cardText;
        this.overlayLayout = overlayLayout;
        this.iconImage = iconImage;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.loadingBar = loadingBar;
        this.scrollArea = scrollArea;
        this.footerBannerOne = footerBannerOne;
        this.footerBannerTwo = footerBannerTwo;
        this.footerBannerThree = footerBannerThree;
        this.footerBannerFour = footerBannerFour;
        this.statusBanner = statusBanner;
    }
    /**
     * Each setter is abstract; the concrete class decides how the new value is stored and which
     * views it refreshes.
     */
    public abstract void setOffline(@Nullable LiveData<Boolean> Offline);
    public abstract void setScreenState(@Nullable LiveData<ThemeColors> ScreenState);
    public abstract void setOfflineState(@Nullable OfflineCacheViewModel OfflineState);

  /**
   * Returns the stored field directly, so it reflects the last value written or null before any
   * write.
   */
  @Nullable
  public LiveData<Boolean> getOffline() {
    return mOffline;
  }

  @Nullable
  public LiveData<ThemeColors> getScreenState() {
    return mScreenState;
  }

  @Nullable
  public OfflineCacheViewModel getOfflineState() {
    return mOfflineState;
  }
}

/*
 * Holds the views of a menu screen, two bindable values (a DynamicMenuViewModel and a LiveData of
 * ThemeColors) and two image buttons. The constructor stores twelve views passed in by position
 * and looks the two buttons up by id in the root view. Subclasses implement setMenuItem and
 * setStatus, and getStatus returns the status field.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuViewModel;

import app.model.ThemeColors;

public abstract class AbstractMenuBinding extends ViewDataBinding {

    public final CoordinatorLayout snackbarContainer;

    public final FrameLayout contentContainer;

    public final TextView subtitleView;

    public final CardView cardView;

    public final AppCompatImageView imageView;

    public final ProgressBar progressBar;

    public final FrameLayout footerFrame;

    public final BottomNavigationView bottomNavigation;

    public final ProgressView progressView;

    public final LinearLayout headerLayout;

    public final TextView titleView;

    public final FrameLayout overlayFrame;

    /** Debug drawer buttons on the trace card: the current trace and the trace history. */
    public final android.widget.ImageButton traceButton;

    public final android.widget.ImageButton historyButton;

    /**
     * No getter is declared here for this value; subclasses receive it through setMenuItem.
     */
    @Bindable
    protected DynamicMenuViewModel menuItem;

    @Bindable
    protected LiveData<ThemeColors> status;

    public abstract void setMenuItem(DynamicMenuViewModel dynamicMenuViewModel);

    public abstract void setStatus(LiveData<ThemeColors> liveData);

    /**
     * Parameter order decides the mapping. The first TextView is titleView and the second is
     * subtitleView, and the three FrameLayouts fill contentContainer, overlayFrame and footerFrame
     * in that order.
     */
    protected AbstractMenuBinding(Object obj, View view, int i, LinearLayout linearLayout, CardView cardView, AppCompatImageView appCompatImageView, ProgressBar progressBar, TextView textView, TextView textView2, FrameLayout frameLayout, FrameLayout frameLayout2, BottomNavigationView bottomNavigationView, ProgressView progressView, CoordinatorLayout coordinatorLayout, FrameLayout frameLayout3) {
        super(obj, view, i);
        this.headerLayout = linearLayout;
        this.cardView = cardView;
        this.imageView = appCompatImageView;
        this.progressBar = progressBar;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.contentContainer = frameLayout;
        this.overlayFrame = frameLayout2;
        this.bottomNavigation = bottomNavigationView;
        this.progressView = progressView;
        this.snackbarContainer = coordinatorLayout;
        this.footerFrame = frameLayout3;
        // These two buttons are not constructor arguments. findViewById searches the root view's
        // hierarchy and returns null when no view carries the id, so either field is null for a
        // layout without those ids.
        this.traceButton = view.findViewById(com.zennetec.mobilesky.R.id.traceButton);
        this.historyButton = view.findViewById(com.zennetec.mobilesky.R.id.historyButton);
    }

  /**
   * Returns null until something assigns status.
   */
  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }
}

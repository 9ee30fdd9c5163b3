/*
 * Holds references to a map document screen's views and declares the bindable state that a
 * concrete subclass renders. The constructor takes most views as positional arguments and stores
 * the footer argument, named mapFooter, under the field footerInclude. It then finds a further set
 * of views by id under the root and wraps the retry layout in its own nested binding. Eight
 * bindable values are written only through abstract setters: four boxed Booleans, an Integer
 * index, a MapTemplateViewModel and two LiveData values. Each getter returns the stored value, or
 * null before it is set.
 */
package app.databinding;

import com.zennetec.mobilesky.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateViewModel;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import app.model.ThemeColors;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Declared abstract because its eight setters have no body here, so instances come from a subclass
 * that implements them.
 */
public abstract class DocumentMapBinding extends ViewDataBinding {
	/**
	 * The fields from here through emptyText are assigned from constructor arguments by position.
	 * Two arguments of the same type, such as two FrameLayouts, can be swapped without a compile
	 * error.
	 */
	@NonNull
	public final TextView back;

	@NonNull
	public final BannerMessageView error;

	@NonNull
	public final TextView itemCount;

	@NonNull
	public final ProgressView progressView;

	@NonNull
	public final FrameLayout mapContainer;

	@NonNull
	public final LinearLayout legendLayout;

	@NonNull
	public final TextView loadingMessage;

	@NonNull
	public final AppCompatImageButton detailsButton;

	@NonNull
	public final ConstraintLayout headerLayout;

	@NonNull
	public final ImageView headerIcon;

	@NonNull
	public final CoordinatorLayout screenLayout;

	@NonNull
	public final TextView title;

	@NonNull
	public final ConstraintLayout mainPanel;

	@NonNull
	public final ConstraintLayout secondChartPanel;

	@NonNull
	public final ConstraintLayout layoutChartPanel;

	@NonNull
	public final LinearLayout bottomSheet;

	@NonNull
	public final ImageView chevronIcon;

	/**
	 * The drawer layout is held directly, so code that opens or closes the drawer works on this
	 * field.
	 */
	@NonNull
	public final DrawerLayout drawerLayout;

	@NonNull
	public final ConstraintLayout layoutMainChartPanel;

	@NonNull
	public final FrameLayout chartContainer;

	@NonNull
	public final LinearLayout panelLayoutAdvanced;

	@NonNull
	public final FrameLayout legendContainer;

	@NonNull
	public final FrameLayout listContainer;

	@NonNull
	public final TabLayout tabParams;

	@NonNull
	public final ConstraintLayout tabsLayout;

	@NonNull
	public final FrameLayout searchContainer;

	@NonNull
	public final FrameLayout filterContainer;

	@NonNull
	public final FrameLayout detailsContainer;

	@NonNull
	public final AppCompatButton advancedSearchButton;

	@NonNull
	public final CoordinatorLayout sheetCoordinator;

	@NonNull
	public final FrameLayout overlayContainer;

	@NonNull
	public final AppCompatButton advancedEndSearchButton;

	@NonNull
	public final AppCompatImageButton searchButton;

	/**
	 * This field is typed as a binding for an included layout, so its views are reached through
	 * toolbarHelp's own fields.
	 */
	@NonNull
	public final LayoutNewUpdateMessageBinding toolbarHelp;

	@NonNull
	public final AppCompatImageButton closeButton;

	/**
	 * Each of the four RecyclerViews passed in here needs its own adapter and layout manager set
	 * by the screen code before it shows anything.
	 */
	@NonNull
	public final RecyclerView wordClassRecycler;

	@NonNull
	public final RecyclerView wordListRecycler;

	@NonNull
	public final RecyclerView resultsRecycler;

	@NonNull
	public final RecyclerView detailsRecycler;

	@NonNull
	public final LinearLayout otherButtonContainer;

	@NonNull
	public final SwipeRefreshLayout swipeRefresh;

	@NonNull
	public final LinearLayoutCompat buttonBar;

	/**
	 * This field is filled from the constructor argument named mapFooter, so the field name and
	 * the argument name differ.
	 */
	@NonNull
	public final ScreenHeaderBinding footerInclude;

	@NonNull
	public final TextView emptyText;

	// Views the map template screen reads by these names, found by id in the inflated layout.
	@NonNull
	public final RecyclerView firstList;
	@NonNull
	public final RecyclerView secondList;
	@NonNull
	public final RecyclerView thirdList;
	@NonNull
	public final RecyclerView fourthList;
	@NonNull
	public final AppCompatButton primaryButton;
	@NonNull
	public final AppCompatButton secondaryButton;
	@NonNull
	public final View listHandle;
	/**
	 * The views typed as plain View can be used only through View-level operations unless a caller
	 * casts them.
	 */
	@NonNull
	public final View toolbarLayout;
	@NonNull
	public final View infoLayout;
	@NonNull
	public final View titleView;
	@NonNull
	public final View subtitleLayout;
	@NonNull
	public final TextView subtitleView;
	@NonNull
	public final FrameLayout sheetFrame;
	@NonNull
	public final FrameLayout overlayFrame;
	@NonNull
	public final FrameLayout bottomFrame;
	@NonNull
	public final FrameLayout footerFrame;
	@NonNull
	public final View shareButton;
	@NonNull
	public final View menuButton;
	@NonNull
	public final View actionsLayout;
	/**
	 * This is found by id, separately from the swipeRefresh argument above, and has the same type.
	 * Check which of the two fields a change should touch. The same applies to tabLayout and
	 * tabParams.
	 */
	@NonNull
	public final SwipeRefreshLayout refreshLayout;
	@NonNull
	public final TabLayout tabLayout;
	@NonNull
	public final View snackbarLayout;
	@NonNull
	public final TextView errorText;
	/**
	 * bind wraps the view found under the retryLayout id, so that included layout must carry that
	 * id.
	 */
	@NonNull
	public final RetryLayoutBinding retryLayout;
	/**
	 * These are boxed Booleans, so they are null until set. Unboxing a null getBusy() into a
	 * boolean throws NullPointerException.
	 */
	@Bindable
	protected Boolean mBusy;
	@Bindable
	protected Boolean mVisible;
	@Bindable
	protected Boolean mEnabled;
	@Bindable
	protected LiveData<Boolean> mLoadingState;
	@Bindable
	protected Boolean mExpanded;
	/**
	 * This is an Integer rather than an int, so it is null until setSelectedIndex runs. Unboxing
	 * it before then throws.
	 */
	@Bindable
	protected Integer mSelectedIndex;
	@Bindable
	protected MapTemplateViewModel mMapOptions;
	/**
	 * Holds the LiveData reference itself. Its current value is read through getValue and may be
	 * null.
	 */
	@Bindable
	protected LiveData<ThemeColors> mColors;
	/**
	 * The parameter list fixes the order in which a subclass must pass the views. It differs in
	 * places from the field order, for example the footer binding arrives as mapFooter near the
	 * end.
	 */
	protected DocumentMapBinding(@NonNull Object _bindingComponent, @NonNull View _root,
			int _localFieldCount, @NonNull TextView back, @NonNull BannerMessageView error,
			@NonNull TextView itemCount, @NonNull ProgressView progressView,
			@NonNull FrameLayout mapContainer, @NonNull LinearLayout legendLayout,
			@NonNull TextView loadingMessage, @NonNull AppCompatImageButton detailsButton,
			@NonNull ConstraintLayout headerLayout, @NonNull ImageView headerIcon,
			@NonNull CoordinatorLayout screenLayout, @NonNull TextView title,
			@NonNull ConstraintLayout mainPanel, @NonNull ConstraintLayout secondChartPanel,
			@NonNull ConstraintLayout layoutChartPanel, @NonNull LinearLayout bottomSheet,
			@NonNull ImageView chevronIcon, @NonNull DrawerLayout drawerLayout,
			@NonNull ConstraintLayout layoutMainChartPanel, @NonNull FrameLayout chartContainer,
			@NonNull LinearLayout panelLayoutAdvanced, @NonNull FrameLayout legendContainer,
			@NonNull FrameLayout listContainer, @NonNull TabLayout tabParams,
			@NonNull ConstraintLayout tabsLayout, @NonNull FrameLayout searchContainer,
			@NonNull FrameLayout filterContainer, @NonNull FrameLayout detailsContainer,
			@NonNull AppCompatButton advancedSearchButton,
			@NonNull CoordinatorLayout sheetCoordinator, @NonNull FrameLayout overlayContainer,
			@NonNull AppCompatButton advancedEndSearchButton,
			@NonNull AppCompatImageButton searchButton, @NonNull LayoutNewUpdateMessageBinding toolbarHelp,
			@NonNull AppCompatImageButton closeButton, @NonNull RecyclerView wordClassRecycler,
			@NonNull RecyclerView wordListRecycler, @NonNull RecyclerView resultsRecycler,
			@NonNull RecyclerView detailsRecycler, @NonNull LinearLayout otherButtonContainer,
			@NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayoutCompat buttonBar,
			@NonNull ScreenHeaderBinding mapFooter, @NonNull TextView emptyText) {
		// Java requires this call first. It hands the base class the root view and the number of
		// observed slots the subclass will use.
		super(_bindingComponent, _root, _localFieldCount);
		this.back = back;
		this.error = error;
		this.itemCount = itemCount;
		this.progressView = progressView;
		this.mapContainer = mapContainer;
		this.legendLayout = legendLayout;
		this.loadingMessage = loadingMessage;
		this.detailsButton = detailsButton;
		this.headerLayout = headerLayout;
		this.headerIcon = headerIcon;
		this.screenLayout = screenLayout;
		this.title = title;
		this.mainPanel = mainPanel;
		this.secondChartPanel = secondChartPanel;
		this.layoutChartPanel = layoutChartPanel;
		this.bottomSheet = bottomSheet;
		this.chevronIcon = chevronIcon;
		this.drawerLayout = drawerLayout;
		this.layoutMainChartPanel = layoutMainChartPanel;
		this.chartContainer = chartContainer;
		this.panelLayoutAdvanced = panelLayoutAdvanced;
		this.legendContainer = legendContainer;
		this.listContainer = listContainer;
		this.tabParams = tabParams;
		this.tabsLayout = tabsLayout;
		this.searchContainer = searchContainer;
		this.filterContainer = filterContainer;
		this.detailsContainer = detailsContainer;
		this.advancedSearchButton = advancedSearchButton;
		this.sheetCoordinator = sheetCoordinator;
		this.overlayContainer = overlayContainer;
		this.advancedEndSearchButton = advancedEndSearchButton;
		this.searchButton = searchButton;
		this.toolbarHelp = toolbarHelp;
		this.closeButton = closeButton;
		this.wordClassRecycler = wordClassRecycler;
		this.wordListRecycler = wordListRecycler;
		this.resultsRecycler = resultsRecycler;
		this.detailsRecycler = detailsRecycler;
		this.otherButtonContainer = otherButtonContainer;
		this.swipeRefresh = swipeRefresh;
		this.buttonBar = buttonBar;
		this.footerInclude = mapFooter;
		this.emptyText = emptyText;
		// Each lookup searches the whole tree under _root and yields null when no view carries
		// that id, so all these ids must exist in the inflated layout.
		this.firstList = _root.findViewById(R.id.firstList);
		this.secondList = _root.findViewById(R.id.secondList);
		this.thirdList = _root.findViewById(R.id.thirdList);
		this.fourthList = _root.findViewById(R.id.fourthList);
		this.primaryButton = _root.findViewById(R.id.primaryButton);
		this.secondaryButton = _root.findViewById(R.id.secondaryButton);
		this.listHandle = _root.findViewById(R.id.listHandle);
		this.toolbarLayout = _root.findViewById(R.id.toolbarLayout);
		this.infoLayout = _root.findViewById(R.id.infoLayout);
		this.titleView = _root.findViewById(R.id.titleView);
		this.subtitleLayout = _root.findViewById(R.id.subtitleLayout);
		this.subtitleView = _root.findViewById(R.id.subtitleView);
		this.sheetFrame = _root.findViewById(R.id.sheetFrame);
		this.overlayFrame = _root.findViewById(R.id.overlayFrame);
		this.bottomFrame = _root.findViewById(R.id.bottomFrame);
		this.footerFrame = _root.findViewById(R.id.footerFrame);
		this.shareButton = _root.findViewById(R.id.shareButton);
		this.menuButton = _root.findViewById(R.id.menuButton);
		this.actionsLayout = _root.findViewById(R.id.actionsLayout);
		this.refreshLayout = _root.findViewById(R.id.refreshLayout);
		this.tabLayout = _root.findViewById(R.id.tabLayout);
		this.snackbarLayout = _root.findViewById(R.id.snackbarLayout);
		this.errorText = _root.findViewById(R.id.errorText);
		// bind wraps the found view as a RetryLayoutBinding, so the field holds a binding rather
		// than a view.
		this.retryLayout = RetryLayoutBinding.bind(_root.findViewById(R.id.retryLayout));
	}

	/**
	 * The getters below only read the protected fields, so each implementation must assign its
	 * field for the getter to reflect the call.
	 */
	public abstract void setBusy(@Nullable Boolean busy);

	public abstract void setLoadingState(@Nullable LiveData<Boolean> loadingState);

	public abstract void setVisible(@Nullable Boolean visible);

	public abstract void setEnabled(@Nullable Boolean enabled);

	public abstract void setSelectedIndex(@Nullable Integer selectedIndex);

	public abstract void setExpanded(@Nullable Boolean expanded);

	public abstract void setColors(@Nullable LiveData<ThemeColors> colors);

	/**
	 * This is the one input that holds a view model object directly. Replacing it requires another
	 * call to setMapOptions.
	 */
	public abstract void setMapOptions(@Nullable MapTemplateViewModel mapOptions);

  @Nullable
  public Boolean getBusy() {
    return mBusy;
  }

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  /**
   * Returns the LiveData reference, not its current Boolean value.
   */
  @Nullable
  public LiveData<Boolean> getLoadingState() {
    return mLoadingState;
  }

  @Nullable
  public Boolean getExpanded() {
    return mExpanded;
  }

  @Nullable
  public Integer getSelectedIndex() {
    return mSelectedIndex;
  }

  @Nullable
  public MapTemplateViewModel getMapOptions() {
    return mMapOptions;
  }

  /**
   * Returns the colors LiveData reference, or null before setColors has stored one.
   */
  @Nullable
  public LiveData<ThemeColors> getColors() {
    return mColors;
  }
}

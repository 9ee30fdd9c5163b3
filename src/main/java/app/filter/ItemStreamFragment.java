/*
 * Shows a filterable stream of list items and routes filter editing and item taps. Filter
 * definitions arrive through the view model's state LiveData. onFilterStateChanged then updates
 * the header menu icon and does one of two things: it caches the filters in serverFilters and
 * filterCategories for FilterActivity, or it places a FilterFragment in the end-side drawer.
 * openFilters launches FilterActivity with request code 200, and onActivityResult rebuilds both
 * maps from the bundle cached under the returned key, then reloads the view model. Item taps push
 * a form destination onto the host's stack manager when one can be built, and otherwise run the
 * item's action; both maps are saved and restored across recreation.
 */
package app.filter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.gson.JsonElement;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager;
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity;
import com.zennetec.mobilesky.ui.params.ParamValueFactory;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.BooleanFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DataType;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.OrderOptions;
import com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Phone;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.utils.AccessibilityUtils;
import com.zennetec.sdk.utils.parcelable.Pair;

import app.menu.FirebaseLogger;

import app.res.AlertDialogFactory;
import app.res.DrawableIds2;
import app.res.IdResources;
import app.res.OfflineModeManager;
import app.res.ResourceIds2;
import app.reports.ActionCacheKeyResolver;

import app.util.DimensionUtils;
import host.DynamicMenuHost;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.dialog.DocumentScreenFragment;

import app.feedback.Severity;

import logging.Logger;

import app.model.ThemeColors;

import app.report.list.FavoritesFragment;
import app.report.list.FilterableListViewModel;
import app.report.list.PhoneOptionsDialogFragment;
import app.report.list.TemplateType2;
import app.report.list.DocumentViewModel;

import app.cells.TemplateViewModel;

import javax.inject.Inject;
import javax.inject.Provider;

import app.ui4.ColorUtils2;
import dialogs.DialogHelper;

import org.parceler.Parcels;

/**
 * Base fragment for a stream of list template items with server-defined
 * filters. Concrete implementations provide a {@link FilterableListViewModel}
 * and the content. The fragment wires the filter menu item, the filter drawer
 * or {@link FilterActivity}, and item navigation.
 *
 * @param <I> item type displayed in the feed
 */
public abstract class ItemStreamFragment<I extends ListTemplateItem> extends FavoritesFragment
                                                                     implements PhoneOptionsDialogFragment.PhoneNumberOptionListener
{

  /**
   * Read through get() at each use; callers check the result for null before tracking anything.
   */
  @Inject
  Provider<AppseeAnalyticsTracker> analyticsProvider;

  /**
   * Looks up the DocumentMetadata of redirection targets for canOpenItem and resolveDestination.
   */
  @Inject
  DocumentRepository documentRepository;

  /**
   * Only its badge count is read here, as the value attached to the launcher-screen event in
   * trackHomeNavigation.
   */
  @Inject
  SessionRepository launcherRepository;

  /**
   * Its offline flag decides whether the home button opens the offline settings dialog or the
   * standard instance list.
   */
  @Inject
  protected OfflineModeManager featureFlags;

  @Inject
  Provider<Boolean> booleanProvider;

  /**
   * Its current value themes the clear-filters confirmation dialog.
   */
  @Inject
  LiveData<Boolean> dialogStyleLiveData;

  /**
   * Turns a redirection action and the offline cache key into the cache key handed to the resolved
   * destination.
   */
  @Inject
  ActionCacheKeyResolver destinationResolver;

  /**
   * Builds the dial and SMS intents for onPhoneOptionSelected; its MAMBlockedException is turned
   * into a toast there.
   */
  @Inject
  IntentFactory intentFactory;

  /**
   * Filters keyed by id and handed to FilterActivity. showFilters fills it only while it is empty,
   * onActivityResult replaces it with a fresh map, updateHeaderState empties it when filter mode
   * is off, and onSaveInstanceState saves it under serverFilterKey.
   */
  private HashMap<String, CellFilter> serverFilters = new HashMap<>();

  /**
   * Categories keyed by id, with the same lifecycle as serverFilters, except that
   * updateHeaderState clears this map in place instead of replacing it.
   */
  private HashMap<String, Category> filterCategories = new HashMap<>();

  /**
   * Wraps the filters menu item. It is created in onCreateMenu, so it stays null until the menu
   * exists, and onFilterStateChanged and updateHeaderIcon check for null before using it.
   */
  private FirebaseLogger headerController;

  /**
   * Looked up in onViewCreated and null when the layout has no such view; every drawer helper
   * checks it before use.
   */
  private DrawerLayout drawerLayout;

  /**
   * Bundle keys shared by onSaveInstanceState and restoreFilters; both sides must read and write
   * the same key.
   */
  private final String serverFilterKey = "server_filter";

  private final String filterCategoryKey = "filter_category";

  /**
   * Set once FilterActivity is launched, so further taps on the filter icon do nothing.
   * onActivityResult clears it on every outcome for request 200: cancelled, unfiltered or
   * filtered.
   */
  private boolean awaitingFilterResult;

  /**
   * Returns the id of the first sorting of the first value, or null when the list, its first
   * element, or that element's sorting list is missing or empty. The first sorting is cast to
   * ListParamFilterValue.ItemSortings, so it must be of that type; for example, a first value
   * whose sortings start with id "date" gives "date".
   */
  private String firstSortingId(List<ParamValue<?>> filters)
  {
    if (filters == null || filters.isEmpty() || filters.get(0) == null || filters.get(0).getSortingValue() == null ||
        filters.get(0).getSortingValue().isEmpty())
    {
      return null;
    }
    else
    {
      return ((ListParamFilterValue.ItemSortings)filters.get(0).getSortingValue().get(0)).getId();
    }
  }

  /**
   * Returns the view model backing the stream being displayed.
   *
   * @return the concrete {@link FilterableListViewModel}
   */
  @Override
  public abstract FilterableListViewModel<I> createViewModel();

  /**
   * Called from {@link #onCreate(Bundle)} before the view model is initialized.
   */
  protected abstract void setupContent();

  /**
   * Trigger a refresh of the underlying items.
   */
  protected abstract void reloadItems();

  /**
   * Update the title used in the header when filters are applied.
   *
   * @param title formatted title to display
   */
  protected void setTitleText(String title)
  {
  }

  /**
   * The item the list opens by itself once it is loaded, as the list's factory put it in the
   * arguments; null for none.
   */
  protected String getAutoRedirectionItemId()
  {
    // getString returns null when the key is absent, which means no item is opened automatically.
    return getSafeArguments().getString("AUTO_REDIRECTION_ITEM_ID");
  }

  /**
   * Passes the fragment's redirection item id and cache key to the view model.
   */
  protected void initViewModel()
  {
    // Every view model access in this class goes through createViewModel, so the values set here
    // only persist if it returns the same instance on each call.
    final FilterableListViewModel<I> viewModel = createViewModel();

    viewModel.setTargetItemId(getAutoRedirectionItemId());
    viewModel.setOfflineDataSourceCacheKey(getOfflineDataSourceCacheKey());
  }

  /**
   * An item can be opened when it redirects to a known document that is a form or has no parameter
   * document, when it carries an embedded full document, or when a non-empty embedded form can be
   * built from the current template's title and metadata.
   */
  protected boolean canOpenItem(I item)
  {
    // The Optional stays empty unless the action is of REDIRECTION type and is a
    // RedirectionActionModel, so the cast in getDestinationDocumentId only runs on that class.
    final Optional<String> destinationId = Optional.ofNullable(item.getActionModel())
                                                   .filter(actionModel -> hasRedirectionType(actionModel))
                                                   .filter(actionModel -> isRedirectionModel(actionModel))
                                                   .map(actionModel -> getDestinationDocumentId(actionModel));
    final DocumentMetadata targetDocument = documentRepository.getDocumentMetadata(destinationId.orElse(""));
    if (targetDocument != null &&
        (TemplateType2.fromTemplateName(targetDocument.getType()) == TemplateType2.TEMPLATE_FORM ||
         TextUtils.isEmpty(targetDocument.getParameterDocumentId())))
    {
      return true;
    }

    if (item.getEmbeddedFullDocumentNetworkModel() != null)
    {
      return true;
    }

    final BaseTemplateModel templateModel = (BaseTemplateModel)createViewModel().getTemplate();
    final FormScreenTemplateModel embeddedForm;
    // Without a template no embedded form can be built, so the item then counts as not openable.
    if (templateModel != null)
    {
      embeddedForm = item.getEmbeddedFormScreen(templateModel.getTitle(),
                                                templateModel.getEmbeddedTemplateDocumentMetadata());
    }
    else
    {
      embeddedForm = null;
    }
    return embeddedForm != null && !embeddedForm.isEmpty();
  }

  /**
   * Applies the selected filter to the view model and updates the filter list.
   *
   * @param filter the selected filter
   */
  public void onFilterSelected(final CellFilter filter)
  {
    // The view model applies the selection first; the drawer's FilterFragment, if one is attached,
    // then gets the same filter so its list matches.
    createViewModel().selectFilter(filter);
    notifyFilterFragment(filter);
  }

  /**
   * Passes the chosen filter mode to the view model.
   *
   * @param newFilterMode current FilterMode to render.
   */
  public void onFilterModeChanged(final FilterMode newFilterMode)
  {
    createViewModel().setCellFilterType(newFilterMode);
  }

  /**
   * Ensure the drawer widget is closed.
   */
  public void closeDrawer()
  {
    // Only the end-side drawer is handled, which is the one openDrawer opens.
    if (drawerLayout != null && isDrawerOpen())
    {
      drawerLayout.closeDrawer(Gravity.END);
    }
  }

  @Override
  public boolean handlesBackPressed()
  {
    // Back is consumed in priority order. First comes a child back-stack entry, such as the
    // FilterSearchFragment added by showFilterDetail, then an open end drawer. Returning false
    // lets the host handle back.
    if (getChildFragmentManager().getBackStackEntryCount() > 0)
    {
      getChildFragmentManager().popBackStack();
      return true;
    }

    if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.END))
    {
      drawerLayout.closeDrawer(Gravity.END);
      return true;
    }
    return false;
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // 200 is the request code passed to FilterActivity.startForResult in openFilters; the
    // two must stay equal.
    if (requestCode == 200)
    {
      // Only an OK result that carries data rebuilds filters; a cancel or an empty result only
      // clears awaitingFilterResult.
      if (resultCode == Activity.RESULT_OK && data != null)
      {
        // Get required data to rebuild filters
        String dataKey = data.getStringExtra("filter_activity_bundle_cache_key");
        // The result bundle does not travel in the intent. The extra holds a key into the cache
        // returned by getUtils(), and a missing entry becomes an empty bundle, which reads as not
        // filtered.
        Bundle bundle = SkyNowApp.getUtils().get(dataKey);
        if (bundle == null)
        {
          bundle = new Bundle();
        }

        // Without is_filtered the list falls back to the argument filters through
        // refreshFromArguments, which also reloads the items.
        if (!bundle.getBoolean("is_filtered", false))
        {
          refreshFromArguments();
          // No filters applied
          awaitingFilterResult = false;
          return;
        }

        // Set before the maps are rebuilt, so observers of getFilterActive switch the header icon
        // to the active drawable.
        createViewModel().setFilterActive(true);

        if (dataKey == null)
        {
          Logger.warn("Must use safe arguments in ItemStreamDocumentFragment!!!");
        }

        // The three lists were wrapped with Parceler and each may be null; a null list leaves the
        // matching field or view model value unchanged.
        List<CellFilter> filters = Parcels.unwrap(bundle.getParcelable("be_filters"));
        List<Category> categories = Parcels.unwrap(bundle.getParcelable("be_filter_categories"));
        List<ParamValue<?>> filterParams = Parcels.unwrap(bundle.getParcelable("be_params"));

        if (filters != null)
        {
          // Rebuilt into a fresh map keyed by id; a later filter with a duplicate id replaces the
          // earlier one.
          HashMap<String, CellFilter> filterList = new HashMap<>();
          for (CellFilter filter : filters)
          {
            filterList.put(filter.getId(), filter);
          }

          serverFilters = filterList;
        }

        if (categories != null)
        {
          HashMap<String, Category> categoryList = new HashMap<>();
          for (Category category : categories)
          {
            categoryList.put(category.getId(), category);
          }

          filterCategories = categoryList;
        }

        awaitingFilterResult = false;

        // Param values are set before reloadWithFilters so that the reload uses them; when none
        // came back, the previous values stay.
        if (filterParams != null)
        {
          createViewModel().setParamValues(filterParams);
        }
        createViewModel().reloadWithFilters();
      }
      else
      {
        // Cancelled or no result data -> clear the flag
        awaitingFilterResult = false;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // restoreFilters runs first, refilling both maps from what onSaveInstanceState stored, so
    // showFilters will not repopulate them over the user's choices.
    restoreFilters(savedInstanceState);
    setupContent();

    final FilterableListViewModel<I> viewModel = createViewModel();
    // An embedded fragment initialises its view model only on a fresh creation. Otherwise the view
    // model is initialised whenever it exists and reports it is not yet initialised, so a retained
    // view model keeps its settings.
    if (isEmbedded())
    {
      if (savedInstanceState == null)
      {
        initViewModel();
      }
    }
    else if (viewModel != null && !viewModel.isInitialized())
    {
      initViewModel();
    }
  }

  @Override
  public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
  {
    // Inside a DocumentScreenFragment no menu items are added, so headerController stays null and
    // the header methods skip their work.
    if (this.getParentFragment() instanceof DocumentScreenFragment)
    {
      return;
    }
    super.onCreateMenu(menu, inflater);
    // The filters item is always shown as an action on the bar.
    MenuItem filterItem = menu.add(Menu.NONE, IdResources.menu_item_filters, 19, ResourceIds2.menu_filters);
    filterItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    // Clicks on the controller are routed to onMenuItemSelected, so they take the same path as a
    // selection of the menu item itself.
    headerController = new FirebaseLogger(filterItem);
    headerController.setOnClickListener(v -> onMenuButtonClick(filterItem, v));
    // The last state is applied at once because an earlier state callback found headerController
    // null and returned without updating it.
    onFilterStateChanged(createViewModel().getLastState());

    // Every item, including those the superclass added, gets the model title as a prefix; with
    // model title Orders, the item Filters becomes Orders, Filters.
    for (int i = 0; i < menu.size(); ++i)
    {
      MenuItem item = menu.getItem(i);
      item.setTitle(prefixTitle(item.getTitle()));
    }
  }

  private void onMenuButtonClick(MenuItem item, View v)
  {
    onMenuItemSelected(item);
  }

  @Override
  public boolean onMenuItemSelected(@NonNull MenuItem item)
  {
    int itemId = item.getItemId();
    if (itemId == IdResources.menu_item_filters)
    {
      openFilters();
    }
    else if (itemId == android.R.id.home)
    {
      // The view model hears about home first; the host actions below run only when a navigator
      // exists and the view model reports the root screen.
      createViewModel().onHomeSelected();
      if (isNavigatorActive() && createViewModel().isRootScreen())
      {
        // Offline, home opens the offline settings dialog; online, it launches the standard
        // instance list and tracks the navigation. Both need a TabsActivity host, and otherwise
        // the call falls through to the superclass.
        if (featureFlags.isOffline())
        {
          if (getActivity() instanceof TabsActivity)
          {
            ((TabsActivity) getActivity()).showOfflineSettingsDialog();
            return true;
          }

        }
        else
        {
          if (getActivity() instanceof TabsActivity)
          {
            ((TabsActivity) getActivity()).getEnvironmentManagementLauncher()
                                          .launch(new EnvironmentManagementActivity.EnvironmentManagementType.StandardInstanceList(true));
            trackHomeNavigation();

            return true;
          }
        }
      }
    }
    return super.onMenuItemSelected(item);
  }


  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Saved as lists of the map values; restoreFilters keys them by id again.
    outState.putParcelableArrayList(serverFilterKey, new ArrayList<>(serverFilters.values()));
    outState.putParcelableArrayList(filterCategoryKey, new ArrayList<>(filterCategories.values()));
  }

  // Tracks navigation back to the launcher screen
  private void trackHomeNavigation()
  {
    // Nothing is tracked when the tracker or the badge count is null.
    final AppseeAnalyticsTracker analyticsTracker = analyticsProvider.get();
    final Integer bilTotal = launcherRepository.getBadgeCount()
                                               .getValue();
    if (analyticsTracker != null && bilTotal != null)
    {
      analyticsTracker.trackScreenValue(AppseeAnalyticsTracker.ScreenName.LAUNCHER_SCREEN, bilTotal);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Observers are bound to the view lifecycle, so they stop with the view and are added again on
    // each view creation.
    observeViewModel();
    // A theme change re-tints the filter icon using the view model's current active flag.
    screenHeaderProvider.observe(getViewLifecycleOwner(), this::onFavoriteStateChanged);

    // When the layout has no drawer this is null, and the drawer helpers then do nothing.
    drawerLayout = view.findViewById(IdResources.application_content_drawer_layout);
  }

  private void onFavoriteStateChanged(final ThemeColors themeColors)
  {
    updateHeaderIcon(createViewModel().isFilterActive());
  }

  public void syncFilterMode()
  {
    // Pushes whether FilterActivity is in use back into the view model.
    createViewModel().syncFilterMode(isFilterMode());
  }

  /**
   * Update the header state; filters and categories are cleared when filter mode is disabled.
   *
   * @param filterModeEnabled whether filters are currently enabled
   * @param hasFilters        whether filters are currently applied
   */
  protected void updateHeaderState(boolean filterModeEnabled, boolean hasFilters)
  {
    // Turning filter mode off sets the default icon and drops both caches, so the next showFilters
    // in FilterActivity mode fills them again from fresh state.
    if (!filterModeEnabled)
    {
      headerController.setIcon(getResources().getDrawable(DrawableIds2.ic_filter_default));
      serverFilters = new HashMap<>();
      filterCategories.clear();
    }
    // The icon shows as active only when both flags hold; for example, (true, false) shows the
    // inactive icon.
    updateHeaderIcon((filterModeEnabled && hasFilters));
  }

  /**
   * Swap the header drawable to reflect either the inactive or active filter state.
   *
   * @param filterModeEnabled whether the icon should display the active state
   */
  protected void updateHeaderIcon(final boolean filterModeEnabled)
  {
    // Without theme colors there is nothing to tint with, so the icon is set to null.
    final ThemeColors filterModeThemeColors = screenHeaderProvider.getValue();

    final Drawable headerIcon;
    if (filterModeThemeColors != null)
    {
      int drawable = filterModeEnabled ? DrawableIds2.ic_filter_active : DrawableIds2.ic_filter_inactive;
      headerIcon = ColorUtils2.tintedDrawableFromResource(getContext(), drawable,
              filterModeThemeColors.getScreenHeaderTextColor());
    }
    else
    {
      headerIcon = null;
    }

    // True when any accessibility service is enabled; the content description then also states
    // whether filters are active.
    boolean isVTTEnabled = !app.feedback.AccessibilityUtils.AccessibilityHelper.noServicesEnabled(requireContext());

    if (headerController != null)
    {
      headerController.setContentDescription(getString(ResourceIds2.filter_content_description));

      if (filterModeEnabled)
      {
        headerController.setStateText(getString(ResourceIds2.filter_state_active));

        if (isVTTEnabled)
        {
          headerController.setContentDescription(getString(ResourceIds2.filter_active_description));
        }
      }
      else
      {
        headerController.setStateText(getString(ResourceIds2.filter_state_inactive));

        if (isVTTEnabled)
        {
          headerController.setContentDescription(getString(ResourceIds2.filter_inactive_description));
        }
      }
      // Tooltip and icon are set last, after the state text and content description.
      headerController.setTooltipText(getString(ResourceIds2.filter_tooltip));
      headerController.setIcon(headerIcon);
    }
  }

  protected void openFilters()
  {
    // Every tap is tracked before deciding what to open, including taps that are ignored while a
    // result is pending.
    final AppseeAnalyticsTracker analyticsTracker = getAnalytics();
    if (analyticsTracker != null)
    {
      trackFiltersDialogOpen(analyticsTracker, new HashMap<>());
    }

    if (isFilterMode())
    {
      // Prevents a second FilterActivity launch while the first one's result is still pending.
      if (awaitingFilterResult)
      {
        return;
      }

      // Passes the view model's document id and the fragment's, the live filter and category maps,
      // request code 200 that onActivityResult checks, and the current progress value.
      FilterActivity.launchForResult(
              getCurrentDocumentId(),
              getDocumentId(),
              ItemStreamFragment.this,
              serverFilters,
              filterCategories,
              200,
              createViewModel().getProgressState()
                               .getValue());

      awaitingFilterResult = true;
    }
    else
    {
      // Without FilterActivity the icon toggles the end drawer.
      if (isDrawerOpen())
      {
        closeDrawer();
      }
      else
      {
        openDrawer();
      }
    }
  }

  /**
   * Indicates whether filters are edited in {@link FilterActivity} instead of the side drawer.
   *
   * @return {@code true} when {@link FilterActivity} is used.
   */
  protected boolean isFilterMode()
  {
    // Reads the view model's useFilterActivity field directly, so the answer is taken fresh on
    // every call.
    return createViewModel().useFilterActivity;
  }

  /**
   * Present a confirmation dialog before clearing the current filter
   * configuration.
   */
  protected void showClearFiltersDialog()
  {
    // Themed with the current value of dialogStyleLiveData at the moment the dialog is built.
    final AlertDialogFactory.ThemedAlertDialogBuilder dialogBuilder = new AlertDialogFactory.ThemedAlertDialogBuilder(getContext(), dialogStyleLiveData.getValue());

    // Confirming runs onResetConfirmed; the negative button has no listener, so it only dismisses
    // the dialog.
    dialogBuilder.setMessage(ResourceIds2.clear_filters_message)
                 .setPositiveButton(ResourceIds2.clear_filters_confirm, this::onResetConfirmed)
                 .setNegativeButton(R.string.no, null);

    final AlertDialog alertDialog = dialogBuilder.create();

    // Button colors are set in the show listener because an AlertDialog's buttons only exist once
    // the dialog is shown.
    alertDialog.setOnShowListener(dialogInterface -> styleDialogButtons(alertDialog, dialogInterface));
    alertDialog.requestWindowFeature(1);

    if (alertDialog.getWindow() != null)
    {
      // Text direction follows the locale, so right-to-left locales lay the dialog out from the
      // right.
      alertDialog.getWindow()
                 .getDecorView()
                 .setTextDirection(View.TEXT_DIRECTION_LOCALE);
    }

    DialogHelper.show(alertDialog);
  }

  private void onResetConfirmed(final DialogInterface dialogInterface, final int i)
  {
    // Resets to the argument filters and reloads, then sends an accessibility announcement that
    // filters were reset.
    refreshFromArguments();
    AccessibilityUtils.sendAnnouncement(
            (AccessibilityManager)requireContext().getSystemService(
                    Context.ACCESSIBILITY_SERVICE),
            getResources().getString(ResourceIds2.filters_reset_announcement),
            requireContext().getPackageName());
  }

  private void styleDialogButtons(final AlertDialog alertDialog, final DialogInterface dialogInterface)
  {
    // Both buttons take the accent color of the current screen title colors.
    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
               .setTextColor(screenTitleProvider.get()
                                                .getAccentColor());

    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
               .setTextColor(screenTitleProvider.get()
                                                .getAccentColor());
  }

  private void refreshFromArguments()
  {
    // getDocumentArgumentFilters returns null when the view model ignores argument filters or the
    // user has own filters, and hasArgumentFilters is then false.
    List<ParamValue<?>> params = getDocumentArgumentFilters();

    boolean isFiltered = params != null;
    createViewModel().setHasArgumentFilters(isFiltered);

    // The reset flag is set before resetFilters. The filter selection is cleared only when
    // argument filters exist, and then the concrete class reloads its items.
    createViewModel().setResetRequested(true);
    if (params != null)
    {
      createViewModel().setFilterSelection(null);
    }
    createViewModel().resetFilters();
    reloadItems();
  }

  private boolean isDrawerOpen()
  {
    return drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.END);
  }

  private void openDrawer()
  {
    if (drawerLayout != null && !isDrawerOpen())
    {
      drawerLayout.openDrawer(Gravity.END);
      // Locked open after opening, so a swipe cannot close it. closeDrawer and the back handler
      // close it in code, and onFilterStateChanged locks it closed when filters are hidden or
      // FilterActivity is in use.
      setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
    }
  }

  private void setDrawerLockMode(final int mode)
  {
    if (drawerLayout != null)
    {
      drawerLayout.setDrawerLockMode(mode);
    }
  }

  protected void observeViewModel()
  {
    final FilterableListViewModel<I> viewModel = createViewModel();
    // States drive the header and the filters, selections open items, error events show a
    // snackbar, the active flag re-tints the icon, the filter kind sets the title, and home
    // visibility updates the up button.
    viewModel.getStateLiveData()
             .observe(getViewLifecycleOwner(), viewState -> onFilterStateChanged(viewState));
    viewModel.getItemSelectedLiveData()
             .observe(getViewLifecycleOwner(), this::onItemClicked);
    viewModel.getErrorEvents()
             .observeTrigger(getViewLifecycleOwner(), () -> showErrorSnackbar());
    viewModel.getFilterActive()
             .observe(getViewLifecycleOwner(), this::updateHeaderIcon);
    viewModel.getFilterKindLiveData()
             .observe(getViewLifecycleOwner(), s -> onTitleChanged(s));
    viewModel.getHomeButtonVisible()
             .observe(getViewLifecycleOwner(), s -> updateHomeButton(s));
  }

  private void showErrorSnackbar()
  {
    // The snackbar stays until dismissed, is styled with the current title colors, and its action
    // only dismisses it.
    CustomSnackbar.makeIndefiniteFromRes(
            ResourceIds2.error_message,
            Severity.ERROR,
            screenTitleProvider.get())
                  .setAction(
                          ResourceIds2.error_action,
                          BaseTransientBottomBar::dismiss)
                  .show(getView());
  }

  protected void onItemClicked(final I model)
  {
    final DocumentViewModel viewModel = createViewModel();

    // The selection is recorded in the view model before any navigation, so it is kept even when
    // nothing opens.
    viewModel.onItemSelected(model.getId(), model.getViewId());

    viewModel.setSelectedItemId(model.getId());
    // A buildable destination wins and ends the method; when the host has no navigator, the tap
    // then does nothing further.
    final DestinationScreen destination = buildDestinationScreen(model);
    if (destination != null)
    {
      final FragmentStackManager destinationNavigator = getDestinationNavigator();
      if (destinationNavigator != null)
      {
        destinationNavigator.pushScreen(destination);
      }
      return;
    }

    final ActionModel actionModel = model.getActionModel();
    // Attachments are started by the fragment; every other action, including a null one, goes to
    // performAction.
    if (actionModel != null && actionModel.getType() == ActionType.ATTACHMENT)
    {
      final AttachmentActionModel attachmentAction = (AttachmentActionModel)actionModel;
      startAttachmentAction(attachmentAction);
    }
    else
    {
      viewModel.performAction(actionModel);
    }
  }

  @Override
  public void onPhoneOptionSelected(PhoneOptionsDialogFragment.PhoneAction action, Phone phone)
  {
    Context context = requireContext();
    Intent intent = null;
    try
    {
      // Only dialing is tracked; any other action builds an SMS intent.
      if (PhoneOptionsDialogFragment.PhoneAction.DIAL_NUMBER == action)
      {
        trackDialAction();
        intent = intentFactory.createDialIntentChecked(phone);

      }
      else
      {
        intent = intentFactory.createSmsIntentChecked(phone);
      }
    }
    catch (IntentFactory.MAMBlockedException e)
    {
      // A block raised by the intent factory shows a long toast and stops without starting
      // anything.
      Toast.makeText(context, ResourceIds2.action_blocked_message, Toast.LENGTH_LONG)
           .show();
      return;
    }

    // A null intent from the factory ends the call without any message.
    if (intent == null)
    {
      return;
    }

    // The chooser starts only when some activity resolves the intent; otherwise a toast says no
    // app is available.
    if (intent.resolveActivity(context.getPackageManager()) != null)
    {
      context.startActivity(Intent.createChooser(intent, context.getString(ResourceIds2.phone_chooser_title)));
    }
    else
    {
      Toast.makeText(context, ResourceIds2.no_app_available, Toast.LENGTH_LONG)
           .show();
    }
  }

  private void trackDialAction()
  {
    final AppseeAnalyticsTracker analyticsTracker = getAnalytics();
    if (analyticsTracker != null)
    {
      // Records whether the device is a tablet, together with the RECORD object type.
      analyticsTracker.trackCallAction(
              DimensionUtils.isTablet(requireContext()),
              AppseeAnalyticsTracker.ObjectType.RECORD);
    }
  }

  @Nullable
  protected AppseeAnalyticsTracker getAnalytics()
  {
    return analyticsProvider.get();
  }

  private void onFilterStateChanged(final FilterableListViewModel.ViewState viewState)
  {
    // A null state hides the header item; without a header item nothing can be shown, so the
    // method stops here.
    if (viewState == null || headerController == null)
    {
      if (headerController != null)
      {
        headerController.setVisible(false);
      }
      return;
    }

    // This local is the view model's filter-active flag, not the FilterActivity check made by
    // isFilterMode().
    final boolean isFilterMode = createViewModel().isFilterActive();

    headerController.setVisible(viewState.isFiltersVisible());

    // Embedded mode needs embedded filters in the state, argument filters that still apply, and a
    // device that is not a tablet. The header is then forced active, and the argument filters are
    // handed to the view model.
    boolean isEmbeddedMode = viewState.hasEmbeddedFilters() && getDocumentArgumentFilters() != null && !DimensionUtils.isTablet(requireContext());
    if (isEmbeddedMode)
    {
      updateHeaderState(true, true);
      createViewModel().setArgumentFilters(getDocumentArgumentFilters());
    }
    else
    {
      // Otherwise the icon is active only when the state's flag and the view model's flag are both
      // true.
      updateHeaderState(viewState.isFilterActive(), isFilterMode);
    }

    if (viewState.isFiltersVisible())
    {
      // With FilterActivity in use the drawer is locked closed, so it cannot be swiped open.
      if (isFilterMode())
      {
        setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
      }

      if (viewState.getCellFilters() != null)
      {
        // The selection built from the argument filters is passed only in embedded mode; null
        // means nothing is preselected.
        final List<? extends CellFilter> selection = (isEmbeddedMode) ? buildFilteredSelection(viewState.getCellFilters()) : null;

        // The state's item count and lacksAccessControl are passed as showFilters' sortIndex and
        // isAscending arguments.
        showFilters(
                viewState.getCellFilters(),
                viewState.getCategories(),
                viewState.getFilterMode(),
                viewState.getItemCount(),
                viewState.lacksAccessControl(),
                selection);
      }
    }
    else
    {
      setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
  }

  protected void showFilters(List<? extends CellFilter> filters,
                             List<Category> filterCategories,
                             FilterMode currentMode,
                             int sortIndex,
                             boolean isAscending,
                             List<? extends CellFilter> listFilteredSelection)
  {
    // In FilterActivity mode the maps are filled only when empty, so values returned by
    // onActivityResult or restored from saved state are not overwritten by later states.
    if (isFilterMode())
    {
      if (serverFilters.isEmpty())
      {
        // Only FiltersModel and ItemSorting filters are cached; other filter types in the state
        // are left out of the map.
        for (CellFilter filter : filters)
        {
          if (filter instanceof FiltersModel)
          {
            serverFilters.put(filter.getId(), filter);
          }

          if (filter instanceof ItemSorting)
          {
            serverFilters.put(((ItemSorting)filter).getId(), filter);
          }
        }

        // Filters preselected from the arguments replace cached entries that have the same id.
        if (listFilteredSelection != null)
        {
          for (CellFilter filter : listFilteredSelection)
          {
            serverFilters.put(filter.getId(), filter);
            if (filter instanceof ItemSorting)
            {
              serverFilters.put("", filter);
            }
          }
        }
      }

      if (this.filterCategories.isEmpty())
      {
        // When there is exactly one category, it is selected only when no argument selection was
        // passed.
        if (filterCategories.size() == 1)
        {
          // A single category is selected only when no argument filters were applied
          Category selectedCategory = filterCategories.get(0);
          selectedCategory.setSelected(listFilteredSelection == null);
        }
        int ordinal = 0;
        // Ordinals follow list order from zero, so categories A and B get 0 and 1;
        // applyCategoriesToFilters first selects any category named by an argument filter.
        for (Category category : filterCategories)
        {
          applyCategoriesToFilters(listFilteredSelection, category);
          category.setOrdinal(ordinal++);
          this.filterCategories.put(category.getId(), category);
        }

        // With more than one category, the default category from resources is reused or created
        // and given ordinal -1, below every ordinal assigned above.
        if (this.filterCategories.size() > 1)
        {
          Category emptyCat = this.filterCategories.get(getResources().getString(ResourceIds2.default_category_id));
          if (emptyCat == null)
          {
            emptyCat = new Category();
            emptyCat.setTitle(getResources().getString(ResourceIds2.default_category_title));
            emptyCat.setCategoryId(getResources().getString(ResourceIds2.default_category_id));
            // Selected by default only when no argument filters were applied
            emptyCat.setSelected(listFilteredSelection == null);
          }

          emptyCat.setOrdinal(-1);
          this.filterCategories.put(emptyCat.getId(), emptyCat);
        }
      }


    }
    else if (getView() != null && getView().findViewById(IdResources.findView_filterView) != null)
    {
      // In drawer mode, the FilterFragment found by tag is updated, or a new one is created; only
      // a fragment that is not yet added gets attached to the filter container.
      FilterFragment detail = null;
      if (getChildFragmentManager().findFragmentByTag(FilterFragment.TAG) instanceof FilterFragment)
      {
        detail = (FilterFragment)getChildFragmentManager().findFragmentByTag(FilterFragment.TAG);
      }

      // An ArrayList is passed on as the same object; any other list is copied first.
      ArrayList<CellFilter> mutableFilters = filters instanceof ArrayList ?
                                             (ArrayList<CellFilter>)filters :
                                             new ArrayList<>(filters);
      if (detail == null)
      {
        detail = FilterFragment.newInstance(mutableFilters, currentMode, sortIndex, isAscending);
      }
      else
      {
        detail.updateFilters(mutableFilters, currentMode, sortIndex, isAscending);
        // For an existing fragment, the active flag is taken from is_filtered in that fragment's
        // arguments.
        createViewModel().setFilterActive(detail.getSafeArguments().getBoolean("is_filtered"));
      }

      if (!detail.isAdded())
      {
        // commitAllowingStateLoss lets this run from a state callback even after the state has
        // been saved.
        getChildFragmentManager().beginTransaction()
                                 .replace(IdResources.findView_filterView, detail, FilterFragment.TAG)
                                 .commitAllowingStateLoss();
      }
      if (getView() != null)
      {
        getView().findViewById(IdResources.findView_filterView);
      }
    }
  }

  private void updateHomeButton(Boolean hasParent)
  {
    ActionBar actionBar = ((AppCompatActivity)requireActivity()).getSupportActionBar();

    // Does nothing without a support action bar or without a navigator.
    if (actionBar == null || !isNavigatorActive())
    {
      return;
    }

    // hasParent is unboxed here, so the LiveData must not emit null.
    if (hasParent)
    {
      actionBar.setDisplayHomeAsUpEnabled(true);
      // The back arrow is tinted with the header text color of the current title colors.
      actionBar.setHomeAsUpIndicator(ColorUtils2.tintedDrawableFromResource(
              getContext(),
              DrawableIds2.ic_back,
              screenTitleProvider.get()
                                 .getScreenHeaderTextColor()));
      actionBar.setHomeActionContentDescription(ResourceIds2.home_content_description);
    }
    else
    {
      actionBar.setDisplayHomeAsUpEnabled(false);
    }
  }

  private void notifyFilterFragment(final CellFilter filter)
  {
    // Whatever holds FilterFragment.TAG is cast to FilterFragment, so that tag must only be used
    // for that class.
    final Fragment detail = getChildFragmentManager().findFragmentByTag(FilterFragment.TAG);
    if (detail != null)
    {
      ((FilterFragment)detail).onFilterChanged(filter);
    }
  }

  private void applyCategoriesToFilters(final List<? extends CellFilter> listFilteredSelection, final Category category)
  {
    // Selects the categories named by the argument filters
    if (listFilteredSelection != null && getDocumentArgumentFilters() != null && getDocumentArgumentFilters().size() > 0)
    {
      // Each argument value's category ids are compared with this category; a match selects it,
      // and no match leaves its selection as it was.
      getDocumentArgumentFilters().forEach(value -> selectMatchingCategories(category, value));
    }
  }

  public void showFilterDetail(CellFilter filter)
  {
    // An existing search fragment is reused and given the new filter. A new one is added over the
    // filter container and put on the back stack, so back removes it through handlesBackPressed.
    Fragment detail = getChildFragmentManager().findFragmentByTag(FilterSearchFragment.TAG);
    if (detail == null)
    {
      detail = FilterSearchFragment.newInstance(filter);
    }
    else
    {
      ((FilterSearchFragment)detail).updateFilter(filter);
    }
    if (!detail.isAdded())
    {
      getChildFragmentManager().beginTransaction()
                               .add(IdResources.findView_filterView, detail, FilterSearchFragment.TAG)
                               .addToBackStack(null)
                               .commit();
    }
  }

  public CharSequence prefixTitle(CharSequence originalTitle)
  {
    final String sourceTitle = createViewModel().getModelTitle();
    // With model title Orders and title Filters this returns Orders, Filters; an empty or null
    // model title returns the title unchanged.
    return !TextUtils.isEmpty(sourceTitle) ? String.format("%s, %s", sourceTitle, originalTitle) : originalTitle;
  }

  private static void selectMatchingCategories(final Category category, final ParamValue filter)
  {
    // A null category list on the value selects nothing.
    final Iterable<String> filterCategories = filter.getFilterCategories();
    if (filterCategories != null)
    {
      filterCategories.forEach(category1 -> selectCategoryIfMatches(category, category1));
    }
  }

  private static void selectCategoryIfMatches(final Category category, final String category1)
  {
    // Only ever sets selected to true, so selections made earlier are never cleared here.
    if (category.getId().equals(category1))
    {
      category.setSelected(true);
    }
  }

  private void onTitleChanged(FilterableListViewModel.FilterKind kind)
  {
    // A null kind sets the title text to an empty string.
    setTitleText((kind == null) ? "" : getString(kind.getNameResId()));
  }

  private void trackFiltersDialogOpen(final AppseeAnalyticsTracker analyticsTracker, final Map<String, Object> extraData)
  {
    // The event carries application and applet names, the applet type, the count of cached filters
    // and whether categories exist; for example, three cached filters and no categories give a
    // count of 3 and false.
    extraData.put(AppseeAnalyticsTracker.ScopeKey.APPLICATION_NAME.getKey(), analyticsTracker.getApplicationName());
    extraData.put(AppseeAnalyticsTracker.ScopeKey.FILTER_FIELDS_COUNT.getKey(), serverFilters.size());
    extraData.put(AppseeAnalyticsTracker.ScopeKey.FILTER_CATEGORIES_DEFINED.getKey(), !filterCategories.isEmpty());
    extraData.put(AppseeAnalyticsTracker.ScopeKey.APPLET_NAME.getKey(), analyticsTracker.getAppletName());
    extraData.put(AppseeAnalyticsTracker.ScopeKey.APPLET_TYPE.getKey(), analyticsTracker.getAppletType());

    analyticsTracker.trackEvent(AppseeAnalyticsTracker.EventType.OPEN_FILTERS_DIALOG.getValue(), extraData);
  }

  @Override
  @Nullable
  public String getFavoriteId()
  {
    final Bundle arguments = getSafeArguments();
    // Empty arguments are logged as an error and give null; otherwise FAVORITE_ID is read, and it
    // may be absent too.
    if (arguments.isEmpty())
    {
      Logger.error("Fragment without arguments");
      return null;
    }
    return arguments.getString("FAVORITE_ID");
  }

  @Nullable
  protected String getEmbeddedParentId()
  {
    // The default is null; the value is passed as the parent id into the document and template
    // arguments that buildDestinationScreen builds.
    return null;
  }

  @Nullable
  protected DestinationScreen buildDestinationScreen(final I model)
  {
    // A form redirection takes priority. Any other action model means there is no destination, so
    // onItemClicked runs that action instead.
    final DestinationScreen redirectionDestination = resolveDestination(model);
    if (redirectionDestination != null)
    {
      return redirectionDestination;
    }

    if (model.getActionModel() != null)
    {
      return null;
    }

    final DocumentViewModel viewModel = createViewModel();

    // Embedded content needs the list's template for its title and embedded metadata.
    if (!(viewModel.getTemplate() instanceof BaseTemplateModel))
    {
      return null;
    }

    final BaseTemplateModel templateModel = (BaseTemplateModel)viewModel.getTemplate();
    if (templateModel == null)
    {
      return null;
    }

    final FullDocumentNetworkModel embeddedDocument = model.getEmbeddedFullDocumentNetworkModel();

    Bundle arguments;
    // An embedded full document opens as a document screen. Otherwise a non-empty embedded form
    // opens as a template screen, and a missing or empty form gives no destination.
    if (embeddedDocument != null)
    {
      // The fragment's document id fills three argument slots, together with its params, parameter
      // data, context and offline cache key.
      arguments = DocumentScreenFragment.createDocumentArgs(getDocumentId(),
                                                            getDocumentParams(),
                                                            getDocumentParameterData(),
                                                            getDocumentContext(),
                                                            embeddedDocument,
                                                            getDocumentId(),
                                                            model.getId(),
                                                            getEmbeddedParentId(),
                                                            getDocumentId(),
                                                            getOfflineDataSourceCacheKey());
    }
    else
    {
      final FormScreenTemplateModel embeddedForm = model.getEmbeddedFormScreen(templateModel.getTitle(),
                                                                               templateModel.getEmbeddedTemplateDocumentMetadata());
      if (embeddedForm == null || embeddedForm.isEmpty())
      {
        return null;
      }

      arguments = DocumentScreenFragment.createTemplateArgs(getDocumentId(), getDocumentParams(), getDocumentContext(),
                                                            embeddedForm, getDocumentId(), model.getId(), getEmbeddedParentId());
    }

    // Both kinds of arguments open under the FORM_SCREEN destination type.
    return DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.FORM_SCREEN, arguments);
  }

  private DestinationScreen resolveDestination(final I model)
  {
    final ActionModel actionModel = model.getActionModel();
    if (actionModel == null)
    {
      return null;
    }

    // Each check below returns null unless the action redirects to a known form document that has
    // no parameter document.
    if (!hasRedirectionType(actionModel))
    {
      return null;
    }

    // The cast assumes every REDIRECTION action is a RedirectionActionModel.
    final RedirectionActionModel redirectionAction = (RedirectionActionModel)actionModel;
    final Redirection redirection = redirectionAction.getRedirection();

    if (redirection.getType() != Redirection.RedirectionType.TO_DOCUMENT)
    {
      return null;
    }

    final DocumentMetadata targetDocument = documentRepository.getDocumentMetadata(redirection.getDestinationDocumentId());
    if (targetDocument == null)
    {
      return null;
    }

    if (TemplateType2.fromTemplateName(targetDocument.getType()) != TemplateType2.TEMPLATE_FORM)
    {
      return null;
    }

    if (!TextUtils.isEmpty(targetDocument.getParameterDocumentId()))
    {
      return null;
    }

    // The checks above mean buildParams always builds values from the target's fields and the
    // redirection's params here, though its result may still be null.
    final List<ParamValue<?>> params = buildParams(targetDocument, redirection);

    final Collection<ParamValue<?>> embeddedData = createViewModel().getSortingParams();
    // The view model's sorting params are appended after the redirection params, so two params
    // plus one sorting give three. If either list is null, the redirection params are used as they
    // are.
    final List<ParamValue<?>> queryParams = embeddedData != null && params != null ?
                                            Stream.concat(params.stream(), embeddedData.stream())
                                                  .collect(Collectors.toList()) :
                                            params;

    // The cache key comes from the redirection action and this list's offline cache key.
    final String cacheKey = destinationResolver.resolveCacheKey(redirectionAction, getOfflineDataSourceCacheKey());

    // This list's document id and the resolved cache key go along with the redirection and its
    // query params.
    return DestinationFactory.fromRedirection(redirection, queryParams, null, getDocumentId(), cacheKey);
  }


  @Nullable
  protected List<ParamValue<?>> getDocumentArgumentFilters()
  {
    final Bundle arguments = getSafeArguments();
    // Argument filters stop applying once the view model ignores them or the user has own filters;
    // callers treat null as meaning there are no argument filters.
    if (createViewModel().ignoreArgumentFilters || createViewModel().hasUserFilters())
    {
      return null;
    }
    else
    {
      if (arguments.isEmpty())
      {
        Logger.error("Fragment without arguments");
        return null;
      }
      // The filters come from ARG_DOCUMENT_FILTERS and are unwrapped by
      // ParamValue.unwrapParcelList.
      return ParamValue.unwrapParcelList(arguments.getParcelable("ARG_DOCUMENT_FILTERS"));
    }
  }

  private void restoreFilters(final Bundle savedInstanceState)
  {
    if (savedInstanceState != null)
    {
      final List<CellFilter> cellFilters = savedInstanceState.getParcelableArrayList(serverFilterKey);

      if (cellFilters != null)
      {
        for (CellFilter filter : cellFilters)
        {
          // Only FiltersModel and ItemSorting entries are restored, as in showFilters; other types
          // that onActivityResult stored are dropped on recreation.
          if (filter instanceof FiltersModel || filter instanceof ItemSorting)
          {
            serverFilters.put(filter.getId(), filter);
          }
        }
      }

      final List<Category> cellCategories = savedInstanceState.getParcelableArrayList(filterCategoryKey);
      if (cellCategories != null)
      {
        for (Category category : cellCategories)
        {
          filterCategories.put(category.getId(), category);
        }
      }
    }
  }

  @Nullable
  private List<ParamValue<?>> buildParams(final DocumentMetadata targetDocument, final Redirection redirection)
  {
    // Returns null for a missing target or one that needs a parameter document.
    if (targetDocument == null || !TextUtils.isEmpty(targetDocument.getParameterDocumentId()))
    {
      return null;
    }

    return ParamValueFactory.createParamValues(getContext(), targetDocument.getParamFields(),
                                               redirection.getParams(targetDocument));
  }

  /**
   * Checks only the declared action type; isRedirectionModel checks the runtime class.
   */
  private static boolean hasRedirectionType(final ActionModel actionModel)
  {
    return actionModel.getType() == ActionType.REDIRECTION;
  }

  private static boolean isRedirectionModel(final ActionModel actionModel)
  {
    return actionModel instanceof RedirectionActionModel;
  }

  private static String getDestinationDocumentId(final ActionModel actionModel)
  {
    // The caller must already have checked that the model is a RedirectionActionModel.
    return ((RedirectionActionModel)actionModel).getRedirection().getDestinationDocumentId();
  }

  private List<? extends CellFilter> buildFilteredSelection(final List<? extends CellFilter> filters)
  {
    // Sortings and filters that match the argument filters are changed in place to hold the
    // argument values and are collected by id. The result is an empty list when there are no
    // argument filters.
    final List<ParamValue<?>> argFilters = getDocumentArgumentFilters();

    // A local map that hides the serverFilters field; the field itself is not changed here.
    HashMap<String, CellFilter> serverFilters = new HashMap<>();
    List<Pair> filySortings = new ArrayList<>();

    if (argFilters != null && !argFilters.isEmpty())
    {
      for (ParamValue arg : argFilters)
      {
        // Only ListParamFilterValue arguments carry conditions and sortings; other kinds are
        // skipped.
        if (arg instanceof ListParamFilterValue)
        {
          List<ListParamFilterValue.FilterConditions> embeddedFilterConditions = ((ListParamFilterValue)arg).getFilterValue();
          // The sorting id always comes from the first argument, whichever argument the loop is
          // currently on.
          final String firstSortingId = firstSortingId(argFilters);
          if (firstSortingId != null)
          {
            for (CellFilter filter : filters)
            {
              if (filter instanceof ItemSorting && filter.getId()
                                                         .equals(firstSortingId))
              {
                for (OrderOptions option : ((ItemSorting)filter).getItems())
                {
                  // An option matches when its direction equals that of the current argument's
                  // first sorting. Each match appends a pair of title, caret and direction with
                  // the sorting id, so title Name ascending gives Name^true.
                  if (option != null && ((option.isAscending() == ((ListParamFilterValue.ItemSortings)arg.getSortingValue()
                                                                                                         .get(0)).isAscending())))
                  {
                    filySortings.add(new Pair(option.getTitle()
                                                      .concat("^")
                                                      .concat(String.valueOf(option.isAscending())), firstSortingId));

                    // The same growing list is set again as the selection after every match.
                    filter.setSelection(filySortings);
                    serverFilters.put(firstSortingId, (CellFilter)filter);
                  }
                }
              }
            }
          }

          // Each condition is matched to the filter with the same id, and every value of every
          // operation is applied according to that filter's type.
          for (ListParamFilterValue.FilterConditions filterItem : embeddedFilterConditions)
          {
            CellFilter serverFilter;
            for (CellFilter item : filters)
            {
              if (item.getId().equals(filterItem.getId()))
              {
                serverFilter = item;
                for (ListParamFilterValue.Operations valueItem : filterItem.getOperations())
                {
                  for (int i = 0; i < valueItem.getValue()
                                               .size(); i++)
                  {
                    // Each value is a JSON element that is read as a string.
                    String embeddedValue = ((JsonElement)valueItem.getValue()
                                                                  .get(i)).getAsString();

                    // Text and boolean filters are cleared first, so only the last value stays;
                    // box, date, slider and duration filters keep adding values.
                    if (serverFilter instanceof TextFilter)
                    {
                      ((TextFilter)serverFilter).clear();
                      ((TextFilter)serverFilter).addValue(embeddedValue);
                      ((TextFilter)serverFilter).selectValue(embeddedValue);
                    }

                    if (serverFilter instanceof BoxFilter)
                    {
                      ((BoxFilter)serverFilter).addValue(embeddedValue);
                      ((BoxFilter)serverFilter).selectValue(embeddedValue);
                    }

                    if (serverFilter instanceof ListFilter)
                    {
                      DataType dataType = ((ListFilter)serverFilter).getDataType();
                      // A choice list selects every pair whose second element equals the value; a
                      // reference list selects a new pair that holds the value as its second
                      // element.
                      if (dataType == DataType.CHOICE_LIST)
                      {
                        for (Pair pair : serverFilter.getAllValues())
                        {
                          if (pair.getSecond()
                                  .equals(embeddedValue))
                          {
                            serverFilter.selectValue(pair);
                          }
                        }
                      }

                      if (dataType == DataType.REFERENCE_LIST)
                      {
                        serverFilter.selectReferenceValue(new Pair("", embeddedValue));
                      }
                    }

                    if (serverFilter instanceof DateFilter)
                    {
                      ((DateFilter)serverFilter).addValue(embeddedValue);
                      ((DateFilter)serverFilter).selectValue(embeddedValue);
                    }

                    if (serverFilter instanceof SliderFilter)
                    {
                      ((SliderFilter)serverFilter).addValue(embeddedValue);
                      ((SliderFilter)serverFilter).selectValue(embeddedValue);
                    }

                    if (serverFilter instanceof DurationFilter)
                    {
                      ((DurationFilter)serverFilter).addValue(embeddedValue);
                      ((DurationFilter)serverFilter).selectValue(embeddedValue);
                    }

                    if (serverFilter instanceof BooleanFilter)
                    {
                      ((BooleanFilter)serverFilter).clear();
                      ((BooleanFilter)serverFilter).addValue(embeddedValue);
                      ((BooleanFilter)serverFilter).selectValue(embeddedValue);
                    }
                  }

                  // Stored once per operation, after all of that operation's values have been
                  // applied.
                  serverFilters.put(serverFilter.getId(), serverFilter);
                }
              }
            }
          }
        }
      }
    }
    // Returned as a new list of the map's values, in no defined order.
    return new ArrayList<>(serverFilters.values());
  }

  /** The stack manager of the hosting menu, or null when the host has no navigator. */
  @Nullable
  private FragmentStackManager getDestinationNavigator()
  {
    return getActivity() instanceof DynamicMenuHost ? ((DynamicMenuHost)getActivity()).getStackManagerProvider().get() : null;
  }

  private boolean isNavigatorActive()
  {
    // The home button handling and the up indicator both depend on this.
    return getDestinationNavigator() != null;
  }

  private String getCurrentDocumentId()
  {
    // Can differ from getDocumentId; openFilters passes both to FilterActivity.
    return createViewModel().getDocumentId();
  }
}

/*
 * Shows a calendar-template document as a MaterialCalendarView above a RecyclerView of items for
 * the selected day, built on the item-stream fragment base. onCreateView builds the binding,
 * toolbar, list adapter, swipe refresh and calendar with its five day decorators. observeViewModel
 * then connects CalendarTemplateViewModel LiveData: loaded event days redecorate the calendar,
 * state changes select the date and replace the list items, and a loaded template limits the
 * allowed date range. User input flows back the other way: date taps, the today menu item and
 * restored state call viewModel.setSelectedDate, and item actions go to performAction or the
 * attachment flow. initViewModel, onCreateView and observeViewModel all dereference the viewModel
 * field that setupContent assigns, so setupContent has to run first.
 */
package app.calendar3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sgv.SgvAdapter;

import app.filter.ItemStreamFragment;

import app.homepage.ItemActionListener;

import app.databinding.CalendarListBinding;

import app.model.ThemeColors;

import app.res.Dimens;
import app.res.DrawableIds2;
import app.res.IdResources;
import app.res.LayoutResources;
import app.res.MenuResources;
import app.res.StringResources;
import app.res.ThemeIds;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.p;
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel;
import com.zennetec.mobilesky.utils.DateTimeUtils;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.CalendarTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.utils.IconDrawables;
import com.zennetec.sdk.utils.NetworkUtils;
import com.zennetec.sdk.utils.VideoProgressStore;

import app.util.DimensionUtils;

import logging.Logger;

import obrelia.NotificationSettings;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import org.parceler.Parcels;

import viewmodel.ActionConfirmDialogFragment;
import viewmodel.ActionSheetFragment;

public class CalendarTemplateFragment extends ItemStreamFragment<ListTemplateItem> implements ItemActionListener, SgvAdapter.SgvActionListener<ListTemplateItem>, ActionSheetFragment.Listener, ActionConfirmDialogFragment.Listener, app.homepage.ActionSheetFragment.ButtonsCallback {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    TabBarViewModel dynamicMenu;
    @Inject
    LiveData<Boolean> isDarkTheme;
    @Inject
    Provider<AppseeAnalyticsTracker> analyticsProvider;
    /**
     * Passed straight to the list adapter as its item source and not used anywhere else in this
     * fragment.
     */
    @Inject
    NotificationSettings itemSource;

    /**
     * Assigned in onCreateView and set to null in onDestroyView, so any method that touches views
     * works only while a view exists.
     */
    private CalendarListBinding binding;
    /**
     * Created in setupContent through the injected factory, so it is scoped to this fragment
     * rather than to its view.
     */
    private CalendarTemplateViewModel viewModel;
    private SgvAdapter adapter;
    /**
     * Holds every day decorator added to the calendar, in the order they were added; selection and
     * theme changes loop over it, so a decorator missing from this list would not be updated.
     */
    private List<DayDecorator> decorators = new ArrayList<>();
    /**
     * Kept apart from the list because event days are pushed into it and formatDayDescription asks
     * it whether a day has events; it is also the first entry in decorators.
     */
    private ImpersonateUtils selectionDecorator;
    /**
     * Mode that is written to the saved state; setCalendarMode updates it only on devices that
     * support month mode, so elsewhere it keeps its earlier value.
     */
    private CalendarMode calendarMode;
    /**
     * Kept as a field so refreshTheme can retint the same divider after a theme change.
     */
    private DividerItemDecoration dividerDecoration;

    /**
     * A missing model title becomes an empty string, so the toolbar never shows a stale or null
     * title.
     */
    private void loadTitle() {
        String title = viewModel.getModelTitle();
        if (title == null) {
            title = "";
        }
        setToolbarTitle(title);
    }

    private void setToolbarTitle(String title) {
        // Installs the binding's toolbar as the support action bar on every call; the title
        // LiveData observer calls this again whenever the title changes.
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(binding.toolbarBinding.toolbar);
        binding.toolbarBinding.toolbarTitle.setText(title);

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            setupActionBarTitle(actionBar, binding.toolbarBinding.toolbarTitle);
        }
    }

    private void setupRecyclerView() {
        // The dark-theme flag is read once here; a later theme change goes through refreshTheme,
        // which only redraws existing rows.
        adapter = new SgvAdapter(screenTitleProvider, itemSource, isDarkTheme.getValue(), analyticsProvider);
        adapter.setActionListener(this);
        adapter.setPaginator(this);
        adapter.setListStyle(this);
        // Lets the adapter ask for a specific row to be scrolled into view, for example after an
        // item is selected.
        adapter.setItemSelectedListener(this::scrollToPosition);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        dividerDecoration = new DividerItemDecoration(requireContext(), layoutManager.getOrientation());
        // Tints the divider drawable with the theme's divider color; refreshTheme repeats this
        // step when the theme changes.
        dividerDecoration.getDrawable().setTint(screenTitleProvider.get().getDividerColor());
        dividerDecoration.setDrawable(getResources().getDrawable(DrawableIds2.list_divider, null));
        binding.recyclerView.addItemDecoration(dividerDecoration);
        binding.recyclerView.setAdapter(adapter);
        // Disables split touch dispatch, so one gesture cannot reach two list rows at once.
        binding.recyclerView.setMotionEventSplittingEnabled(false);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int dx) {
                super.onScrollStateChanged(recyclerView, dx);
                // Each scroll state change is reported to the shared video progress store; the
                // second parameter is the new scroll state, despite its name.
                VideoProgressStore.INSTANCE.onScrollStateChanged();
            }
        });
    }

    private void setupSwipeRefresh() {
        // Pull-to-refresh takes the same path as the retry button, including the offline check in
        // reloadItems.
        binding.swipeRefresh.setOnRefreshListener(this::reloadItems);
    }

    private void applyDecorator(DayDecorator decorator) {
        binding.calendarView.addDecorator(decorator);
    }

    private void scrollToPosition(int position) {
        binding.recyclerView.scrollToPosition(position);
    }

    /**
     * Event days go into the selection decorator, and invalidateDecorators is needed because the
     * calendar does not redraw when a decorator's data changes.
     */
    private void onEventDaysLoaded(List<LocalDate> days) {
        selectionDecorator.setEventDays(days);
        binding.calendarView.invalidateDecorators();

        // The content-description formatter is set again after the days load so each day's spoken
        // label reflects the new event list.
        setDayDescriptionFormatter();
    }

    /**
     * A null state is ignored, so the calendar and list keep what they last showed until the view
     * model publishes real state.
     */
    private void onSelectionChanged(CalendarTemplateViewModel.CalendarState calendarState) {
        if (calendarState != null) {
            selectDate(calendarState.getDate());
            adapter.updateItems(calendarState.getItems(), calendarState.getItemViews());
        }
    }

    private void onTemplateLoaded(TemplateModel model) {
        if (model instanceof CalendarTemplateModel) {
            CalendarTemplateModel calendar = (CalendarTemplateModel) model;
            // The range is applied only when both bounds are positive; for example, a start of 0
            // leaves the calendar unbounded even when an end date is set.
            if (calendar.getStartDate() > 0 && calendar.getEndDate() > 0) {
                binding.calendarView.state().edit()
                        .setMinimumDate(DateTimeUtils.toLocalDate(calendar.getStartDate()))
                        .setMaximumDate(DateTimeUtils.toLocalDate(calendar.getEndDate()))
                        .commit();
            }
        }
        // Runs whether or not the template is a calendar; it undoes the subscribeEvents call made
        // in initViewModel once a template has arrived.
        viewModel.unsubscribeEvents();
    }

    private void onRefreshClicked(View v) {
        reloadItems();
    }

    private void onThemeChanged(ThemeColors theme) {
        refreshTheme();
    }

    /**
     * The action view ignores the default menu click path, so its click listener sends the today
     * item through onMenuItemSelected by hand.
     */
    private void onMenuActionClicked(final MenuItem todayItem, final View todayActionView) {
        onMenuItemSelected(todayItem);
    }

    private void applyTodayState(DayDecorator d) {
        // Every decorator gets the stored selection or today, plus the month the calendar is
        // currently showing.
        d.updateState(CalendarSelection.getSelectedOrToday(), binding.calendarView.getCurrentDate());
    }

    private void applyDateState(LocalDate date, DayDecorator d) {
        d.updateState(CalendarDay.from(date), binding.calendarView.getCurrentDate());
    }

    private static void applyViewState(MaterialCalendarView v, DayDecorator d) {
        d.updateState(v.getSelectedDate(), v.getCurrentDate());
    }

    /**
     * When the user pages to another month, each decorator is refreshed with the view's own
     * selected date and visible month, then all are redrawn once.
     */
    private void onMonthChanged(MaterialCalendarView view, CalendarDay newMonth) {
        decorators.forEach(d -> applyViewState(view, d));
        binding.calendarView.invalidateDecorators();
    }

    private void applyDayState(CalendarDay date, DayDecorator d) {
        d.updateState(date, binding.calendarView.getCurrentDate());
    }

    /**
     * Decorators are updated and redrawn first so the tap shows at once; the view model is told
     * afterwards and reloads the day's items.
     */
    private void onDateChanged(MaterialCalendarView v, CalendarDay date, boolean selected) {
        decorators.forEach(d -> applyDayState(date, d));
        binding.calendarView.invalidateDecorators();

        viewModel.setSelectedDate(date.getDate());
    }

    /**
     * Builds the accessibility label for one day, for example the formatted date, a comma, then
     * the has-events or no-events string chosen by the selection decorator.
     */
    private String formatDayDescription(CalendarDay day) {
        StringBuilder content = new StringBuilder();
        // The date is rebuilt from year, month and day so DateTimeUtils can word it relative to
        // today.
        content.append(DateTimeUtils.formatDateWithToday(LocalDate.of(day.getYear(), day.getMonth(), day.getDay()), getResources()));
        content.append(", ");
        boolean isSelected = selectionDecorator.hasEvents(day);
        content.append(getResources().getString(isSelected ? StringResources.calendar_day_has_events : StringResources.calendar_day_no_events));
        return content.toString();
    }

    private void toggleCalendarMode(View v) {
        // Starts a layout transition on the content layout before the mode change, so the calendar
        // and the list below it animate to the new height.
        TransitionManager.beginDelayedTransition(binding.contentLayout);

        // MONTHS switches to WEEKS; any other current mode, including WEEKS, switches to MONTHS.
        setCalendarMode(binding.calendarView.getCalendarMode() == CalendarMode.MONTHS
                ? CalendarMode.WEEKS
                : CalendarMode.MONTHS);
    }

    private void applyTheme(DayDecorator decorator) {
        decorator.applyTheme(screenTitleProvider.get());
    }

    // Filled circle when checked, ripple when pressed, transparent circle otherwise
    @NonNull
    private Drawable createDateBackground(@ColorInt int color,
                                          int size,
                                          int duration) {
        // A StateListDrawable uses the first state set that matches, so checked is added before
        // pressed and the empty set comes last as the fallback; the fade time is the short
        // animation duration that setupDecorators passes in.
        Context context = requireContext();
        StateListDrawable background = new StateListDrawable();
        background.setExitFadeDuration(duration);

        background.addState(new int[]{android.R.attr.state_checked}, IconDrawables.createCircleDrawable(context, color, size));

        // A white circle the same size is used as the ripple mask, so the ripple stays inside the
        // day circle and does not fill the whole cell.
        Drawable maskDrawable = IconDrawables.createCircleDrawable(context, Color.WHITE, size);
        ColorStateList colorStateList = ColorStateList.valueOf(color);

        background.addState(new int[]{android.R.attr.state_pressed},
                new RippleDrawable(colorStateList, null, maskDrawable));
        background.addState(new int[]{},
                IconDrawables.createCircleDrawable(context, Color.TRANSPARENT, size));
        return background;
    }

    /**
     * Every value goes into the argument bundle under a fixed key that the base class's getters
     * read back; canSourceRecordContainAnchor is stored under SHOULD_DISPLAY_HOME_AS_UP_ENABLED
     * and itemId under AUTO_REDIRECTION_ITEM_ID.
     */
    public static CalendarTemplateFragment newInstance(String documentId,
                                                       List<ParamValue<?>> params,
                                                       ParameterData parameterData,
                                                       String parentDocumentId,
                                                       boolean canSourceRecordContainAnchor,
                                                       String itemId,
                                                       String favoriteId,
                                                       String offlineDataSourceDocumentCacheKey) {
        CalendarTemplateFragment fragment = new CalendarTemplateFragment();
        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", documentId);
        args.putString("FAVORITE_ID", favoriteId);
        // Params and parameter data are wrapped into Parcelable form because a Bundle cannot hold
        // these model types directly.
        args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(params));
        args.putParcelable("DOCUMENT_PARAMETER_DATA", Parcels.wrap(parameterData));
        args.putString("DOCUMENT_CONTEXT", parentDocumentId);
        args.putString("AUTO_REDIRECTION_ITEM_ID", itemId);
        args.putBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED", canSourceRecordContainAnchor);
        args.putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY", offlineDataSourceDocumentCacheKey);
        fragment.setSafeArguments(args);
        return fragment;
    }

    private void showToday() {
        // Marks the date as checked and as the selected date, then tells the view model so the
        // list shows that day's items.
        binding.calendarView.setDateSelected(CalendarSelection.getSelectedOrToday(), true);
        binding.calendarView.setSelectedDate(CalendarSelection.getSelectedOrToday());
        viewModel.setSelectedDate(CalendarSelection.getSelectedOrToday().getDate());

        // The decorators are updated and redrawn after the view model call; nothing waits for the
        // state observer to catch up.
        decorators.forEach(this::applyTodayState);
        binding.calendarView.invalidateDecorators();
    }

    private void setCalendarMode(CalendarMode mode) {
        // A null mode does nothing; this covers a saved bundle that holds no calendar_mode entry.
        if (mode == null) {
            return;
        }

        // The stored mode changes only where month mode is supported, but the display mode below
        // is applied either way.
        if (DimensionUtils.supportsMonthMode(requireContext())) {
            calendarMode = mode;
        }

        binding.calendarView.state().edit()
                .setCalendarDisplayMode(mode)
                .commit();

        // Keeps the toggle button's icon and spoken description matched to the mode now shown; any
        // mode other than MONTHS or WEEKS leaves the button unchanged.
        switch (mode) {
            case MONTHS:
                binding.calendarModeButton.setImageResource(DrawableIds2.ic_calendar_mode_months);
                binding.calendarModeButton.setContentDescription(getString(StringResources.calendar_mode_months_description));
                break;
            case WEEKS:
                binding.calendarModeButton.setImageResource(DrawableIds2.ic_calendar_mode_weeks);
                binding.calendarModeButton.setContentDescription(getString(StringResources.calendar_mode_weeks_description));
                break;
        }
    }

    /**
     * Decorators are updated before the view is moved to the date; setCurrentDate also pages the
     * calendar to the week or month that holds it.
     */
    private void selectDate(LocalDate date) {
        decorators.forEach(d -> applyDateState(date, d));
        binding.calendarView.setSelectedDate(date);
        binding.calendarView.setCurrentDate(date);
        binding.calendarView.invalidateDecorators();
    }

    private void setupCalendar() {
        binding.calendarView.setOnDateChangedListener(this::onDateChanged);
        binding.calendarView.setOnMonthChangedListener(this::onMonthChanged);
        // The first mode comes from the device's size preference; onViewStateRestored may replace
        // it later with the saved mode.
        calendarMode = DimensionUtils.prefersWeekMode(requireContext())
                ? CalendarMode.WEEKS
                : CalendarMode.MONTHS;
        setCalendarMode(calendarMode);
        // Decorators are built after the mode is set and are rebuilt from scratch each time a view
        // is created.
        setupDecorators();
    }

    private void setDayDescriptionFormatter() {
        binding.calendarView.setDayFormatterContentDescription(this::formatDayDescription);
    }

    private void setupModeToggle() {
        binding.calendarModeButton.setOnClickListener(this::toggleCalendarMode);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshTheme() {
        // The order is calendar chrome, then divider tint, then all list rows rebound, then
        // decorators re-themed and redrawn.
        applyCalendarTheme();
        dividerDecoration.getDrawable().setTint(screenTitleProvider.get().getDividerColor());
        binding.recyclerView.getAdapter().notifyDataSetChanged();
        decorators.forEach(this::applyTheme);
        binding.calendarView.invalidateDecorators();
    }

    private void applyCalendarTheme() {
        // Only the weekday label style follows the dark flag; the header and arrows below take
        // their colors from the current theme.
        if (!isDarkTheme.getValue()) {
            binding.calendarView.setWeekDayTextAppearance(ThemeIds.CalendarWeekDayText);
        } else {
            binding.calendarView.setWeekDayTextAppearance(ThemeIds.CalendarWeekDayText_Dark);
        }
        // Header and arrow views are looked up by id inside the calendar view; if one is not
        // found, only an error is logged and that view keeps its default colors.
        TextView calendarHeader = binding.calendarView.findViewById(p.c);
        if (calendarHeader != null) {
            calendarHeader.setTextColor(screenTitleProvider.get().getPrimaryTextColor());
        } else {
            Logger.e("Calendar header not polaris themed");
        }
        AppCompatImageButton calendarPreviousButton = binding.calendarView.findViewById(p.e);
        if (calendarPreviousButton != null) {
            calendarPreviousButton.setColorFilter(screenTitleProvider.get().getIconColor());
        } else {
            Logger.e("previous button in calendar not polaris themed");
        }
        AppCompatImageButton calendarNextButton = binding.calendarView.findViewById(p.d);
        if (calendarNextButton != null) {
            calendarNextButton.setColorFilter(screenTitleProvider.get().getIconColor());
        } else {
            Logger.e("next button in calendar not polaris themed");
        }
    }

    private void trackActionButtonClick(ActionButtonModel actionButtonModel) {
        AppseeAnalyticsTracker analyticsTracker = getAnalytics();
        // Nothing is tracked when the tracker or the button model is null; the screen label and
        // offline flag are sent with the button.
        if (analyticsTracker != null && actionButtonModel != null) {
            analyticsTracker.trackActionButton(AppseeAnalyticsTracker.ScreenType.CALENDAR, actionButtonModel, getLabel(), featureFlags.isOffline());
        }
    }

    private void setupDecorators() {
        // Both the selection decorator and the highlight use the theme's primary color.
        @ColorInt int selectedDayBackgroundColor = screenTitleProvider.get().getPrimaryColor();
        float selectedDayTextSize = getResources().getDimension(Dimens.calendar_event_dot_radius);
        // Built from the primary color and the calendar_event_dot_radius dimension.
        selectionDecorator = new ImpersonateUtils(selectedDayBackgroundColor, selectedDayTextSize);

        final @ColorInt int highlightedDayColor = screenTitleProvider.get().getPrimaryColor();
        // Day-selection size in pixels, used as the diameter of the circle backgrounds.
        final int highlightedDayLayerHeight = getResources().getDimensionPixelSize(Dimens.calendar_day_selection_size);
        final int backgroundColorDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        HighlightDecorator highlightDecorator = new HighlightDecorator(highlightedDayColor);
        Drawable dateBackground = createDateBackground(highlightedDayColor, highlightedDayLayerHeight, backgroundColorDuration);
        DataVisualizationStringProvider eventBackgroundDecorator = new DataVisualizationStringProvider(dateBackground, new ForegroundColorSpan(screenTitleProvider.get().getSelectedTextColor()));
        UiEvent underlineEventDecorator = new UiEvent(new ForegroundColorSpan(screenTitleProvider.get().getSecondaryTextColor()));
        int currentDayColor = screenTitleProvider.get().getPrimaryTextColor();
        Action currentDateDecorator = new Action(new ForegroundColorSpan(currentDayColor));

        // Old decorators are removed from the view and the list is cleared before adding, so a
        // rebuild does not stack duplicate decorators.
        binding.calendarView.removeDecorators();
        decorators.clear();
        // The list order here is also the order in which decorators are added to the calendar and
        // updated on every selection change.
        decorators.add(selectionDecorator);
        decorators.add(highlightDecorator);
        decorators.add(eventBackgroundDecorator);
        decorators.add(underlineEventDecorator);
        decorators.add(currentDateDecorator);
        decorators.forEach(this::applyDecorator);
    }

    /**
     * Used when an argument bundle already exists, for example one built by newInstance, so no
     * keys are rebuilt here.
     */
    public static CalendarTemplateFragment newInstanceFromArgs(Bundle arguments) {
        CalendarTemplateFragment fragment = new CalendarTemplateFragment();
        fragment.setSafeArguments(arguments);
        return fragment;
    }

    @Override
    public CalendarTemplateViewModel createViewModel() {
        // Returns the field that setupContent assigned; before setupContent has run this is null.
        return viewModel;
    }

    @Override
    public boolean isItemClickable(ListTemplateItem listTemplateItem) {
        // Every item in the calendar list can be clicked.
        return true;
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();

        // Title, event days and state observers follow the view lifecycle and stop in
        // onDestroyView; the template observer is tied to the fragment itself.
        viewModel.getTitleLive().observe(getViewLifecycleOwner(), this::setToolbarTitle);
        viewModel.getDates().observe(getViewLifecycleOwner(), this::onEventDaysLoaded);
        viewModel.getState().observe(getViewLifecycleOwner(), this::onSelectionChanged);
        viewModel.getTemplateLiveData().observe(this, this::onTemplateLoaded);

    }

    @Override
    protected void reloadItems() {
        Context context = requireContext();
        // Loads when offline mode is on, since data then comes from the offline source, or when
        // the network is connected; otherwise the spinner stops and a warning is shown.
        if (featureFlags.isOffline() || NetworkUtils.isConnected(context)) {
            // With no favorite id the plain load is used; a favorite passes true to the view
            // model's load.
            if (getFavoriteId() == null)  {
                viewModel.loadCalendar();
            } else {
                viewModel.loadCalendar(true);
            }
        } else {
            // Stops the pull-to-refresh spinner because no load will finish to clear it.
            binding.swipeRefresh.setRefreshing(false);
            showOfflineWarning();
        }
    }

    @Override
    public void onConfirmed(String itemSelectedInOverlay, String experienceType,
        String action) {
        // A confirmation is tracked only when a tracker is available, with the calendar screen
        // type and the offline flag.
        AppseeAnalyticsTracker analtyicsTracker = getAnalytics();
        if (analtyicsTracker != null) {
            analtyicsTracker.trackConfirmation(itemSelectedInOverlay, experienceType, action,
                featureFlags.isOffline(), AppseeAnalyticsTracker.ScreenType.CALENDAR);
        }
    }

    @Override
    public void onOptionSelected(int position, AttachmentSelectionProperties selectionProperties) {

    }

    @Override
    public String getLabel() {
        return AppseeAnalyticsTracker.ScreenType.CALENDAR.getValue();
    }

    @Override
    protected boolean isFilterMode() {
        return false;
    }

    @Override
    public void onActionClick(ListTemplateItem listTemplateItem, ActionModel actionModel, boolean noRedirect) {
        if (actionModel == null) {
            return;
        }
        // Attachment actions start the attachment flow and skip both the parameter refresh and the
        // tracking below.
        if (actionModel.getType() == ActionType.ATTACHMENT) {
            startAttachmentAction((AttachmentActionModel) actionModel);
        } else {
            if (listTemplateItem != null) {
                // The item's id and view id are given to the view model before the action runs, so
                // the action works on that item; a null item keeps the current params.
                viewModel.refreshParams(listTemplateItem.getId(), listTemplateItem.getViewId());
            }
            viewModel.performAction(actionModel);
            AppseeAnalyticsTracker analyticsTracker = getAnalytics();
            // A redirection is tracked only when the caller allows redirects, a tracker exists and
            // the action really is a RedirectionActionModel.
            if (!noRedirect && analyticsTracker != null && actionModel instanceof RedirectionActionModel) {
                analyticsTracker.trackRedirection((RedirectionActionModel) actionModel, featureFlags.isOffline());
            }
        }
    }

    @Override
    public boolean isEmbedded() {
        return false;
    }

    @Override
    public void onItemClick(ListTemplateItem listTemplateItem) {
        onItemClicked(listTemplateItem);
    }

    @Override
    public boolean onItemLongClick(ListTemplateItem listTemplateItem) {
        return false;
    }

    @Override
    public void onItemClicked(ListTemplateItem listTemplateItem) {
        super.onItemClicked(listTemplateItem);
    }

    @Override
    public void onActionButtons(List<ActionButtonModel> actionButtons) {
        // The list-only form passes a null item; the two-argument form ignores the item and only
        // shows the buttons.
        onActionButtons(null, actionButtons);
    }

    @Override
    public void onActionButtons(ListTemplateItem model, List<ActionButtonModel> actionButtons) {
        // Shows the buttons in a child action sheet tagged actions; choices come back through
        // onActionSelected.
        ActionSheetFragment.newInstance(actionButtons).show(getChildFragmentManager(), "actions");
    }

    @Override
    public UrlModel getUrlModel(String contentItemId) {
        // No content item has a URL model here; callers always receive null.
        return null;
    }

    @Override
    public void onRedirect(Redirection redirection) {

    }

    @Override
    protected void initViewModel() {
        super.initViewModel();

        // The view model is given the document arguments read from the bundle that newInstance or
        // newInstanceFromArgs stored.
        viewModel.init(getDocumentId(), getDocumentParams(), getDocumentParameterData(), getDocumentContext(), getFavoriteId());
        // Turns on event subscription; onTemplateLoaded turns it off once a template arrives.
        viewModel.subscribeEvents();
        // Turns off automatic redirection, so an AUTO_REDIRECTION_ITEM_ID in the arguments does
        // not redirect from this screen.
        viewModel.autoRedirect = false;
    }

    @Override
    public void onSecondaryAction() {

    }

    @Override
    public void onAnalyticsEvent(String action, Map<String, Object> actionParam) {

    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        super.onCreateMenu(menu, menuInflater);
        // Adds the calendar menu, including the today item that onPrepareMenu fills in and
        // onMenuItemSelected handles.
        menuInflater.inflate(MenuResources.calendar_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutResources.fragment_calendar_template, container, false);
        // The view model and the screen header provider are bound into the layout, and the
        // lifecycle owner lets the layout's LiveData expressions update.
        binding.setViewState(viewModel);
        binding.setLiveViewModel(screenHeaderProvider);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Setup runs in this order: title, list, swipe refresh, calendar and decorators, then the
        // mode toggle; refreshTheme later depends on dividerDecoration and decorators from these
        // steps.
        loadTitle();
        setupRecyclerView();
        setupSwipeRefresh();
        setupCalendar();
        setupModeToggle();
        binding.errorLayout.retryButton.setOnClickListener(this::onRefreshClicked);
        // Each theme emission reapplies colors through refreshTheme while the view exists.
        screenHeaderProvider.observe(getViewLifecycleOwner(), this::onThemeChanged);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check lets this run safely when onCreateView never completed; releasing the
        // binding drops the references to the destroyed views.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public void onMenuClosed(@NonNull Menu menu) {
        // do nothing
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The today item shows the stored or current date and consumes the event; any other item
        // goes to the base class.
        if (id == IdResources.today) {
            showToday();
            return true;
        }
        return super.onMenuItemSelected(menuItem);
    }

    @Override
    public void onPrepareMenu(@NonNull Menu menu) {
        super.onPrepareMenu(menu);
        // Assumes calendar_menu holds a today item with a FrameLayout action view that contains
        // day_of_month_text.
        MenuItem todayItem = menu.findItem(IdResources.today);
        FrameLayout todayActionView = (FrameLayout) todayItem.getActionView();
        TextView dayOfMonthView = todayActionView.findViewById(IdResources.day_of_month_text);
        // Shows today's day of the month from the device clock, for example 7 on the seventh.
        dayOfMonthView.setText(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        todayActionView.setOnClickListener(v -> onMenuActionClicked(todayItem, v));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The mode is always saved; the date is saved only while a view exists and the view model
        // has a state.
        outState.putSerializable("calendar_mode", calendarMode);
        if (getView() != null) {
            CalendarTemplateViewModel.CalendarState state = viewModel.getState().getValue();
            if (state != null) {
                outState.putSerializable("selected_date", state.getDate());
                // Compares the stored-or-today date with the state date at start of day; it is
                // true, for example, when both are the same calendar day.
                outState.putBoolean("is_today_selected", CalendarSelection.getSelectedOrToday().getDate().atStartOfDay().equals(state.getDate().atStartOfDay()));
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loads automatically only on a fresh start without a favorite id; a restored fragment
        // keeps its view model data, and favorites are not loaded here.
        if (savedInstanceState == null && getFavoriteId() == null) {
            reloadItems();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // The saved mode is reapplied, but devices without month mode are forced to WEEKS
            // whatever was saved.
            calendarMode = (CalendarMode) savedInstanceState.getSerializable("calendar_mode");
            if (DimensionUtils.supportsMonthMode(requireContext())) {
                setCalendarMode(calendarMode);
            } else {
                setCalendarMode(CalendarMode.WEEKS);
            }
            // A saved date goes back to the view model before the state is read below, so the
            // restored day is the one selected.
            LocalDate selectedDate = (LocalDate) savedInstanceState.getSerializable("selected_date");
            if (selectedDate != null) {
                viewModel.setSelectedDate(selectedDate);
            }
        }
        // Runs with or without saved state; with no view model state yet it selects the stored
        // date or today, converted to a LocalDate.
        CalendarTemplateViewModel.CalendarState calendarState = viewModel.getState().getValue();
        if (calendarState != null) {
            selectDate(calendarState.getDate());
        } else {
            CalendarDay day = CalendarSelection.getSelectedOrToday();
            selectDate(LocalDate.of(day.getYear(), day.getMonth(), day.getDay()));
        }
    }

    @Override
    protected void setupContent() {
        // Creates or reuses the fragment-scoped view model through the injected factory; the other
        // lifecycle methods need this field set first.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CalendarTemplateViewModel.class);
    }

    @Override
    protected boolean isHomeNavigationHandled() {
        // Tells the base class this fragment does not handle home navigation itself.
        return false;
    }

    @Override
    public void onActionSelected(ActionModel actionModel, String expType, String visitParentScreen) {
        // Only REDIRECTION actions are tracked, and their model is cast to RedirectionActionModel;
        // no action is performed from here.
        if (actionModel.getType() == ActionType.REDIRECTION) {
            RedirectionActionModel model = (RedirectionActionModel) actionModel;
            AppseeAnalyticsTracker analyticsTracker = getAnalytics();
            if (analyticsTracker != null) {
                analyticsTracker.trackActionSelected(model, expType, featureFlags.isOffline());
            }
        }
    }

    @Override
    public void onActionSelected(ActionModel actionModel, ActionButtonModel actionButtonModel) {
        // A null action is ignored; otherwise the button click is tracked before the action runs.
        if (actionModel == null) {
            return;
        }
        trackActionButtonClick(actionButtonModel);
        // Same split as onActionClick: attachments start the attachment flow, other actions go
        // straight to the view model without refreshing item params.
        if (actionModel.getType() == ActionType.ATTACHMENT) {
            startAttachmentAction((AttachmentActionModel) actionModel);
        } else {
            viewModel.performAction(actionModel);
        }
    }
}

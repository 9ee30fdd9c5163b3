/*
 * Adds a favorite toggle to document screens on top of BaseDocumentFragment. onCreateMenu builds a
 * FavoriteMenuController, then subscribes to the view model's favorite streams. These streams
 * drive the button's enabled, loading and checked states, the name dialog and the snackbars. Menu
 * taps and dialog submits go back to the view model. The controller exists only between
 * onCreateMenu and onDestroyView, so every update checks it for null.
 */
package app.report.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.alertdialog.FavoriteDialogFragment;
import app.feedback.Severity;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIds2;

import com.google.android.material.snackbar.Snackbar;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.utils.CustomSnackbar;

import di.session.ThemeRepository;

import viewmodel.FavoriteMenuController;
import alerts.ConnectionAlertManager;
import viewmodel.FavoriteScreenViewModel;

import views.DocumentScreen;
import timber.log.Timber;

/**
 * Base fragment that manages the favorite menu item of a document screen.
 */
public abstract class FavoritesFragment extends BaseDocumentFragment implements DocumentScreen, FavoriteDialogFragment.Listener
{
    /**
     * Tag under which the favorite-name dialog is shown and looked up.
     */
    private static final String FAVORITE_DIALOG_FRAGMENT_TAG = "FavoriteTextInputModal";

    @javax.inject.Inject
    protected LiveData<ThemeColors> favoriteStateLiveData;
    @javax.inject.Inject
    protected ThemeRepository favoriteHelper;

    /**
     * Null until onCreateMenu runs with a Context, and null again after onDestroyView.
     */
    protected FavoriteMenuController favoriteMenu;


    /**
     * Redraws the icon from the view model's current favorite flag whenever theme colors change.
     * The controller reads the ThemeColors itself through favoriteStateLiveData.
     */
    private void onFavoriteStateChanged(final ThemeColors state) {
        FavoriteScreenViewModel fvm = this.createViewModel();
        boolean b = fvm.getFavoriteState().getValue();
        this.updateFavoriteMenu(b);
    }

    @Override
    public abstract FavoriteScreenViewModel createViewModel();

    @Override
    public boolean handlesBackPressed() {
        return false;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        super.onCreateMenu(menu, inflater);
        if(this.getContext() != null) {
            // A new controller is built on each menu creation, so a recreated menu replaces the
            // old controller instead of reusing it.
            this.favoriteMenu = new FavoriteMenuController(documentHelper);
            favoriteMenu.attach(menu, this::onMenuItemSelected, this.favoriteStateLiveData, this.getContext());
        }

        Timber.d("Favorites Flow : onCreateOptionsMenu: was called");

        // getViewLifecycleOwner inside observeViewModel requires an existing view.
        // refreshFavoriteStatus then asks the view model to reload, and the results reach the
        // controller created just above.
        this.observeViewModel();
        this.createViewModel().refreshFavoriteStatus();
    }

    /**
     * @see androidx.fragment.app.Fragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
        // The controller is removed before super.onDestroyView while the view still exists.
        // Nulling the field stops late LiveData deliveries from touching it.
        if(this.favoriteMenu != null) {
            this.favoriteMenu.removeFavoriteMenu();
            this.favoriteMenu = null;
        }

        super.onDestroyView();
    }

    /**
     *
     * @param item the MenuItem that was selected.
     * @return will return true if the onMenuItemSelected was one of ours (favorite), else it will send to the inherited class.
     */
    @Override
    public boolean onMenuItemSelected(MenuItem item) {

        // Only the favorite item is consumed here. Toggling it in the view model updates the icon
        // through the observed streams.
        if (item.getItemId() == IdResources.action_favorite) {
            this.createViewModel().toggleFavorite();
            return true;
        }
        return super.onMenuItemSelected(item);
    }

    private void observeViewModel()
    {
        FavoriteScreenViewModel viewModel = this.createViewModel();
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();

        LiveData<Boolean> favoriteEnabledLiveData = viewModel.getFavoriteButtonEnabled();
        LiveData<Boolean> favoriteVisibleLiveData = viewModel.getFavoriteLoading();
        LiveData<Boolean> favoriteStateLiveData = viewModel.getFavoriteState();
        LiveData<String> favoriteMessageLiveData =  viewModel.getFavoriteMessage();
        LiveData<Integer> errorMessageLiveData = viewModel.getErrorMessage();
        LiveData<String> successMessageLiveData = viewModel.getFavoriteTitle();

        // Each stream maps to one UI effect: the enabled flag, the loading flag shown as
        // visibility, the checked icon, the name dialog, an error snackbar from a string resource
        // id, and a success snackbar with the favorite title.
        favoriteEnabledLiveData.observe(lifecycleOwner, this::setFavoriteMenuButtonEnabled);
        favoriteVisibleLiveData.observe(lifecycleOwner, this::setFavoriteMenuButtonVisible);
        favoriteStateLiveData.observe(lifecycleOwner , this::updateFavoriteMenu);
        favoriteMessageLiveData.observe(lifecycleOwner , this::showFavoriteTextInput);
        errorMessageLiveData.observe(lifecycleOwner , this::showErrorSnackbar);
        successMessageLiveData.observe(lifecycleOwner , this::showSuccessSnackbar);
    }

    private void setFavoriteMenuButtonEnabled(boolean isEnabled) {

        Timber.d("Favorites Flow: "
                + "setFavoriteMenuButtonEnabled: was called. isEnabled? " + isEnabled +
                " | (favoriteMenuItem == null) ? " + (this.favoriteMenu == null));


        if (this.favoriteMenu != null) {
            // The button stays disabled while featureFlags reports offline. For example, isEnabled
            // true with isOffline true yields false.
            this.favoriteMenu.setFavoriteMenuEnabled(isEnabled && !this.featureFlags.isOffline());
        }
    }

    private void setFavoriteMenuButtonVisible(boolean isVisible) {

        Timber.d("Favorites Flow: "
                + "setFavoriteMenuButtonVisible: was called. isVisible? " + isVisible +
                " | (favoriteMenuItem == null) ? " + (this.favoriteMenu == null));

        if (this.favoriteMenu != null) {
            this.favoriteMenu.setFavoriteMenuVisible(isVisible);
        }
    }

    /**
     * Update the favorite icon on the screen to indicate that the menu is selected
     */
    private void updateFavoriteMenu(boolean isFavorite) {
        Context context = this.getContext();
        // Skipped when either the controller or a Context is missing, since both are needed by
        // updateFavoriteIcon.
        if (this.favoriteMenu != null && context != null) {
            this.favoriteMenu.updateFavoriteIcon(isFavorite, context,  this.favoriteStateLiveData, this.featureToggles.isOffline());
        }
    }

    private void showFavoriteTextInput(String favoriteName) {
        if (this.getParentFragmentManager().findFragmentByTag(FAVORITE_DIALOG_FRAGMENT_TAG) == null) {
            // The dialog reports back through onSubmit, since this fragment is its Listener.
            FavoriteDialogFragment.newAddInstance(favoriteName).show(this.getChildFragmentManager(), FAVORITE_DIALOG_FRAGMENT_TAG);
        }
    }

    private void showErrorSnackbar(int errorStringId) {
        CustomSnackbar.makeFromRes(errorStringId, Severity.ERROR, this.screenTitleProvider.get()).makeSnackbarFor(getView());
    }

    private void showSuccessSnackbar(String message) {
        // The favorite title is embedded through a format resource, and the snackbar's settings
        // action runs onSnackbarDismissed.
        CustomSnackbar.makeFromText(this.getString(ResourceIds2.snackbar_title_added_to_favorites, message), Severity.SUCCESS, this.screenTitleProvider.get()).setAction(ResourceIds2.snackbar_act_settings, this::onSnackbarDismissed).makeSnackbarFor(getView());
    }

    /**
     * Dismisses the snackbar and, when hosted in a TabsActivity, switches to the default tab.
     */
    private void onSnackbarDismissed(Snackbar snackbar) {
        snackbar.dismiss();

        Activity activity = this.getActivity();

        if (activity instanceof TabsActivity) {
            ((TabsActivity) activity).selectDefaultTab();
        }
    }

    @Override
    public void onSubmit(String old, String current) {
        // Saves through the view model using the first value the dialog reports.
        this.createViewModel().saveFavorite(old);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        LiveData<ThemeColors> data = this.favoriteStateLiveData;
        // Observes the injected theme stream for the life of the view so the icon is redrawn when
        // the colors change.
        data.observe(this.getViewLifecycleOwner(), this::onFavoriteStateChanged);
    }


    /**
     * Tells the user the screen could not be refreshed: the device has no working network.
     */
    public void showConnectionAlert() {
        // requireView throws if the fragment currently has no view.
        new ConnectionAlertManager().show(requireView());
    }
}

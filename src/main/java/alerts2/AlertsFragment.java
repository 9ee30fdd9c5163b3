/*
 * Screen that lists the alerts from its arguments in a RecyclerView, optionally preceded by a
 * theme swatch list, under a toolbar titled with the alert count. createArgs writes the arguments
 * and the private getters read them back under matching keys. onCreateView inflates the binding,
 * builds the list and toolbar, then creates the ActionManager that row clicks and activity results
 * go through; onAttach arranges for a menu item to act as a back press while a view exists.
 */
package alerts2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.AlertsFragmentBinding;
import app.feedback.DrawableIds;
import app.model.ThemeColors;
import app.res.ResourceIdsE;
import app.res.ResourceIdsMain;
import app.ui.components.ToolbarUtils;
import app.ui4.ColorUtils2;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel;
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import org.parceler.Parcels;

import safeargs.SafeArgsDaggerSupportFragment;

import java.util.ArrayList;
import java.util.List;

public class AlertsFragment extends SafeArgsDaggerSupportFragment implements MenuProvider {
    public static final String TAG = "e";
    private ActionManager actionManager;
    private AlertsFragmentBinding binding;
    /**
     * Package-visible so AlertsFragmentInjector can assign both fields.
     */
    @javax.inject.Inject
    LiveData<ThemeColors> stateLiveData;
    @javax.inject.Inject
    TabBarViewModel viewModel;

    /**
     * Id of the previous Alp screen in the selected tab's stack, or null when there is no tab
     * content or no such screen.
     */
    private String getDestinationId() {
        FragmentStackManager stackManager = this.viewModel.getSelectedTabContent();
        if (stackManager != null) {
            DestinationScreen.AlpDestinationScreen alpDestinationScreen = stackManager.findPreviousAlpScreen();
            if (alpDestinationScreen != null) {
                return alpDestinationScreen.getId();
            }
            return null;
        }
        return null;
    }

    private String getPreviousDocumentId() {
        if (getSafeArguments() == null) {
            return null;
        }
        return getSafeArguments().getString("previous_document_id");
    }

    /**
     * Runs only while attached to an AppCompatActivity; with no support action bar the title is
     * still set but the up indicator is skipped.
     */
    private void setupToolbar() {
        AppCompatActivity compatActivity = (AppCompatActivity) getActivity();
        if (compatActivity != null) {
            compatActivity.setSupportActionBar(this.binding.header.toolbar);
            int alertCount = getAlerts().size();
            // Example: with 2 alerts the plural form for 2 is chosen and 2 is its format argument.
            String title = getResources().getQuantityString(ResourceIdsE.alertsTitle, alertCount, Integer.valueOf(alertCount));
            this.binding.header.titleView.setText(title);
            ActionBar actionBar = compatActivity.getSupportActionBar();
            if (actionBar != null) {
                int backArrowColor = this.stateLiveData.getValue().getScreenHeaderTextColor();
                Drawable drawable = ColorUtils2.tintedDrawableFromResource(getContext(), DrawableIds.drawableIconSuccess, backArrowColor);
                actionBar.setHomeAsUpIndicator(drawable);
                ToolbarUtils.setHomeActionDescription(getContext(), actionBar, title);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
        }
    }

    private void createActionManager() {
        this.actionManager = new ActionManager(this, getTag());
    }

    private void setupRecyclerView() {
        AlertListAdapter infoListAdapter = new AlertListAdapter(getAlerts(), this::onRedirect, this.stateLiveData);
        // When the argument asks for it, ConcatAdapter shows all swatch items before any alert
        // item.
        if (shouldShowInformationText().booleanValue()) {
            ThemeSwatchAdapter themePreviewAdapter = new ThemeSwatchAdapter(this.stateLiveData);
            ConcatAdapter myAdapterWithPreview = new ConcatAdapter(themePreviewAdapter, infoListAdapter);
            this.binding.recyclerView.setAdapter(myAdapterWithPreview);
        } else {
            this.binding.recyclerView.setAdapter(infoListAdapter);
        }
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Registers this fragment as a menu provider tied to the view lifecycle, so the activity drops
     * it when that view is destroyed; a null owner or a context that is not a ComponentActivity
     * registers nothing.
     */
    private void attachMenuProvider(Context context, LifecycleOwner viewLifecycleOwner) {
        if (viewLifecycleOwner != null && (context instanceof ComponentActivity)) {
            ComponentActivity activity = (ComponentActivity) context;
            activity.addMenuProvider(this, viewLifecycleOwner);
        }
    }

    /**
     * Forwards the tapped alert's redirection with the previous document id from the arguments and
     * the current destination id; needs createActionManager to have run.
     */
    private void onRedirect(Redirection redirection) {
        this.actionManager.executeRedirection(redirection, getPreviousDocumentId(), getDestinationId());
    }

    public static Bundle createArgs(AlertModel alert, String previousDocumentId) {
        ArrayList<AlertModel> alerts = new ArrayList<>();
        alerts.add(alert);
        return createArgs(alerts, previousDocumentId, false);
    }

    public static Bundle createArgs(List<AlertModel> alerts, String previousDocumentId) {
        return createArgs(alerts, previousDocumentId, false);
    }

    /**
     * Keys here must match those read by getAlerts, getPreviousDocumentId and
     * shouldShowInformationText.
     */
    public static Bundle createArgs(List<AlertModel> alerts, String previousDocumentId, boolean showInformationText) {
        Bundle args = new Bundle();
        // The list is copied into an ArrayList before Parceler wraps it.
        args.putParcelable("alerts", Parcels.wrap(new ArrayList(alerts)));
        args.putString("previous_document_id", previousDocumentId);
        args.putBoolean("show_information_text", showInformationText);
        return args;
    }

    /**
     * Without arguments an empty list is returned, so the toolbar count and the adapter see zero
     * alerts; otherwise the stored list is unwrapped again on each call.
     */
    private List<AlertModel> getAlerts() {
        if (getSafeArguments() == null) {
            return new ArrayList();
        }
        List<AlertModel> unwrapped = Parcels.unwrap(getSafeArguments().getParcelable("alerts"));
        return unwrapped;
    }

    public Boolean shouldShowInformationText() {
        return Boolean.valueOf(getSafeArguments().getBoolean("show_information_text", false));
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets ActionManager handle results of activities it started; relies on onCreateView
        // having created it.
        this.actionManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Observed with the fragment as owner, so each new view lifecycle owner triggers another
        // registration for that view.
        getViewLifecycleOwnerLiveData().observe(this, viewLifecycleOwner -> attachMenuProvider(context, viewLifecycleOwner));
    }

    @Override // androidx.core.view.MenuProvider
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
    }

    @Override // androidx.core.view.MenuProvider
    public void onMenuClosed(Menu menu) {
        MenuProvider.super.onMenuClosed(menu);
    }

    @Override // androidx.core.view.MenuProvider
    public boolean onMenuItemSelected(MenuItem menuItem) {
        // Any other item id, or no activity, returns false so other handlers can take the item.
        if (menuItem.getItemId() != 16908332 || getActivity() == null) {
            return false;
        }
        // The selected item is treated as a back press through the activity's dispatcher.
        getActivity().getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // State LiveData and lifecycle owner are set before setup so bound expressions observe
        // theme changes while the view is alive.
        this.binding = (AlertsFragmentBinding) DataBindingUtil.inflate(inflater, ResourceIdsMain.alertsFragmentLayout, container, false);
        this.binding.setState(this.stateLiveData);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        setupRecyclerView();
        setupToolbar();
        // The ActionManager is only used on clicks and results, which arrive after this method
        // returns.
        createActionManager();
        return this.binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released and nulled so the destroyed view hierarchy is not held between
        // onDestroyView and the next onCreateView.
        if (this.binding != null) {
            this.binding.unbind();
            this.binding = null;
        }
    }
}

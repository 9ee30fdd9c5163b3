/*
 * Shows a single mock. The mock name arrives in the arguments, the injected EditListener looks the
 * mock up, and SGViewFactory builds a root view from its model, which then fills the binding's
 * container. The toolbar becomes the activity's support action bar with an up arrow. A menu
 * provider is registered for each view lifecycle so that the up arrow triggers back navigation.
 * The binding is only valid between onCreateView and onDestroyView.
 */
package app.mockui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.MockDetailBinding;
import app.model.DefaultThemeColors;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.mock.EditListener;
import com.zennetec.sdk.mock.ImpersonateListRepository;
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer;
import com.zennetec.sdk.ui.sgv.views.SGViewFactory;

import safeargs.SafeArgsDaggerSupportFragment;

import javax.inject.Inject;
import javax.inject.Provider;

public class MockDetailFragment extends SafeArgsDaggerSupportFragment implements MenuProvider {
    MockDetailBinding binding;

    @Inject
    EditListener repository;

    @Inject
    Provider<AppseeAnalyticsTracker> analytics;

    /**
     * Pairs with getJsonName(): the key written here is the one read back from the safe arguments.
     * MockListFragment passes the mock's name.
     */
    public static Bundle newArguments(String jsonName) {
        Bundle arguments = new Bundle();
        arguments.putString("jsonName", jsonName);
        return arguments;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Using the fragment itself as the observer's owner keeps this listener for the fragment's
        // whole life. As a result, the menu provider is added again each time a new view is
        // created.
        getViewLifecycleOwnerLiveData().observe(this, owner -> registerMenuProvider(context, owner));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.fragment_mock_detail, container, false);
        // Must run after inflation, because it reads the toolbar views from the binding.
        setupToolbar();

        // load the mock
        ImpersonateListRepository mock = repository.getMock(getJsonName());
        // A lazy provider: DefaultThemeColors is only built via requireContext() when the root
        // container asks for it, so that request must come while the fragment is attached.
        Provider<ThemeColors> handlerProvider = this::createHandler;
        RootSGViewContainer view = SGViewFactory.createRootContainer(getContext(), mock.getModel(), handlerProvider, false, false, true, analytics);
        view.bind(mock, null);

        binding.container.removeAllViews();
        binding.container.addView(view);

        // display it
        return binding.getRoot();
    }

    private ThemeColors createHandler() {
        return new DefaultThemeColors(requireContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers onDestroyView running without a binding. Clearing the field
        // afterwards stops the fragment from holding views beyond their lifecycle.
        if (binding != null) {
            binding.unbind();
        }
        binding = null;
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {

    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        // Handles only the up arrow, by delegating to the activity's back dispatcher. Other items
        // return false so that other menu providers can handle them.
        if (menuItem.getItemId() == android.R.id.home && getActivity() != null) {
            getActivity().getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Returns null when no arguments were set; that null then flows into the repository lookup and
     * the toolbar title.
     */
    private String getJsonName() {
        if (getSafeArguments() == null) {
            return null;
        }
        return getSafeArguments().getString("jsonName");
    }

    private void setupToolbar() {
        if (getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(binding.toolbarLayout.toolbar);
            binding.toolbarLayout.title.setText(getJsonName());

            ActionBar supportActionBar = activity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /**
     * A null owner means the view is gone. A provider added with an owner is removed by AndroidX
     * once that owner is destroyed, so providers do not pile up. Hosts that are not a
     * ComponentActivity get no menu.
     */
    private void registerMenuProvider(@NonNull Context context, @Nullable LifecycleOwner owner) {
        if (owner == null) {
            return;
        }

        if (context instanceof ComponentActivity) {
            ((ComponentActivity) context).addMenuProvider(this, owner);
        }
    }
}

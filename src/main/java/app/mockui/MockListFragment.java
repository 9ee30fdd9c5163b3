/*
 * Lists the available mocks and lets a toolbar action switch between a plain list and a card
 * layout. setMode() fills a new adapter synchronously from the injected EditListener's getMocks().
 * The live data observed in onViewCreated then pushes later updates into whichever adapter is
 * current. Tapping a mock pushes a detail screen carrying its name onto the fragment stack, and a
 * long press shows the name in a toast. The menu provider is registered once per view lifecycle,
 * as in the detail screen.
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
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.RecyclerFooterBinding;
import app.res.DrawableIds2;
import app.res.ResourceIdsMain;
import app.ui.components.FragmentStackLocator;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel;
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.mock.EditListener;
import com.zennetec.sdk.mock.ImpersonateListRepository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class MockListFragment extends dagger.android.support.DaggerFragment implements MenuProvider {
    private RecyclerFooterBinding binding;

    /**
     * Records which adapter type is installed. It resets to LIST whenever the view is recreated.
     */
    private ListMode mode;
    private MockItemAdapter adapter;

    @Inject
    EditListener repository;

    @Inject
    TabBarViewModel navigator;

    @Inject
    Provider<AppseeAnalyticsTracker> analytics;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        getViewLifecycleOwnerLiveData().observe(this, owner -> registerMenuProvider(context, owner));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.fragment_mock_list, container, false);

        // Must come after inflation, because setMode() writes to binding.itemList. Each new view
        // therefore starts in list mode.
        setMode(ListMode.LIST);
        setupToolbar();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Tied to the view lifecycle, so updates stop at onDestroyView and resume with the next
        // view. updateList() targets whichever adapter is current at that moment, so updates keep
        // arriving after a mode switch.
        repository.getMocksLiveData().observe(getViewLifecycleOwner(), this::updateList);
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // onMenuItemSelected() checks for this item id 0; any other item added with id 0 would
        // also toggle the mode.
        MenuItem item = menu.add(0, 0, 0, "Switch Mode");
        item.setIcon(DrawableIds2.ic_switch_mode);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() == 0) {
            // Example: in LIST mode a press switches to CARDS and installs a CardAdapter; pressing
            // again returns to LIST with a new MockItemAdapter.
            setMode(mode == ListMode.LIST ? ListMode.CARDS : ListMode.LIST);
            return true;
        }
        return false;
    }

    private void updateList(List<ImpersonateListRepository> mocks) {
        adapter.setItems(mocks);
    }

    private void setupToolbar() {
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.footer.toolbar);
            binding.footer.titleView.setText("SGV Mocks");
        }
    }

    /**
     * When no fragment stack is found for this fragment, the navigation request is dropped without
     * any feedback.
     */
    private void navigate(DestinationScreen screen) {
        FragmentStackManager stack = FragmentStackLocator.locate(this);
        if (stack != null) {
            stack.pushScreen(screen);
        }
    }

    private void openDetail(ImpersonateListRepository mock) {
        // The mock's name becomes the detail screen's jsonName argument, which the detail screen
        // uses to look the mock up again.
        Bundle arguments = MockDetailFragment.newArguments(mock.getName());
        navigate(DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.SGV_MOCK, arguments));
    }

    private void showToast(ImpersonateListRepository mock) {
        Toast.makeText(getContext(), mock.getName(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a new adapter on every call instead of reconfiguring the old one. The analytics
     * source is set before setAdapter() because MockItemAdapter only reads it when creating
     * holders.
     */
    private void setMode(ListMode mode) {
        this.mode = mode;
        if (mode == ListMode.LIST) {
            adapter = new MockItemAdapter();
        } else {
            adapter = new CardAdapter();
        }

        adapter.setItems(repository.getMocks());
        adapter.setClickListener(this::openDetail);
        adapter.setAnalyticsSource(analytics);
        adapter.setLongClickListener(this::showToast);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.itemList.setLayoutManager(layoutManager);

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
        decoration.setDrawable(getResources().getDrawable(DrawableIds2.list_divider));
        binding.itemList.addItemDecoration(decoration);

        binding.itemList.setAdapter(adapter);
    }

    private void registerMenuProvider(@NonNull Context context, @Nullable LifecycleOwner owner) {
        if (owner == null) {
            return;
        }

        if (context instanceof ComponentActivity) {
            ((ComponentActivity) context).addMenuProvider(this, owner);
        }
    }

    public enum ListMode {
        LIST,
        CARDS
    }
}

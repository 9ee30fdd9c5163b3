/*
 * Nests under the map screen and reads that screen's view model instead of keeping state of its
 * own. The venue stream fills a grid of floors, highest first, with the floor now on show marked.
 * Picking a floor hands its map to the shared view model and pops the parent's back stack, so the
 * choice reaches the map screen through the view model.
 */
package custommap2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ThemeColors
import app.res.AlertDialogFactory
import com.dalrorix.sdk.models.MPIData
import dagger.android.support.DaggerFragment
import app.permission.PermissionFacade
import javax.inject.Inject

/**
 * The custom map's floor picker, laid over the map screen by [CustomMapFragment2] on
 * [MapNavigationAction.EmptyAction]: lists the venue's floors and shows the picked one on the map.
 */
class CustomMapEditFragment : DaggerFragment() {

    @Inject
    lateinit var floorSwitcherAdapter: FloorSwitcherAdapter

    @Inject
    lateinit var permissionHelper: PermissionFacade

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var navigator: AlertDialogFactory

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var parentViewModel: CustomMapViewModel2

    /**
     * requireParentFragment throws when the fragment is not nested, so it must be added through a
     * parent fragment's child manager.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Shares the map screen's view model, as CustomMapFragment does.
        parentViewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)
            .get(CustomMapViewModel2::class.java)
        val list = RecyclerView(inflater.context)
        list.layoutManager = GridLayoutManager(inflater.context, FloorSwitcherAdapter.COLUMN_COUNT)
        list.adapter = floorSwitcherAdapter
        floorSwitcherAdapter.setOnFloorSelectedListener(object : FloorSwitcherAdapter.OnFloorSelectedListener {
            override fun onFloorSelected(item: FloorSwitcherItem, position: Int) {
                // The map switch goes through the shared view model. popBackStack then drops the
                // top entry of the parent manager, which closes this picker when it was added to
                // the back stack.
                parentViewModel.setMap(item.mpiMap)
                parentFragmentManager.popBackStack()
            }
        })
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt on every venue update. The current map is read at that moment and not followed
        // afterwards, and a null venue empties the grid.
        parentViewModel.getVenueLiveData().observe(viewLifecycleOwner) { venue ->
            val currentMapId = parentViewModel.getMapLiveData().value?.id
            val maps = venue?.let { MPIData.fromVenueResponse(it) }?.maps.orEmpty()
            // Floors without an elevation sort as 0.0, so elevations 2.0, none and -1.0 come out
            // in that order.
            floorSwitcherAdapter.submitList(
                maps.sortedByDescending { it.elevation ?: 0.0 }
                    .map { FloorSwitcherItem(mpiMap = it, isSelected = it.id == currentMapId) }
            )
        }
    }

    companion object factory {
        /** The tag the fragment is added and found under. */
        val tagName: String = CustomMapEditFragment::class.java.simpleName

        fun newInstance(): CustomMapEditFragment = CustomMapEditFragment()
    }
}

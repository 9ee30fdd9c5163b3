/*
 * Bottom sheet that lists floors and reports the one the user taps back to the caller. show stores
 * the floors in the arguments, shows the sheet and registers a one-time result listener on the
 * activity's fragment manager. onAttach injects themeColors before onCreateView builds the adapter
 * from the arguments. A tap sends the chosen floor as a fragment result under requestKey; the
 * listener hands it to onFinish, removes itself and dismisses the sheet.
 */
package app.velnoria

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerBinding2
import app.model.ThemeColors
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.VelnoRiaUiModel
import javax.inject.Inject
import safeargs.SafeArgsBottomSheet

class VelnoRiaDialogFragment : SafeArgsBottomSheet() {

    private var binding: RecyclerBinding2? = null
    /**
     * Read from the arguments on each access; throws if the fragment was created without show, the
     * only place here that sets the list.
     */
    private val floorList: List<VelnoRiaUiModel>
        get() = safeArguments.getParcelableArrayList<VelnoRiaUiModel>(bundleKey)
            ?: throw IllegalStateException("This value should NOT be null. Was this class instantiated without using a Factory or newInstance()?")
    private lateinit var velnoRiaAdapter: VelnoRiaAdapter
    @Inject
    lateinit var themeColors: ThemeColors

    override fun onAttach(context: Context) {
        (context.applicationContext as SkyNowApp).getAppComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerBinding2.inflate(layoutInflater, container, false)
        setupRecyclerView()
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view tree is not held; getBinding throws until the
        // next onCreateView.
        binding = null
    }

    private fun getBinding(): RecyclerBinding2 = binding!!

    private fun onItemClick(item: VelnoRiaUiModel) {
        sendFloorResult(item)
    }

    private fun sendFloorResult(selectedFloor: VelnoRiaUiModel) {
        requireActivity().supportFragmentManager
            .setFragmentResult(
                requestKey,
                bundleOf(
                    bundleKeySelectedFloor to selectedFloor,
                )
            )
    }

    private fun setupRecyclerView() {
        velnoRiaAdapter = VelnoRiaAdapter(themeColors, this::onItemClick)
        velnoRiaAdapter.submitList(floorList)
        with(getBinding().list) {
            layoutManager = LinearLayoutManager(context)
            adapter = velnoRiaAdapter
        }
    }

    companion object {
        private const val bundleKey = "bundle_key_model"
        private const val bundleKeySelectedFloor = "bundle_key_selected_floor"
        private const val requestKey = "request_key_floor_selector"
        private const val extraTag = "VelnoRiaBottomSheetDialogFragment"

        fun show(
            activity: FragmentActivity,
            floors: List<VelnoRiaUiModel>,
            onFinish: (VelnoRiaUiModel?) -> Unit,
        ) {
            val dialog = VelnoRiaDialogFragment()
            dialog.safeArguments = bundleOf(
                bundleKey to floors
            )
            dialog.show(activity.supportFragmentManager, extraTag)
            // The listener is tied to the activity's lifecycle, so it is only called while the
            // activity is at least started. Registering again under requestKey replaces any
            // earlier listener.
            activity.supportFragmentManager.setFragmentResultListener(
                requestKey,
                activity,
            ) { key: String, bundle: Bundle ->
                when (key) {
                    requestKey -> {
                        // getParcelable returns null when the key is missing, hence the nullable
                        // floor. Once the listener is cleared, a further result does not reach
                        // this onFinish.
                        onFinish(bundle.getParcelable<VelnoRiaUiModel>(bundleKeySelectedFloor))
                        activity.supportFragmentManager.clearFragmentResultListener(requestKey)
                        dialog.dismiss()
                    }
                }
            }

        }
    }
}

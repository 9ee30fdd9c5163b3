/*
 * Hosts a list template as an embedded segment. The factory methods pack document identifiers,
 * parameter values and an optional prebuilt model into the argument bundle. onCreateView inflates
 * a data-bound layout and runs the base class setup steps, and setupContent picks a
 * ListTemplateViewModel, shared through the parent fragment when a key can be built. The base
 * class reaches the inflated views through the container getters, which work only between
 * onCreateView and onDestroyView. Tab, header and toolbar hooks do nothing here.
 */
package app.di4

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zennetec.mobilesky.R
import app.databinding.FragmentListSegmentBinding
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel.TemplateListener
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import org.parceler.Parcels
import listtemplate.ListTemplateFragment as BaseListTemplateFragment

class ListTemplateFragment : BaseListTemplateFragment() {

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView.
     */
    private var _binding: FragmentListSegmentBinding? = null

    companion object {

        @JvmStatic
        fun newInstanceWithModel(documentId: String, parentParamValues: List<ParamValue<*>>?, documentContext: String?, previousDocumentId: String?, isDynamic: Boolean, ordinal: Int, tempListener: TemplateListener, listTemplateModel: ListTemplateModel? = null, offlineDataSourceDocumentCacheKey: String?): ListTemplateFragment {
            val fragment = ListTemplateFragment()
            fragment.putArguments(documentId, parentParamValues, documentContext, previousDocumentId, listTemplateModel, isDynamic, ordinal, tempListener, offlineDataSourceDocumentCacheKey)
            return fragment
        }

        @JvmStatic
        fun newInstance(documentId: String, parentParamValues: List<ParamValue<*>>?, documentContext: String?, previousDocumentId: String?, isDynamic: Boolean, ordinal: Int, tempListener: TemplateListener, offlineDataSourceDocumentCacheKey: String?): ListTemplateFragment {
            // Leaves the model null, so the arguments record IS_STATIC as false and
            // getTemplateModel later returns null.
            return newInstanceWithModel(documentId, parentParamValues, documentContext, previousDocumentId, isDynamic, ordinal, tempListener, offlineDataSourceDocumentCacheKey = offlineDataSourceDocumentCacheKey)
        }
    }

    private fun putArguments(documentId: String, parentParamValues: List<ParamValue<*>>?, documentContext: String?, previousDocumentId: String?, templateModel: ListTemplateModel?, isDynamic: Boolean, ordinal: Int, tempListener: TemplateListener, offlineDataSourceDocumentCacheKey: String?) {
        val args = Bundle()
        args.putString("DOCUMENT_ID", documentId)
        args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(parentParamValues))
        args.putString("DOCUMENT_CONTEXT", documentContext)
        args.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId)
        args.putParcelable("TEMPLATE_MODEL", Parcels.wrap(templateModel))
        // True exactly when a prebuilt model was supplied.
        args.putBoolean("IS_STATIC", templateModel != null)
        args.putBoolean("ARG_IS_DYNAMIC", isDynamic)
        args.putInt("ARG_ORDINAL", ordinal)
        // Every instance made through these factories is marked embedded.
        args.putBoolean("IS_EMBEDDED", true)
        args.putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY", offlineDataSourceDocumentCacheKey)
        safeArguments = args
        setTemplateListener(tempListener)
    }

    fun getTemplateModel(): ListTemplateModel? {
        // Reads back the wrapped model and gives null when no model was supplied.
        return Parcels.unwrap<Any>(arguments?.getParcelable<Parcelable>("TEMPLATE_MODEL")) as ListTemplateModel?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentListSegmentBinding>(inflater, R.layout.fragment_list_segment, container, false)
        this._binding = binding
        binding.setViewModel(viewModel)
        binding.setListener(listener)
        binding.lifecycleOwner = viewLifecycleOwner
        setupRecyclerView(true)
        setupSwipeRefresh()
        setupPagination()
        observeViewModel()
        // Loads only on first creation; after a restore from saved state this load is skipped, and
        // the retry button can still trigger reloadItems.
        if (savedInstanceState == null) {
            reloadItems()
        }
        binding.errorLayout.retryButton.setOnClickListener { reloadItems() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding and dropping the reference releases the old view hierarchy; the getters below
        // throw if they are called after this.
        _binding?.unbind()
        _binding = null
    }

    override fun setupTabs() {
    }

    override fun setupContent() {
        val parentFrag = parentFragment
        var foundViewModel: ListTemplateViewModel? = null
        // Shares the view model through the parent fragment when a key can be built.
        if (parentFrag != null) {
            var id: String? = documentId
            if (id == null) {
                id = getTemplateModel()?.id
            }
            // The key joins the id and recordIdFromContext, so "doc1" and "42" give "doc1-42", and
            // a null record id becomes the text "null", giving "doc1-null". Fragments under the
            // same parent with equal keys receive the same view model instance.
            val key = if (id != null) {
                "$id-${recordIdFromContext}"
            } else {
                null
            }
            if (key != null) {
                foundViewModel = ViewModelProvider(parentFrag.viewModelStore, viewModelFactory).get(key, ListTemplateViewModel::class.java)
            }
        }
        // Without a parent fragment or any id, the view model is scoped to this fragment alone and
        // is not shared.
        viewModel = foundViewModel ?: ViewModelProvider(this, viewModelFactory).get(ListTemplateViewModel::class.java)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        // The !! throws if a view is requested before onCreateView or after onDestroyView; the
        // same holds for the other three container getters.
        return _binding!!.swipeRefreshLayout
    }

    override fun getContentContainer(): FrameLayout {
        return _binding!!.emptyStateItemViewContainer
    }

    override fun getRecyclerView(): RecyclerView {
        return _binding!!.recyclerView
    }

    override fun getFooterContainer(): LinearLayout {
        return _binding!!.footerContainer
    }

    override fun bindTabs(tabNames: List<String>?) {
    }

    override fun setupHeaderAdapter() {
    }

    override fun setHeaderTitle(title: String?) {
    }

    override fun bindTab(pos: Int, title: String?) {
    }

    override fun selectTab(pos: Int) {
    }

    override fun removeTabsFrom(pos: Int) {
    }

    override fun bindHeaderGroup(listTemplate: ListTemplateModel?) {
    }

    override fun setupToolbar() {
    }
}

/*
 * Shows a PDF stored in secure storage as a zoomable list of pages, titled from the fragment
 * arguments. createDestination and putArguments write the title, file path and start page into a
 * Bundle; onCreateView reads the title and path back, opens the file from the vault and hands the
 * loaded PDDocument to PdfPageAdapter. onAttach watches the view lifecycle so the toolbar menu
 * provider is tied to each view instance. When an accessibility service is on, a button is shown
 * that opens the same file in an external app through a chooser.
 */
package app.binding.screen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.ZoomableListBinding
import app.res.DrawableIds2
import app.model.ThemeColors
import app.model.ThemedActivityHelper
import app.pdfpreview.PdfPageAdapter
import app.res.DimenIds
import app.res.ResourceIdsMain
import app.ui.components.PdfPageRenderer
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.FileNameUtils
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.sdk.utils.ViewUtils
import com.zennetec.storage.SecureStorage
import safeargs.SafeArgsDaggerSupportFragment
import javax.inject.Inject
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.IOException

/**
 * Shows a PDF file from the file vault as a zoomable list of pages.
 */
class PdfViewFragment : SafeArgsDaggerSupportFragment(), MenuProvider {

  @Inject
  lateinit var documentService: RestClient

  @Inject
  lateinit var themeColors: LiveData<ThemeColors>

  @Inject
  lateinit var fileVault: SecureStorage

  @Inject
  lateinit var analyticsTracker: ThemedActivityHelper

  @Inject
  lateinit var pdfRenderer: PdfPageRenderer

  @Inject
  lateinit var intentFactory: IntentFactory

  /**
   * A missing title argument reads as an empty string; filePath below behaves the same way.
   */
  private val documentTitle: String
  get() = safeArguments.getString(DOC_TITLE_KEY) ?: ""

  private val filePath: String
    get() = safeArguments.getString(FILE_PATH_KEY) ?: ""

  /**
   * Set in onCreateView; setupToolbar returns early while this is still null.
   */
  private var binding: ZoomableListBinding? = null

  private fun setupToolbar() {
    val binding = this.binding ?: return
    (activity as AppCompatActivity?)?.run {
      setSupportActionBar(binding.headerRow.toolbar)
      val icon = DrawableIds2.ic_arrow_back
      supportActionBar?.setHomeAsUpIndicator(icon)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      binding.headerRow.titleView.setText(documentTitle)
    }

  }

  /**
   * Registers only for a ComponentActivity with a non-null owner; passing the owner lets the
   * activity remove the provider when that view lifecycle is destroyed.
   */
  private fun registerMenuProvider(context: Context, owner: LifecycleOwner?) {
    if(owner != null && context is ComponentActivity) {
      context.addMenuProvider(this, owner)
    }
  }

  companion object {

    /**
     * Null title or path are stored as null and read back as empty strings by the getters above.
     */
    fun putArguments(bundle: Bundle, title: String?, filePath: String?, startingPage : Int) {
      bundle.apply {
        putString(DOC_TITLE_KEY, title)
        putString(FILE_PATH_KEY, filePath)
        putInt(START_POS_KEY, startingPage)
      }
    }

    private fun Bundle.withArguments(title: String?, filePath: String?, startingPage: Int): Bundle {
      putArguments(this, title, filePath, startingPage)
      return this
    }

    @JvmStatic
    fun createDestination(title: String?, filePath: String?, startingPage : Int): DestinationScreen {
      // The Bundle is built before the destination is created, so the fragment it opens can read
      // these keys through safeArguments.
      val args = Bundle().withArguments(title, filePath, startingPage)
      return DestinationFactory.create(
        DestinationScreen.StaticDestinationScreen.Type.PDF_VIEW,
        args
      )
    }

    private const val FILE_PATH_KEY = "file_path"
    private const val DOC_TITLE_KEY = "doc_title"
    private const val START_POS_KEY = "start_pos"
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Fires once per created view lifecycle, and with null when the view is destroyed, so the menu
    // provider is registered again for each new view.
    viewLifecycleOwnerLiveData.observe(this, Observer {
      registerMenuProvider(context, it)
    })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The binding is stored before setupToolbar runs, because setupToolbar reads this.binding.
    val binding = DataBindingUtil.inflate<ZoomableListBinding>(
      inflater,
      ResourceIdsMain.activityPdfView,
      container,
      false
    ).also { this.binding = it }
    setupToolbar()
    binding.apply {
      themeLiveData = themeColors
      lifecycleOwner = viewLifecycleOwner
    }

    val vaultFile = fileVault.open(filePath)

    // If PDDocument.load throws an IOException, the error is logged and the list is left without
    // an adapter, so no pages are shown.
    try {
      binding.listView.adapter = PdfPageAdapter(PDDocument.load(vaultFile), pdfRenderer)
      binding.listView.setMinZoomScaleFactor(1f)
      binding.listView.setDoubleTapToZoomOut(true)
      binding.listView.setHasFixedSize(true)
      binding.listView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    } catch (e: IOException) {
      timber.log.Timber.e(e, "Couldn't load pdf " + e.message)
    }

    val context = requireContext()
    // Extra bottom padding keeps the last page clear of the button that is only shown in this
    // case.
    if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
      binding.listView.setPadding(
        0,
        0,
        0,
        resources.getDimensionPixelSize(DimenIds.pdfListBottomPadding)
      )
      binding.backButton.apply {
        ViewUtils.show(this)
        setOnClickListener { onOpenInExternalClicked(it) }
      }
    }
    return binding.root
  }
  /**
   * The chooser is limited to the PDF MIME type and gets the current theme, which may be null
   * before themeColors has emitted.
   */
  private fun onOpenInExternalClicked(view: View) = requireContext().run {
    FileNameUtils.openFileWithChooser(this, fileVault, intentFactory, "application/pdf", view, themeColors.value, filePath)
  }

  /**
   * Adds no items; the only item handled is the home arrow set up in setupToolbar.
   */
  override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
  }

  /**
   * The home arrow triggers back navigation, and both branches return false.
   */
  override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
    return when (menuItem.itemId) {
      android.R.id.home -> {
        activity?.onBackPressedDispatcher?.onBackPressed()
        false
      }
      else -> {
        false
      }
    }
  }
}

/*
 * Picks each custom map view from the fragment binding when one is given, and otherwise from the
 * item binding, then exposes the views to callers. The fields resolve in declaration order during
 * construction. The init block then registers the map listener and chains the accessibility
 * traversal order, and the dialog is built last because it needs the resolved context. Callers
 * toggle screen-reader visibility around the selected floors modal with setAccessibilityForModal.
 */
package custommap

import android.content.DialogInterface
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.res.StringResources
import com.zennetec.sdk.utils.AccessibilityUtils
import databinding.ItemParameterMapBinding
import app.databinding.ParameterMapBinding
import custommap2.MapViewController
import res.Strings
import res.Styles

/**
 * Resolves the custom map views from either the item or the fragment binding.
 */
internal class CustomMapViews(
    itemParameterCustomMapBinding: ItemParameterMapBinding?,
    fragmentParameterCustomMapTemplateBinding: ParameterMapBinding?,
    mapViewListener: MapEventListener
) {
    private val layout = resolveLayout(itemParameterCustomMapBinding, fragmentParameterCustomMapTemplateBinding)
    /**
     * resolveMapView always returns a MapViewAdapter, so this value is never null even when
     * neither binding has a map view; how a null inner view is handled depends on MapViewAdapter.
     */
    val mapView: MapViewController? = resolveMapView(itemParameterCustomMapBinding, fragmentParameterCustomMapTemplateBinding)
    val carouselList = resolveCarousel(itemParameterCustomMapBinding, fragmentParameterCustomMapTemplateBinding)
    /**
     * Resolved before dialog because property initializers run top to bottom and createDialog
     * reads context; declaring dialog above this line would leave the dialog null.
     */
    val context = resolveContext(itemParameterCustomMapBinding, fragmentParameterCustomMapTemplateBinding)
    val imageView = resolveImage(itemParameterCustomMapBinding, fragmentParameterCustomMapTemplateBinding)
    val overlay = resolveOverlay(itemParameterCustomMapBinding, fragmentParameterCustomMapTemplateBinding)
    val floorList = resolveFloorList(itemParameterCustomMapBinding, fragmentParameterCustomMapTemplateBinding)
    val itemList = resolveItemList(itemParameterCustomMapBinding, fragmentParameterCustomMapTemplateBinding)
    val confirmButton = resolveConfirmButton(itemParameterCustomMapBinding, fragmentParameterCustomMapTemplateBinding)
    val cancelButton = resolveCancelButton(itemParameterCustomMapBinding, fragmentParameterCustomMapTemplateBinding)
    private val titleText = resolveTitleText(itemParameterCustomMapBinding, fragmentParameterCustomMapTemplateBinding)
    private val footer = resolveFooter(itemParameterCustomMapBinding, fragmentParameterCustomMapTemplateBinding)
    /**
     * Holds the one dialog built at construction; it is null when neither binding supplied a root
     * context.
     */
    val dialog: AlertDialog? = createDialog()

    /**
     * Runs after every field above is set, so the listener registration and traversal links see
     * the resolved views.
     */
    init {
        // Since mapView is never null, this safe call always registers the listener.
        mapView?.addMapListener(mapViewListener)
        linkAccessibilityOrder()
    }

    /**
     * Whether the views come from the fragment binding rather than the item binding.
     */
    private fun hasFragmentBinding(fragmentParameterCustomMapTemplateBinding: ParameterMapBinding?): Boolean =
        fragmentParameterCustomMapTemplateBinding != null

    /**
     * Chains screen-reader focus as confirm, cancel, title, image, footer, with each view visited
     * after the one before it. A null view or id skips the links that touch it: if titleText is
     * null, both the cancel-to-title and title-to-image links drop, and the chain splits.
     */
    private fun linkAccessibilityOrder() {
        confirmButton?.id?.run { cancelButton?.setAccessibilityTraversalAfter(this) }
        cancelButton?.id?.run { titleText?.setAccessibilityTraversalAfter(this) }
        titleText?.id?.run { imageView?.setAccessibilityTraversalAfter(this) }
        imageView?.id?.run { footer?.setAccessibilityTraversalAfter(this) }
    }

    /**
     * Every resolve function follows one rule: a non-null fragment binding wins outright, even
     * when the item binding is also present. With both bindings null, each view resolves to null.
     */
    private fun resolveConfirmButton(
        item: ItemParameterMapBinding?,
        fragment: ParameterMapBinding?
    ) = if (hasFragmentBinding(fragment)) fragment?.confirmButton else item?.confirmButton

    private fun resolveTitleText(
        item: ItemParameterMapBinding?,
        fragment: ParameterMapBinding?
    ): TextView? = if (hasFragmentBinding(fragment)) fragment?.titleText else item?.titleText

    private fun resolveOverlay(
        item: ItemParameterMapBinding?,
        fragment: ParameterMapBinding?
    ) = if (hasFragmentBinding(fragment)) fragment?.overlay else item?.overlay

    private fun resolveFloorList(
        item: ItemParameterMapBinding?,
        fragment: ParameterMapBinding?
    ) = if (hasFragmentBinding(fragment)) fragment?.floorList else item?.floorList

    /**
     * Taken from the chosen binding's root view; dialog creation and isContextUsable both depend
     * on it.
     */
    private fun resolveContext(
        item: ItemParameterMapBinding?,
        fragment: ParameterMapBinding?
    ) = if (hasFragmentBinding(fragment)) fragment?.root?.context else item?.root?.context

    private fun resolveMapView(
        item: ItemParameterMapBinding?,
        fragment: ParameterMapBinding?
    ): MapViewController = MapViewAdapter(if (hasFragmentBinding(fragment)) fragment?.mapView else item?.mapView)

    private fun resolveFooter(
        item: ItemParameterMapBinding?,
        fragment: ParameterMapBinding?
    ) = if (hasFragmentBinding(fragment)) fragment?.footer else item?.footer

    private fun resolveImage(
        item: ItemParameterMapBinding?,
        fragment: ParameterMapBinding?
    ) = if (hasFragmentBinding(fragment)) fragment?.imageView else item?.imageView

    private fun resolveCancelButton(
        item: ItemParameterMapBinding?,
        fragment: ParameterMapBinding?
    ) = if (hasFragmentBinding(fragment)) fragment?.cancelButton else item?.cancelButton

    private fun resolveItemList(
        item: ItemParameterMapBinding?,
        fragment: ParameterMapBinding?
    ) = if (hasFragmentBinding(fragment)) fragment?.itemList else item?.itemList

    private fun resolveCarousel(
        item: ItemParameterMapBinding?,
        fragment: ParameterMapBinding?
    ) = if (hasFragmentBinding(fragment)) fragment?.carouselList else item?.carouselList

    private fun resolveLayout(
        item: ItemParameterMapBinding?,
        fragment: ParameterMapBinding?
    ) = if (hasFragmentBinding(fragment)) fragment?.layout else item?.layout

    /**
     * True hides the footer, title and image from accessibility services while the selected floors
     * modal shows. False sets them back to YES rather than to any earlier value. The confirm and
     * cancel buttons are left untouched.
     */
    fun setAccessibilityForModal(showingSelectedFloorsModal: Boolean) {
        if (showingSelectedFloorsModal) {
            footer?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            titleText?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            imageView?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            footer?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            titleText?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            imageView?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * Dismiss Dialog.
     * @param di DialogInterface Param.
     * @param i Int Param.
     */
    private fun dismissDialog(di: DialogInterface, i: Int) = di.dismiss()

    /**
     * Create Dialog.
     */
    fun createDialog(): AlertDialog? = context?.let { parentContext ->
        AlertDialog
            .Builder(parentContext, Styles.alert_dialog_theme)
            .create()
            .apply {
                // The title is passed as a resource id directly, while the message and button text
                // are looked up through the dialog's own context.
                setTitle(Strings.custom_map_alert_title)
                setMessage(this.context.getString(Strings.custom_map_alert_message))
                // The positive button only dismisses the dialog; the button index passed to
                // dismissDialog is ignored.
                setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    this.context.getString(StringResources.dialog_dismiss)
                ) { di: DialogInterface, i: Int -> dismissDialog(di, i) }
            }
    }

    /**
     * IsContext Usable.
     */
    fun isContextUsable() = context?.let { AccessibilityUtils.isAccessibilityServiceEnabled(it) } ?: false
}

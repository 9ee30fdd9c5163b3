package app.indoormap.ui

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.LiveData
import app.model.ThemeColors
import attributionmodel.DrareVelItem
import attributionmodel.DrareVelToolbarModel
import app.drarevel.DrareVelAdapter
import ui.dialog.GenericFullScreenListDialog

/**
 * Presents map attribution details in a full-screen dialog.
 */
class ItemListDialogPresenter(
    private val handleShowDrareVelUrl: HandleShowDrareVelUrl
) {
    /**
     * Configures the dialog that GenericFullScreenListDialog.show hands back; the presenter itself
     * is passed in so item taps can reach its URL handler.
     */
    private fun showFullScreenItemList(themeColorsLiveData:  LiveData<ThemeColors>,
                                       drareVelToolbarModel: DrareVelToolbarModel,
                                       fullScreenDialogHelper: ItemListDialogPresenter,
                                       context: Context,
                                       drareVelList:  List<DrareVelItem>,
                                       dialogHelper: GenericFullScreenListDialog) {
        dialogHelper.apply {
            themeColorsLiveData.let(::setThemeColorsLiveData)
            setTitle(drareVelToolbarModel.title)
            // The toolbar's positiveButtonTitle goes on the negative button here, unlike the
            // legend dialog, which uses the positive button.
            setNegativeButtonText(drareVelToolbarModel.positiveButtonTitle)
            // Tapping an attribution item opens its url with the dialog's context.
            val listItemAdapter = DrareVelAdapter(themeColorsLiveData) {
                onItemSelected(fullScreenDialogHelper, context, it)
            }
            listItemAdapter.submitList(drareVelList)
            setItemAdapter(listItemAdapter)
            // The positive action only dismisses; a null dialog is ignored.
            setPositiveAction { dialog ->
                dismissDialog(dialog)
            }
        }
    }

    private fun onItemSelected(
        fullScreenDialogHelper: ItemListDialogPresenter,
        context: Context,
        item: DrareVelItem.Item
    ) {
        fullScreenDialogHelper.handleShowDrareVelUrl.openUrl(context, item.url)
    }

    private fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    /**
     * Shows the map attribution full screen list of items
     * @param context The UI context used to show the dialog
     * @param themeColorsLiveData Provides colors needed to style the dialog
     * @param toolbarModel The details to populate the dialog including the toolbar title and positive button title
     * @param items Provides the list of map attribution associated with the source of map data
     */
    fun showItemList(context: Context,
                     themeColorsLiveData: LiveData<ThemeColors>,
                     toolbarModel: DrareVelToolbarModel,
                     items: List<DrareVelItem>) {
        // All setup runs inside the show callback, with this being the dialog being built.
        GenericFullScreenListDialog.show(context) {
            showFullScreenItemList(
                themeColorsLiveData,
                toolbarModel,
                this@ItemListDialogPresenter,
                context,
                items,
                this
            )
        }
    }
}

package app.indoormap.ui

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.LiveData
import app.model.ThemeColors
import legendlist.MapLegendAdapter
import maplegend.MapLegendToolbarModel
import maplegend.MapLegendUiModel
import ui.dialog.GenericFullScreenListDialog

/**
 * Presents the map legend in a full-screen dialog.
 */
class MapLegendDialogPresenter {

    /**
     * Same setup as the attribution list but with no item click handling; the legend is display
     * only.
     */
    private fun showLegendList(
                               themeColorsLiveData:  LiveData<ThemeColors>,
                               mapLegendToolbarModel: MapLegendToolbarModel,
                               mapLegendList:  List<MapLegendUiModel>,
                               dialogHelper: GenericFullScreenListDialog) {
        dialogHelper.apply {
            themeColorsLiveData.let(::setThemeColorsLiveData)
            setTitle(mapLegendToolbarModel.title)
            // Here the toolbar's positive title goes on the positive button, whose action only
            // dismisses.
            setPositiveButtonText(mapLegendToolbarModel.positiveButtonTitle)
            val listItemAdapter = MapLegendAdapter(themeColorsLiveData)
            listItemAdapter.submitList(mapLegendList)
            setItemAdapter(listItemAdapter)
            setPositiveAction { dialog ->
                dismissDialog(dialog)
            }
        }
    }

    private fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    /**
     * Shows map legend full screen
     * @param context The UI context used to show the dialog
     * @param themeColorsLiveData Provides the colors used to populate and themed the dialog
     * @param toolbarModel The details for populating the dialog including the legend toolbar title and positive button title
     * @param items a list of legend items associated with the source of the map data
     */
    fun showLegend(
        context: Context,
        themeColorsLiveData: LiveData<ThemeColors>,
        toolbarModel: MapLegendToolbarModel,
        items: List<MapLegendUiModel>) {
        GenericFullScreenListDialog.show(context) {
            showLegendList(
                themeColorsLiveData,toolbarModel, items,this)

        }
    }
}

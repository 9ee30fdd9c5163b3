package v50

import com.zennetec.sdk.rest.models.general.UrlModel

/**
 * Bridge between a document's map/web view and the screen hosting it.
 */
class MapBridge {

    /**
     * What the bridge asks of the hosting screen: the URL model of a file path the view loads,
     * a message the view raises, and a template the user picked in it.
     */
    interface MapViewListener {

        /** The URL model stored for the file at [path]; null when there is none. */
        fun provideUrlModel(path: String?): UrlModel?

        /** A message the view raised. */
        fun onAlertMessage(alertMessage: String) {}

        /** The user picked the template [fileName] in the view. */
        fun onTemplateSelected(fileName: String?)
    }
}

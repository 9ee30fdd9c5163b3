/*
 * Builds ImageAnnotationViewModel instances for one image key, passing each the image saver and
 * the analytics tracker provider.
 */
package app.imageannotation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import javax.inject.Provider

class ImageAnnotationViewModelFactory(
    private val imageKey: String,
    private val imageAnnotationRepository: ImageSaver,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked; the view model is cast to whatever T the caller requested.
        return ImageAnnotationViewModel(imageKey, imageAnnotationRepository, appseeAnalyticsTrackerProvider) as T
    }
}

package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem

/**
 * View model of a list template document whose rows are [T]; the template fragments hand it out
 * through BaseListTemplateFragment.getDocumentViewModel.
 */
abstract class BaseDocumentViewModel<T : SGVItem>(application: Application) : AndroidViewModel(application)

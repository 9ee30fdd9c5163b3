package progress

import kotlinx.coroutines.flow.MutableStateFlow
import java.util.WeakHashMap

/**
 * Something that reports how far its upload has got, in percent. Each reporter has one progress
 * flow, created at 0 on first use.
 */
interface UploadProgressReporter {

    val uploadProgress: MutableStateFlow<Long>
        get() = synchronized(progressFlows) { progressFlows.getOrPut(this) { MutableStateFlow(0L) } }

    companion object {
        private val progressFlows = WeakHashMap<UploadProgressReporter, MutableStateFlow<Long>>()
    }
}

package qt

import access.AccessState
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the session's access state (full, relegated, unrestricted) for the current instance: the
 * state last seen, as a flow the banners follow, and the last full-access state it is compared
 * against when the access changes.
 */
interface AccessStateRepository {

    fun accessStateFlow(): StateFlow<AccessState?>

    fun saveAccessState(accessState: AccessState?)

    fun getFullAccessState(): AccessState?

    fun saveFullAccessState(accessState: AccessState?)
}

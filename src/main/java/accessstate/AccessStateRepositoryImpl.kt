package accessstate

import access.AccessState
import connection.ConnectionInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import qt.AccessStateRepository

/**
 * Holds the session's access states in memory: the current one as a flow, and the last full
 * access state. Built per session from its connection info (AccessUseCaseFactory).
 */
class AccessStateRepositoryImpl(
    private val connectionInfo: ConnectionInfo?,
) : AccessStateRepository {

    private val accessState = MutableStateFlow<AccessState?>(null)

    private var fullAccessState: AccessState? = null

    override fun accessStateFlow(): StateFlow<AccessState?> = accessState

    override fun saveAccessState(accessState: AccessState?) {
        this.accessState.value = accessState
    }

    override fun getFullAccessState(): AccessState? = fullAccessState

    override fun saveFullAccessState(accessState: AccessState?) {
        fullAccessState = accessState
    }
}

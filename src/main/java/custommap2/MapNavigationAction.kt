/*
 * Closed set of navigation requests: no action, a default action, or a node target whose node may
 * be null.
 */
package custommap2

import com.dalrorix.sdk.models.MPINavigatable

sealed class MapNavigationAction {
    object EmptyAction : MapNavigationAction()

    object DefaultAction : MapNavigationAction()

    class NodeTargetAction(val node: MPINavigatable.MPINode? = null) : MapNavigationAction()
}

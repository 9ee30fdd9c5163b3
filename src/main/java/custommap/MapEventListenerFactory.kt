/*
 * Creates a map event listener bound to the given view model.
 */
package custommap

import javax.inject.Inject

class MapEventListenerFactory @Inject constructor() {
    fun create(parameterCustomMapViewModel: CustomMapViewModel): MapEventListener {
        return MapEventListener(parameterCustomMapViewModel)
    }
}

/*
 * Declares the single conversion from navigation data into a UI model.
 */
package app.navigation

import app.navigationdata.NavigationData

//@formatter:off
interface NavigationDataUiMapper {

    fun map(navigationData: NavigationData): NavigationDataUiModel
}

/*
 * Holds an AssetManager, a simulated-paths folder name and a MoreActionsStrings provider as
 * private properties.
 */
package app.fentelin

import android.content.res.AssetManager
import moreactions.MoreActionsStrings

class SimulatedPathsRepository(
    private val assetManager: AssetManager,
    private val simulatedPathsFolderName: String,
    private val stringProvider: MoreActionsStrings,
) {
}

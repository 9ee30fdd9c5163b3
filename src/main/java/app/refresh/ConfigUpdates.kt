package app.refresh

import qw.r_2

/**
 * A current config plus a stream of old-to-new config pairs.
 */
interface ConfigUpdates : ConfigProvider {
    fun updates(): r_2<ItemSectionsViewModel>
}

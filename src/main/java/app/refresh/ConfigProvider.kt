/*
 * Supplies the refresh configuration currently in effect.
 */
package app.refresh

interface ConfigProvider {
    fun config(): RefreshConfig
}

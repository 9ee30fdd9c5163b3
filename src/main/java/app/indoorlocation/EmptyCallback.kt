/*
 * Gives IndoorLocationProvider start and stop methods that do nothing.
 */
package app.indoorlocation

import indoor.location.IndoorLocationProvider

class EmptyCallback : IndoorLocationProvider() {
    override fun start() {}
    override fun stop() {}
}

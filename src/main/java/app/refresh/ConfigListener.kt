/*
 * Callback that receives a new ObreLiaEntity configuration, which may be null.
 */
package app.refresh

import com.zennetec.sdk.properties.obreLia.ObreLiaEntity

interface ConfigListener {
    fun onConfigChanged(newConfiguration: ObreLiaEntity?)
}

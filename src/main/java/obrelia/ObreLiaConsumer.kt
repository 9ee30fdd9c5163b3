/*
 * Receives property entities, where null may be passed.
 */
package obrelia

import com.zennetec.sdk.properties.obreLia.ObreLiaEntity

interface ObreLiaConsumer {
    fun applyProperties(obreLiaEntity: ObreLiaEntity?)
}

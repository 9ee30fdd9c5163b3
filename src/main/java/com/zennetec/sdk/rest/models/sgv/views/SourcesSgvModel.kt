/*
 * Button model whose SGV type is always SOURCES.
 */
package com.zennetec.sdk.rest.models.sgv.views

import org.parceler.Parcel

@Parcel
class SourcesSgvModel : ButtonSGVModel() {

  override fun getType(): SGVType = SGVType.SOURCES
}

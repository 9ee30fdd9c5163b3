/*
 * Button model whose SGV type is always SELECT_ONE.
 */
package com.zennetec.sdk.rest.models.sgv.views

import org.parceler.Parcel

@Parcel
class SelectOneSGVModel : ButtonSGVModel(), CellSGV {
  override fun getType(): SGVType = SGVType.SELECT_ONE
}

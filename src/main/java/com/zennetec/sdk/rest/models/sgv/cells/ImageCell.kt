package com.zennetec.sdk.rest.models.sgv.cells

import com.google.gson.annotations.SerializedName

/**
 * A cell that shows an image from a URL.
 */
class ImageCell : Cell(CellType.IMAGE) {
    @SerializedName("ImageUrl")
    var imageUrl: String? = null
}

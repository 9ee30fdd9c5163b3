/*
 * Accuracy levels, read from lowercase JSON names, each mapped to a fixed integer.
 */
package com.zennetec.sdk.rest.models.actions

import com.google.gson.annotations.SerializedName

enum class Accuracy {
    @SerializedName("high")
    High,
    @SerializedName("medium")
    Medium,
    @SerializedName("low")
    Low;
    
    companion object {
        // Maps the accuracy to a location request priority value.
        @JvmStatic
        fun toPriority(accuracy: Accuracy): Int {
            // The when is exhaustive, so a new constant will not compile until it gets a value
            // here.
            return when(accuracy) {
                High -> 100
                Medium -> 102
                Low -> 104
            }
        }
    }
}

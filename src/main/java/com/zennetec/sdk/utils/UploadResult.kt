/*
 * Pairs an upload's ID with its response as an androidx Pair.
 */
package com.zennetec.sdk.utils

import androidx.core.util.Pair

class UploadResult<T, W>(val uploadId: T, val response: W) : Pair<T, W>(uploadId, response)

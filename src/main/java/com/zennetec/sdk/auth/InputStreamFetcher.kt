/*
 * Serves an already-open InputStream to Glide instead of loading anything. loadData passes the
 * stream straight to the callback, the data is reported as local, and cleanup closes the stream,
 * so closing it is left to Glide's cleanup call.
 */
package com.zennetec.sdk.auth

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.IOException
import java.io.InputStream
import logging.Logger

class InputStreamFetcher(private val model: InputStream) : DataFetcher<InputStream> {
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        callback.onDataReady(model)
    }

    override fun cleanup() {
        // A failure to close the stream is only logged, so cleanup never throws.
        try {
            model.close()
        } catch (e: IOException) {
            Logger.warn(e, "Unable to close the model stream")
        }
    }

    override fun cancel() {
        // Nothing to do.
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }
}

/*
 * Lets Glide use an InputStream itself as the model. The cache key is the value of the
 * ObjectKeyHolder.objectKey option when it is set. Otherwise the key is the stream object, so two
 * loads share a cache entry only if they pass the very same stream.
 */
package com.zennetec.sdk.auth

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

class InputStreamLoader : ModelLoader<InputStream, InputStream> {
    override fun buildLoadData(
        model: InputStream,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<InputStream>? {
        val objectKey: Any? = options[ObjectKeyHolder.objectKey]
        val key: Key = if (objectKey != null) ObjectKey(objectKey) else
            ObjectKey(model)
        return ModelLoader.LoadData(key, InputStreamFetcher(model))
    }

    /**
     * Accepting every stream means Glide can pick this loader for any InputStream model.
     */
    override fun handles(model: InputStream): Boolean {
        // Pretend we handle all InputStream.
        return true
    }
}

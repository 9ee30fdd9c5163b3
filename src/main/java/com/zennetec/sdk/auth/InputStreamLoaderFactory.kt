/*
 * Factory that Glide calls to create InputStreamLoader instances; it keeps no state, so teardown
 * has nothing to release.
 */
package com.zennetec.sdk.auth

import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class InputStreamLoaderFactory : ModelLoaderFactory<InputStream, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): InputStreamLoader {
        return InputStreamLoader()
    }

    override fun teardown() {}
}

/*
 * Serves the pre-auth check from a bundled asset instead of the network. getSupportedClients
 * ignores its arguments and parses mocks/verify_instance_response.json into a PreAuthResponse with
 * the injected Gson.
 */
package com.zennetec.sdk.mock

import android.content.Context
import com.google.gson.Gson
import com.zennetec.sdk.rest.responces.PreAuthResponse
import com.zennetec.sdk.utils.JsonUtils
import app.network.PreAuthRestService
import timber.log.Timber
import java.io.IOException
import java.lang.reflect.Type
import javax.inject.Inject

class MockVerifyInstanceService @Inject constructor(private val gson: Gson, private val ctx: Context) :
  PreAuthRestService {
  private fun <T> loadMock(jsonFile: String, responseClass: Class<T>): T? {
    return loadMockJson(jsonFile, responseClass)
  }

  private fun <T> loadMockJson(jsonFile: String, type: Type): T? {
    try {
      // The .json suffix is appended here, so callers pass the bare name; a failed asset read is
      // logged and rethrown unchecked.
      val json = JsonUtils.readAssetFile(ctx, "mocks/$jsonFile.json")
      return gson.fromJson(json, type)
    } catch (e: IOException) {
      Timber.e(e)
      throw RuntimeException(e)
    }
  }

  override suspend fun getSupportedClients(
    url: String, networkToken: String?,
    snObreLia: String
  ): PreAuthResponse {
    return requireNotNull(loadMock("verify_instance_response", PreAuthResponse::class.java))
  }
}

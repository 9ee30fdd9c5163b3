/*
 * Intercepts OkHttp calls and, for URLs that MockConfig.isMockUrl accepts, answers them locally
 * instead of going to the network. The request body is read into a string, and routeHttpCall
 * matches the URL path against fixed endpoint paths. It then calls the matching method on
 * MockRestApi or MockVerifyInstanceService, waits for its result and serializes it to JSON.
 * intercept wraps that JSON, or no body when nothing matched, in a 200 response; every other URL
 * proceeds down the chain unchanged.
 */
package com.zennetec.sdk.mock

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.bodies.GetItemSectionsItemsBody
import com.zennetec.sdk.rest.bodies.PostDocumentBody
import com.zennetec.sdk.rest.bodies.PostListBody
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel
import com.zennetec.sdk.rest.models.events.EventResultBody
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import timber.log.Timber
import java.io.IOException
import javax.inject.Inject

class MockOkHttpInterceptor @Inject constructor(
  private val mockRestService: MockRestApi, private val gson: Gson, private val verifyInstanceRestService: MockVerifyInstanceService
) : Interceptor {

  /**
   * Known mock environments: an entry applies when its environmentName occurs anywhere in the
   * request URL string, and its userClientMock names the canned user client to load.
   */
  private val userClients = listOf(
    MockUserClientConfig("empjos", "empjos_user_client.json"),
  )

  @Suppress("SpellCheckingInspection")
  override fun intercept(chain: Interceptor.Chain): Response {
    val httpUrl = chain.request().url
    // Every mocked call, matched or not, gets status 200; a null route result leaves the response
    // without a body.
    return if (MockConfig.isMockUrl(httpUrl.toString())) {
      val requestBody = chain.request().body
      val response =
        routeHttpCall(httpUrl, readRequestBody(requestBody), chain.request().headers)
      Response.Builder()
        .protocol(Protocol.HTTP_2)
        .code(200)
        .request(chain.request())
        .message("")
        .body(response?.let { it.toResponseBody("application/json".toMediaType()) })
        .build()
    } else {
      chain.proceed(chain.request())
    }
  }

  /**
   * A null body writes nothing, so the result is then the empty string; a read failure is logged
   * and also yields the empty string, which routeHttpCall still passes on to Gson.
   */
  private fun readRequestBody(request: RequestBody?): String {
    return try {
      val buffer = Buffer()
      request?.writeTo(buffer)

      return buffer.readUtf8()
    } catch (e: IOException) {
      Timber.e(e)
      ""
    }
  }

  /**
   * Returns the serialized mock for the request's path, or null for an unknown path. Each branch
   * blocks on blockingGet or runBlocking, so the calling OkHttp thread waits until the mock
   * produces its value. The result is re-serialized with a new default Gson rather than the
   * injected one.
   */
  private fun routeHttpCall(httpUrl: HttpUrl, body: String, headers: Headers?): String? {
    val url = httpUrl.toUrl()
    val path = url.path
    val uri = Uri.parse(url.toURI().toString())

    // The path is matched exactly after dropping its leading slash, so /api/now/sg/list becomes
    // api/now/sg/list; query parameters are not part of the path and are read from uri by name.
    return when (path.substring(1)) {

      "api/now/v2/sg/user_client" -> (userClients.firstOrNull { url.toString().contains(it.environmentName) }?.let {
        // For the v2 user client, the first environment found in the URL selects a fixed asset;
        // for example, a URL containing empjos loads empjos_user_client.json. With no match the
        // call falls back to getUserClient2, given the first X-Mobile-Event header value or null
        // when that header is absent.
        mockRestService.loadMockAsync<UserClientModel?>(it.userClientMock, UserClientModel::class.java)
      } ?: mockRestService.getUserClient2(headers?.values("X-Mobile-Event")?.firstOrNull()))?.blockingGet()?.let {
        Gson().toJson(it)
      }

      // A known mock environment gets no v1 user client.
      "api/now/sg/user_client" -> if (userClients.any { url.toString().contains(it.environmentName) }) {
        null
      } else mockRestService.getUserClient2(headers?.values("X-Mobile-Event")?.firstOrNull())?.blockingGet()?.let {
        Gson().toJson(it)
      }

      "api/now/sg/document" -> mockRestService.postDocument(
        gson.fromJson(body, PostDocumentBody::class.java),
        uri.getQueryParameter("DocumentId")
      )?.blockingGet()?.let {
        Gson().toJson(it)
      }

      "api/now/sg/section/initialize" -> mockRestService.initializeSection(
        gson.fromJson(
          body,
          GetItemSectionsItemsBody::class.java
        )
      )?.blockingGet()?.let {
        Gson().toJson(it)
      }

      "api/now/sg/writeback" -> mockRestService.postWriteBackAction2(
        gson.fromJson(body, PostWriteBackActionBody::class.java), uri.getQueryParameter("ActionId"),
        ""
      )?.blockingGet()?.let {
        Gson().toJson(it)
      }

      "api/now/sg/list" -> mockRestService.postList(
        gson.fromJson(body, PostListBody::class.java), uri.getQueryParameter("ListId")
      )?.blockingGet()?.let {
        Gson().toJson(it)
      }

      "api/now/v2/sg/document" -> mockRestService.postDocumentV2(
        gson.fromJson(body, PostDocumentBody::class.java),
        uri.getQueryParameter("DocumentId")
      )?.blockingGet()?.let {
        Gson().toJson(it)
      }

      "api/now/v2/sg/section/initialize" -> mockRestService.initializeSectionItemsV2(
        gson.fromJson(body, GetItemSectionsItemsBody::class.java)
      )?.blockingGet()?.let {
        Gson().toJson(it)
      }

      "api/now/sg/event_result" -> mockRestService.postEventResult(gson.fromJson(body, EventResultBody::class.java))?.blockingGet()?.let {
        Gson().toJson(it)
      }

      "api/now/sg/reference_input/display_values" -> mockRestService.loadMockAsync(
        "display_values_by_input.json",
        JsonElement::class.java
      )?.blockingGet()?.let {
        Gson().toJson(it)
      }

      "api/now/v2/sg/applet_launcher/refresh" -> mockRestService.refreshAppletLauncherV2(uri.getQueryParameter("applet_launcher_id"))
        ?.blockingGet()?.let {
          Gson().toJson(it)
        }

      "api/now/sg/applet_launcher/refresh" -> mockRestService.refreshAppletLauncher(uri.getQueryParameter("applet_launcher_id"))
        ?.blockingGet()?.let {
          Gson().toJson(it)
        }

      "api/now/v2/sg/applet_launcher/initialize" -> mockRestService.initializeAppletLauncherV2(uri.getQueryParameter("applet_launcher_id"))
        ?.blockingGet()?.let {
          Gson().toJson(it)
        }

      "api/now/sg/applet_launcher/initialize" -> mockRestService.initializeAppletLauncher(uri.getQueryParameter("applet_launcher_id"))
        ?.blockingGet()?.let {
          Gson().toJson(it)
        }

      "api/now/sg/applet_launcher" -> mockRestService.getAppletLauncher(uri.getQueryParameter("applet_launcher_id"))
        ?.blockingGet()?.let {
          Gson().toJson(it)
        }

      "api/now/sg/applet_launcher/feed" -> mockRestService.getAppletLauncherFeed(uri.getQueryParameter("applet_launcher_id"))
        ?.blockingGet()?.let {
          Gson().toJson(it)
        }

      "api/now/sg/properties" -> mockRestService.getServerProperties()?.blockingGet()?.let {
        Gson().toJson(it)
      }

      "api/now/sg/applications" -> mockRestService.getApplications2()?.blockingGet()?.let {
        Gson().toJson(it)
      }

      "api/now/sg/pre_auth" -> runBlocking {
        // The pre-auth check ignores the request contents and passes empty strings; runBlocking
        // bridges the suspend call into the interceptor's blocking thread.
        verifyInstanceRestService.getSupportedClients("", "")
      }?.let {
        Gson().toJson(it)
      }

      else -> null
    }
  }

  companion object {
  }
}

/*
 * Fetches indoor map data over HTTP from one server instance and turns the JSON replies into model
 * objects. Each public method builds its URL through buildUrl, which adds the icon parameters, and
 * then enqueues an OkHttp call. The suspend methods wait by handing their continuation to one of
 * the nested Callback classes, which resumes it with a Result; initialize reports through a plain
 * function callback instead. All callbacks parse with the one gson instance, whose adapters pick
 * concrete subclasses from a type field in the JSON. The companion keeps a single OkHttpClient
 * shared by every Remote, with an interceptor that adds auth headers and an authenticator that
 * refreshes the token when a request is rejected.
 */
package com.zennetec.indoormap.repository

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.internal.typeadapters.RuntimeTypeAdapterFactory
import com.zennetec.indoormap.data.model.CampusResultEntity
import com.zennetec.indoormap.data.model.DirectionBody
import com.zennetec.indoormap.data.model.FloorBody
import com.zennetec.indoormap.data.model.GeojsonLayerEntity
import com.zennetec.indoormap.data.model.GetOneBody
import com.zennetec.indoormap.data.model.InitializationBody
import com.zennetec.indoormap.data.model.LayerEntity
import com.zennetec.indoormap.data.model.MapBuildingEntity
import com.zennetec.indoormap.data.model.MapCampusEntity
import com.zennetec.indoormap.data.model.MapFloorEntity
import com.zennetec.indoormap.data.model.MapObjectEntity
import com.zennetec.indoormap.data.model.MapPlaceEntity
import com.zennetec.indoormap.data.model.RasterLayerEntity
import kotlinx.coroutines.runBlocking
import mapdata.CampusData as Campus
import mapdata.CoordinatesPoint
import mapdata.DirectionMode
import mapdata.DirectionPoint
import mapdata.MapArea as MapObject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import sdk.AuthCallback
import sdk.MapViewOptions
import timber.log.Timber
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * density drives the icon_scale and icon_size query parameters on every URL, and unit is sent only
 * in the body of direction requests.
 */
internal class Remote(
    val instanceUrl: String,
    val authCallback: AuthCallback?,
    private val density: Float,
    private val unit: String
) : MapRepository {

    /**
     * These paths are appended to instanceUrl by string concatenation; the floor and campus paths
     * also get the requested id appended as a further path segment.
     */
    private val initPath = "/api/sn_map_core/sdk/init"
    private val campusPath = "/api/sn_map_core/sdk/campus"
    private val floorPath = "/api/sn_map_core/sdk/floor"
    private val getOnePath = "/api/sn_map_core/sdk/get_one"
    private val directionsPath = "/api/sn_map_core/directions"
    /**
     * All five callbacks parse with this gson. A MapObjectEntity is built as the subclass named by
     * its "object_class" value, so {"object_class":"Floor", ...} becomes a MapFloorEntity.
     */
    private val gson = GsonBuilder().apply {
        registerTypeAdapter(FeatureCollection::class.java, FeatureCollectionDeserializer())
        registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory.of(MapObjectEntity::class.java, "object_class")
                .registerSubtype(MapCampusEntity::class.java, "Campus")
                .registerSubtype(MapBuildingEntity::class.java, "Building")
                .registerSubtype(MapPlaceEntity::class.java, "Place")
                .registerSubtype(MapFloorEntity::class.java, "Floor")
        )
        // LayerEntity values are chosen the same way from "content_type": "raster_tiles" gives
        // RasterLayerEntity and "geojson" gives GeojsonLayerEntity.
        registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory.of(LayerEntity::class.java, "content_type")
                .registerSubtype(RasterLayerEntity::class.java, "raster_tiles")
                .registerSubtype(GeojsonLayerEntity::class.java, "geojson")
        )
        // Lenient mode lets the parser accept relaxed JSON syntax that strict mode would reject.
        setLenient()
    }.create()

    /**
     * Sends the init request with the view type, any center-on ids and the campus filter, and
     * delivers the parsed body or an exception through callback on OkHttp's callback thread.
     */
    override fun initialize(
        mapViewOptions: MapViewOptions,
        callback: (InitializationBody?, Exception?) -> Unit
    ) {
        val urlBuilder = buildUrl(instanceUrl + initPath)
            ?.addQueryParameter("view_type_id", mapViewOptions.viewTypeId())
        // Each center id is added only when it is non-null, so several can be sent together or
        // none at all.
        mapViewOptions.centerOnCampusId()?.let { urlBuilder?.addQueryParameter("center_on_campus_id", it) }
        mapViewOptions.centerOnBuildingId()?.let { urlBuilder?.addQueryParameter("center_on_building_id", it) }
        mapViewOptions.centerOnFloorId()?.let { urlBuilder?.addQueryParameter("center_on_floor_id", it) }
        mapViewOptions.centerOnPlaceId()?.let { urlBuilder?.addQueryParameter("center_on_place_id", it) }

        // Each campus id becomes its own repeated parameter, so ids a and b produce
        // campus_id=a&campus_id=b.
        mapViewOptions
            .campusIds()
            ?.forEach { campusId ->
                urlBuilder?.addQueryParameter("campus_id", campusId)
            }

        urlBuilder?.addQueryParameter("instance_url", instanceUrl)

        urlBuilder
            ?.build()
            ?.let { url ->
                val req = Request.Builder().url(url).build()

                // The request runs asynchronously, so this method returns before callback is
                // called.
                getClient().newCall(req).enqueue(InitCallback(callback, this))
            }
    }

    /**
     * Suspends until ObjectCallback resumes with the parsed GetOneBody or a failure.
     */
    override suspend fun fetchObject(
        viewTypeId: String,
        sysId: String,
        objectClass: String
    ): Result<GetOneBody> {

        // buildUrl returns null when the concatenated string does not parse as an http or https
        // URL, and that case becomes a failed Result with no request sent.
        val urlBuilder = buildUrl(instanceUrl + getOnePath)
            ?.addQueryParameter("view_type_id", viewTypeId)
            ?.addQueryParameter("sys_id", sysId)
            ?.addQueryParameter("object_class", objectClass)
            ?: return Result.failure(IllegalArgumentException("Invalid url given"))

        // ObjectCallback resumes the continuation exactly once on each of its paths, which is what
        // ends this suspension.
        return Request.Builder()
            .url(urlBuilder.build())
            .build()
            .let { req ->
                suspendCoroutine { cont ->
                    getClient().newCall(req).enqueue(ObjectCallback(cont, this))
                }
            }

    }

    /**
     * Posts a JSON body naming the campus, direction mode, both end points and unit, then suspends
     * until DirectionCallback resumes with the parsed route or a failure.
     */
    override suspend fun fetchDirection(
        campus: MapObject.Campus,
        directionMode: DirectionMode,
        from: DirectionPoint,
        to: DirectionPoint,
    ): Result<DirectionBody> {
        val urlBuilder = buildUrl(instanceUrl + directionsPath)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        // The body is built before the URL is checked, so a point that is neither a Place nor a
        // CoordinatesPoint still goes out, with a JsonNull in its place.
        val body = buildDirectionBody(
            campusSysId = campus.sysId,
            directionModeSysId = directionMode.id(),
            from = from.toDirectionPointJson(),
            to = to.toDirectionPointJson(),
        ).toRequestBody(mediaType)

        // A null builder skips the request and yields a failed Result.
        return urlBuilder
            ?.let {
                Request.Builder()
                    .url(it.build())
                    .apply { post(body) }
                    .build()
            }
            ?.let { req ->
                suspendCoroutine { cont ->
                    getClient().newCall(req).enqueue(DirectionCallback(cont, this))
                }
            } ?: Result.failure(IllegalArgumentException("Invalid url given"))
    }

    /**
     * floorId is inserted into the URL string before parsing, so it becomes part of the path and
     * is not encoded as a query value.
     */
    override suspend fun fetchFloorResponse(
        viewTypeId: String,
        floorId: String
    ): Result<FloorBody> {
        buildUrl("$instanceUrl$floorPath/$floorId")
            ?.addQueryParameter("view_type_id", viewTypeId)

            ?.let { urlBuilder ->
                urlBuilder.build().let { url ->
                    val req = Request.Builder().url(url).build()

                    // This return leaves fetchFloorResponse from inside the let, so the elvis
                    // branch below runs only when the URL could not be built.
                    return suspendCoroutine { cont ->
                        getClient().newCall(req).enqueue(FloorCallback(cont, this))
                    }
                }
            }

            ?: return Result.failure(IllegalArgumentException("Failed to get UrlBuilder. UrlBuilder was null."))
    }

    /**
     * Parses the reply as CampusResultEntity and then converts its result field with Campus.from.
     * mapCatching turns an exception thrown by that conversion into a failed Result.
     */
    override suspend fun fetchCampusResponse(
        viewTypeId: String,
        campusId: String
    ): Result<Campus> {
        val urlBuilder = buildUrl(instanceUrl + campusPath + "/" + campusId)
            ?.addQueryParameter("view_type_id", viewTypeId)

        return urlBuilder?.build()?.let { url ->
            val req = Request.Builder().url(url).build()

            suspendCoroutine<Result<CampusResultEntity>> { cont ->
                getClient().newCall(req).enqueue(CampusCallback(cont, this))
            }.mapCatching { Campus.from(it.result) }

        } ?: Result.failure(IllegalArgumentException("Invalid url given"))
    }

    // Every request carries the icon scale and size for the screen density.
    private fun buildUrl(url: String): HttpUrl.Builder? {
        // newBuilder lets the callers keep adding query parameters before build.
        val urlBuilder = url.toHttpUrlOrNull()?.newBuilder()
        urlBuilder?.addQueryParameter("icon_scale", density.toString())
        // The size is 30 scaled by density; for example, density 2.0 gives icon_scale=2.0 and
        // icon_size=60.0.
        urlBuilder?.addQueryParameter("icon_size", (density * 30).toString())
        return urlBuilder
    }

    /**
     * Produces JSON shaped like
     * {"campus":{"sys_id":..},"direction_mode":{"sys_id":..},"from":..,"to":..,"unit":..}; a null
     * point is stored as JsonNull.
     */
    private fun buildDirectionBody(
        campusSysId: String,
        directionModeSysId: String,
        from: JsonObject?,
        to: JsonObject?,
    ): String = JsonObject().apply {
        add("campus", JsonObject().apply { addProperty("sys_id", campusSysId) })
        add("direction_mode", JsonObject().apply { addProperty("sys_id", directionModeSysId) })
        add("from", from)
        add("to", to)
        addProperty("unit", unit)
    }.toString()

    /**
     * A Place becomes {"place":{"sys_id":..}}. A CoordinatesPoint becomes
     * {"coordinates":{"latitude":..,"longitude":..,"floor":{"sys_id":..}}}, with floor stored as
     * JsonNull when the point has none. Any other DirectionPoint maps to null.
     */
    private fun DirectionPoint.toDirectionPointJson(): JsonObject? = when (val point = this) {
        is MapObject.Place -> JsonObject().apply {
            add("place", JsonObject().apply { addProperty("sys_id", point.sysId) })
        }

        is CoordinatesPoint -> JsonObject().apply {
            add("coordinates", JsonObject().also { pointList ->
                pointList.addProperty("latitude", point.latitude())
                pointList.addProperty("longitude", point.longitude())
                pointList.add(
                    "floor", point.floor()?.let { floor ->
                        JsonObject().apply { addProperty("sys_id", floor.sysId) }
                    })
            })
        }

        else -> null
    }

    /**
     * Goes through the companion on every call, so the request uses whichever client matches this
     * instance's URL at that moment.
     */
    private fun getClient() = getOrCreateClient(authCallback, instanceUrl)

    /**
     * On a 2xx reply it passes the parsed body with a null exception. A non-2xx reply becomes an
     * IOException carrying the body text, and a parse error is caught and passed on, so exactly
     * one of the two arguments is non-null.
     */
    private class InitCallback(
        private val callback: (InitializationBody?, Exception?) -> Unit,
        private val remote: Remote
    ) : Callback {
        override fun onResponse(call: Call, response: Response) {
            // isSuccessful means a status code in the 200 to 299 range.
            if (response.isSuccessful) {
                try {
                    callback.invoke(
                        remote.gson.fromJson(
                            response.body?.string(),
                            InitializationBody::class.java
                        ), null
                    )
                } catch (e: Exception) {
                    Timber.d("Failed: %s", e.message)
                    callback.invoke(null, e)
                }
            } else {
                Timber.d("Failed: %s", response.message)
                // The error body text becomes the exception message so callers can see what the
                // server returned.
                callback.invoke(null, IOException(response.body?.string()))
            }
        }

        // OkHttp calls this for connection errors, timeouts and cancellation, when no HTTP
        // response exists at all.
        override fun onFailure(call: Call, e: IOException) {
            Timber.e(e, "Failed")
            callback.invoke(null, e)
        }
    }

    /**
     * Each branch resumes the continuation exactly once; resuming a suspendCoroutine continuation
     * a second time throws IllegalStateException.
     */
    private class FloorCallback(
        private val cont: Continuation<Result<FloorBody>>,
        private val remote: Remote
    ) : Callback {
        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                try {
                    cont.resume(
                        Result.success(
                            remote.gson.fromJson(
                                response.body?.string(),
                                FloorBody::class.java
                            )
                        )
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                    cont.resume(Result.failure(e))
                }
            } else {
                Timber.d("Failed: %s", response.message)
                cont.resume(Result.failure(IOException(response.body?.string())))
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            Timber.e(e, "Failed")
            cont.resume(Result.failure(e))
        }
    }

    /**
     * Returns the raw CampusResultEntity; the conversion into Campus happens afterwards in
     * fetchCampusResponse.
     */
    private class CampusCallback(
        private val cont: Continuation<Result<CampusResultEntity>>,
        private val remote: Remote
    ) : Callback {
        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                try {
                    cont.resume(
                        Result.success(
                            remote.gson.fromJson(
                                response.body?.string(),
                                CampusResultEntity::class.java
                            )
                        )
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                    cont.resume(Result.failure(e))
                }
            } else {
                Timber.d("Failed: %s", response.message)
                cont.resume(Result.failure(IOException(response.body?.string())))
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            Timber.e(e, "Failed")
            cont.resume(Result.failure(e))
        }
    }

    /**
     * Follows the same success, HTTP-error and network-failure paths as FloorCallback, for
     * GetOneBody.
     */
    private class ObjectCallback(
        private val cont: Continuation<Result<GetOneBody>>,
        private val remote: Remote
    ) : Callback {
        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                try {
                    cont.resume(
                        Result.success(
                            remote.gson.fromJson(
                                response.body?.string(),
                                GetOneBody::class.java
                            )
                        )
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                    cont.resume(Result.failure(e))
                }
            } else {
                Timber.d("Failed: %s", response.message)
                cont.resume(Result.failure(IOException(response.body?.string())))
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            Timber.e(e, "Failed")
            cont.resume(Result.failure(e))
        }
    }

    /**
     * Follows the same three paths for the directions reply, so fetchDirection receives the parsed
     * route or the failure.
     */
    private class DirectionCallback(
        private val cont: Continuation<Result<DirectionBody>>,
        private val remote: Remote
    ) : Callback {
        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                try {
                    cont.resume(
                        Result.success(
                            remote.gson.fromJson(
                                response.body?.string(),
                                DirectionBody::class.java
                            )
                        )
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                    cont.resume(Result.failure(e))
                }
            } else {
                Timber.d("Failed: %s", response.message)
                cont.resume(Result.failure(IOException(response.body?.string())))
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            Timber.e(e, "Failed")
            cont.resume(Result.failure(e))
        }
    }

    /**
     * Turns the element back into a JSON string and lets Mapbox's FeatureCollection.fromJson build
     * the feature and geometry objects from it.
     */
    private class FeatureCollectionDeserializer : JsonDeserializer<FeatureCollection> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): FeatureCollection {
            return FeatureCollection.fromJson(json.toString())
        }
    }

    /**
     * These fields are static state shared by every Remote, so all instances use the same client
     * until a different instance URL is seen.
     */
    companion object {
        private var instanceUrl: String? = null
        private var client: OkHttpClient? = null

        // The client is shared and only rebuilt when the instance URL changes.
        fun getOrCreateClient(authCallback: AuthCallback?, instanceUrl: String): OkHttpClient {
            // A client is built on the first call and again whenever the requested URL differs
            // from the one the current client was built for.
            if (client == null || instanceUrl != this.instanceUrl) {
                this.instanceUrl = instanceUrl

                val builder = OkHttpClient.Builder()
                // The interceptor adds auth headers to each outgoing request; the authenticator
                // only runs after the server rejects one.
                installAuthInterceptor(builder, authCallback, instanceUrl)
                installRefreshAuthenticator(builder, authCallback, instanceUrl)
                applyTimeouts(builder)

                client = builder.build()
            }
            return client!!
        }

        private fun installAuthInterceptor(
            builder: OkHttpClient.Builder,
            authCallback: AuthCallback?,
            instanceUrl: String
        ): OkHttpClient.Builder {
            return builder.addInterceptor(AuthInterceptor(instanceUrl, authCallback))
        }

        /**
         * runBlocking holds OkHttp's worker thread while the suspend token lookups finish, because
         * intercept must return a Response synchronously.
         */
        private class AuthInterceptor(
            private val instanceUrl: String,
            private val authCallback: AuthCallback?
        ) : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                return runBlocking {
                    AuthHeaderInjector(chain, instanceUrl, authCallback)()
                }
            }
        }

        // Only requests to the configured instance get the authorization headers.
        private class AuthHeaderInjector(
            private val chain: Interceptor.Chain,
            private val instanceUrl: String,
            private val authCallback: AuthCallback?
        ) {
            /**
             * For instance requests it adds the Authorization header and, when available, one
             * extra header supplied by authCallback. Other hosts get the request unchanged.
             */
            suspend operator fun invoke(): Response {
                val url = chain.request().url
                return if (isInstanceUrl(url, instanceUrl)) {
                    // A failed additionalHeader result becomes null through getOrNull, so the
                    // request goes out without the extra header instead of failing.
                    val additionalHeader = authCallback?.additionalHeader()?.getOrNull()
                    val newRequest = chain.request().newBuilder()
                    // authorizationHeader throws IllegalStateException when there is no callback
                    // or the token lookup fails, so the request is not sent without a token.
                    newRequest.addHeader("Authorization", authorizationHeader(authCallback))
                    additionalHeader?.let { newRequest.addHeader(it.name(), it.value()) }
                    chain.proceed(newRequest.build())
                } else {
                    chain.proceed(chain.request())
                }
            }
        }

        /**
         * Compares only scheme, host and port; paths are ignored. An http URL on the same host
         * does not match an https instance, and an unparseable instanceUrl matches nothing.
         */
        private fun isInstanceUrl(url: HttpUrl, instanceUrl: String): Boolean {
            val base = instanceUrl.toHttpUrlOrNull() ?: return false
            return url.scheme == base.scheme && url.host == base.host && url.port == base.port
        }

        /**
         * Awaits the token Result from authCallback and uses its value() verbatim as the header
         * value.
         */
        private suspend fun authorizationHeader(authCallback: AuthCallback?): String {
            val token = authCallback?.token()
            if (token == null || token.isFailure) {
                throw IllegalStateException("AuthCallback and Authorization Token must not be null")
            }
            return token.getOrThrow().value()
        }

        /**
         * OkHttp calls this authenticator when a response is 401; returning null hands that
         * response back to the caller.
         */
        private fun installRefreshAuthenticator(
            builder: OkHttpClient.Builder,
            authCallback: AuthCallback?,
            instanceUrl: String
        ): OkHttpClient.Builder {
            return builder.authenticator { _, response ->
                refreshTokenIfAuthFails(instanceUrl, authCallback, response)
            }
        }

        // Gives up after the third attempt so a rejected token does not loop forever.
        private fun refreshTokenIfAuthFails(
            instanceUrl: String,
            authCallback: AuthCallback?,
            response: Response
        ): Request? {
            // The count includes the current response. The first 401 counts 1 and the retry after
            // it counts 2, so both are retried; a third consecutive 401 counts 3 and stops, which
            // allows at most two refreshes.
            if (priorResponseCount(response) >= 3) return null
            val url = response.request.url
            // Refreshed credentials are only sent to the configured instance; challenges from any
            // other host are answered with no retry.
            if (!isInstanceUrl(url, instanceUrl)) {
                return null
            }
            return runBlocking {
                TokenRefresher(authCallback, response)()
            }
        }

        /**
         * Calls refresh and ignores its result, then reads the token again. header replaces the
         * old Authorization value rather than adding a second one.
         */
        private class TokenRefresher(
            private val authCallback: AuthCallback?,
            private val response: Response
        ) {
            suspend operator fun invoke(): Request {
                authCallback?.refresh()
                return response.request.newBuilder()
                    .header("Authorization", authorizationHeader(authCallback))
                    .build()
            }
        }

        /**
         * Walks the priorResponse chain, which OkHttp builds across retries and redirects,
         * counting each link.
         */
        private fun priorResponseCount(response: Response?): Int {
            var count = 1
            var priorResponse = response?.priorResponse
            while (priorResponse != null) {
                count++
                priorResponse = priorResponse.priorResponse
            }
            return count
        }

        /**
         * Connect and read each allow 10 seconds; writing the request body allows 30.
         */
        private fun applyTimeouts(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            return builder
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
        }
    }
}

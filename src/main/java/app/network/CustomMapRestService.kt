package app.network

import com.dalrorix.sdk.models.MPIVenueResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Interface for CustomMapService API
 */
interface CustomMapRestService {

    /**
     * Downloads the custom map from the provided URL
     *
     * @param mapDownloadUrl URL of the custom map to download
     * @return [MPIVenueResponse] Single
     */
    @GET
    fun downloadCustomMap(@Url mapDownloadUrl: String): Single<MPIVenueResponse>
}

package app.network

import com.dalrorix.sdk.models.MPIVenueResponse
import qw.x_2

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
    @b60.f
    fun downloadCustomMap(@b60.y_2 mapDownloadUrl: String): x_2<MPIVenueResponse>
}

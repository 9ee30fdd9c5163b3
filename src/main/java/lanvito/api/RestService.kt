/*
 * Retrofit interface for action polling, feedback, skill configuration and action execution. Each
 * function is a suspend call that returns the parsed response entity.
 */
package lanvito.api

import com.zennetec.mobilesky.parameter.lanviTo.model.networking.ExecuteActionPostBodyEntity
import com.zennetec.mobilesky.parameter.lanviTo.model.networking.ExecuteActionResultEntity
import com.zennetec.mobilesky.parameter.lanviTo.model.networking.SkillConfigResultEntity
import com.zennetec.mobilesky.parameter.lanviTo.model.networking.feedback.FeedbackPostBodyEntity
import com.zennetec.mobilesky.parameter.lanviTo.model.networking.feedback.FeedbackResultEntity
import com.zennetec.mobilesky.parameter.lanviTo.model.networking.polling.PollingResultEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RestService {

    @GET("/api/now/generative/wwna_action_poll")
    suspend fun getPollingResult(@Query("poll_id") pollId: String): PollingResultEntity

    @POST("/api/now/v1/feedback")
    suspend fun postFeedback(@Body feedbackPostBodyEntity: FeedbackPostBodyEntity): FeedbackResultEntity

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the others resolve from the host root. A null componentId leaves that query parameter out.
     */
    @GET("api/now/generative/wwna_skill_config")
    suspend fun getSkillConfig(@Query("record_table_name") table: String,
                               @Query("skill_id") skillId: String,
                               @Query("component_id") componentId: String?,
                               @Query("record_sys_id") recordId: String): SkillConfigResultEntity

    @POST("/api/now/generative/wwna_action_execute")
    suspend fun executeAction(@Body executeActionPostBodyEntity: ExecuteActionPostBodyEntity): ExecuteActionResultEntity
}

/*
 * Fetches a skill configuration once and caches it with its refine actions in cacheState. That
 * cache is then used to run a chosen action on text and to send feedback. fetchWwnaRefineActions
 * has to succeed before executeContextMenuAction or getCachedRefineActions can succeed; until then
 * they log and fail with TransformFailure.Disconnected. executeContextMenuAction builds a request
 * from the cached skill fields and sends it through the RestService. It then hands the response to
 * ActionPollingSource and maps the poll result to a RefinedTextModel or a TransformFailure.
 * clearCache resets to None so the next fetch goes to the network, and cancelPendingJob cancels
 * the coroutine recorded by the latest action call.
 */
package app.lanvito.actions

import com.zennetec.mobilesky.parameter.lanviTo.model.networking.ExecuteActionPostBodyEntity
import com.zennetec.mobilesky.parameter.lanviTo.model.networking.ExecuteActionResultEntity
import com.zennetec.mobilesky.parameter.lanviTo.model.networking.feedback.Feedback
import com.zennetec.mobilesky.parameter.lanviTo.model.networking.feedback.FeedbackPostBodyEntity
import app.core.MultiLogger
import lanvito.api.RestService
import app.polling.ActionPollingSource
import app.polling.PollResult
import app.ui.state.RefinedTextModel
import app.ui.state.TransformFailure
import app.ui.state.UiItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Provider

/**
 * Repository to fetch and refine text with parameter now assist skills
 */
class ParameterLanviToRepository
@Inject
constructor(
    private val restServiceProvider: Provider<RestService>,
    private val refineActionEntityTransformer: RefineActionTransformer,
    private val ioDispatcher: CoroutineDispatcher,
    lanviToDataState: CacheState,
    private val actionPollingSource: ActionPollingSource,
    private val multiLoggerWrapper: MultiLogger,
) {
    // Holds the coroutine Job of the most recent executeContextMenuAction call so cancelPendingJob
    // can stop it; only cancelPendingJob clears it.
    private var pollingJob: Job? = null
    // Starts from the injected state, is set to Loading and then Actions by
    // fetchWwnaRefineActions, and is set back to None by clearCache.
    private var cacheState: CacheState = lanviToDataState

    // Arguments go to ExecuteActionPostBodyEntity by position, so their order must follow its
    // constructor; the cached componentId is not included.
    private fun buildExecuteActionPostBody(
        actionName: String,
        selectedText: String,
        fullText: String,
        currentCacheState: CacheState.Actions
    ): ExecuteActionPostBodyEntity {
        return ExecuteActionPostBodyEntity(
            actionName,
            selectedText,
            fullText,
            currentCacheState.skillName,
            currentCacheState.skillDescription,
            currentCacheState.tableName,
            currentCacheState.recordId,
            currentCacheState.skillId,
            currentCacheState.skillConfigId,
        )
    }

    private fun logMissingRestService() {
        multiLoggerWrapper.logException(
            TransformFailure.Rejected,
            "rest service is required for this feature"
        )
    }

    // Only an Actions state yields success; None or Loading is logged and turned into a
    // Disconnected failure for the caller to return early with.
    private fun getCachedActions(): Result<CacheState.Actions> =
        when (cacheState) {
            is CacheState.Actions -> {
                // The explicit cast is needed because cacheState is a mutable property, which
                // Kotlin will not smart-cast.
                Result.success(cacheState as CacheState.Actions)
            }

            CacheState.None,
            CacheState.Loading -> {
                multiLoggerWrapper.logException(
                    TransformFailure.Disconnected,
                    "expected cached actions but state was: $cacheState"
                )
                Result.failure(TransformFailure.Disconnected)
            }
        }

    // Counts Loading as cached, so this is true while a fetch is running even though
    // getCachedRefineActions would still fail at that point.
    fun hasCachedActions(): Boolean =
        cacheState is CacheState.Actions ||
                cacheState == CacheState.Loading

    fun clearCache() {
        cacheState = CacheState.None
    }

    fun getCachedRefineActions(): Result<List<UiItem>> =
        when (cacheState) {
            CacheState.Loading,
            CacheState.None -> {
                multiLoggerWrapper.logException(
                    TransformFailure.Disconnected,
                    "expected cached actions but state was: $cacheState"
                )
                Result.failure(TransformFailure.Disconnected)
            }

            is CacheState.Actions -> {
                Result.success((cacheState as CacheState.Actions).refineActions)
            }

        }

    // False for None and Loading; with Actions it reflects the enabled flag read from the fetched
    // skill configuration.
    fun isWwnaEnabled(): Boolean =
        cacheState is CacheState.Actions &&
                (cacheState as CacheState.Actions).wwnaEnabledForMobile == true

    // Calling this when no job is stored does nothing.
    fun cancelPendingJob() {
        pollingJob?.cancel()
        pollingJob = null
    }

    // Runs on ioDispatcher. It returns Disconnected when nothing is cached, before any network
    // access, and Rejected when no RestService is provided. It returns Expired when polling does
    // not succeed and NoTransition when polling succeeds with an empty message. Exceptions from
    // the service or the polling source are not caught here and reach the caller.
    suspend fun executeContextMenuAction(
        action: UiItem,
        fullText: String,
        selectedText: String
    ): Result<RefinedTextModel> = withContext(ioDispatcher) {
        // Update job for cancellation
        pollingJob = coroutineContext[Job]

        val cachedActions: Result<CacheState.Actions> = getCachedActions()
        if (cachedActions.isFailure) {
            // Re-wraps the exception so the Result type changes from Actions to RefinedTextModel;
            // the non-null assertion holds because isFailure was just checked.
            return@withContext Result.failure(cachedActions.exceptionOrNull()!!)
        }

        val state = cachedActions.getOrThrow()
        // Shadows the action parameter: from here action is the request body, built from the
        // UiItem's name and the cached skill fields.
        val action = buildExecuteActionPostBody(action.name, selectedText, fullText, state)

        // If the provider yields null, this logs and returns Rejected from the whole withContext
        // block.
        val service: RestService =
            restServiceProvider.get()
                ?: run {
                    logMissingRestService()
                    return@withContext Result.failure(TransformFailure.Rejected)
                }

        val response: ExecuteActionResultEntity = service.executeAction(action)

        // The immediate response from executeAction is passed with the same service to the polling
        // source, which produces the final PollResult.
        val pollingResult = actionPollingSource.pollForActionResponse(service, response)

        if (pollingResult is PollResult.Success) {
            // A success with an empty message is logged as Expired but returned as NoTransition,
            // so callers can tell it apart from a polling failure.
            if (pollingResult.messageEntity.isEmpty()) {
                multiLoggerWrapper.logException(
                    TransformFailure.Expired,
                    "empty message in successful polling"
                )
                return@withContext Result.failure(TransformFailure.NoTransition)
            }

            // The logId travels with the refined text; postFeedback takes such an id.
            Result.success(
                RefinedTextModel(pollingResult.messageEntity, pollingResult.logId)
            )
        } else {
            multiLoggerWrapper.logException(
                TransformFailure.Expired,
                "polling failure: $pollingResult"
            )
            Result.failure(TransformFailure.Expired)
        }
    }

    // Wraps the feedback with its logId and posts it. With no RestService it logs and returns
    // without posting, and network exceptions propagate. Unlike the other calls, it does not
    // switch to ioDispatcher.
    suspend fun postFeedback(feedback: Feedback, logId: String) {
        val feedback = FeedbackPostBodyEntity(logId, feedback)

        val service: RestService =
            restServiceProvider.get()
                ?: run {
                    logMissingRestService()
                    return
                }
        service.postFeedback(feedback)
    }

    // Once Actions is cached, this returns success at once, so later calls with other arguments
    // keep the first configuration until clearCache. Otherwise it marks Loading and loads the
    // skill config on ioDispatcher. It then stores the config fields, the request arguments and
    // the transformed refine actions as Actions.
    suspend fun fetchWwnaRefineActions(
        skillId: String,
        componentId: String?,
        recordId: String,
        tableName: String
    ): Result<Unit> =
        try {
            if (cacheState.hasActions) {
                Result.success(Unit)
            } else {
                cacheState = CacheState.Loading
                val service: RestService =
                    restServiceProvider.get()
                        ?: run {
                            logMissingRestService()
                            // This return leaves the whole function with Rejected, not just the
                            // run block.
                            return Result.failure(TransformFailure.Rejected)
                        }
                val wwnaSkillConfigEntity =
                    withContext(ioDispatcher) {
                        service
                            .getSkillConfig(
                                tableName,
                                skillId,
                                componentId,
                                recordId,
                            ).wwnaSkillConfigEntity
                    }
                cacheState =
                    CacheState.Actions(
                        wwnaEnabledForMobile = wwnaSkillConfigEntity.enabled,
                        skillConfigId = wwnaSkillConfigEntity.skillConfigId,
                        skillName = wwnaSkillConfigEntity.skillName,
                        skillDescription = wwnaSkillConfigEntity.skillDescription,
                        recordId = recordId,
                        tableName = tableName,
                        skillId = skillId,
                        componentId = componentId,
                        refineActions =
                            refineActionEntityTransformer.toRefineActions(
                                wwnaSkillConfigEntity
                                    .refineActionEntities,
                            ),
                    )
                Result.success(Unit)
            }
        } catch (e: Exception) {
            // Any exception from the provider, the service or the transformer is logged and
            // returned as a failure Result instead of being thrown.
            multiLoggerWrapper.logException(e, "exception thrown while fetching WWNA actions")
            Result.failure(e)
        }
}

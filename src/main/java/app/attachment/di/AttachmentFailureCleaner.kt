/*
 * Runs a clean-up of stored attachment failures for every saved environment whenever the app
 * starts up or resumes. The constructor registers the instance with the injected GeoLocator and
 * StartupCacheCleaner, which later call onStartup and onResume. Each call rebuilds a live
 * environment from every stored model and wraps its failure stores in a fresh
 * AttachmentRepository. It then chains their retryFailures Completables on the IO scheduler and
 * logs the outcome.
 */
package app.attachment.di

import android.annotation.SuppressLint
import app.attachments2.AttachmentFailureRepository
import app.attachments2.AttachmentFileManager
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.utils.FileUtils
import app.filter2.PinlessDeviceGuard
import app.res.StartupCacheCleaner
import app.res.StartupListener
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import lifecycle.GeoLocator
import lifecycle.LifecycleAware

/**
 * Clears expired attachment failures of every stored environment
 */
class AttachmentFailureCleaner
@javax.inject.Inject constructor(
    private val environmentRepository: EnvironmentRepository,
    lifecycleObserver: GeoLocator,
    private val serviceNow: EnvironmentManager,
    private val devicePINManager: PinlessDeviceGuard,
    private val fileUtil: FileUtils,
    private val isDebug: Boolean,
    appForegroundTracker: StartupCacheCleaner
) : LifecycleAware, StartupListener {
    init {
        lifecycleObserver.register(this)
        appForegroundTracker.addListener(this)
    }

    // The environment list is read, and each environment and repository is built, on the calling
    // thread when this method runs, not at subscription. concat then runs the per-environment
    // Completables one at a time, and an error from one ends the chain, so later environments are
    // skipped.
    private fun buildClearCompletable(): Completable {
        return Completable.concat(
            environmentRepository.getAllEnvironmentModels()
                .getAllEnvironments().map { environmentModel ->
                    serviceNow.buildEnvironment(
                        environmentModel.url, environmentModel.name,
                        ApiVersion.parse(environmentModel.minVersion),
                        false, false, true,
                        environmentModel.emailSysId, environmentModel.isMobileHop,
                        environmentModel.isReadWriteMode, environmentModel.hopTaskNumber
                    )?.let {
                        val metadataStore: AttachmentFailureRepository = it.attachmentsFailureMetadataStore
                        val storageManager: AttachmentFileManager = it.attachmentFileManager
                        val serverProperties = it.serverProperties
                        // Each Provider returns the same captured instance, so the repository
                        // works only on this environment's stores. A null result from
                        // buildEnvironment falls through to Completable.complete() instead.
                        AttachmentRepository(
                            serverPropertiesRepoProvider = javax.inject.Provider { serverProperties },
                            devicePinManager = devicePINManager,
                            attachmentsFailureStorageManagerProvider = javax.inject.Provider { storageManager },
                            attachmentsFailureMetadataStoreProvider = javax.inject.Provider { metadataStore },
                            fileUtil = fileUtil,
                            isDebug = isDebug
                        ).retryFailures()
                    } ?: Completable.complete()
                }
        )
    }

    // The returned Disposable is not kept, so a running clean-up is not cancelled from here, and a
    // resume during a run starts a second one.
    @SuppressLint("CheckResult")
    private fun clearExpiredFailures() {
        buildClearCompletable().subscribeOn(Schedulers.io())
            .subscribe(
                {
                    logClearSuccess()
                },
                {
                    timber.log.Timber.e(it, "failed to clear expired attachment failures")
                }
            )
    }

    private fun logClearSuccess() {
        timber.log.Timber.d("Successfully cleared expired attachment failures")
    }

    override fun onStartup() {
        clearExpiredFailures()
    }

    override fun onResume() {
        clearExpiredFailures()
    }
}

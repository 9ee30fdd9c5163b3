package com.zennetec.sdk.offline

import com.zennetec.sdk.scripts.ScriptEntity
import com.zennetec.sdk.scripts.ScriptEnvironmentRepository
import com.zennetec.sdk.scripts.ScriptEnvironmentType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the scripts that came with the offline payload: stores them with the other scripts and
 * hands them to whoever runs them, the stored ones first and then each new set as it is stored.
 */
@Singleton
class ConnectivityChecker @Inject constructor(
    private val scriptRepository: ScriptEnvironmentRepository,
) {
    private val scripts = BehaviorSubject.create<String>()

    /**
     * Stores [offlineScripts] as one script of the offline environment, replacing the earlier one.
     */
    fun storeScripts(offlineScripts: List<String>): Completable {
        val script = offlineScripts.joinToString("\n")
        return scriptRepository.saveScripts(
            ScriptEntity(ScriptEnvironmentType.OFFLINE_V1_SCRIPTS.jsEnvName, null, script, null)
        ).doOnComplete { scripts.onNext(script) }
    }

    /**
     * The offline script as it is now, stored or new, then completes (the cache load waits on
     * running it); none when no script exists yet.
     */
    fun observe(): Observable<String> = Observable.defer {
        if (!scripts.hasValue()) {
            scriptRepository.loadEnvironment(ScriptEnvironmentType.OFFLINE_V1_SCRIPTS.jsEnvName)?.let {
                scripts.onNext(it.script)
            }
        }
        scripts.value?.let { Observable.just(it) } ?: Observable.empty()
    }
}

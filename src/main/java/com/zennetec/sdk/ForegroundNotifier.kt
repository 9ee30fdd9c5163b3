package com.zennetec.sdk

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tells its observers each time the virtual agent chat comes to the foreground (its screen
 * becomes visible), so that the pushes it stands for can be cleared.
 */
@Singleton
class ForegroundNotifier @Inject constructor() {

    private val foregroundEvents = PublishSubject.create<Unit>()

    fun onForeground() {
        foregroundEvents.onNext(Unit)
    }

    /** Emits once per foregrounding; nothing is replayed to a late observer. */
    fun observeForegroundState(): Observable<Unit> = foregroundEvents.hide()
}

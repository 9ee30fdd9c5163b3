/*
 * Holds the current environment selection. The subject starts at Unselected, so each new
 * subscriber immediately gets the latest published value.
 */
package com.zennetec.storage

import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

class EnvironmentStore @Inject constructor() {
    val environmentStatusSubject: BehaviorSubject<EnvironmentSelection> = BehaviorSubject.createDefault<EnvironmentSelection>(
        EnvironmentSelection.Unselected
    )

    fun publishStatus(environmentStatus: EnvironmentSelection) {
        environmentStatusSubject.onNext(environmentStatus)
    }
}

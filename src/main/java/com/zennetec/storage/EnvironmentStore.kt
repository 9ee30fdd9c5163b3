package com.zennetec.storage

import javax.inject.Inject

class EnvironmentStore @Inject constructor() {
    /**
     * Starts as Unselected, so subscribers always have a first value.
     */
    val environmentStatusSubject: px.a_2<EnvironmentSelection> = px.a_2.t0<EnvironmentSelection>(
        EnvironmentSelection.Unselected
    )

    fun publishStatus(environmentStatus: EnvironmentSelection) {
        environmentStatusSubject.onNext(environmentStatus)
    }
}

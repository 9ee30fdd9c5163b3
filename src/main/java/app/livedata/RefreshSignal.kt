/*
 * Turns posts of null into Runnable calls. trigger posts from any thread, and each observeTrigger
 * registration runs its Runnable and ignores the value.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner

class RefreshSignal : SingleLiveEvent2<Unit?>() {

    private fun runTrigger(onTrigger: Runnable, value: Unit?): Unit =
        with(this) {
            onTrigger.run()
        }

    fun observeTrigger(owner: LifecycleOwner, onTrigger: Runnable): Unit =
        with(this) {
            super.observe(owner, TriggerObserver { runTrigger(onTrigger, it) })
        }

    fun trigger(): Unit =
        with(this) {
            postValue(null)
        }

}

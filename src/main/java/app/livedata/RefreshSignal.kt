package app.livedata

import androidx.lifecycle.LifecycleOwner
import callback.ParamSetting

class RefreshSignal : SingleLiveEvent2<Unit?>() {

    private fun runTrigger(onTrigger: ParamSetting, value: Unit?): Unit =
        with(this) {
            onTrigger.run()
        }

    fun observeTrigger(owner: LifecycleOwner, onTrigger: ParamSetting): Unit =
        with(this) {
            super.observe(owner, TriggerObserver { runTrigger(onTrigger, it) })
        }

    fun trigger(): Unit =
        with(this) {
            // Posts null because only the delivery matters; runTrigger ignores the value and just
            // runs onTrigger.
            postValue(null)
        }

}

package lifecycle

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject

/**
 * Observes the lifecycle of the whole app process and passes foreground, background, resume and
 * pause on to the registered [LifecycleAware] listeners.
 */
class GeoLocator @Inject constructor(lifecycleOwner: LifecycleOwner) : DefaultLifecycleObserver {

    constructor() : this(ProcessLifecycleOwner.get())

    private val listeners = CopyOnWriteArraySet<LifecycleAware>()

    init {
        // The lifecycle only accepts observers on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lifecycleOwner.lifecycle.addObserver(this)
        } else {
            Handler(Looper.getMainLooper()).post { lifecycleOwner.lifecycle.addObserver(this) }
        }
    }

    /** Adds [listener]; adding one that is already registered does nothing. */
    fun register(listener: LifecycleAware) {
        listeners.add(listener)
    }

    fun unregister(listener: LifecycleAware) {
        listeners.remove(listener)
    }

    override fun onStart(owner: LifecycleOwner) {
        listeners.forEach { it.onForegrounded() }
    }

    override fun onStop(owner: LifecycleOwner) {
        listeners.forEach { it.onBackgrounded() }
    }

    override fun onResume(owner: LifecycleOwner) {
        listeners.forEach { it.onResume() }
    }

    override fun onPause(owner: LifecycleOwner) {
        listeners.forEach { it.onPause() }
    }
}

/*
 * Lets subclasses register callbacks per lifecycle event of an owner and runs them, each receiving
 * the owner, when that event arrives. Each annotated method forwards its event to dispatchEvent.
 * On ON_DESTROY the callbacks run first, and then the dispatcher removes itself as an observer and
 * drops the owner.
 */
package app.ui.components;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LifecycleDispatcher<T extends LifecycleOwner> implements androidx.lifecycle.LifecycleObserver {
	/**
	 * Lists are created on first use in addCallback. An event with no entry is skipped, and
	 * callbacks run in the order they were added.
	 */
	private final Map<Lifecycle.Event, List<LifecycleCallback<T>>> listenersByEvent = new HashMap<>();
	private T lifecycleOwner;

	protected LifecycleDispatcher(T lifecycleOwner) {
		// addObserver can deliver catch-up events at once. The map is still empty at this point,
		// because a subclass can add callbacks only after this constructor returns, so such events
		// reach no callback.
		lifecycleOwner.getLifecycle().addObserver(this);
		this.lifecycleOwner = lifecycleOwner;
	}

	private void dispatchEvent(Lifecycle.Event event) {
		if (!listenersByEvent.containsKey(event)) {
			return;
		}
		for (LifecycleCallback<T> callback : listenersByEvent.get(event)) {
			callback.invoke(lifecycleOwner);
		}
	}

	protected void addCallback(Lifecycle.Event event, LifecycleCallback<T> callback) {
		if (!listenersByEvent.containsKey(event)) {
			listenersByEvent.put(event, new ArrayList<>());
		}
		listenersByEvent.get(event).add(callback);
	}

	/**
	 * An ON_ANY method is called for every event, so callbacks added under ON_ANY run at each
	 * lifecycle change.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_ANY)
	public void invokeAny() {
		dispatchEvent(Lifecycle.Event.ON_ANY);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	public void invokeCreate() {
		dispatchEvent(Lifecycle.Event.ON_CREATE);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void invokeDestroy() {
		dispatchEvent(Lifecycle.Event.ON_DESTROY);
		T owner = this.lifecycleOwner;
		if (owner != null) {
			owner.getLifecycle().removeObserver(this);
			this.lifecycleOwner = null;
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void invokePause() {
		dispatchEvent(Lifecycle.Event.ON_PAUSE);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void invokeResume() {
		dispatchEvent(Lifecycle.Event.ON_RESUME);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void invokeStart() {
		dispatchEvent(Lifecycle.Event.ON_START);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void invokeStop() {
		dispatchEvent(Lifecycle.Event.ON_STOP);
	}

	/**
	 * Callback called when Lifecycle.Event is received
	 */
	public interface LifecycleCallback<T> {
		void invoke(T owner);
	}
}

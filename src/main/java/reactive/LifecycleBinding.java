package reactive;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Ties a subscription to an Observable to the life of a LifecycleOwner: what bind(owner, source)
 * subscribes is disposed when the owner is destroyed.
 */
public final class LifecycleBinding<T> {
  private final LifecycleOwner owner;
  private final Observable<T> source;

  private LifecycleBinding(LifecycleOwner owner, Observable<T> source) {
    this.owner = owner;
    this.source = source;
  }

  public static <T> LifecycleBinding<T> bind(LifecycleOwner owner, Observable<T> source) {
    return new LifecycleBinding<>(owner, source);
  }

  public Disposable subscribe(Consumer<? super T> onNext) {
    final Disposable disposable = source.subscribe(onNext);
    owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
      @Override
      public void onDestroy(@NonNull LifecycleOwner destroyed) {
        disposable.dispose();
        destroyed.getLifecycle().removeObserver(this);
      }
    });
    return disposable;
  }
}

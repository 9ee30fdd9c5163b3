// Stand-in for androidx.lifecycle:lifecycle-reactivestreams, which no registry here serves:
// LiveData backed by a Publisher (subscribed while the LiveData is active), and back.
package androidx.lifecycle;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;
import java.util.concurrent.atomic.AtomicReference;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class LiveDataReactiveStreams {
    private LiveDataReactiveStreams() {}

    @NonNull
    public static <T> LiveData<T> fromPublisher(@NonNull Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    @NonNull
    public static <T> Publisher<T> toPublisher(@NonNull LifecycleOwner lifecycle, @NonNull LiveData<T> liveData) {
        return subscriber -> {
            final Observer<T> observer = subscriber::onNext;
            subscriber.onSubscribe(new Subscription() {
                @Override
                public void request(long n) {
                    if (n <= 0) {
                        cancel();
                        subscriber.onError(new IllegalArgumentException("Non-positive request"));
                        return;
                    }
                    // Each request(n) only adds the observer, so every value the LiveData takes
                    // goes to onNext whatever n is; androidx's version counts the requested demand
                    // and holds back the latest value until more is requested.
                    ArchTaskExecutor.getInstance().executeOnMainThread(() -> liveData.observe(lifecycle, observer));
                }

                @Override
                public void cancel() {
                    ArchTaskExecutor.getInstance().executeOnMainThread(() -> liveData.removeObserver(observer));
                }
            });
        };
    }

    private static class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> publisher;
        final AtomicReference<LiveDataSubscriber> subscriber = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            super.onActive();
            LiveDataSubscriber s = new LiveDataSubscriber();
            subscriber.set(s);
            publisher.subscribe(s);
        }

        @Override
        protected void onInactive() {
            super.onInactive();
            LiveDataSubscriber s = subscriber.getAndSet(null);
            if (s != null) s.cancelSubscription();
        }

        final class LiveDataSubscriber extends AtomicReference<Subscription> implements Subscriber<T> {
            @Override
            public void onSubscribe(Subscription s) {
                if (compareAndSet(null, s)) s.request(Long.MAX_VALUE);
                else s.cancel();
            }

            @Override
            public void onNext(T item) {
                postValue(item);
            }

            @Override
            public void onError(final Throwable ex) {
                subscriber.compareAndSet(this, null);
                ArchTaskExecutor.getInstance().executeOnMainThread(() -> {
                    throw new RuntimeException("LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state", ex);
                });
            }

            @Override
            public void onComplete() {
                subscriber.compareAndSet(this, null);
            }

            public void cancelSubscription() {
                Subscription s = get();
                if (s != null) s.cancel();
            }
        }
    }
}

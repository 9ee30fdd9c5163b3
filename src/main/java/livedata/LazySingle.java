package livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network2.RequestResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.function.Consumer;

import request.RequestState;
import request.RequestStatus;

import timber.log.Timber;

/**
 * A request that is only built and run when someone observes it. Each observe call builds a fresh
 * Single from the supplier (cancelling a request still running) and runs it on the io scheduler.
 * The live data goes through LOADING and then holds the success or error result; the observer
 * given to observe gets only that final result, on the main thread.
 */
public class LazySingle<T> {
    private final Supplier<Single<T>> source;
    private final MutableLiveData<RequestResult<T>> liveData = new MutableLiveData<>(RequestResult.idle());
    private Disposable disposable;

    public LazySingle(@NonNull Supplier<Single<T>> source) {
        this.source = source;
    }

    public void observe(@NonNull Consumer<RequestResult<T>> observer) {
        cancel();
        final Single<T> single;
        try {
            single = source.get();
        } catch (Throwable throwable) {
            deliver(RequestResult.error(null, throwable), observer);
            return;
        }
        // An error result keeps the data of the last success, so a screen can keep showing it.
        final RequestResult<T> previous = liveData.getValue();
        final T previousData = previous != null ? previous.getData() : null;
        liveData.setValue(new RequestResult<>(new RequestStatus(RequestState.LOADING), previousData));
        disposable = single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> deliver(RequestResult.success(data), observer),
                        throwable -> {
                            Timber.e(throwable);
                            deliver(RequestResult.error(previousData, throwable), observer);
                        });
    }

    private void deliver(RequestResult<T> result, Consumer<RequestResult<T>> observer) {
        liveData.setValue(result);
        observer.accept(result);
    }

    /**
     * Cancels the request still running, if any; the live data keeps its last value.
     */
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public LiveData<RequestResult<T>> getLiveData() {
        return liveData;
    }
}

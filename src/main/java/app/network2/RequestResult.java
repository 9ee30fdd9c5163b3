/*
 * Pairs a request status with optional data. Static constructors cover the idle, success, cached
 * and error cases, and equals and hashCode give value semantics. Error and loading checks read
 * only the status's RequestState, never the data.
 */
package app.network2;

import request.ErrorStatus;
import request.RequestState;
import request.RequestStatus;
import request.RequestStatuses;

public class RequestResult<T> {
    private final T data;
    private final RequestStatus status;

    public RequestResult(RequestStatus status, T t) {
        this.status = status;
        this.data = t;
    }

    public static <RT> RequestResult<RT> idle() {
        return new RequestResult<>(RequestStatuses.idle(), null);
    }

    /**
     * An error result may still carry data; the Throwable is wrapped in an ErrorStatus.
     */
    public static <RT> RequestResult<RT> error(RT t, Throwable th) {
        return new RequestResult<>(new ErrorStatus(th), t);
    }

    public static <RT> RequestResult<RT> success(RT t) {
        return new RequestResult<>(RequestStatuses.success(), t);
    }

    public static <RT> RequestResult<RT> cached(RT t) {
        return new RequestResult<>(RequestStatuses.cached(), t);
    }

    public T getData() {
        return this.data;
    }

    public RequestStatus getStatus() {
        return this.status;
    }

    public boolean isError() {
        return this.status.getState() == RequestState.ERROR;
    }

    /**
     * Equal only for the same class, equal statuses and data that are both null or equal. status
     * must be non-null, since its equals is called directly.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RequestResult requestResult = (RequestResult) obj;
        if (this.status.equals(requestResult.status)) {
            return this.data != null ? this.data.equals(requestResult.data) : requestResult.data == null;
        }
        return false;
    }

    public boolean isLoading() {
        return this.status.getState() == RequestState.LOADING;
    }

    /**
     * Multiplies the status hash by 31 and adds the data hash, or 0 for null data, so it stays
     * consistent with equals; a status hash of 2 with null data gives 62.
     */
    @Override
    public int hashCode() {
        int hashCode = this.status.hashCode() * 31;
        T t = this.data;
        return hashCode + (t != null ? t.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RequestResult{requestStatus=" + this.status + ", isSuccess=" + this.data + '}';
    }
}

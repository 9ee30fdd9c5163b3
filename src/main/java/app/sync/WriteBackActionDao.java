package app.sync;

import androidx.lifecycle.LiveData;

import entities.WriteBackAction2;

import java.util.List;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;


/**
 * Stores write-back actions queued offline. insert and the Single queries return deferred results
 * that do nothing until subscribed. The delete methods run at once on the calling thread.
 */
public abstract class WriteBackActionDao {

    public abstract Completable insert(WriteBackAction2 action);

    public abstract void deleteById(int id);

    public abstract void deleteAll();

    /**
     * The result fails with EmptyResultSetException when no row has this id, instead of emitting
     * null.
     */
    public abstract Single<WriteBackAction2> findById(int id);

    /**
     * Re-runs the query whenever the table changes, so observers see inserts and deletes without
     * asking again.
     */
    public abstract LiveData<List<WriteBackAction2>> observeAll();

    public abstract Single<List<WriteBackAction2>> getAll();

    public abstract Single<Integer> count();
}

/*
 * Extends ConfigProvider with a stream of RefreshConfig pairs describing changes.
 */
package app.refresh
import io.reactivex.rxjava3.core.Observable


interface ConfigUpdates : ConfigProvider {
    fun updates(): Observable<Pair<RefreshConfig, RefreshConfig>>
}

/*
 * Drives a notification-settings screen for one channel and publishes NotificationUiState values
 * on two streams. observeChannelState combines the manager's channel-preference and management
 * flags to emit channel and category visibility states. When both flags hold, it loads the sorted
 * categories, and it then sets the switch state from isChannelEnabled. setNotificationsEnabled
 * updates the channel, fetches the categories again, and then either shows or hides them. The
 * fetched list stays in categories so that selectCategory can turn a list position into a
 * CategorySelected event. Every subscription goes into one CompositeDisposable, which onCleared
 * clears.
 */
package app.factories

import androidx.lifecycle.ViewModel
import app.favorites.NotificationPreferenceManager
import app.notifications2.NotificationAnalyticsTracker
import com.zennetec.mobilesky.utils.disposeWith
import com.zennetec.mobilesky.utils.observeOnMainSingle
import com.zennetec.sdk.rest.responces.Category
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class NotificationCategoriesViewModel @javax.inject.Inject constructor(
    private val settingsManager: NotificationPreferenceManager,
    private val notificationAppseeTracker: NotificationAnalyticsTracker
) : ViewModel() {
    /**
     * Replays the latest state to each new subscriber, so a screen that attaches after a flow has
     * finished still sees that flow's last state, for example CategoriesHidden rather than the
     * Idle emitted just before it.
     */
    private val stateRelay = BehaviorSubject.create<NotificationUiState>()
    /**
     * A PublishSubject delivers category taps only to subscribers present at that moment, so a
     * selection made while nobody listens is not replayed.
     */
    private val selectionRelay = PublishSubject.create<NotificationUiState>()
    private val disposables = CompositeDisposable()
    /**
     * Holds the last fetched list in name order. loadCategories and setNotificationsEnabled write
     * it and selectCategory indexes it. It stays empty until one of those fetches succeeds.
     */
    private var categories: List<Category> = listOf()

    // Sorts the fetched categories by name in place
    object CategorySorter : Function<MutableList<Category>, MutableList<Category>> {
        // Lists with zero or one item come back untouched. For names "b", "a", the same list
        // object is returned ordered "a", "b".
        override fun apply(categories: MutableList<Category>): MutableList<Category> {
            return categories.apply {
                if (size > 1) sortWith(compareBy { category -> category.name })
            }
        }
    }

    fun observeChannelState(channelName: String) {
        stateRelay.onNext(NotificationUiState.Loading)
        // When the manager gives no preference Single for this channel, nothing is subscribed and
        // the stream simply settles on Idle after Loading.
        settingsManager.hasChannelPreference(channelName)?.let { single1 ->
            Singles.zip(
                single1, settingsManager.isManagementEnabled()
            )?.map { pair ->
                val hasChannelPreference = pair.first
                val isManagementEnabled = pair.second
                // The channel state is emitted first whatever the management flag says, so
                // subscribers always learn enabled or disabled before any category state.
                if (hasChannelPreference) {
                    timber.log.Timber.d("Notification channel enabled on user level")
                    stateRelay.onNext(NotificationUiState.ChannelEnabled)
                } else {
                    timber.log.Timber.d("Notification channel disabled on user level")
                    stateRelay.onNext(NotificationUiState.ChannelDisabled)
                }
                // The three checks cover each flag combination exactly once. Both true loads
                // categories, and every case with management off or preference off ends on Idle
                // then CategoriesHidden.
                if (isManagementEnabled && hasChannelPreference) {
                    timber.log.Timber.d("Show categories enabled on server level")
                    // loadCategories starts its own subscription, so this chain goes on to the
                    // switch check without waiting for the category fetch.
                    loadCategories(channelName)
                }
                if (isManagementEnabled && !hasChannelPreference) {
                    timber.log.Timber.d("Allowed to show categories, but channel is not enabled on the user level")
                    stateRelay.onNext(NotificationUiState.Idle)
                    stateRelay.onNext(NotificationUiState.CategoriesHidden)
                }
                if (!isManagementEnabled) {
                    timber.log.Timber.d("Show categories disabled on server level")
                    stateRelay.onNext(NotificationUiState.Idle)
                    stateRelay.onNext(NotificationUiState.CategoriesHidden)
                }
                Unit
            }?.flatMap { settingsManager.isChannelEnabled(channelName) }?.map { readOnly ->
                if (readOnly) {
                    // A true result from isChannelEnabled disables the switch and false enables
                    // it. This step runs only after the map above has emitted its channel and
                    // category states.
                    timber.log.Timber.d("Notifications are read only, disabling switch")
                    stateRelay.onNext(NotificationUiState.SwitchDisabled)
                } else {
                    timber.log.Timber.d("Notifications are NOT read only, enabling switch")
                    stateRelay.onNext(NotificationUiState.SwitchEnabled)
                }
            }?.observeOnMainSingle()?.let { single ->
                single.subscribeBy(
                    { throwable ->
                        onNotificationsStatusError(
                            throwable
                        )
                    }
                )
            }?.disposeWith(disposables)
        } ?: stateRelay.onNext(NotificationUiState.Idle)
    }

    /**
     * position must be a valid index into categories, the list last sent in CategoriesLoaded; any
     * other value makes the indexing throw.
     */
    fun selectCategory(position: Int) {
        categories[position].let {
            selectionRelay.onNext(
                NotificationUiState.CategorySelected(
                    it.sys_id, it.name
                )
            )
        }
    }

    /**
     * hide() hands out a plain Observable, so callers can subscribe but cannot push events into
     * the subject.
     */
    fun getSelectionStream(): Observable<NotificationUiState> =
        selectionRelay.hide()

    fun getStateStream(): Observable<NotificationUiState> = stateRelay.hide()

    override fun onCleared() {
        super.onCleared()
        // Disposes every fetch still in flight, so no handler emits states once the ViewModel is
        // gone.
        disposables.clear()
    }

    fun setNotificationsEnabled(checked: Boolean, channelName: String) {
        // Sort and broadcast the category list whenever all notifications are toggled
        stateRelay.onNext(
            NotificationUiState.Loading
        )
        // The channel update must complete before checked is passed on and categories are fetched.
        // A failure at any step, the update included, reaches userOnError.
        settingsManager.updateChannelByName(channelName).andThen(Single.just(checked))
            .flatMap {
                settingsManager.getCategoriesForChannel(
                    channelName
                )
            }.let { single ->
                Singles.zip(
                        single, settingsManager.isManagementEnabled().onErrorReturnItem(true)
                    ).observeOnMainSingle().subscribeBy(
                    { userOnError(it) },
                    {
                        // Stores a sorted copy, so "b", "a" becomes "a", "b". It is kept even when
                        // the branch below ends with the categories hidden.
                        categories = it.first.sortedBy { category -> category.name }
                        // Holds the isManagementEnabled result, which falls back to true when that
                        // call fails, so a failed flag check still leads to the list being shown.
                        val channelEnabled = it.second
                        // With checked true and the flag true, the states are Idle then
                        // CategoriesLoaded. With checked true and the flag false, they are Idle
                        // then SwitchEnabled. With checked false, the event is tracked, then Idle
                        // and CategoriesHidden follow.
                        if (checked) {
                            timber.log.Timber.d("Successfully enabled all notifications")
                            if (channelEnabled) {
                                timber.log.Timber.d("Server allows categories to be shown")
                                stateRelay.onNext(NotificationUiState.Idle)
                                stateRelay.onNext(
                                    NotificationUiState.CategoriesLoaded(
                                        categories
                                    )
                                )
                            } else {
                                timber.log.Timber.d("Server does not allow categories to be shown")
                                stateRelay.onNext(NotificationUiState.Idle)
                                stateRelay.onNext(NotificationUiState.SwitchEnabled)
                            }
                        } else {
                            timber.log.Timber.d("Successfully disabled all notifications")
                            notificationAppseeTracker.trackAllNotificationsDisabled()
                            stateRelay.onNext(NotificationUiState.Idle)
                            stateRelay.onNext(NotificationUiState.CategoriesHidden)
                        }
                    }
                ).disposeWith(disposables)
            }
    }

    /**
     * Emits Failure straight after Loading with no Idle between, so Failure is the last state a
     * subscriber sees.
     */
    private fun userOnError(it: Throwable) {
        stateRelay.onNext(
            NotificationUiState.Failure
        )
        timber.log.Timber.e(it, "Failed to update all notification prefs $it.message")
    }

    /**
     * The switch stays disabled during the fetch; only onCategoriesFetched enables it again, so on
     * error the switch remains disabled.
     */
    private fun loadCategories(channelName: String) {
        stateRelay.onNext(NotificationUiState.SwitchDisabled)
        settingsManager.getCategoriesForChannel(channelName).map(CategorySorter).map {
            // Stores the sorted list and yields Unit, which is all that onCategoriesFetched
            // receives.
            categories = it
        }.observeOnMainSingle().let { single ->
            single.subscribeBy(
                { throwable ->
                    onCategoriesError(
                        throwable
                    )
                }, { isFetched -> onCategoriesFetched(isFetched) }
            )
        }.disposeWith(disposables)
    }

    /**
     * Emits Idle rather than Failure, so the channel state already shown stays as it was when the
     * category fetch fails.
     */
    private fun onCategoriesError(throwable: Throwable) {
        stateRelay.onNext(NotificationUiState.Idle)
        timber.log.Timber.e(
            throwable, "Couldn't fetch notification categories " + throwable.message
        )
    }

    /**
     * isFetched carries no data; the list comes from the categories field set just before.
     */
    private fun onCategoriesFetched(isFetched: Unit?) {

        stateRelay.onNext(NotificationUiState.Idle)
        stateRelay.onNext(NotificationUiState.SwitchEnabled)
        stateRelay.onNext(
            NotificationUiState.CategoriesLoaded(
                categories
            )
        )
        timber.log.Timber.d("Got notification category list")
    }

    /**
     * Handles a failure anywhere in observeChannelState's zip, map or isChannelEnabled chain by
     * replacing Loading with Failure.
     */
    private fun onNotificationsStatusError(throwable: Throwable) {
        stateRelay.onNext(
            NotificationUiState.Failure
        )
        timber.log.Timber.e(
            throwable, "Unable to determine if notifications are enabled " + throwable.message
        )
    }
}

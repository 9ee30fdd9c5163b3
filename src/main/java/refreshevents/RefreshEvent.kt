package refreshevents

/**
 * Something that happened which may leave screens stale; [app.refresh2.EventHandler] maps it to
 * the screens that must refresh. Open so that screen lifecycle events ([screenevent.ScreenEvent])
 * can be handled the same way.
 */
abstract class RefreshEvent {

    /** The event's type name, which the screens receive in place of the whole event. */
    fun type(): String = javaClass.simpleName

    /** A deep link was opened: every known screen is told, with the event itself. */
    object DeepLink : RefreshEvent()
}

/*
 * Creates a CommonPushService bound to the given registration implementation.
 */
package di3

interface PushServiceFactory {
    fun create(nowPushRegistration: PushRegistration): CommonPushService
}

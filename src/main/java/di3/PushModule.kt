/*
 * Supplies the push factory by upcasting the default factory, plus a Moshi instance with default
 * adapters.
 */
package di3

import com.squareup.moshi.Moshi

class PushModule {

    fun provideFactory(commonPushServiceFactory: CommonPushService.DefaultPushServiceFactory): PushServiceFactory = commonPushServiceFactory

    fun provideMoshi(): Moshi = Moshi.Builder().build()

    companion object
}

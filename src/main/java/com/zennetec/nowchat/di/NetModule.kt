/*
 * Builds the networking objects the chat client uses. A shared Moshi builder decodes polymorphic
 * feedback, topics and two enums, and getMoshi turns it into a Moshi instance. getRetrofit joins
 * that Moshi with an OkHttpClient from OkHttpClientProvider and a base URL, and getPlatformService
 * creates the API from the resulting Retrofit. Session-derived values, connection specs and the
 * socket factory are read through Provider objects when each function is called. Picasso is handed
 * an OkHttpClient, so its image downloads use that client's interceptors and cookie jar.
 */
package com.zennetec.nowchat.di

import android.content.Context
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.network.ContactType
import com.zennetec.nowchat.network.ModelType
import com.zennetec.nowchat.network.PlatformService
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.TopicJsonAdapter
import com.zennetec.nowchat.repo.AuthTokenRepo
import com.zennetec.nowchat.ui.models.FeedbackState
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.squareup.picasso.Cache
import javax.inject.Provider
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import javax.net.SocketFactory

class NetModule {

    companion object {
        const val BASE_URL = "base_url"
        const val CHANNEL_ID = "channelId"
        const val AUXILIARY_CHANNEL_ID = "auxiliary_channel_id"
        const val AUTHORIZATION_HEADER = "authorization_header"

        /**
         * Moshi tries factories in the order they are added, so the reflective
         * KotlinJsonAdapterFactory comes last and only handles types the earlier adapters do not
         * claim. For FeedbackState, the JSON "type" label picks the subtype: "disabled", "enabled"
         * (FeedbackSingle) or "multiple". An unrecognised label decodes to a new FeedbackDisabled.
         * Unknown enum strings decode to ContactType.Unknown or ModelType.UNKNOWN instead of
         * failing.
         */
        val moshiBuilder: Moshi.Builder = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(
                    FeedbackState::class.java, "type"
                ).withSubtype(FeedbackState.FeedbackDisabled::class.java, "disabled")
                    .withSubtype(FeedbackState.FeedbackSingle::class.java, "enabled")
                    .withSubtype(FeedbackState.FeedbackMultiple::class.java, "multiple")
                    .withDefaultValue(FeedbackState.FeedbackDisabled())
            )
            .add(TopicJsonAdapter())
            .add(ContactType::class.java, EnumJsonAdapter.create(ContactType::class.java).withUnknownFallback(ContactType.Unknown))
            .add(ModelType::class.java, EnumJsonAdapter.create(ModelType::class.java).withUnknownFallback(ModelType.UNKNOWN))
            .add(KotlinJsonAdapterFactory())

        /**
         * The session info is read when this function is called. A null session gives null, and so
         * does a session without the id.
         */
        fun provideAuxiluaryChannelId(startSessionInformation: Provider<StartSessionInformation?>): String? {
            val sessionInfo = startSessionInformation.get()
            return sessionInfo?.auxiliaryChannelId
        }

        fun provideChannelId(startSessionInformation: Provider<StartSessionInformation?>): String? {
            val sessionInfo = startSessionInformation.get()
            return sessionInfo?.channelId
        }

        /**
         * Delegates entirely to the repo, so the header is whatever the repo holds at the moment
         * of the call.
         */
        fun getAuthorizationHeader(authTokenRepo: AuthTokenRepo): String? {
            return authTokenRepo.authorizationHeader()
        }

        // Provider function to create and return a Moshi object
        fun getMoshi(): Moshi {
            // Each call builds a new Moshi from the one shared builder. Adapters added to
            // moshiBuilder before a call are included in the Moshi that call returns.
            return moshiBuilder.build()
        }

        @NowChatScope
        fun provideConfiguredPicasso(context: Context, okHttpClient: OkHttpClient, picassoCache: Cache): Picasso {
            return Picasso.Builder(context)
                .downloader(OkHttp3Downloader(okHttpClient))
                .memoryCache(picassoCache)
                .build()
        }

        // Provider function to provide the connection specification
        fun provideConnectionSpec(nowChat: Provider<NowChat>): List<ConnectionSpec> {
            // NowChat is resolved lazily from the Provider, so the host callback must be set
            // before the client is first built.
            return nowChat.get().nowChatCallback.provideConnectionSpec()
        }

        // Provider function to provide the socket factory
        fun provideSocketFactory(nowChat: Provider<NowChat>): SocketFactory {
            return nowChat.get().nowChatCallback.provideSocketFactory()
        }

        fun getRetrofit(
            moshi: Moshi, baseUrl: String,
            client: OkHttpClient
        ): Retrofit {
            // Retrofit rejects a base URL that does not parse, and one whose path does not end in
            // "/". Response bodies are decoded with the given Moshi, and service methods may
            // return RxJava 3 types through the call adapter.
            return Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
        }

        fun getPlatformService(retrofit: Retrofit): PlatformService {
            return retrofit.create(PlatformService::class.java)
        }

        fun getOkHttpClient(clientProvider: OkHttpClientProvider): OkHttpClient {
            // Each call builds a brand-new client through OkHttpClientProvider.get().
            return clientProvider.get()
        }
    }
}

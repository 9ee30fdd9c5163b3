/*
 * Supplies application-wide values to the Dagger graph: system services and resources derived from
 * the Application, values passed through from the NowChat instance, coroutine dispatchers, an
 * RxJava scheduler, the persisted device id, and interface aliases for the chat and topic repos.
 * Providers marked NowChatScope are built once per scoped component. The rest run again on every
 * injection, so the time, configuration and LLM-mode values are read fresh each time. Several
 * providers need Application, NowChat, ChatService or AuthTokenRepo to be bound elsewhere in the
 * graph.
 */
package com.zennetec.nowchat.di

import android.app.Application
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.speech.SpeechRecognizer
import android.view.accessibility.AccessibilityManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zennetec.nowchat.AuthToken
import com.zennetec.nowchat.BuildConfig
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatCallback
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.helpers.RandomUUIDProvider
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.repo.AuthTokenRepo
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.ChatRepoImpl
import com.zennetec.nowchat.repo.FileUploadActionRepo
import com.zennetec.nowchat.repo.FileUploadActionRepoImpl
import com.zennetec.nowchat.repo.TopicRepo
import com.zennetec.nowchat.repo.TopicRepoImpl
import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider
import com.zennetec.nowchat.utilities.display.MobileDisplayOrientationProvider
import com.squareup.picasso.Cache
import com.squareup.picasso.LruCache

import dagger.Module
import dagger.Provides

import http.CookieDirector
import http.OkHttpClientBuilderSetter

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Named

import kotlinx.coroutines.Dispatchers

/* * Module for providing application level objects and values*/
@Module
object ApplicationModule {

    //Named constants
    const val DEFAULT = "default"
    const val IO = "io"
    const val AMB = "amb"

    const val LLM_MODEL = "llm_model"
    const val APPLICATION = "application"
    const val CURRENT_TIME = "current_time"

    const val NASS_CHANNEL_ID = "nass_channel_id"
    const val NASS_CHANNEL_TYPE = "nass_channel_type"
    const val NASS_LLM_MODE = "nass_llm_mode"

    /**
     * Dispatcher for provides [CoroutineContext] for executing tasks in the
     * coroutine dispatcher. The tasks contained in this are expected to be the default, mostly
     * CPU intensive and other non-IO operations.
     */
    @Provides
    @Named(DEFAULT)
    fun provideDefaultDispatcher() = Dispatchers.Default

    /**
     * Dispatcher for providing [CoroutineContext] for executing tasks in the coroutine
     * dispatcher. The tasks contained in this are expected to be IO intensive operations.
     */
    @Provides
    @Named(IO)
    fun provideIoDispatcher() = Dispatchers.IO

    /**
     * Unscoped, so each injection reads the configuration of the Resources at that moment rather
     * than one cached when the graph was built.
     */
    @Provides
    fun provideResConfiguration(resources: Resources): Configuration {
        return resources.configuration
    }

    @Provides
    fun provideLocalBroadcastManager(application: Application): LocalBroadcastManager {
        return LocalBroadcastManager.getInstance(application)
    }

    /**
     * The three NowChat pass-throughs are scoped, so the value read from NowChat on the first
     * request is kept for the component's lifetime.
     */
    @Provides
    @NowChatScope
    fun provideCookieDirector(nowChat: NowChat): CookieDirector {
        return nowChat.cookieDirector
    }

    @Provides
    @NowChatScope
    fun provideMamOkHttpClientBuilderSetter(nowChat: NowChat): OkHttpClientBuilderSetter {
        return nowChat.mamOkHttpClientBuilderSetter
    }

    @Provides
    @NowChatScope
    fun provideNowChatCallback(nowChat: NowChat): NowChatCallback {
        return nowChat.nowChatCallback
    }

    @Provides
    fun provideApplicationContext(application: Application): Context {
        return application
    }

    @Provides
    fun provideResources(context: Context): Resources {
        return context.resources
    }

    @Provides
    fun provideConnetivityManager(application: Application): ConnectivityManager {
        return application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Extract the shared preferences once the context is made available during construction.
     */
    @Provides
    @NowChatScope
    @JvmName("provideSharedPrefs\$snowchat_android_sdk_noMamRelease")
    internal fun provideSharedPrefs(application: Application): SharedPreferences {
        // JvmName pins the JVM method name that Kotlin would otherwise mangle for this internal
        // function. The file is opened in private mode and, being scoped, only once per component.
        return application.getSharedPreferences(
            "com.zennetec.nowchat_preferences",
            Context.MODE_PRIVATE
        )
    }


    /**
     * Extract the device id from the shared preferences if available, otherwise set it and extract it out each time.
     */
    @Provides
    @NowChatScope
    fun provideDeviceId(
        sharedPreferences: SharedPreferences,
        uuidProvider: RandomUUIDProvider
    ): String {
        // On first run the "deviceId" key is absent, so a short UUID is generated, written back
        // with apply (the in-memory preferences update at once, and the disk write is
        // asynchronous) and returned. Later runs return the stored value. Because this is an
        // unqualified String binding in NowChatScope, any plain String injected from this
        // component receives the device id.
        val deviceId = sharedPreferences.getString("deviceId", null)

        //If device id doesn't exist
        return if (deviceId == null) {
            // Generate one from the uuid object
            val newUuid = uuidProvider.getShortUUIDString()
            sharedPreferences.edit().putString("deviceId", newUuid).apply()
            newUuid
        } else {
            deviceId
        }
    }

    @Provides
    @NowChatScope
    fun providePicassoCache(application: Application): Cache {
        return LruCache(application)
    }

    @Provides
    @NowChatScope
    fun provideClipboardManager(context: Context): ClipboardManager {
        // Requires the clipboard service to exist. The !! turns a null result into an exception at
        // injection time.
        return context.getSystemService(ClipboardManager::class.java)!!
    }

    @Provides
    @Named(CURRENT_TIME)
    fun provideCurrentMilliseconds(): Long {
        // Unscoped, so each injection gets the time at that moment, not the time the graph was
        // created.
        return System.currentTimeMillis()
    }

    @Provides
    @Named(LLM_MODEL)
    fun provideLlmMode(chatService: ChatService): Boolean {
        // Falls back to false when the service has no start session information. The binding is
        // unscoped, so the value is read from the service on each injection.
        return chatService.startSessionInformation?.isLlmModel ?: false
    }

    @Provides
    @Named(NASS_CHANNEL_ID)
    fun provideNassChannelId(nowChat: NowChat): String {
        return nowChat.nassChannelId
    }
    @Provides
    @Named(NASS_CHANNEL_TYPE)
    fun provideNassChannelType(nowChat: NowChat): String {
        return nowChat.nassChannelType
    }
    @Provides
    @Named(NASS_LLM_MODE)
    fun provideNassLlmMode(nowChat: NowChat): Boolean {
        return nowChat.isNassLlmModeEnabled
    }

    @Provides
    fun provideSpeechRecognizer(context: Context): SpeechRecognizer {
        return SpeechRecognizer.createSpeechRecognizer(context)
    }

    /**
     * Asks for the Application qualified with APPLICATION, which is a different key from the
     * unqualified Application used elsewhere in this module, so the graph must bind that qualified
     * key too.
     */
    @Provides
    fun providesAssetManager(@Named(APPLICATION) application: Application): AssetManager {
        return application.assets
    }

    @Provides
    @NowChatScope
    fun provideContentResolver(application: Application): ContentResolver {
        return application.contentResolver
    }

    @Provides
    @NowChatScope
    fun providesFileUploadRepo(): FileUploadActionRepo {
        return FileUploadActionRepoImpl()
    }

    /**
     * One Schedulers.newThread() scheduler is kept per component, and that scheduler still starts
     * a new thread for each worker it creates.
     */
    @Provides
    @Named(AMB)
    @NowChatScope
    fun provideAmbScheduler(): Scheduler {
        return Schedulers.newThread()
    }

    @Provides
    fun provideIsDebugFlag() = BuildConfig.DEBUG

    @Provides
    fun provideAccessibilityManager(context: Context): AccessibilityManager {
        return context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    @Provides
    fun providesOrientationManager(configuration: Configuration): DisplayOrientationProvider {
        return MobileDisplayOrientationProvider(configuration)
    }

    /**
     * Requires authTokenRepo.authToken to be set before anything injects AuthToken. A null token
     * throws during injection.
     */
    @Provides
    fun getAuthToken(authTokenRepo: AuthTokenRepo): AuthToken {
        return authTokenRepo.authToken!!
    }

    @Provides
    fun bindChatRepo(chatRepoImpl: ChatRepoImpl): ChatRepo
    {
        return chatRepoImpl
    }

    @Provides
    fun bindTopicRepo(topicRepo: TopicRepoImpl) : TopicRepo
    {
        return topicRepo
    }
}

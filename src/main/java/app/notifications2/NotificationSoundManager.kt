package app.notifications2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.RingtoneManager
import android.net.Uri
import android.os.Handler
import logging.Logger
import app.logging.Logs
import com.zennetec.mobilesky.R
import com.zennetec.sdk.utils.ViewUtils
import javax.inject.Inject
import kotlin.math.ceil

/**
 * Owns the sound-to-channel mapping and the short-lived ringer and volume override used for
 * critical notifications. All configs are registered at construction, so lookups never add entries
 * later.
 */
class NotificationSoundManager @Inject constructor(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val mainHandler: Handler
) {
    private val soundChannelConfigs = HashMap<String, ChannelConfig>()
    private val defaultChannelId = context.getString(R.string.base_push_channel_id)
    private val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    private var canOverrideRingerMode = true
    /**
     * The critical default channel is created on first access only, then reused for the life of
     * this object.
     */
    private val lazyChannelId by lazy {
        context.getString(R.string.critical_notification_channel).also {
            createChannel(it)
        }
    }

    init {
        registerSoundChannels()
    }

    private fun createChannel(channelId: String) {
        val criticalChannelName = context.getString(R.string.channel_priority_high)
        val channel = NotificationChannel(
            channelId,
            criticalChannelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.setSound(defaultSoundUri, createAudioAttributes())
        // Bypassing DND is requested only when policy access is held.
        if (notificationManager.isNotificationPolicyAccessGranted) {
            channel.setBypassDnd(true)
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Returns 0 when the duration metadata is absent, so the restore runs almost at once; returns
     * 5000 when reading fails, so the override is still undone.
     */
    private fun readSoundDurationMillis(uri: Uri): Long {
        return try {
            val metaRetriever = MediaMetadataRetriever()
            metaRetriever.setDataSource(context, uri)
            val duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            duration?.toLong() ?: 0L
        } catch (e: Exception) {
            Logger.forest.e(e)
            5000L
        }
    }

    fun createAudioAttributes() =
        AudioAttributes
            .Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

    fun getRawResourceUri(fileName: String): Uri {
        return Uri.parse(
            "${ContentResolver.SCHEME_ANDROID_RESOURCE}://" +
                context.packageName + "/raw/" + fileName
        )
    }

    /**
     * Resolves the channel ID for a critical (high-importance) notification.
     *
     * @param sound  The sound file name, or null to use the default notification sound.
     * @param volume The desired ringtone volume (0.0–1.0). Only takes effect when DND access
     *               is granted.
     *               Pass null to leave the current stream volume unchanged.
     */
    fun resolveCriticalChannelId(sound: String?, volume: Float?): String {
        // Without policy access, a null sound falls back to defaultChannelId as a key; it is not
        // in the map, so the default channel ID comes back.
        if (!notificationManager.isNotificationPolicyAccessGranted) {
            // DND not granted – deliver via the normal channel and leave volume untouched.
            return resolveChannelId(sound ?: defaultChannelId)
        }
        val config = sound?.let { soundChannelConfigs[it] }
        if (config == null) {
            // No custom sound – use the lazy default channel and temporarily override the
            // ringer mode so the notification is heard even when the phone is silent/vibrate.
            overrideSilentMode(volume, defaultSoundUri)
            return lazyChannelId
        }
        // Critical channels are separate from normal ones, e.g. "alert3" becomes
        // "alert3_critical", so their importance and DND settings do not touch the normal channel.
        val critChannelId = config.channelId + "_critical"
        val existingChannel = notificationManager.getNotificationChannel(critChannelId)
        return if (existingChannel != null) {
            // Channel already exists – retrieve its sound and apply the ringer override.
            val channelSoundUri = existingChannel.sound
            // The override uses the sound stored on the existing channel, so its playback length
            // sets when the ringer is restored.
            overrideSilentMode(volume, channelSoundUri)
            critChannelId
        } else {
            // Create a new high-importance channel for this sound.
            val channel = NotificationChannel(
                critChannelId,
                config.criticalChannelName,
                NotificationManager.IMPORTANCE_HIGH
            )
            val soundUri = getRawResourceUri(config.fileName)
            channel.setSound(soundUri, createAudioAttributes())
            channel.setBypassDnd(true)
            overrideSilentMode(volume, soundUri)
            notificationManager.createNotificationChannel(channel)
            critChannelId
        }
    }

    /**
     * Temporarily sets ringer mode to NORMAL (so the sound is heard) and sets the notification
     * stream to the desired [ringToneVolume] fraction of its max. Restores the original mode and
     * volume after the sound's playback duration has elapsed.
     *
     * Does nothing while a previous override is still active.
     */
    private fun overrideSilentMode(ringToneVolume: Float?, audioFileUri: Uri) {
        // Only one override runs at a time; a later call during playback keeps the first
        // override's saved mode and volume.
        if (!canOverrideRingerMode) return
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val userRingerMode = audioManager.ringerMode
            val userVolumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
            val maxVolumeLevel = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)
            val originalInterruptionFilter = notificationManager.currentInterruptionFilter
            // A silent ringer with a nonzero notification volume is restored as NORMAL rather than
            // SILENT; in every other case the user's own mode is put back.
            val ringerModeBeforeSound = if (
                ViewUtils.hasPolicyAccess(notificationManager) &&
                userRingerMode == AudioManager.RINGER_MODE_SILENT &&
                userVolumeLevel != 0
            ) {
                AudioManager.RINGER_MODE_NORMAL
            } else {
                userRingerMode
            }
            // Convert a 0.0–1.0 fraction to an absolute stream volume index.
            // Use ceil so that any positive fraction maps to at least volume 1.
            val soundVolumeLevel = ringToneVolume?.let { ceil(it * maxVolumeLevel).toInt() }
                ?: userVolumeLevel
            // The flag is cleared before any audio change, and the catch block sets it back, so a
            // failure cannot block every later override.
            canOverrideRingerMode = false
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL)
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, soundVolumeLevel, 0)
            val soundDurationMillis = readSoundDurationMillis(audioFileUri)
            // The restore is posted on the main handler and runs after the sound's length has
            // passed.
            mainHandler.postDelayed(
                {
                    audioManager.setRingerMode(ringerModeBeforeSound)
                    audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, userVolumeLevel, 0)
                    restoreInterruptionFilter(originalInterruptionFilter)
                    canOverrideRingerMode = true
                },
                soundDurationMillis
            )
        } catch (e: Exception) {
            canOverrideRingerMode = true
            Logs.logException(e, "Unable to override silent mode")
        }
    }

    /**
     * Restores the notification interruption filter to [originalInterruptionFilter] if it differs
     * from [NotificationManager.INTERRUPTION_FILTER_ALL].
     */
    private fun restoreInterruptionFilter(originalInterruptionFilter: Int) {
        // The filter is written back only when it was not ALL at the start; if it was ALL, it is
        // left alone.
        if (originalInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL) {
            notificationManager.setInterruptionFilter(originalInterruptionFilter)
        }
    }

    fun resolveChannelId(sound: String): String {
        // if channel is not found, it means we need to play the default sound
        val channelConfig = soundChannelConfigs[sound] ?: return defaultChannelId
        val existingChannel = notificationManager.getNotificationChannel(channelConfig.channelId)
        // An existing channel is returned as it is; its sound and importance are not updated.
        if (existingChannel != null) return channelConfig.channelId

        val channel = NotificationChannel(
            channelConfig.channelId,
            channelConfig.channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )

        val soundFileName = channelConfig.fileName
        val soundUri = getRawResourceUri(soundFileName)
        channel.setSound(soundUri, createAudioAttributes())
        notificationManager.createNotificationChannel(channel)

        return channelConfig.channelId
    }

    fun resolveSoundUri(sound: String?): Uri =
        sound?.let {
            val channelConfig = soundChannelConfigs[sound]
            if (channelConfig != null && soundChannelConfigs.containsKey(sound)) {
                getRawResourceUri(channelConfig.fileName)
            } else {
                defaultSoundUri
            }
        } ?: defaultSoundUri

    private class ChannelConfig(
        val channelId: String,
        val channelName: String,
        val criticalChannelName: String,
        val fileName: String
    )

    private fun registerSoundChannels() {
        // Long Sounds
        for (i in 1..14) {
            val channelName = context.getString(R.string.long_notification_channel, "" + i)
            val criticalChannelName = context.getString(R.string.base_push_channel_name, i)
            val channelConfig = ChannelConfig(
                channelId = "alert$i",
                channelName = channelName,
                fileName = "notification_alert$i",
                criticalChannelName = criticalChannelName
            )
            // Long sounds are keyed by the name sent in the push, e.g. "NotificationAlert-3.caf",
            // which maps to raw resource notification_alert3.
            soundChannelConfigs["NotificationAlert-$i.caf"] = channelConfig
        }

        // Short Sounds
        for (i in 1..14) {
            // Short sound 5 is not registered
            if (i != 5) {
                val channelName = context.getString(R.string.short_notification_channel, i)
                val criticalChannelName = context.getString(R.string.critical_short_notification_config, i)
                val channelConfig = ChannelConfig(
                    channelId = "alert${i}_short",
                    channelName = channelName,
                    fileName = "notification_alert${i}_short",
                    criticalChannelName = criticalChannelName
                )
                // Short sounds are keyed as "NotificationAlert-3-Short.caf", which maps to
                // notification_alert3_short; number 5 has no entry, so it falls back to the
                // default sound.
                soundChannelConfigs["NotificationAlert-$i-Short.caf"] = channelConfig
            }
        }
    }
}

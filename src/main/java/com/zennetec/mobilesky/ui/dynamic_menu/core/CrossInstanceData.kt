/*
 * Wraps data aimed at another instance so it can travel in a Parcel. The sealed interface has two
 * cases, push notification data and deep link data. Each case writes its fields in writeToParcel
 * and rebuilds them in its companion CREATOR. Both encode their Intent list as a count followed by
 * each Intent. Both read their fields back in exactly the order they were written.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.notifications.PushNotification

/**
 * Sealed interface representing data that targets another instance.
 */
sealed interface CrossInstanceData : Parcelable {

    /**
     * Push notification data for another instance
     */
    class PushNotificationData(
        val instanceNickname: String,
        val pushNotification: PushNotification?,
        val intentList: List<Intent> ,
    ) : CrossInstanceData {

        /**
         * Fields are written in a fixed order that createFromParcel reads back exactly, so
         * reordering either side corrupts every later field.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(instanceNickname)
            // A null notification is written as a null marker, so readParcelable returns null on
            // the other side.
            dest.writeParcelable(pushNotification, flags)
            // Write intent list
            dest.writeInt(intentList.size)
            // An empty list writes only the zero count, so the reader adds no Intents.
            intentList.forEach { intent ->
                dest.writeParcelable(intent, flags)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Named CREATOR so the platform finds the static creator field that every Parcelable must
         * expose.
         */
        companion object CREATOR : Parcelable.Creator<PushNotificationData> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): PushNotificationData {
                val instanceNickname = parcel.readString()!!
                // The class's own class loader resolves the PushNotification and Intent classes
                // while unmarshalling.
                val pushNotification = parcel.readParcelable<PushNotification>(PushNotificationData::class.java.classLoader)
                // Read intent list
                val intentListSize = parcel.readInt()
                val intentList = ArrayList<Intent?>(intentListSize)
                // Reads exactly the stored count of Intents; a count of 2 yields a two-element
                // list.
                repeat(intentListSize) {
                    intentList.add(parcel.readParcelable<Intent>(PushNotificationData::class.java.classLoader))
                }

                return PushNotificationData(
                    instanceNickname = instanceNickname,
                    pushNotification = pushNotification,
                    intentList = intentList as List<Intent>,
                )
            }

            /**
             * Arrays come back filled with null, as Parcelable.Creator requires for typed array
             * creation.
             */
            override fun newArray(size: Int): Array<PushNotificationData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Deep link data for another instance
     */
    class DeepLinkData(
        val instanceUrl: String,
        val instanceId: String,
        val instanceNickname: String,
        val intentList: List<Intent>,
    ) : CrossInstanceData {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(instanceUrl)
            dest.writeString(instanceId)
            dest.writeString(instanceNickname)
            // Write intent list
            dest.writeInt(intentList.size)
            intentList.forEach { intent ->
                dest.writeParcelable(intent, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<DeepLinkData> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): DeepLinkData {
                // Each string was written from a non-null property, so the non-null assertions
                // expect a value in that slot.
                val instanceUrl = parcel.readString()!!
                val instanceId = parcel.readString()!!
                val instanceNickname = parcel.readString()!!
                // Read intent list
                val intentListSize = parcel.readInt()
                val intentList = ArrayList<Intent?>(intentListSize)
                repeat(intentListSize) {
                    intentList.add(parcel.readParcelable<Intent>(DeepLinkData::class.java.classLoader))
                }

                return DeepLinkData(
                    instanceUrl = instanceUrl,
                    instanceId = instanceId,
                    instanceNickname = instanceNickname,
                    intentList = intentList as List<Intent>,
                )
            }

            override fun newArray(size: Int): Array<DeepLinkData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

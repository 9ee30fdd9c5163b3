package com.zennetec.sdk.rest.models

import android.os.Parcel
import com.google.gson.GsonBuilder
import com.zennetec.sdk.rest.deserializers.ActivityModelDeserializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.RobolectricTestRunner

/** A form's static activity stream goes to its page in the fragment's arguments: it comes back with its notes and where to post a work note. */
@RunWith(RobolectricTestRunner::class)
class ActivityStreamParcelTest {
    @Test
    fun theStreamKeepsItsNotesAndItsWorkNoteRedirection() {
        val json = """{"Type": "Template-Activity-Stream", "Id": "tmpl-activity", "Title": "Activity", "Context": {"RecordId": "r1"},
            "Groups": [{"Title": "Activity", "Items": [{"Id": "j1", "Ordinal": 0, "Activity": {"Type": "WorkNote", "Title": "Work notes", "Date": 1765674000000,
              "Participant": {"Name": "Ada Admin"}, "Value": "Asked the caller"}}]}],
            "CustomRedirections": {"WorkNote": {"Type": "Action", "Destination": {"ActionId": "act-work-note"}}}}"""
        val gson = GsonBuilder().registerTypeAdapter(ActivityModel::class.java, ActivityModelDeserializer()).create()
        val model = gson.fromJson(json, ActivityStreamTemplateModel::class.java)
        val parcel = Parcel.obtain()
        parcel.writeParcelable(Parcels.wrap(model), 0)
        parcel.setDataPosition(0)
        val back = Parcels.unwrap<ActivityStreamTemplateModel>(parcel.readParcelable(javaClass.classLoader))
        parcel.recycle()
        assertEquals(listOf("tmpl-activity", "Activity", model.context), listOf(back.id, back.title, back.context))
        val note = back.groups[0].items[0].activityModel as NoteActivityModel
        assertEquals(listOf("Work notes", "Ada Admin", "Asked the caller", 1765674000000L), listOf(note.title, note.participant.name, note.value, note.date.time))
        assertEquals(model.customRedirections, back.customRedirections)
        assertEquals("act-work-note", back.customRedirections.workNoteRedirection.destination!!.actionId)
    }
}

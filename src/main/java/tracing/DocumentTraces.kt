package tracing

import app.trace.Trace2
import app.trace.TraceAttribute2
import app.trace.TraceMetadataBundle

/** The traces every document screen records. */
object TraceType {
    /** From opening a document until its content is shown. */
    object DocumentTrace : Trace2("DocumentLoad", true)

    /** From the document's response until its content is laid out. */
    object ContentTrace : Trace2("DocumentContent", true)
}

/** The traces of the calendar screen. */
object CalendarTraceType {
    /** From asking for a range of events until they are shown. */
    object EventsLoad : Trace2("CalendarEventsLoad", true)
}

object DocumentTraces {
    /** The document trace, tagged with the screen's trace name and document id. */
    fun documentTrace(name: String, documentId: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceType.DocumentTrace,
            mapOf(TraceAttribute2.Name to name, TraceAttribute2.DocumentId to documentId.orEmpty())
        )
}

/** Starts [trace] with no attributes. */
fun TraceStart(trace: Trace2): TraceMetadataBundle = TraceMetadataBundle(trace)

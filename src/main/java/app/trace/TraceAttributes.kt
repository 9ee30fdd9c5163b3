package app.trace

// Converts the string keys to TraceAttribute2 entries; the returned map keeps the insertion order.
fun Map<String, String>.toAttributeMap() =
    mapKeys { (key, _) -> TraceAttribute2.valueOf(key) }

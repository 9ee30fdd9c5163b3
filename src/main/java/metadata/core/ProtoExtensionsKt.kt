/*
 * Adds null-returning forms of protobuf-lite extension reads on extendable messages.
 */
package metadata.core

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNull(extension: GeneratedMessageLite.GeneratedExtension<M, T>): T? {
    // Checks hasExtension first so that an absent extension gives null.
    return if (hasExtension(extension)) getExtension(extension) else null
}

fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getExtensionElementOrNull(extension: GeneratedMessageLite.GeneratedExtension<M, List<T>>, i: Int): T? {
    // Any index at or beyond the element count, including every index on an empty list, gives
    // null.
    return if (i < getExtensionCount(extension)) getExtension(extension, i) else null
}

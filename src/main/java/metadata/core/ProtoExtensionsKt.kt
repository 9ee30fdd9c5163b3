package metadata.core

import kotlin.reflect.jvm.internal.impl.protobuf.h

fun <M : h.d<M>, T> h.d<M>.getExtensionOrNull(extension: h.f<M, T>): T? {
    // Yields null when the extension is unset instead of its default.
    return if (r(extension)) o(extension) else null
}

fun <M : h.d<M>, T> h.d<M>.getExtensionElementOrNull(extension: h.f<M, List<T>>, i: Int): T? {
    // An index at or past the element count gives null.
    return if (i < q(extension)) p(extension, i) else null
}

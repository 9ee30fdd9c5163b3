/*
 * Implements NameResolver over a protobuf string table and a qualified-name table. resolveParts
 * follows parent links from an entry up to the root and sorts each name into package or class
 * parts; isLocalClassName and getQualifiedClassName each repeat that walk.
 */
package metadata.core

import java.util.LinkedList
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName.Kind
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.StringTable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver

/**
 * Resolves names from a string table and a qualified name table.
 * @property strings used to resolve simple names.
 * @property qualifiedNames used to walk up qualified names to their package and class parts.
 */
class StringNameResolver(
    private val strings: StringTable,
    private val qualifiedNames: QualifiedNameTable
) : NameResolver {

    /**
     * Parts are prepended while climbing, so the outermost comes first. With entries 0 package
     * "kotlin", 1 package "collections" under 0, 2 class "Map" under 1 and 3 class "Entry" under
     * 2, index 3 gives [kotlin, collections] and [Map, Entry].
     */
    private fun resolveParts(i: Int): Triple<List<String>, List<String>, Boolean> {
        var index = i
        val packageParts = LinkedList<String>() // parent-most part first
        val classNameParts = LinkedList<String>()
        var parentIsLocal = false

        // A parent index of -1 marks the root and ends the walk.
        while (index != -1) {
            val qualifiedName = qualifiedNames.getQualifiedName(index)
            val simpleName = strings.getString(qualifiedName.shortName)
            // The !! turns a null kind into a NullPointerException; the local flag is set when any
            // entry in the chain, the starting one included, is LOCAL.
            when (qualifiedName.kind!!) {
                Kind.LOCAL -> {
                    classNameParts.addFirst(simpleName)
                    parentIsLocal = true
                }
                Kind.CLASS -> {
                    classNameParts.addFirst(simpleName)
                }
                Kind.PACKAGE -> {
                    packageParts.addFirst(simpleName)
                }
            }
            index = qualifiedName.parentQualifiedName
        }

        return Triple(packageParts, classNameParts, parentIsLocal)
    }

    override fun isLocalClassName(index: Int): Boolean {
        return resolveParts(index).third
    }

    override fun getQualifiedClassName(index: Int): String {
        val (packageParts, classNameParts, _) = resolveParts(index)
        val className = classNameParts.joinToString(".")

        // Package parts are joined with slashes and class parts with dots, giving
        // kotlin/collections/Map.Entry; with no package parts, only Map.Entry is returned.
        return if (packageParts.isNotEmpty()) {
            "${packageParts.joinToString("/")}/$className"
        } else {
            className
        }
    }

    override fun getString(index: Int): String {
        return strings.getString(index)
    }
}

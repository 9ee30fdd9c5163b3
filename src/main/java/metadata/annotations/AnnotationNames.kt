/*
 * Holds annotation class ids built as top-level ClassIds, and checks a class for one annotation id
 * by running a visitor over it.
 */
package metadata.annotations

import iz.a0_2
import jvm.JvmAnnotationNames
import names.ClassId
import rz.s
import zy.z0

object AnnotationNames {

    val RepeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    /**
     * The LinkedHashSet keeps the listed order and drops any duplicate id.
     */
    val annotationClassIds: Set<ClassId> = listOf(
        JvmAnnotationNames.a,
        JvmAnnotationNames.k,
        JvmAnnotationNames.l,
        JvmAnnotationNames.d_3,
        JvmAnnotationNames.f_3,
        JvmAnnotationNames.i
    ).mapTo(LinkedHashSet()) { ClassId.topLevel(it) }

    /**
     * Returns `true` if the class declaration has [a0_2.a].
     */
    fun hasRepeatableAnnotation(klass: s): Boolean {
        // found is read only after c returns, so only callbacks made during that call count; b
        // returns null for every id it sees.
        var found = false
        klass.c(object : s.c {
            override fun a() {}
            override fun b(classId: ClassId, source: z0): s.a_2? {
                if (classId == a0_2.a.a()) found = true
                return null
            }
        }, null)
        return found
    }

}

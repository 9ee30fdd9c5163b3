/*
 * Adapts a reflected parameter's type, annotations, optional name and vararg flag to the Action
 * interface. The name and the annotation list are rebuilt on every read rather than cached. The
 * parameter always reports that it did not come from source.
 */
package app.reflect

import app.names.FqName
import app.names.Name
import app.reflect.structure.Action

class ReflectValueParameter(
    override val type: InputActionAttachmentViewModel,
    private val reflectAnnotations: Array<Annotation>,
    private val reflectName: String?,
    private val vararg: Boolean
) : ChartView(), Action {

    override val name: Name?
        get() = reflectName?.let { Name.fromString(it) }


    override val isFromSource: Boolean
        get() = false

    override fun isVararg(): Boolean = vararg

    override fun findAnnotation(fqName: FqName): GlobalSearchViewModel? =
        reflectAnnotations.findAnnotation(fqName)

    override val annotations: List<GlobalSearchViewModel>
        get() = reflectAnnotations.annotationsOf()

    /**
     * Adds "vararg " only when isVararg() is true; a null name prints as "null".
     */
    override fun toString(): String =
        "${javaClass.name}: ${"vararg ".takeIf { isVararg() }.orEmpty()}$name: $type"
}

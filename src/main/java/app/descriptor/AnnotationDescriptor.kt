/*
 * Describes an annotation: its class id, arguments and resolvable class, treated as visible and
 * non-repeatable unless overridden.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.name.ClassId

interface AnnotationDescriptor : DescriptorBase {
    fun getClassId(): ClassId?

    fun getArguments(): Collection<ValueArgument>

    val isHidden: Boolean
        get() = false

    val isRepeatable: Boolean
        get() = false

    fun resolve(): ClassDescriptor?
}

/*
 * Returns the first annotation whose class id, passed through b(), equals fqName, or null.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.name.FqName

interface AnnotatedDescriptor : Annotated {
    fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        return getAnnotations().firstOrNull { it.getClassId()?.b() == fqName }
    }
}

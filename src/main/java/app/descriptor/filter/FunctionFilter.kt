package app.descriptor.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.m0_2

/**
 * Filter deciding whether a function of a class is accepted
 */
interface FunctionFilter {
  /**
   * Returns whether the function is accepted for the class.
   */
  fun accept(
    classDescriptor: ClassDescriptor,
    functionDescriptor: m0_2
  ): Boolean

  /**
   * Ignores both arguments, so every function of every class passes.
   */
  object AcceptAllFilter : FunctionFilter {
    override fun accept(
      classDescriptor: ClassDescriptor,
      functionDescriptor: m0_2
    ): Boolean {
      return true
    }
  }

  /**
   * Rejects functions that carry the annotation given by [FilterAnnotations].
   */
  object ExcludeAnnotatedFilter : FunctionFilter {
    override fun accept(
      classDescriptor: ClassDescriptor,
      functionDescriptor: m0_2
    ): Boolean {
      // Only the function's own annotations are checked; the class descriptor plays no part.
      return !functionDescriptor.annotations.h(
        FilterAnnotations.excludedAnnotationName()
      )
    }
  }
}

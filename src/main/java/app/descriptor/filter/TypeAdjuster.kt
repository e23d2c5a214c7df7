package app.descriptor.filter

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.d0_2

/**
 * Adjuster to adjust a type computed for a class to a desired type.
 */
interface TypeAdjuster {
  /**
   * Returns the type to use in place of the [computedType].
   */
  fun adjustType(
    classId: ClassId,
    computedType: d0_2
  ): d0_2


  /**
   * Returns computedType unchanged and ignores classId.
   */
  object IdentityTypeAdjuster : TypeAdjuster {
    override fun adjustType(
      classId: ClassId,
      computedType: d0_2
    ): d0_2 {
      return computedType
    }
  }
}

package app.descriptor.filter

import kotlin.collections.n_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.m0_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.y_2

/**
 * Provider of member details for a Kotlin Class
 */
interface MemberProvider {
  /**
   * Returns a list of constructors for the classDescriptor.
   */
  fun getConstructors(classDescriptor: ClassDescriptor): Collection<c_2>

  /**
   * Returns a list of supertypes of the class
   */
  fun getSupertypes(classDescriptor: ClassDescriptor): Collection<y_2>

  /**
   * Returns a list of nested class names of the class
   */
  fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>

  /**
   * Returns a list of properties with the [name] inside a class
   */
  fun getContributedProperties(
    name: Name,
    classDescriptor: ClassDescriptor
  ): Collection<m0_2>

  /**
   * A stateless singleton. Every method ignores the descriptor and name it receives and returns
   * n_2.g(), so all four queries behave the same for any class.
   */
  object EmptyMemberProvider : MemberProvider {
    override fun getConstructors(classDescriptor: ClassDescriptor): Collection<c_2> {
      return n_2.g()
    }

    override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<y_2> {
      return n_2.g()
    }

    override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> {
      return n_2.g()
    }

    override fun getContributedProperties(
      name: Name,
      classDescriptor: ClassDescriptor
    ): Collection<m0_2> {
      return n_2.g()
    }

  }
}

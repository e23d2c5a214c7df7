/*
 * Detects callables declared in an interface that match toString, hashCode or equals from
 * java.lang.Object. isObjectMethodOverride filters by container and kind, isObjectMethod
 * dispatches on the name, and equals is judged by its parameter type.
 */
package app.descriptor

import kotlin.collections.n_2

// True when the single relevant parameter is typed as java.lang.Object
private fun isEqualsWithObjectParam(function: FunctionDescriptor): Boolean {
    // Any missing piece along the chain (null from n_2.n0, a non-SimpleType, a non-class
    // classifier or null fqNameSafe) yields false.
    val parameterType = n_2.n0(function.valueParameters)?.type as? SimpleType ?: return false
    val classifier = parameterType.declarationDescriptor as? ClassDescriptor
    val className = (classifier?.fqNameSafe ?: return false).b()
    return className == "java.lang.Object"
}

private fun isObjectMethod(function: FunctionDescriptor): Boolean {
    val name = function.name.h()
    when (name) {
        "toString", "hashCode" -> {
            // A parameter makes it a plain overload, so toString(x) returns false.
            return function.valueParameters.isEmpty()
        }
        "equals" -> {
            return isEqualsWithObjectParam(function)
        }
    }
    return false
}

fun CallableDescriptor.isObjectMethodOverride(): Boolean {
    // Functions declared outside interfaces are never reported.
    if (!containingDeclaration.isInterface) return false
    if (this !is FunctionDescriptor) return false
    return isObjectMethod(this)
}

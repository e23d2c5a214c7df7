/*
 * Describes a function's parameters, return type and suspend flag; it counts as an extension
 * exactly when extensionReceiverParameter is non-null.
 */
package app.descriptor

interface FunctionDescriptor : CallableDescriptor, MemberDescriptor {

    val valueParameters: List<ValueParameterDescriptor>
    val returnType: KotlinType

    override val isSuspend: Boolean

    val extensionReceiverParameter: ValueArgument?
    val hasExtensionReceiver: Boolean
        get() = extensionReceiverParameter != null

}

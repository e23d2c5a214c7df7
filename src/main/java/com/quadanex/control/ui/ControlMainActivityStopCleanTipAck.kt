package com.quadanex.control.ui

/**
 * Stateless no-op, so one shared object serves every caller.
 */
object ControlMainActivityStopCleanTipAck : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        // The result is not used.
    }
}

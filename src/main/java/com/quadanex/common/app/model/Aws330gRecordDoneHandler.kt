/*
 * Accepts a Unit result and does nothing with it; callers share the companion instance.
 */
package com.quadanex.common.app.model

class Aws330gRecordDoneHandler : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        consume(p1)
    }

    fun consume(it: Unit) {
        // 下载完成后不处理结果
    }

    companion object {
        val instance = Aws330gRecordDoneHandler()
    }
}

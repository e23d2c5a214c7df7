package messages

import me.hgj.jetpackmvvm.base.appContext

/**
 * Local text for a server code: the string resource error_<code>, when the app has one.
 */
object ErrorMessages {
    fun getMessage(code: Int): String? {
        val id = appContext.resources.getIdentifier("error_$code", "string", appContext.packageName)
        return if (id == 0) null else appContext.getString(id)
    }
}

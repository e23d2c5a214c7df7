/*
 * One shared instance remembers, for each id, the time of its last call and reports whether that
 * call came less than a second earlier.
 */
package app.throttle

/**
 * Tells whether the same code or key fired again within the default window.
 */
class Throttle private constructor() {

    private val lastTimes = HashMap<String, Long>()

    fun isSameCodeDefault(code: Int): Boolean = isRepeated("code$code")

    fun isSameKeyDefault(key: Int): Boolean = isRepeated("key$key")

    @Synchronized
    private fun isRepeated(id: String): Boolean {
        val now = System.currentTimeMillis()
        // Every call stores its own time, so repeats under a second apart keep returning true. For
        // example, calls at 0, 600 and 1700 ms give false, true, false.
        val last = lastTimes.put(id, now)
        return last != null && now - last < DEFAULT_WINDOW_MS
    }

    companion object {
        private const val DEFAULT_WINDOW_MS = 1000L
        private val instance = Throttle()

        @JvmStatic
        fun getInstance(): Throttle? = instance
    }
}

/*
 * Reads an EditText's current content as a plain String.
 */
package textutil

import android.widget.EditText

object TextHelper {
    fun textOf(editText: EditText): String = editText.text.toString()
}

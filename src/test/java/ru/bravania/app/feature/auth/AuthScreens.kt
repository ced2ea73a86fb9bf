/*
 * Gives the auth tests small helpers on Activity: finding a visible button by its text, and
 * tapping or typing into a view once it exists.
 */
package ru.bravania.app.feature.auth

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import ru.bravania.app.AppUnderTest

/** The visible button with the text [text] on the activity's window. */
internal fun Activity.button(text: Int): Button {
    val wanted = getString(text)
    // Depth-first search from the window's decor view. A Button is returned if it is visible and
    // its text equals the wanted string; otherwise each child of a group is searched in order, and
    // the first match wins. Only the button's own visibility is checked, not its parents'.
    fun find(view: View): Button? = when {
        view is Button && view.visibility == View.VISIBLE && view.text.toString() == wanted -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    // error throws an IllegalStateException that names the missing text.
    return find(window.decorView) ?: error("no button \"$wanted\"")
}

internal fun Activity.tap(app: AppUnderTest, id: Int) {
    // Waits for the view first, since after navigation it may not be in the hierarchy yet.
    app.awaitMain { findViewById<View>(id) != null }
    findViewById<View>(id)!!.performClick()
    app.awaitMain { true }
}

internal fun Activity.type(app: AppUnderTest, inputId: Int, text: String) {
    app.awaitMain { findViewById<TextInputLayout>(inputId) != null }
    // The text goes to the layout's inner EditText. If the layout has none, editText is null and
    // the call throws.
    findViewById<TextInputLayout>(inputId)!!.editText!!.setText(text)
}

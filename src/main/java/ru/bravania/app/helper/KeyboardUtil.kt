package ru.bravania.app.helper

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard.
 */
object KeyboardUtil {

    /**
     * Hides the keyboard from the activity's focused view; does nothing without one.
     */
    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        hideKeyboard(activity, view)
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Focuses [view] and opens the keyboard for it.
     */
    @JvmStatic
    fun showSoftKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

package ru.bravania.app.feature.profile.utils

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * Устанавливает обработчик нажатия кнопки DONE клавиатуры.
 *
 * @param onClick действие, осуществляемое при нажатии
 */
fun EditText.setOnKeyboardDoneButtonClick(onClick: (view: View) -> Unit) {
    // Only the action bits are compared, so DONE still matches when flags are set. Other actions
    // return false and get default handling.
    setOnEditorActionListener { view, actionId, _ ->
        when (actionId and EditorInfo.IME_MASK_ACTION) {
            EditorInfo.IME_ACTION_DONE -> {
                onClick(view)
                true
            }

            else -> false
        }
    }
}

package ru.bravania.app.inapppopup.model

import android.view.View

/**
 * The popup is a view shown inside a snackbar; null shows nothing.
 */
interface SnackViewProvided : ViewProvider {
    val viewOrNull: View?
}

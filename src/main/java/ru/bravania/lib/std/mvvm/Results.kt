/*
 * Sealed result types for view-model work; the Error cases of ErrorResult and SaveLoadResult hold
 * a string resource id, and every other case carries no data.
 */
package ru.bravania.lib.std.mvvm

import androidx.annotation.StringRes

sealed class ErrorResult {
    /** [msg] is the text to show. */
    data class Error(@StringRes val msg: Int) : ErrorResult()
    object Failed : ErrorResult()
    object DemoException : ErrorResult()
}

sealed class RequestResult {
    object Success : RequestResult()
    object Error : RequestResult()
}

sealed class SaveLoadResult {
    object Success : SaveLoadResult()
    data class Error(@StringRes val msg: Int) : SaveLoadResult()
}

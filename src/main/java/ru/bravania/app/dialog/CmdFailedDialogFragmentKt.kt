/*
 * Decides how a failed command is reported, normalizes whitespace in dialog text, opens the SMS
 * app, and extracts the SMS fallback from a failure. The constants supply CmdFailedDialogFragment
 * with its tag, argument key and empty reason text.
 */
@file:JvmName("CmdFailedDialogFragmentKt")

package ru.bravania.app.dialog

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import ru.bravania.app.R
import ru.bravania.app.cmd.CmdLocalCallUnsupported
import ru.bravania.app.cmd.CmdLocalNoInternet
import ru.bravania.app.cmd.CmdRemote
import ru.bravania.app.cmd.CmdStateFailed
import ru.bravania.app.cmd.SmsFallback
import ru.bravania.app.cmd.SmsFallbackEmpty
import ru.bravania.app.util.defaultActivityNotFoundMessage
import ru.bravania.lib.std.android.openCallApp
import ru.bravania.lib.std.android.openSmsApp
import ru.bravania.lib.std.android.showLongToast
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.sdk.security.WhiteListedActivity

internal const val CMD_FAILED_TAG = "CmdFailedDialogFragment"

internal const val KEY_STATE = "state"
internal const val EMPTY = ""
private const val SINGLE_SPACE = " "

/**
 * WhiteListedActivity is checked first, so it gets a long toast even if it is also a
 * FragmentActivity. A local call-unsupported error skips the dialog and opens the call app with
 * that phone number.
 */
fun Activity.showCmdFailedDialog(state: CmdStateFailed) {
    when (this) {
        is WhiteListedActivity -> applicationContext.showLongToast(R.string.shortcut_cmd_error)
        is FragmentActivity -> {
            val error = state.error
            if (error is CmdLocalCallUnsupported) {
                openCallApp(error.phone).onFailure { defaultActivityNotFoundMessage(it) }
            } else {
                CmdFailedDialogFragment.open(supportFragmentManager, state, CMD_FAILED_TAG)
            }
        }
        else -> applicationContext.showShortToast(R.string.shortcut_cmd_error)
    }
}

internal fun CharSequence.removeDuplicateSpaces() = this
    .replace("\\s+".toRegex(), SINGLE_SPACE)

internal fun sendSms(context: Context, phone: String, smsCode: String) {
    context.openSmsApp(
        phone,
        smsCode,
    ).onFailure {
        context.defaultActivityNotFoundMessage(it)
    }
}

/**
 * Errors other than CmdRemote and CmdLocalNoInternet map to SmsFallbackEmpty, so the dialog offers
 * no SMS.
 */
internal fun CmdStateFailed.getFallback(): SmsFallback = when (val cause = error) {
    is CmdRemote -> cause.fallback
    is CmdLocalNoInternet -> cause.fallback
    else -> SmsFallbackEmpty
}

/*
 * Registers a contact-picker result handler on a fragment and turns the picked contact URI into a
 * phone number. The launcher returned by registerGetContactActivityResult runs GetContactContract.
 * Its result URI goes to formatPhoneNumber, which queries the content resolver for the number and
 * display name and passes the number to the caller's callback.
 */
@file:JvmName("FragmentWithContactsPermissionKt")

package ru.bravania.app.feature.wizard.steps.base

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import androidx.fragment.app.Fragment
import ru.bravania.app.util.activitycontracts.GetContactContract
import ru.bravania.app.util.activitycontracts.SLActivityResultLauncher
import ru.bravania.app.util.activitycontracts.registerActivityResult

fun Fragment.registerGetContactActivityResult(onPhoneFormatted: (phone: String) -> Unit): SLActivityResultLauncher =
    registerActivityResult(GetContactContract()) { uri ->
        formatPhoneNumber(requireContext(), uri) {
            onPhoneFormatted.invoke(it)
        }
    }

/*PRIVATE*/

/**
 * Get phone number from contacts
 *
 * @param context Context
 * @param uri picked contact uri
 * @param onPhoneFormatted called with the phone number found
 */
private fun formatPhoneNumber(
    context: Context,
    uri: Uri?,
    onPhoneFormatted: (phone: String) -> Unit
) {
    // A null URI skips the query, and the callback is never called.
    uri?.let {
        val projection: Array<out String> = arrayOf(
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        )
        context.contentResolver?.query(
            uri,
            projection,
            null,
            null,
            null)
            .use { cursor ->
                if (cursor?.moveToFirst() == true && cursor.count > 0) {
                    // Only the first row is read; with a null cursor or no rows, the callback is
                    // not invoked.
                    val phoneNumber = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    )
                    onPhoneFormatted.invoke(phoneNumber)
                }
            }
    }
}

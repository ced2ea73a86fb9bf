/*
 * Base fragment that asks for permission to read contacts and, once it is granted, launches the
 * contact picker held in getContact. Subclasses assign getContact and use readContacts to start
 * the request. A denial or a never-ask-again answer shows a short toast instead.
 */
package ru.bravania.app.feature.wizard.steps.base

import android.Manifest
import android.content.Context
import androidx.fragment.app.Fragment
import ru.bravania.app.R
import ru.bravania.app.util.activitycontracts.SLActivityResultLauncher
import ru.bravania.app.util.activitycontracts.launch
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.stdlibpermissionsandroid.PermissionsRequester
import ru.bravania.lib.stdlibpermissionsandroid.constructPermissionsRequest

abstract class FragmentWithContactsPermission : Fragment() {

    /**
     * Stays null until a subclass assigns it; while it is null, a granted permission launches
     * nothing.
     */
    protected var getContact: SLActivityResultLauncher? = null
    protected lateinit var readContacts: PermissionsRequester

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built in onAttach so the toast callbacks capture the attaching context; using
        // readContacts before attach throws, since it is lateinit.
        readContacts = constructPermissionsRequest(
            permissions = *arrayOf(Manifest.permission.READ_CONTACTS),
            onPermissionDenied = { onStorageDenied(context) },
            onNeverAskAgain = { onStorageNeverAskAgain(context) },
            requiresPermission = { selectFromContacts() }
        )
    }

    /*PRIVATE*/

    private fun selectFromContacts() {
        getContact?.let { it.launch() }
    }

    private fun onStorageDenied(context: Context) {
        showShortToast(context, R.string.permission_contacts_denied)
    }

    private fun onStorageNeverAskAgain(context: Context) {
        showShortToast(context, R.string.permission_contacts_never_ask_again)
    }
}

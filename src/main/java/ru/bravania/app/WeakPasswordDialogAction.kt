/*
 * Shows the weak password dialog on the app's running feature when invoked; if no feature is
 * running, nothing happens.
 */
package ru.bravania.app

import ru.bravania.app.dialog.showWeakPasswordDialog

internal class WeakPasswordDialogAction(
    private val app: BravaNia,
) : () -> Unit {

    override fun invoke() {
        app.runningFeature?.let {
            it.showWeakPasswordDialog()
        }
    }
}

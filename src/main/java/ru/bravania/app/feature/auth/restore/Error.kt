/*
 * Lists the failure kinds that the restore confirm screen answers with an alert dialog.
 */
package ru.bravania.app.feature.auth.restore

enum class Error {

    WRONG_CONFIRM_CODE, UNEXPECTED
}

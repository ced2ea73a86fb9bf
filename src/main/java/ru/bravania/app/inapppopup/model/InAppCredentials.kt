/*
 * Bundles a popup's allowed screens, its target view and extra credentials, which default to an
 * empty array.
 */
package ru.bravania.app.inapppopup.model

import android.view.View

data class InAppCredentials(
    val affectedViews: AffectedViews,
    val targetView: View,
    val additionalCredentials: Array<AdditionalCredentials> = arrayOf(),
)

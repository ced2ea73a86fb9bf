/*
 * Groups the view ids of one command slot in the widget layout: its container, the clickable
 * control, and the progress, success and failure markers.
 */
package ru.bravania.widgetrender.data

import androidx.annotation.IdRes

internal data class CmdButton(
    @IdRes val layoutId: Int,
    @IdRes val controlId: Int,
    @IdRes val progressId: Int,
    @IdRes val successId: Int,
    @IdRes val failureId: Int,
)

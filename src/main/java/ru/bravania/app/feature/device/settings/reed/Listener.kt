/*
 * Contract through which a reed row reports icon taps.
 */
package ru.bravania.app.feature.device.settings.reed

import android.view.View

internal interface Listener {
    /**
     * type tells which icon was tapped and view is the anchor the tooltip is drawn against.
     */
    fun onItemClick(item: Reed, type: ReedIconType, view: View)
}

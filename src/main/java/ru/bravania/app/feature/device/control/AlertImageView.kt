/*
 * The alert flag lives only in this view, so a recreated view starts with the alert off.
 */
package ru.bravania.app.feature.device.control

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

/**
 * An indicator icon that is drawn in the alert colour while its alert is on.
 */
class AlertImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleDraweeView(context, attrs, defStyleAttr) {

    private var alertEnabled = false

    fun setAlertEnabled(enabled: Boolean) {
        // Setting the current state again returns early, so the filter is not reapplied or cleared
        // needlessly.
        if (alertEnabled == enabled) return
        alertEnabled = enabled
        // SRC_IN keeps only the image's alpha and paints every visible pixel in ALERT_COLOR.
        if (enabled) setColorFilter(ALERT_COLOR, PorterDuff.Mode.SRC_IN) else clearColorFilter()
    }

    fun isAlertEnabled(): Boolean = alertEnabled

    private companion object {
        val ALERT_COLOR = Color.rgb(0xE5, 0x39, 0x35)
    }
}

/*
 * Backs the bleItemActivated layout attribute, turning an item's status into a themed text color
 * and a label on a TextView.
 */
package ru.bravania.app.feature.device.settings.ble

import android.widget.TextView
import androidx.databinding.BindingAdapter
import ru.bravania.app.R
import ru.bravania.lib.std.android.getThemeColor

private const val EMPTY = ""

@BindingAdapter("bleItemActivated")
fun setBleItemActivated(view: TextView, item: ItemBle) {
    when (item.status) {
        ItemBle.Status.ACTIVATED -> {
            view.setTextColor(view.context.getThemeColor(R.attr.bleActivatedColor))
            view.setText(ru.bravania.app.feature.device.R.string.activated)
        }
        ItemBle.Status.OCCUPIED -> {
            view.setTextColor(view.context.getThemeColor(R.attr.bleOccupiedColor))
            view.setText(ru.bravania.app.feature.device.R.string.occupied)
        }
        // Only the text is cleared here; the text color keeps whatever was last set, which carries
        // over when a recycled view is rebound.
        ItemBle.Status.NONE -> {
            view.text = EMPTY
        }
        else -> {}
    }
}

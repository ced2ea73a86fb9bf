@file:JvmName("DeviceSelectionBindingKt")

package ru.bravania.app.feature.widgetconfig.deviceselect

import android.view.View
import androidx.databinding.BindingAdapter
import ru.bravania.app.feature.widgetconfig.deviceselect.model.ItemDevice

/**
 * The "same as in app" row shows as selected while the widget follows the app's device.
 */
@BindingAdapter("sameAsInAppSelected")
fun setSameAsInAppSelected(view: View, selected: Boolean) {
    view.isSelected = selected
}

/**
 * A device row shows as selected when the widget is fixed to that device; a missing item is not.
 */
@BindingAdapter("deviceSelected")
fun setDeviceSelected(view: View, item: ItemDevice?) {
    view.isSelected = item?.selected == true
}

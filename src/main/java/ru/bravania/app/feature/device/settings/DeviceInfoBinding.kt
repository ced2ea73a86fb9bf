/*
 * Data binding adapters, picked in layout XML by their attribute names, that each put one field of
 * an ItemDeviceInfo into a TextView; the JvmName fixes the Java class name that generated binding
 * code calls.
 */
@file:JvmName("DeviceInfoBindingKt")

package ru.bravania.app.feature.device.settings

import android.widget.TextView
import androidx.databinding.BindingAdapter

// Each adapter shows one field of the device info; with no info yet the text is cleared.

@BindingAdapter("deviceName")
fun setDeviceName(view: TextView, info: ItemDeviceInfo?) {
    // With a null info the safe call yields null, and orEmpty turns it into empty text that
    // replaces whatever the view showed before.
    view.text = info?.name.orEmpty()
}

@BindingAdapter("phones")
fun setPhones(view: TextView, info: ItemDeviceInfo?) {
    view.text = info?.phone.orEmpty()
}

@BindingAdapter("firmware")
fun setFirmware(view: TextView, info: ItemDeviceInfo?) {
    view.text = info?.firmware.orEmpty()
}

@BindingAdapter("serial")
fun setSerial(view: TextView, info: ItemDeviceInfo?) {
    view.text = info?.serial.orEmpty()
}

@BindingAdapter("hardwareType")
fun setHardwareType(view: TextView, info: ItemDeviceInfo?) {
    view.text = info?.hardwareType.orEmpty()
}

@BindingAdapter("vin")
fun setVIN(view: TextView, info: ItemDeviceInfo?) {
    view.text = info?.vin.orEmpty()
}

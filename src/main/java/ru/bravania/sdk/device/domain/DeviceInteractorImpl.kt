package ru.bravania.sdk.device.domain

import io.reactivex.subjects.BehaviorSubject
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.SatelliteCountEmpty
import ru.bravania.sdk.device.domain.model.SignalLevelEmpty
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.Telemetry
import ru.bravania.sdk.device.domain.model.TelemetryEmpty
import ru.bravania.sdk.device.domain.model.TelemetryImpl

private const val TAG = "DeviceInteractor"

private const val ID_GET_SELECTED = 1

private const val ID_RECOVER_BLE_PAIR = 2

private const val BLE_ADDRESS_EMPTY = ""

@Suppress("FunctionName")
internal fun BehaviorSubject<State>.publish(state: State) {
  // Before the first value, it is null and any state is published. After that, a state equal to
  // the current one is logged and dropped, so subscribers never get the same state twice in a row.
  value.let {
    when (state) {
      it -> {
        SLog.w(TAG, "[publish] skip; same state: %s", state)
      }
      else -> {
        SLog.i(TAG, "[publish] %s <= %s", state, it)
        onNext(state)
      }
    }
  }
}

@Suppress("FunctionName")
// телеметрия GSM/GPS учитывается только если устройство поддерживает соответствующие функции
internal fun Device.adjustTelemetry(): Device {
  // geo goes in as supportsGps and gsm as supportsGsm; keep this order.
  return copy(telemetry = telemetry.updateGsmGps(supportedFeatures.geo, supportedFeatures.gsm))
}

/**
 * TelemetryEmpty passes through unchanged; an unsupported reading becomes its Empty marker.
 */
private fun Telemetry.updateGsmGps(supportsGps: Boolean, supportsGsm: Boolean): Telemetry {
  return when (this) {
    is TelemetryEmpty -> this
    is TelemetryImpl -> copy(
      gsm = gsm.takeIf { supportsGsm } ?: SignalLevelEmpty,
      gps = gps.takeIf { supportsGps } ?: SatelliteCountEmpty
    )
  }
}

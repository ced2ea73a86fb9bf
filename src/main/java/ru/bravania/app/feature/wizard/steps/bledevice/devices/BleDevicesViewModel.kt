/*
 * View model for a wizard step that lists bonded Bluetooth devices, reads a serial from the device
 * the user picks and follows the wizard's node state for this step. Picking a device calls
 * connect, which passes the serial to the wizard interactor and emits onSerialReceived. Wizard
 * nodes of type NodeBleDevices then drive the progress flag, completion and mapped errors. The
 * node stream is subscribed in init, so state is followed from construction. The bonded-device
 * load, connect and the node stream all write the same inProgress flag.
 */
package ru.bravania.app.feature.wizard.steps.bledevice.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.ble.BluetoothDeviceSerialManager
import ru.bravania.app.feature.wizard.steps.bledevice.devices.exception.AddBleDeviceException
import ru.bravania.app.feature.wizard.steps.bledevice.devices.exception.DeviceHasGsmModuleException
import ru.bravania.app.feature.wizard.steps.bledevice.devices.exception.DeviceNotFoundException
import ru.bravania.app.feature.wizard.steps.bledevice.devices.exception.InvalidSerialFormatException
import ru.bravania.app.feature.wizard.steps.bledevice.devices.exception.MaxAttemptsLimitReachedException
import ru.bravania.app.feature.wizard.steps.bledevice.devices.exception.UndefinedException
import ru.bravania.app.feature.wizard.steps.bledevice.devices.model.DeviceSerial
import ru.bravania.app.feature.wizard.steps.bledevice.devices.model.ItemBleDevice
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.common.bluetooth.BluetoothManager
import ru.bravania.sdk.wizard.domain.WizardInteractor
import ru.bravania.sdk.wizard.domain.model.BleSerialStateCompleted
import ru.bravania.sdk.wizard.domain.model.BleSerialStateFailed
import ru.bravania.sdk.wizard.domain.model.BleSerialStateInProgress
import ru.bravania.sdk.wizard.domain.model.BleSerialStateNone
import ru.bravania.sdk.wizard.domain.model.Error as BleSerialError
import ru.bravania.sdk.wizard.domain.model.NodeBleDevices
import ru.bravania.sdk.wizard.domain.model.NodeSigmodRequestPin

class BleDevicesViewModel
@Suppress("LongParameterList")
constructor(
  private val wizardInteractor: WizardInteractor,
  private val bluetoothDeviceSerialManager: BluetoothDeviceSerialManager,
  private val bluetoothManager: BluetoothManager,
  private val blePermissionRequired: Boolean,
  private val uiScheduler: Scheduler
) : BaseViewModel() {

  companion object {
    private const val TAG = "BleDevicesViewModel"
  }

  // Shared progress flag: node state, the bonded-device load and connect each set it, so the last
  // writer decides what is shown.
  private val inProgressInternal = MutableLiveData(false)
  private val bleDevicesInternal = MutableLiveData<List<ItemBleDevice>>(emptyList())

  val inProgress: LiveData<Boolean> = inProgressInternal
  val bleDevices: LiveData<List<ItemBleDevice>> = bleDevicesInternal

  val onDeviceConnectFailed = SingleLiveEvent<String>()

  val onSerialReceived = SingleLiveEvent<DeviceSerial>()

  val onCompleted = SingleLiveEvent<Unit>()

  val onError = SingleLiveEvent<AddBleDeviceException>()

  val onBlePermissionRequired = SingleLiveEvent<Unit>()

  init {
    observeNode()
  }

  private fun observeNode() {
    // observeOn comes before the filter, so showNode always runs on uiScheduler; nodes of other
    // types are dropped.
    add(
      3,
      wizardInteractor.observeNode()
        .observeOn(uiScheduler)
        .filter { it is NodeBleDevices }
        .map { it as NodeBleDevices }
        .subscribe(::showNode)
    )
  }

  private fun showNode(node: NodeBleDevices) {
    // Each BleSerialState maps to a progress value. Completed and Failed also turn progress off
    // before raising their one-shot event.
    when (val state = node.state) {
      is BleSerialStateNone -> inProgressInternal.setDistinctValue(false)
      is BleSerialStateInProgress -> inProgressInternal.setDistinctValue(true)
      is BleSerialStateCompleted -> {
        inProgressInternal.setDistinctValue(false)
        onCompleted.call()
      }

      is BleSerialStateFailed -> {
        SLog.e(TAG, "[showNode] error: %s", state.error)
        inProgressInternal.setDistinctValue(false)
        // Turns the domain error into an exception object for the UI, so DEVICE_NOT_FOUND becomes
        // DeviceNotFoundException. Any value not listed here falls to UndefinedException.
        onError.value = state.error.run {
          when (this) {
            BleSerialError.SERIAL_FORMAT -> InvalidSerialFormatException
            BleSerialError.MAX_ATTEMPTS -> MaxAttemptsLimitReachedException
            BleSerialError.HAS_GSM_MODULE -> DeviceHasGsmModuleException
            BleSerialError.DEVICE_NOT_FOUND -> DeviceNotFoundException
            else -> UndefinedException
          }
        }
      }
    }
  }

  // When permission is required, the UI is only asked to request it and no devices are loaded
  // here; otherwise bonded devices load at once.
  fun checkBlePermissionRequired() {
    if (blePermissionRequired) {
      onBlePermissionRequired.call()
    } else {
      getBondedDevices()
    }
  }

  // mapToView runs before observeOn, so it runs on the thread where the bonded-device source
  // emits. A failure is only logged, and bleDevices keeps its previous list, which starts empty.
  fun getBondedDevices() {
    add(
      1,
      bluetoothManager.getBondedDevices()
        .map(::mapToView)
        .observeOn(uiScheduler)
        .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
        .doOnSuccess { SLog.v(TAG, "[getBondedDevices] received: %s", it) }
        .doFinally { inProgressInternal.setDistinctValue(false) }
        .subscribe(
          { bleDevicesInternal.value = it },
          { SLog.e(TAG, "[getBondedDevices] failed: %s", it) }
        )
    )
  }

  // A successful read yields the serial string for item.code. On failure, only the device name
  // reaches the UI, through onDeviceConnectFailed.
  private fun connect(item: ItemBleDevice) {
    add(
      2,
      bluetoothDeviceSerialManager.connect(item.code)
        .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
        .observeOn(uiScheduler)
        .doOnSuccess { SLog.v(TAG, "[connect] serial: %s", it) }
        .doOnError { SLog.e(TAG, "[connect] failed: %s", it) }
        .doFinally { inProgressInternal.setDistinctValue(false) }
        .subscribe(
          {
            // The serial goes to the wizard before onSerialReceived is set, so the wizard holds it
            // when observers react.
            wizardInteractor.applySerial(it)
            onSerialReceived.value = DeviceSerial(item.deviceName, it)
          },
          { onDeviceConnectFailed.value = item.deviceName }
        )
    )
  }

  fun onItemClick(item: ItemBleDevice) {
    connect(item)
  }

  // Without the permission, this step cannot list devices, so the wizard goes back one step.
  fun onBlePermissionDenied() {
    wizardInteractor.getBack()
  }

  fun getForward() {
    wizardInteractor.getForward()
  }

  // Leaves this flow by jumping straight to a new NodeSigmodRequestPin node instead of moving
  // forward in order.
  fun onGoToAddGsmDevice() {
    wizardInteractor.jumpTo(NodeSigmodRequestPin())
  }

  fun recoverBlePair() {
    bluetoothDeviceSerialManager.recoverBlePairIfNeeded()
  }
}

/*
 * Keeps the selected device's phone number, its list of emergency commands and the latest error as
 * LiveData for an emergency widget screen. Creating the view model subscribes to auth state, which
 * posts an unauthenticated error, and to device state, where each distinct selected device
 * publishes its phone and requests that device's commands from CommandManager. The result of that
 * request becomes either the command list or an error. updatePhone lets the UI change the number
 * later, rewriting the cached list and saving it to CommandStorage under the widget id. Each
 * subscription is passed to add with its own numeric key.
 */
package ru.bravania.app.feature.emergencywidget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import ru.bravania.app.feature.emergencywidget.domain.CommandManager
import ru.bravania.app.feature.emergencywidget.domain.CommandStorage
import ru.bravania.app.feature.emergencywidget.model.CommandList
import ru.bravania.app.feature.emergencywidget.model.NoCommandsSupportedException
import ru.bravania.app.feature.emergencywidget.model.NoPhoneDeclaredException
import ru.bravania.app.feature.emergencywidget.model.UnauthenticatedException
import ru.bravania.app.feature.emergencywidget.model.updatePhone as updateCommandListPhone
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.auth.domain.model.Unauthenticated
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined

class EmergencyViewModel @Inject constructor(
    private val deviceInteractor: DeviceInteractor,
    private val authInteractor: AuthInteractor,
    private val storage: CommandStorage,
    private val commandManager: CommandManager,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Written only when a non-empty list arrives for a device with a non-blank phone, or by
     * updatePhone.
     */
    private val commandListInternal = MutableLiveData<CommandList>()
    val commandList: LiveData<CommandList> = commandListInternal

    private val phoneInternal = MutableLiveData<String>()
    val phone: LiveData<String> = phoneInternal

    /**
     * Failures are posted as distinct exception types, and because LiveData keeps only the latest
     * value, a new error replaces the previous one.
     */
    private val errorInternal = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = errorInternal

    /**
     * Both observers start during construction, so auth and device streams are live as soon as the
     * factory creates the instance.
     */
    init {
        observeAuthState()
        observeDeviceState()
    }

    private fun observeAuthState() {
        authInteractor
            .state
            .doOnNext { SLog.v(TAG, "[observeAuthState] state: %s", it) }
            .observeOn(uiScheduler)
            .subscribe { authentication ->
                if (authentication is Unauthenticated) {
                    // Posted on every Unauthenticated emission, and nothing clears it when the
                    // state later changes.
                    errorInternal.value = UnauthenticatedException()
                }
            }
            .also { add(3, it) }
    }

    private fun observeDeviceState() {
        deviceInteractor
            .state
            .doOnNext { SLog.v(TAG, "[observeDeviceState] state: %s", it) }
            .observeOn(uiScheduler)
            .distinctUntilChanged()
            .subscribe { state -> applyState(state) }
            .also { add(1, it) }
    }

    private fun applyState(state: State) {
        // Only StateSelected carries a device, so the other states leave the current phone, list
        // and error untouched.
        when (state) {
            is StateIdle -> Unit
            is StateUndefined -> Unit
            is StateEmpty -> Unit
            is StateSelected -> {
                val deviceId = state.device.id
                val deviceName = state.device.name
                val phoneNumber = state.device.phone

                // Comparing first avoids notifying phone observers again when the number has not
                // changed.
                if (phoneInternal.value != phoneNumber) {
                    phoneInternal.value = phoneNumber
                }

                observeCommands(deviceId, deviceName, phoneNumber)
            }
        }
    }

    /**
     * Handles the one-shot result on uiScheduler. Any error from the manager becomes
     * NoCommandsSupportedException, and the original cause is dropped. A blank phone is checked
     * before list size, so a device with phone "  " and three commands still gets
     * NoPhoneDeclaredException.
     */
    private fun observeCommands(deviceId: Long, deviceName: String, phoneNumber: String) {
        commandManager
            .getCommandList(deviceId, deviceName)
            .doOnSubscribe { SLog.v(TAG, "[observeCommands] deviceId: %s phoneNumber = %s", deviceId, phoneNumber) }
            .doOnSuccess { SLog.v(TAG, "[observeCommands] commands: %s", it) }
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = {
                    errorInternal.value = NoCommandsSupportedException()
                },
                onSuccess = { list ->
                    if (phoneNumber.isBlank()) {
                        errorInternal.value = NoPhoneDeclaredException()
                    } else if (list.list.isEmpty()) {
                        errorInternal.value = NoCommandsSupportedException()
                    } else {
                        commandListInternal.value = list
                    }
                }
            ).also { add(2, it) }
    }

    /**
     * The phone LiveData is updated even when no list exists. The list is rewritten, published and
     * saved only if it exists and updateCommandListPhone returns non-null. Storage uses the widget
     * id as a decimal string, so id 42 is saved under "42".
     */
    fun updatePhone(
        appWidgetId: Int,
        phoneNumber: String
    ) {
        phoneInternal.value = phoneNumber

        commandList.value?.let { list ->
            list.updateCommandListPhone(phoneNumber)?.let {
                // This still logs the old list, because commandList.value is read before the next
                // line replaces it.
                SLog.w(TAG, "[updatePhone] phone = %s\nold = %s\nnew = %s, ", phoneNumber, commandList.value, it)
                commandListInternal.value = it
                storage.saveCommandList(appWidgetId.toString(), it)
            }
        }
    }

    private companion object {
        const val TAG = "EmergencyViewModel"
    }

}

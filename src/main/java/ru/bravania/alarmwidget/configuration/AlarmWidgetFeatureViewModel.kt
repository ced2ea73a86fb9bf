/*
 * Drives an alarm widget's configuration screens. On creation it fetches the widget's device and
 * stops with onStatusOffline if the device is offline. Otherwise it reads the alarm load method
 * and builds a matching AlarmDataHandler: a V3 handler from a settings context, or a V6 handler
 * from an XML settings structure. It then loads the alarms into LiveData. Edit callbacks change
 * the working copy in currentAlarm while alarmDataHandler records pending values; saveAlarm
 * commits them to the shown list, and onApplyClick confirms the selected device is this widget's
 * device before pushing changes through alarmSyncProvider.updater. Until initialization finishes,
 * alarmDataHandler is AlarmDataHandlerDummy, so earlier edits go to it.
 */
package ru.bravania.alarmwidget.configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.Calendar
import ru.bravania.alarmwidget.common.AlarmDataHandler
import ru.bravania.alarmwidget.common.AlarmDataHandlerDummy
import ru.bravania.alarmwidget.common.AlarmLoadMethod
import ru.bravania.alarmwidget.common.AlarmSyncProvider
import ru.bravania.alarmwidget.common.exception.DeviceNotMatchException
import ru.bravania.alarmwidget.common.formatTime
import ru.bravania.alarmwidget.common.model.ItemAlarmImpl
import ru.bravania.alarmwidget.common.model.ItemDay
import ru.bravania.alarmwidget.common.model.ItemDayV3
import ru.bravania.alarmwidget.common.model.ItemDayV6
import ru.bravania.alarmwidget.configuration.navigator.AlarmWidgetFeatureNavigator
import ru.bravania.alarmwidget.settings.AlarmDataHandlerV3
import ru.bravania.alarmwidget.xmlsettings.AlarmDataHandlerV6
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.alarmwidget.domain.AlarmV3Context
import ru.bravania.sdk.alarmwidget.domain.AlarmV6Context
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor
import ru.bravania.sdk.alarmwidget.domain.model.AlarmItem
import ru.bravania.sdk.alarmwidget.domain.model.AlarmList
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListImpl
import ru.bravania.sdk.alarmwidget.domain.model.DayItem
import ru.bravania.sdk.alarmwidget.domain.model.DayItemV3
import ru.bravania.sdk.alarmwidget.domain.model.DayItemV6
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.Status
import ru.bravania.sdk.device.domain.model.StatusEmpty
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

private const val TAG = "AlarmWidgetFeatureViewModel"
/**
 * getAlarms compares the list size with this value: 3 or more alarms make onAlarmListChanged true,
 * and 2 make it false.
 */
private const val MAX_ALARM_COUNT = 3

private const val POSITION_DEFAULT = 0

/**
 * Day indices from Monday 0 to Sunday 6, used as positions of the unchecked ItemDayV3 days given
 * to a new alarm.
 */
private const val INDEX_MONDAY = 0
private const val INDEX_TUESDAY = 1
private const val INDEX_WEDNESDAY = 2
private const val INDEX_THURSDAY = 3
private const val INDEX_FRIDAY = 4
private const val INDEX_SATURDAY = 5
private const val INDEX_SUNDAY = 6

private const val ID_STATUS = 1
private const val ID_UPDATE_ALARM = 2
private const val ID_GET_ALARMS = 3
private const val ID_DELETE_ALARM = 4
private const val ID_INIT_DATA_HANDLER = 5
private const val ID_APPLY_CHANGES = 6
private const val ID_CHECK_DEVICE_ID_MATCH = 7

/**
 * Only AlarmListImpl is mapped; any other subtype makes error() throw, which fails the getAlarms
 * chain inside map, so its error branch only logs it.
 */
private fun mapToView(list: AlarmList): List<ItemAlarmImpl> =
    when (list) {
        is AlarmListImpl -> mapListAlarmItemToView(list.list)
        else -> error("Invalid AlarmList type: $list")
    }

/**
 * position is the index in the domain list before sorting, so after sorting it no longer matches
 * the row order; it is the value later passed to alarmDataHandler to address the alarm.
 */
private fun mapListAlarmItemToView(list: List<AlarmItem>) =
    list
        .mapIndexed { position, alarmImpl ->
            val days = mapListDayItemToView(alarmImpl.days)

            // The domain enabled flag must be set, and V6 days also need at least one checked day.
            // For example, an enabled alarm whose V6 days are all unchecked is shown as disabled,
            // and an empty days list always gives false.
            val isEnabled = when {
                alarmImpl.enabled &&
                        ((days.any { it is ItemDayV6 } && days.any { it.checked }) || days.any { it is ItemDayV3 }) -> true

                else -> false
            }

            ItemAlarmImpl(
                position = position,
                hours = alarmImpl.hours,
                minutes = alarmImpl.minutes,
                days = days,
                alarmEnabled = isEnabled
            )
        }
        // Enabled alarms first, then ordered by time
        .sortedWith(
            compareBy<ItemAlarmImpl> { !it.alarmEnabled }.thenBy { it.hours }.thenBy { it.minutes }
        )

/**
 * The when has no else branch, so these two is-checks cover every DayItem subtype.
 */
private fun mapListDayItemToView(list: List<DayItem>): List<ItemDay> =
    list.map {
        when (it) {
            is DayItemV3 -> ItemDayV3(it.position, it.checked)
            is DayItemV6 -> ItemDayV6(it.position, it.text, it.checked)
        }
    }

/**
 * Maps the SDK enum one to one onto the app's own AlarmLoadMethod.
 */
private fun mapToView(method: ru.bravania.sdk.alarmwidget.domain.model.AlarmLoadMethod): AlarmLoadMethod =
    when (method) {
        ru.bravania.sdk.alarmwidget.domain.model.AlarmLoadMethod.SETTINGS -> AlarmLoadMethod.SETTINGS
        ru.bravania.sdk.alarmwidget.domain.model.AlarmLoadMethod.XML_SETTINGS -> AlarmLoadMethod.XML_SETTINGS
    }

/**
 * Inverse of mapListDayItemToView; addAlarm uses it to send the new alarm's days to the updater.
 */
fun mapToDomain(list: List<ItemDay>) =
    list
        .map {
            when (it) {
                is ItemDayV3 -> DayItemV3(it.position, it.checked)
                is ItemDayV6 -> DayItemV6(it.position, it.text, it.checked)
            }
        }

/**
 * widgetDeviceId selects the device whose alarms are read and written, and every subscription
 * delivers its results on uiScheduler.
 */
class AlarmWidgetFeatureViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val alarmWidgetInteractor: AlarmWidgetInteractor,
    private val xmlSettingsInteractor: XmlSettingsInteractor,
    private val alarmSyncProvider: AlarmSyncProvider,
    internal val widgetDeviceId: Long,
    private val widgetDeviceName: String,
    private val navigator: AlarmWidgetFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private companion object {
        const val LOG_TAG = "AlarmWidgetFeatureViewModel"

        // Disposable slots used with add()
        const val VM_GET_DEVICE_STATUS = 1
        const val VM_ADD_ALARM = 2
        const val VM_GET_ALARMS = 3
        const val VM_DELETE_ALARM = 4
        const val VM_GET_ALARM_LOAD_METHOD = 5
        const val VM_APPLY_CHANGES = 6
        /**
         * onApplyClick's device check and the applyChanges it starts run as two separate chains,
         * so each gets its own slot.
         */
        const val VM_APPLY_CLICK = 7
    }

    /**
     * The alarm list shown on the main screen, replaced whole on every change.
     */
    private val alarmsInternal = MutableLiveData<List<ItemAlarmImpl>>()
    private val inProgressInternal = MutableLiveData<Boolean>()
    /**
     * The alarm as it was when editing began; saveAlarm uses it to find the row to replace, and
     * deleteAlarm uses it to choose what to delete.
     */
    private val selectedAlarmInternal = MutableLiveData<ItemAlarmImpl>()
    /**
     * The working copy that the hour, minute, day and repeat callbacks replace with changed
     * copies.
     */
    private val currentAlarmInternal = MutableLiveData<ItemAlarmImpl>()
    private val alarmLoadMethodInternal = MutableLiveData<AlarmLoadMethod>()
    /**
     * Mirrors alarmDataHandler.hasChanges(), recomputed after each toggle, save, add and
     * navigateUp.
     */
    private val applyChangesAvailableInternal = MutableLiveData<Boolean>()

    val applyChangesAvailable: LiveData<Boolean> = applyChangesAvailableInternal
    val loadMethodData: LiveData<AlarmLoadMethod> = alarmLoadMethodInternal
    val alarms: LiveData<List<ItemAlarmImpl>> = alarmsInternal
    val inProgress: LiveData<Boolean> = inProgressInternal
    val currentAlarm: LiveData<ItemAlarmImpl> = currentAlarmInternal

    /**
     * One-shot events for the view; each fires once per call.
     */
    val onAlarmEditFinished = SingleLiveEvent<Unit>()
    val onDaysNotSelected = SingleLiveEvent<Unit>()
    val onDeviceNotMatch = SingleLiveEvent<String>()
    val onError = SingleLiveEvent<Unit>()
    val onAlarmToggleFailed = SingleLiveEvent<Unit>()
    val onAlarmDeleted = SingleLiveEvent<Unit>()
    val onAlarmAdded = SingleLiveEvent<Unit>()
    val onShowAddButton = SingleLiveEvent<Boolean>()
    val onShowDeleteButton = SingleLiveEvent<Boolean>()
    val onAlarmListChanged = SingleLiveEvent<Boolean>()
    val onAlarmAlreadyExists = SingleLiveEvent<Unit>()
    val onStatusOffline = SingleLiveEvent<Unit>()
    val onChangesNotApplied = SingleLiveEvent<Unit>()

    /**
     * Replaced once the load method is known; with XML settings it is rebuilt each time a distinct
     * settings pair is emitted.
     */
    private var alarmDataHandler: AlarmDataHandler = AlarmDataHandlerDummy

    init {
        alarmsInternal.value = emptyList()
        inProgressInternal.value = false
        // selectedAlarmInternal has no value yet at this point, so currentAlarm starts out null.
        currentAlarmInternal.value = selectedAlarmInternal.value
        applyChangesAvailableInternal.value = false
        // Loading starts as soon as the view model is constructed.
        getDeviceStatus()
    }

    private fun getDeviceStatus() {
        add(VM_GET_DEVICE_STATUS, deviceInteractor.getDevice(widgetDeviceId)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .observeOn(uiScheduler)
            .subscribe(
                { device ->
                    device.status.ifOffline { onStatusOffline.call(); return@subscribe }
                    // The progress flag set on subscribe stays on along this path; getAlarms
                    // clears it in its doFinally.
                    getAlarmLoadMethod(device)
                },
                {
                    // Progress is cleared here because the failed chain never reaches getAlarms.
                    SLog.e(LOG_TAG, "[listenDeviceStatus] failed: %s", it)
                    inProgressInternal.setDistinctValue(false)
                    onError.call()
                }
            )
        )
    }

    /**
     * StatusOnline and StatusEmpty count as reachable, and every other Status runs the lambda.
     * Because the function is inline, the caller's return@subscribe inside the lambda exits the
     * subscribe callback.
     */
    private inline fun Status.ifOffline(onStatusOffline: () -> Unit) =
        when (this) {
            is StatusOnline, is StatusEmpty -> Unit
            else -> onStatusOffline()
        }

    /**
     * The load method is posted to LiveData before the handler is built, so isAlarmToggleAvailable
     * can read it. Every emission of the handler observable calls getAlarms again, so with XML
     * settings each distinct settings change reloads the list. On failure, onAlarmEditFinished
     * also fires, closing the editing flow.
     */
    private fun getAlarmLoadMethod(device: Device) {
        add(VM_GET_ALARM_LOAD_METHOD, alarmWidgetInteractor.getAlarmLoadMethod()
            .map { mapToView(it) }
            .doOnSuccess { SLog.v(LOG_TAG, "[getAlarmLoadMethod] succeed: %s", it) }
            .doOnError { SLog.e(LOG_TAG, "[getAlarmLoadMethod] failed: %s", it) }
            .doOnSuccess(alarmLoadMethodInternal::postValue)
            .flatMapObservable(::initDataHandler)
            .observeOn(uiScheduler)
            .subscribe(
                { getAlarms(device) },
                { onError.call(); onAlarmEditFinished.call() }
            ))
    }

    /**
     * Only the handler assignment done as a side effect matters, so the emitted value type is left
     * as Any.
     */
    internal fun initDataHandler(loadMethod: AlarmLoadMethod): Observable<out Any> {
        return when (loadMethod) {
            AlarmLoadMethod.SETTINGS -> initDataHandlerV3()
            AlarmLoadMethod.XML_SETTINGS -> initDataHandlerV6()
        }
    }

    /**
     * Emits the context once and stores a V3 handler built from it.
     */
    private fun initDataHandlerV3(): Observable<AlarmV3Context> {
        return alarmWidgetInteractor.getAlarmV3Context()
            .toObservable()
            .doOnNext { ctx -> alarmDataHandler = AlarmDataHandlerV3(ctx) }
    }

    /**
     * fetchStructure must complete before observeSettings is subscribed. distinctUntilChanged
     * compares the pairs by their components, so the handler is rebuilt, and the alarms reloaded,
     * only when either context changes.
     */
    private fun initDataHandlerV6(): Observable<Pair<XmlSettingsContext, AlarmV6Context>> {
        return xmlSettingsInteractor.fetchStructure(widgetDeviceId)
            .andThen(xmlSettingsInteractor.observeSettings(widgetDeviceId))
            .map { it.context }
            .flatMapSingle { ctx ->
                alarmWidgetInteractor.getAlarmV6Context()
                    .map { ctxV6 -> Pair(ctx, ctxV6) }
            }
            .distinctUntilChanged()
            .doOnNext { (ctx, ctxV6) -> alarmDataHandler = AlarmDataHandlerV6(ctx, ctxV6) }
    }

    /**
     * Reads alarms through the sync provider's obtainer and maps them for the view; a failure is
     * only logged and leaves the previous list in place.
     */
    private fun getAlarms(device: Device) {
        add(VM_GET_ALARMS, alarmSyncProvider.obtainer.getAlarms(device)
            .doOnSubscribe { SLog.v(LOG_TAG, "[getAlarms] deviceId: %s, deviceName: %s", device.id, device.name) }
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .map { mapToView(it) }
            .observeOn(uiScheduler)
            .doOnSuccess { SLog.v(LOG_TAG, "[getAlarms] alarms: %s", it) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe(
            { value ->
                alarmsInternal.value = value
                // True means the limit is reached; for example, three alarms give true and two
                // give false.
                onAlarmListChanged.value = value.size >= MAX_ALARM_COUNT
            },
            { SLog.e(LOG_TAG, "[getAlarms] failed: %s", it) }
        ))
    }

    /**
     * Prepares a new alarm and opens the editor with the add button shown and delete hidden. Its
     * position is the current list size, so with 2 alarms it gets position 2.
     */
    fun onAddAlarmClick() {
        applyChangesAvailableInternal.value = false
        onShowAddButton.value = true
        onShowDeleteButton.value = false
        val size = alarmsInternal.value?.size ?: 0
        // The hour and minute are unpadded strings, so 9:05 becomes "9" and "5"; addAlarm pads
        // them with formatTime before adding the alarm to the list.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY).toString()
        val min = Calendar.getInstance().get(Calendar.MINUTE).toString()
        val listDays = listOf(
            ItemDayV3(INDEX_MONDAY, false),
            ItemDayV3(INDEX_TUESDAY, false),
            ItemDayV3(INDEX_WEDNESDAY, false),
            ItemDayV3(INDEX_THURSDAY, false),
            ItemDayV3(INDEX_FRIDAY, false),
            ItemDayV3(INDEX_SATURDAY, false),
            ItemDayV3(INDEX_SUNDAY, false)
        )
        // The same object becomes both selected and current. The new alarm is not in the list, so
        // saveAlarm would leave the list unchanged; addAlarm is the path that stores it.
        ItemAlarmImpl(
            position = size,
            hours = hour,
            minutes = min,
            days = listDays,
            alarmEnabled = false
        ).also {
            currentAlarmInternal.value = it
            selectedAlarmInternal.value = it
        }
        navigateToEditAlarm()
    }

    /**
     * The delete button is offered only when alarms load through SETTINGS.
     */
    fun onItemClick(item: ItemAlarmImpl) {
        applyChangesAvailableInternal.value = false
        onShowAddButton.value = false
        onShowDeleteButton.value = alarmLoadMethodInternal.value == AlarmLoadMethod.SETTINGS
        currentAlarmInternal.value = item
        selectedAlarmInternal.value = item
        navigateToEditAlarm()
    }

    private fun navigateToEditAlarm() = navigator.navigateToEditAlarm()


    /**
     * Applies changes only after the device check completes; a DeviceNotMatchException becomes
     * onDeviceNotMatch, and any other error becomes onError.
     */
    fun onApplyClick() {
        add(VM_APPLY_CLICK, checkDeviceIdMatchesSelected()
            .observeOn(uiScheduler)
            .subscribe(
                { applyChanges()},
                { mapError(it) }
            ))
    }

    /**
     * Matching uses equals, so every row equal to the given alarm is affected. A row whose days do
     * not allow a toggle stays as it is and fires onAlarmToggleFailed.
     */
    fun onToggleClick(alarm: ItemAlarmImpl) {
        alarmsInternal.value = alarmsInternal.value?.map {
            if (it == alarm) {
                if (!it.days.isAlarmToggleAvailable()) {
                    onAlarmToggleFailed.call()
                    it
                } else {
                    // The new flag is whatever the handler returns for the requested state at this
                    // alarm's position.
                    it.copy(alarmEnabled = alarmDataHandler.onEnabled(!alarm.alarmEnabled, alarm.position))
                }
            } else it
        }
        checkApplyChangesAvailability()
    }

    /**
     * Pushes the pending changes for widgetDeviceId and closes editing on success; called
     * directly, it skips the device check.
     */
    fun applyChanges() {
        add(VM_APPLY_CHANGES, alarmSyncProvider.updater.applyChanges(widgetDeviceId)
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .doOnComplete { SLog.v(LOG_TAG, "[applyChanges] completed") }
            .doOnError { SLog.e(LOG_TAG, "[applyChanges] failed: %s", it) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe(
                { onAlarmEditFinished.call() },
                { onError.call() }
            )
        )
    }

    /**
     * With XML settings, an alarm that has no checked day is forced to disabled in the working
     * copy.
     */
    private fun checkAlarmActivationAvailable(item: ItemAlarmImpl) {
        if (!item.days.isAlarmToggleAvailable()) currentAlarmInternal.value =
            item.copy(alarmEnabled = false)
    }

    private fun checkApplyChangesAvailability() {
        applyChangesAvailableInternal.value = alarmDataHandler.hasChanges()
    }

    /**
     * Each edit callback returns the working-copy LiveData itself so the caller can observe the
     * result.
     */
    fun onRepeatCheckboxClick(): MutableLiveData<ItemAlarmImpl> {
        currentAlarmInternal.value?.also {
            currentAlarmInternal.value = it.copy(days = alarmDataHandler.onRepeatClick(it))
        }
        return currentAlarmInternal
    }

    fun onHoursChange(hours: Int): MutableLiveData<ItemAlarmImpl> {
        currentAlarmInternal.value?.also {
            // The hour goes to the handler as an unpadded string together with the alarm's
            // position, and the handler's returned value is stored.
            currentAlarmInternal.value = it.copy(hours = alarmDataHandler.onHourChanged(hours.toString(), it.position))
        }
        return currentAlarmInternal
    }

    fun onMinutesChange(minutes: Int): MutableLiveData<ItemAlarmImpl> {
        currentAlarmInternal.value?.also {
            currentAlarmInternal.value = it.copy(minutes = alarmDataHandler.onMinuteChanged(minutes.toString(), it.position))
        }
        return currentAlarmInternal
    }

    fun onDayClick(position: Int): MutableLiveData<ItemAlarmImpl> {
        currentAlarmInternal.value?.also {
            currentAlarmInternal.value = it.copy(days = alarmDataHandler.onDayClick(it, position))
        }

        // Runs after the day change, so unchecking the last day of an XML alarm also disables it.
        currentAlarmInternal.value?.also { checkAlarmActivationAvailable(it) }

        return currentAlarmInternal
    }

    /**
     * XML alarms need at least one checked day, while SETTINGS alarms always pass; nothing happens
     * while currentAlarm is null.
     */
    fun onSaveClick() {
        currentAlarmInternal.value?.days?.also {
            if (!it.isAlarmToggleAvailable()) { onDaysNotSelected.call(); return }
            saveAlarm()
        }
    }

    /**
     * Replaces the row equal to the originally selected alarm with the edited copy; without a
     * selected alarm it returns silently.
     */
    fun saveAlarm() {
       currentAlarmInternal.value?.also { alarm ->
            ifAlarmAlreadyExists(alarm) { return }

            val old = selectedAlarmInternal.value ?: return
            alarmsInternal.value = alarmsInternal.value?.map {
                if (it == old) alarm else it
            }

            // Commits the handler's pending values before availability is recomputed, so Apply
            // reflects the save.
            alarmDataHandler.saveValues()
            checkApplyChangesAvailability()
            navigateUp()
        }
    }

    /**
     * A duplicate time stops the call before anything is sent to the device.
     */
    fun addAlarm() {
        val alarm = currentAlarmInternal.value ?: return

        ifAlarmAlreadyExists(alarm) { return }

        add(VM_ADD_ALARM, alarmSyncProvider.updater
            .addAlarm(widgetDeviceId, alarm.hours, alarm.minutes, mapToDomain(alarm.days))
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .doOnComplete { SLog.v(LOG_TAG, "[addAlarm] completed") }
            .doOnError { SLog.e(LOG_TAG, "[addAlarm] failed: %s", it) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .doFinally { checkApplyChangesAvailability() }
            .subscribe(
                {
                    // The times are padded only after the device accepts the alarm, and the padded
                    // copy is what is appended to the list.
                    val alarmFormatted = alarm.copy(
                        hours = alarm.hours.formatTime(),
                        minutes = alarm.minutes.formatTime()
                    )
                    alarmsInternal.value = alarmsInternal.value?.plus(alarmFormatted)
                    // The pending edit values are cleared once the alarm is stored on the device.
                    alarmDataHandler.dropNewValues()
                    onAlarmAdded.call()
                    navigateUp()
                },
                { onError.call() }
            )
        )
    }

    /**
     * An alarm counts as a duplicate when another position has equal hour and minute strings.
     * Because the function is inline, a return inside endOperation exits the calling function.
     */
    private inline fun ifAlarmAlreadyExists(alarm: ItemAlarmImpl, endOperation: () -> Unit) {
        alarmsInternal.value?.filter {
            it.hours == alarm.hours && it.minutes == alarm.minutes && it.position != alarm.position
        }?.also {
            if (it.isNotEmpty()) {
                onAlarmAlreadyExists.call()
                endOperation.invoke()
            }
        }
    }

    /**
     * The device deletes by hour and minute. The list then drops rows equal to the selected alarm,
     * and the handler drops both that position's original values and the pending ones.
     */
    fun deleteAlarm() {
        val alarm = selectedAlarmInternal.value ?: return
        add(VM_DELETE_ALARM, alarmSyncProvider.updater
            .deleteAlarm(widgetDeviceId, alarm.hours, alarm.minutes)
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .doOnComplete { SLog.v(LOG_TAG, "[deleteAlarm] completed") }
            .doOnError { SLog.e(LOG_TAG, "[deleteAlarm] failed: %s", it) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe(
                {
                    onAlarmDeleted.call()
                    alarmsInternal.value = alarmsInternal.value?.filter { it != alarm }
                    alarmDataHandler.dropOrigValues(alarm.position)
                    alarmDataHandler.dropNewValues()
                    navigateUp()
                },
                { onError.call() }
            )
        )
    }

    /**
     * Waits for the first StateSelected, skipping other states, then completes if its device id
     * equals widgetDeviceId and fails with DeviceNotMatchException otherwise, a null id included.
     * Terminating the emitter disposes the inner subscription registered with setDisposable.
     */
    private fun checkDeviceIdMatchesSelected(): Completable {
        return Completable.create { emitter ->
            emitter.setDisposable(
                deviceInteractor.state
                    .filter { it is StateSelected }
                    .map { it as StateSelected }
                    .map { it.device.id }
                    .subscribe(
                        { deviceId ->
                            if (deviceId == null || deviceId != widgetDeviceId) {
                                emitter.onError(DeviceNotMatchException())
                            } else {
                                emitter.onComplete()
                            }
                        },
                        { emitter.onError(it) }
                    )
            )
        }
    }

    /**
     * A device mismatch reports the widget's device name so the view can show it.
     */
    private fun mapError(e: Throwable) {
        if (e is DeviceNotMatchException) onDeviceNotMatch.value = widgetDeviceName
        else onError.call()
    }

    /**
     * Recomputes availability after leaving a screen, because the handler may have just dropped or
     * saved values.
     */
    private fun navigateUp() {
        navigator.navigateUp()
        checkApplyChangesAvailability()
    }

    /**
     * Discards unsaved edits before leaving the editor.
     */
    fun onBackPressedInEdit() {
        alarmDataHandler.dropNewValues()
        navigateUp()
    }

    /**
     * Pending changes raise onChangesNotApplied instead of closing the screen.
     */
    fun onBackPressedInToggle() {
        if (alarmDataHandler.hasChanges()) onChangesNotApplied.call()
        else onAlarmEditFinished.call()
    }

    /**
     * Clears both the pending and the original values held by the handler.
     */
    fun clearLocalValues() {
        alarmDataHandler.dropNewValues()
        alarmDataHandler.dropOrigValues()
    }

    /**
     * SETTINGS always allows a toggle, and XML_SETTINGS needs a checked day. While the load method
     * is still unset, this returns false.
     */
    private fun List<ItemDay>.isAlarmToggleAvailable(): Boolean {
        return when {
            alarmLoadMethodInternal.value == AlarmLoadMethod.SETTINGS -> true
            alarmLoadMethodInternal.value == AlarmLoadMethod.XML_SETTINGS
                    && any { it.checked } -> true
            else -> false
        }
    }
}

/*
 * Holds the editable alarm list for one device: on creation it loads alarms from the settings
 * interactor, keeps the loaded list in originInternal as a baseline, and publishes a working copy
 * through alarmsList. UI callbacks rebuild the working list, usually re-sorted by hour then
 * minute, and most of them recompute onListChanged by comparing the result with the baseline.
 * setAlarms sends the working list back to the device. onBackPressed reads onListChanged to decide
 * between asking to save and closing.
 */
package ru.bravania.app.feature.alarmsettings.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.alarmsettings.mapper.AlarmMapper
import ru.bravania.app.feature.alarmsettings.model.AlarmDays
import ru.bravania.app.feature.alarmsettings.model.AlarmSettingsError
import ru.bravania.app.feature.alarmsettings.model.AlarmState
import ru.bravania.app.feature.alarmsettings.model.AlarmTime
import ru.bravania.app.feature.alarmsettings.model.getAlarmIdForPosition
import ru.bravania.app.feature.alarmsettings.model.isSame
import ru.bravania.app.feature.alarmsettings.model.toggleFriday
import ru.bravania.app.feature.alarmsettings.model.toggleMonday
import ru.bravania.app.feature.alarmsettings.model.toggleSaturday
import ru.bravania.app.feature.alarmsettings.model.toggleSunday
import ru.bravania.app.feature.alarmsettings.model.toggleThursday
import ru.bravania.app.feature.alarmsettings.model.toggleTuesday
import ru.bravania.app.feature.alarmsettings.model.toggleWednesday
import ru.bravania.app.feature.alarmsettings.settings.adapter.AlarmItemActionListener
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.settings.domain.SettingsInteractor

internal class AlarmSettingsViewModel(
    private val deviceId: Long,
    private val alarmInteractor: SettingsInteractor,
    private val alarmMapper: AlarmMapper,
    private val uiScheduler: Scheduler
) : BaseViewModel(), AlarmItemActionListener {

    /**
     * Baseline list, written only when getAlarms succeeds; every onListChanged computation
     * compares against it.
     */
    private val originInternal = MutableLiveData<List<AlarmState>>().apply { value = emptyList() }
    private val alarmsListInternal = MutableLiveData<List<AlarmState>>().apply { value = emptyList() }
    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }

    val alarmsList: LiveData<List<AlarmState>> = alarmsListInternal
    val inProgress: LiveData<Boolean> = inProgressInternal

    val onEditTime = SingleLiveEvent<AlarmState>()
    val onRequestSaveChanges = SingleLiveEvent<Unit>()
    val onClose = SingleLiveEvent<Unit>()
    val onAlarmsSet = SingleLiveEvent<Unit>()
    /**
     * Although it is an event, its current value is read back in onBackPressed as the
     * unsaved-changes flag.
     */
    val onListChanged = SingleLiveEvent<Boolean>()
    val onError = SingleLiveEvent<AlarmSettingsError>()

    init {
        getAlarms()
    }

    fun onBackPressed() {
        // A null value, meaning no edit was made yet, is treated like false and closes directly.
        if (onListChanged.value == true) {
            onRequestSaveChanges.call()
        } else {
            close()
        }
    }

    fun close() = onClose.call()

    private fun getAlarms() {
        // Items are mapped to AlarmState and sorted by hour then minute before reaching the UI
        // thread; progress is cleared on the first emitted list or on error, and the disposable is
        // passed to add under key 1.
        alarmInteractor.getAlarms(deviceId)
            .map { list -> list.map { alarmMapper.mapToAlarmState(it) } }
            .map { it.sortedWith(compareBy({ it.time.hour }, { it.time.minute })) }
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .doOnNext { inProgressInternal.setDistinctValue(false) }
            .doOnNext { SLog.d(TAG, "[getAlarms] next: %s", it) }
            .doOnError { SLog.e(TAG, "[getAlarms] failed: %s", it) }
            .doOnError { inProgressInternal.setDistinctValue(false) }
            .subscribe(
                {
                    // The baseline keeps the items as mapped, without the position ids that
                    // showAlarms assigns to the working list.
                    originInternal.value = it.map { it.copy() }
                    showAlarms(it)
                },
                { onError.value = AlarmSettingsError.GetAlarmsError })
            .let { add(1, it) }
    }

    /**
     * Does nothing if the working list is null; doFinally clears progress after both success and
     * failure, and onListChanged is left as it is after saving.
     */
    fun setAlarms() {
        alarmsListInternal.value?.let { list ->
            alarmInteractor.setAlarms(deviceId, list.map { alarmMapper.mapToDomain(it) })
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .doOnError { SLog.e(TAG, "[setAlarms] failed: %s", it) }
                .subscribe({ onAlarmsSet.call() }, { onError.value = AlarmSettingsError.SetAlarmsError })
                .let { add(2, it) }
        }
    }

    /**
     * Uses the uniqueness check, so moving an alarm onto a time that yields an AlarmState equal to
     * an existing one reports AlarmAlreadyExists.
     */
    fun editTime(id: Long, hourOfDay: Int, minute: Int) = editAlarm(alarmsListInternal, id) {
        it.copy(time = AlarmTime(hourOfDay, minute))
    }

    fun createAlarm(
        hourOfDay: Int,
        minute: Int,
        repeatDays: AlarmDays = AlarmDays.NONE_SELECTED,
        enabled: Boolean = true,
        inEditMode: Boolean = true
    ) {
        val newAlarm = AlarmState(AlarmTime(hourOfDay, minute), repeatDays, enabled, inEditMode)
        val alarms = alarmsListInternal.value.orEmpty()
        // Duplicate detection relies on AlarmState equality, so it covers every field that
        // equality compares.
        if (alarms.indexOf(newAlarm) != -1) {
            onError.value = AlarmSettingsError.AlarmAlreadyExists
            return
        }
        // Only the new alarm keeps its edit mode; for example, adding 06:00 to [07:30] gives
        // [06:00, 07:30] with 07:30 collapsed.
        val newList = (listOf(newAlarm) + alarms.map { it.copy(inEditMode = false) })
            .sortedWith(compareBy({ it.time.hour }, { it.time.minute }))
        onListChanged.value = !newList.isSame(originInternal.value)
        alarmsListInternal.value = newList
    }

    override fun onTimeClick(id: Long) {
        // single throws if no alarm or more than one alarm has this id; a null list emits null.
        onEditTime.value = alarmsListInternal.value?.single { it.id == id }
    }

    override fun onToggleEnabled(id: Long) {
        // Uniqueness is skipped here, so toggling enabled never reports AlarmAlreadyExists.
        editAlarm(alarmsListInternal, id, false) { it.copy(enabled = !it.enabled) }
    }

    override fun onToggleEditMode(id: Long) {
        // Expands the tapped alarm and collapses all others, keeping order and leaving
        // onListChanged untouched.
        alarmsListInternal.value = alarmsListInternal.value?.map { it.copy(inEditMode = if (it.id == id) !it.inEditMode else false) }
    }

    override fun onToggleMonday(id: Long) {
        editAlarm(alarmsListInternal, id) { it.copy(days = it.days.toggleMonday()) }
    }

    override fun onToggleTuesday(id: Long) {
        editAlarm(alarmsListInternal, id) { it.copy(days = it.days.toggleTuesday()) }
    }

    override fun onToggleWednesday(id: Long) {
        editAlarm(alarmsListInternal, id) { it.copy(days = it.days.toggleWednesday()) }
    }

    override fun onToggleThursday(id: Long) {
        editAlarm(alarmsListInternal, id) { it.copy(days = it.days.toggleThursday()) }
    }

    override fun onToggleFriday(id: Long) {
        editAlarm(alarmsListInternal, id) { it.copy(days = it.days.toggleFriday()) }
    }

    override fun onToggleSaturday(id: Long) {
        editAlarm(alarmsListInternal, id) { it.copy(days = it.days.toggleSaturday()) }
    }

    override fun onToggleSunday(id: Long) {
        editAlarm(alarmsListInternal, id) { it.copy(days = it.days.toggleSunday()) }
    }

    override fun onRemoveClick(id: Long) {
        // filter keeps the existing order, so the list stays sorted without re-sorting.
        val newList = alarmsListInternal.value?.filter { it.id != id }.orEmpty()
        onListChanged.value = !newList.isSame(originInternal.value)
        alarmsListInternal.value = newList
    }

    private fun showAlarms(alarms: List<AlarmState>) {
        // Ids come from the index before sorting; because getAlarms already sorted the list,
        // loaded [06:00, 07:30] gets the ids for positions 0 and 1 in display order.
        val newAlarms = alarms
            .mapIndexed { idx, alarm -> alarm.copy(id = getAlarmIdForPosition(idx)) }
            .sortedWith(compareBy({ it.time.hour }, { it.time.minute }))
        onListChanged.value = !newAlarms.isSame(originInternal.value)
        alarmsListInternal.value = newAlarms
    }

    private fun editAlarm(
        liveData: MutableLiveData<List<AlarmState>>,
        id: Long,
        shouldBeUnique: Boolean = true,
        editor: (AlarmState) -> AlarmState
    ) {
        val alarms = liveData.value.orEmpty()
        // Throws if the id is absent or repeated.
        val oldAlarm = alarms.single { it.id == id }
        // The editor runs here and again in the overload; the check includes the unedited
        // original, so an edit that leaves the alarm equal to itself is rejected too.
        if (shouldBeUnique && alarms.contains(editor(oldAlarm))) {
            onError.value = AlarmSettingsError.AlarmAlreadyExists
            return
        }
        // Re-sorting moves a retimed alarm: changing 05:00 in [05:00, 08:00] to 09:00 yields
        // [08:00, 09:00].
        val updated = editAlarm(alarms, id, editor).sortedWith(compareBy({ it.time.hour }, { it.time.minute }))
        onListChanged.value = !updated.isSame(originInternal.value)
        liveData.value = updated
    }

    /**
     * Replaces only items whose id matches and keeps the rest and their order unchanged.
     */
    private fun editAlarm(alarms: List<AlarmState>, id: Long, editor: (AlarmState) -> AlarmState): List<AlarmState> {
        return alarms.map { if (it.id == id) editor(it) else it }
    }

    companion object {
        private const val TAG = "AlarmSettingsViewModel"
    }
}

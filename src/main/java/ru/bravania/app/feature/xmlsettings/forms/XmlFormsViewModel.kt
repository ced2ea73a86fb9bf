/*
 * Drives a settings-forms screen for one device. Construction opens a connection through the
 * interactor, and the structure fetch and settings stream start only once that connection
 * completes. Each emitted XmlSettings is flattened into a SettingsList of form headers, group rows
 * and dividers, limited to filterIds when that list is non-empty. Loading, failures and biometric
 * prompts reach the view through inProgress, error and checkBiometryEvent. onCategoryClick holds
 * back groups meant for authenticated users until biometricChecked is set.
 */
package ru.bravania.app.feature.xmlsettings.forms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import ru.bravania.app.feature.xmlsettings.navigator.XmlSettingsFeatureNavigator
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.xmlsettings.data.engine.worker.NoFirmwareVersionSlpException
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.User as XmlUser
import ru.bravania.sdk.xmlsettings.domain.XmlSettings
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

private const val TAG = "XmlFormsViewModel"

private const val ID_LOAD_STRUCTURE = 1

private const val ID_OBSERVE_SETTINGS = 2

class XmlFormsViewModel(
    private val deviceId: Long,
    private val filterIds: List<String>,
    private val settingsInteractor: XmlSettingsInteractor,
    private val navigator: XmlSettingsFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {
    private val settingsInternal = MutableLiveData<SettingsList>()
    /**
     * Starts false, so the first tap on an authenticated group always asks for biometry.
     * onCategoryClickWithBiometric sets it true and onBiometricRestricted sets it back to false.
     */
    private val biometricChecked = MutableLiveData<Boolean>().apply { value = false }

    private val inProgressInternal = MutableLiveData<Boolean>()
    val inProgress: LiveData<Boolean> = inProgressInternal

    val settings: LiveData<SettingsList> = settingsInternal
    val error = SingleLiveEvent<Throwable>()
    val checkBiometryEvent = SingleLiveEvent<GroupItem>()

    init {
        obtainConnection()
    }

    /**
     * Structure loading and observation wait for this connection. If it fails, neither starts and
     * the error goes straight to the view.
     */
    private fun obtainConnection() {
        add(ID_LOAD_STRUCTURE, settingsInteractor.obtainConnection(deviceId)
            .observeOn(uiScheduler)
            .subscribe({
                SLog.d(TAG, "[obtainConnection] complete")
                loadStructure()
                observeSettings()
            }, {
                SLog.w(TAG, "[obtainConnection] failed: %s", it)
                error.postValue(it)
            })
        )
    }

    private fun loadStructure() {
        add(ID_LOAD_STRUCTURE, settingsInteractor.fetchStructure(deviceId)
            .observeOn(uiScheduler)
            .subscribe({
                SLog.d(TAG, "[loadStructure] complete")
            }, {
                SLog.w(TAG, "[loadStructure] failed: %s", it)
                // Order matters: an empty list already on screen wins over the cause, so a missing
                // firmware version is then reported as an empty list. Only unexpected failures are
                // sent to SLog.report.
                when {
                    settingsInternal.value is SettingsListEmpty ->
                        error.postValue(XmlEmptyListException(it))
                    it is NoFirmwareVersionSlpException ->
                        error.postValue(XmlNoFirmwareVersionException(it.message))
                    else -> {
                        error.postValue(XmlStructureException(it.message))
                        SLog.report(it)
                    }
                }
            })
        )
    }

    private fun observeSettings() {
        SLog.d(TAG, "[observeSettings] no args")
        add(
            ID_OBSERVE_SETTINGS,
            settingsInteractor.observeSettings(deviceId)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    // The progress flag is on from subscription until a value or an error arrives.
                    inProgressInternal.value = true
                }
                .doOnNext {
                    inProgressInternal.value = false
                }
                .doOnSubscribe { SLog.d(TAG, "[observeSettings] subs") }
                .doFinally { SLog.d(TAG, "[observeSettings] finally") }
                .subscribe({
                    val settings = mapToDomain(it)
                    SLog.d(TAG, "[observeSettings] settings: %s", settings)
                    settingsInternal.value = settings
                }) {
                    SLog.e(TAG, "[observeSettings] failed: %s", it)
                    inProgressInternal.value = false
                    error.postValue(it)
                }
        )
    }

    fun onCategoryClick(group: GroupItem) {
        SLog.v(TAG, "[onCategoryClick] biometricChecked = %s group.name = %s group.user = %s", biometricChecked.value, group.title, group.users)
        // Uses the non-short-circuit and. A group whose users include AUTHENTICATED asks for
        // biometry until a check has passed; every other group navigates by its title.
        if (group.users.contains(User.AUTHENTICATED) and (biometricChecked.value == false)) {
            checkBiometryEvent.postValue(group)
        } else {
            navigator.navigateToGroup(group.title)
        }
    }

    /**
     * Called after a passed check: it remembers the pass for later taps, then reruns
     * onCategoryClick, which now navigates.
     */
    fun onCategoryClickWithBiometric(group: GroupItem) {
        biometricChecked.value = true
        onCategoryClick(group)
    }

    fun onBiometricRestricted() {
        biometricChecked.value = false
    }

    private fun mapToDomain(settings: XmlSettings): SettingsList {
        val items = mutableListOf<ItemSettingsUI>()
        // An empty filterIds keeps every form. Each form yields a FormItem, its GroupItems and a
        // CategoryDivider, and a form without groups adds nothing, so forms with 3 and 0 groups
        // give 5 items.
        settings.context.forms?.forms?.filter {
            filterIds.isEmpty() || filterIds.contains(it.id)
        }?.forEach { form ->
            val groupItems = mutableListOf<GroupItem>()
            form.groups.forEach { group ->
                groupItems += GroupItem(
                    id = group.id ?: "",
                    title = group.name ?: "",
                    modified = settings.context.isDirty(group),
                    users = group.user.toUserList(),
                )
            }
            if (groupItems.isNotEmpty()) {
                items += FormItem(
                    id = form.id ?: "",
                    title = form.name ?: ""
                )
                items += groupItems
                items += CategoryDivider
            }
        }
        // A null forms section, or no matching form with groups, yields SettingsListEmpty, which
        // loadStructure checks.
        return if (items.isEmpty()) {
            SettingsListEmpty
        } else {
            SettingsListImpl(items)
        }
    }

    /**
     * Keeps only users whose value matches a User constant; unknown values are dropped rather than
     * failing.
     */
    private fun List<XmlUser>.toUserList() = mapNotNull { xmlUser ->
        ru.bravania.app.feature.xmlsettings.forms.User.values().firstOrNull {
            it.value == xmlUser.value
        }
    }
}

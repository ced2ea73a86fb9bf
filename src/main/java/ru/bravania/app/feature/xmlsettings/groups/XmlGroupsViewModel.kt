/*
 * Shows one named settings group of a device as a list of preference items, and turns taps on
 * those items into value changes, navigation or one-shot UI events. Construction starts observing
 * the device's settings. The first emission triggers a single variables fetch for the group's
 * fields, while every emission stores the context and rebuilds the item list. Progress is raised
 * on subscribe and lowered when the fetch finishes, when the group is empty or missing, or on
 * error. onFieldClick relies on the context kept from the latest emission, so taps before the
 * first emission do nothing.
 */
package ru.bravania.app.feature.xmlsettings.groups

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import ru.bravania.app.feature.xmlsettings.navigator.XmlSettingsFeatureNavigator
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.CheckBox
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.ComboBox
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.LineEdit
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.MultiSelectBox
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.SmartSlider
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.TimePicker
import ru.bravania.sdk.xmlsettings.domain.XmlSettings
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

class XmlGroupsViewModel(
    private val deviceId: Long,
    private val groupName: String,
    private  val settingsInteractor: XmlSettingsInteractor,
    private  val navigator: XmlSettingsFeatureNavigator,
    private val uiScheduler: Scheduler,
) : BaseViewModel() {

    /**
     * Set on the first emission whatever the group holds, so a group that is missing or empty at
     * first never gets a fetch on later emissions.
     */
    private var variablesRequested: Boolean = false

    private val fieldsInternal = MutableLiveData<FieldsList>()
    private val titleInternal = MutableLiveData<String>()
    private  val inProgressInternal = MutableLiveData<Boolean>()
    val inProgress: LiveData<Boolean> = inProgressInternal
    val fields: LiveData<FieldsList> = fieldsInternal
    val title: LiveData<String> = titleInternal
    /**
     * Receives errors from both the settings stream and the variables fetch.
     */
    val error = SingleLiveEvent<Throwable>()

    /**
     * Each of these four events carries the fieldID of the tapped field, so the view can open the
     * matching editor.
     */
    val onLineEditEvent = SingleLiveEvent<String>()
    val onTimePickerEvent = SingleLiveEvent<String>()
    val onComboBoxEvent = SingleLiveEvent<String>()
    val onSmartSliderEvent = SingleLiveEvent<String>()

    /**
     * Latest settings context; null until the first emission, and read by onFieldClick and
     * findField.
     */
    private val context = MutableLiveData<XmlSettingsContext>()

    init {
        loadSettings()
        titleInternal.value = groupName
    }

    private fun loadSettings() {
        SLog.d(TAG, "[loadSettings] noargs")
        // requestVariablesIfNeeded runs on each emission before the subscriber, but starts the
        // variable fetch only on the first one. Progress set on subscribe is cleared by that fetch,
        // by the empty- or missing-group branch, or on error.
        val disposable = settingsInteractor.observeSettings(deviceId)
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgressInternal.value = true }
            .doOnSubscribe { SLog.d(TAG, "[loadSettings] subs") }
            .doFinally { SLog.d(TAG, "[loadSettings] finally") }
            .doOnNext(this::requestVariablesIfNeeded)
            .subscribe({settings ->
                SLog.d(TAG, "[loadSettings] settings: %s", settings)
                // Stored before mapping, so clicks resolve against the same context the list was
                // built from.
                context.value = settings.context
                fieldsInternal.value = mapToDomain(settings)
            }, { error ->
                SLog.e(TAG, "[loadSettings] failed: %s", error)
                inProgressInternal.postValue(false)
                this.error.postValue(error)
            })
        add(1, disposable)
    }

    private fun requestVariablesIfNeeded(settings:XmlSettings ): XmlSettingsContext {
        val xmlContext = settings.context
        if (!variablesRequested) {
            val fields = xmlContext.getGroup(groupName)?.fields
            if (fields != null) {
                if (fields.isNotEmpty()) {
                    fetchVariables(xmlContext, fields)
                } else {
                    inProgressInternal.postValue(false)
                    SLog.w(TAG, "[requestVariablesIfNeeded] group without fields. nothing to show")
                }
            } else {
                inProgressInternal.postValue(false)
            }
            variablesRequested = true
        }
        return xmlContext
    }

    /**
     * A failed fetch reports the error and leaves the screen through navigateUp; doFinally clears
     * progress on success and on failure alike.
     */
    private fun fetchVariables(xmlContext: XmlSettingsContext, fields: ArrayList<Field>) {
        val disposable = settingsInteractor
            .fetchVariables(deviceId, fields, xmlContext)
            .observeOn(uiScheduler)
            .doFinally { inProgressInternal.postValue(false) }
            .subscribe({
                SLog.d(TAG, "[fetchVariables] complete")
            }, {
                SLog.w(TAG, "[fetchVariables] failed: %s", it)
                error.postValue(it)
                navigator.navigateUp()
            })
        add(2, disposable)
    }

    /**
     * Fields without a widget are skipped, and a missing group or one with no shown fields yields
     * FieldsListEmpty, so the view gets an explicit empty state.
     */
    private fun mapToDomain(settings: XmlSettings) : FieldsList {
        val fields = mutableListOf<ItemPreferenceUI>()
        val xmlContext = settings.context
        xmlContext.getGroup(groupName)?.fields?.forEach { field ->
            if (field.widget != null) {
                fields.add(createItem(xmlContext, field))
            }
        }
        return if (fields.isEmpty()) FieldsListEmpty
        else FieldsListImpl(fields)
    }

    /**
     * Needs a fieldID whose type is known in the context; the item itself is built by mapItems
     * from the field, the parsed value and the type.
     */
    private fun createItem(xmlContext: XmlSettingsContext, field: Field): ItemPreferenceUI {
        if (field.fieldID == null) error("[createItem] field id is null")
        @Suppress("UNCHECKED_CAST")
        val type = xmlContext.getType(field.fieldID!!)
        if (type == null) error("[createItem] field id is null")
        else {
            val value = xmlContext.getValue(field.fieldID!!)
            SLog.v(TAG, "[createItem] field = %s value = %s defaultValue = %s", field.fieldID, value, field.defaultValue)
            // Uses the stored value parsed by type, else the default parsed by type. If parsing throws,
            // the default parsed by type is used instead.
            val typedValue = try {
                value?.let(type::valueOf)
                    ?: field.defaultValue?.let(type::valueOf)
            } catch (e: Exception) {
                // Only a failure on the stored value falls back here; a default that fails to
                // parse is not caught.
                field.defaultValue?.let(type::valueOf)
            }
            SLog.v(TAG, "[createItem] typedValue = %s widget = %s ", typedValue, field.widget?.get())
            return xmlContext.mapItems(field, typedValue, type)
        }
    }

    /**
     * Returns null when no context has arrived yet. Otherwise the widget kind picks the action, a
     * check box toggles only when its type is known, and an unknown widget only logs a warning.
     */
    fun onFieldClick(item: ItemPreferenceUI): Unit? {
        val xmlContext = context.value ?: return null
        val field = findField(item.id)
        val widget = field?.widget?.get()
        val type = xmlContext.getType(item.id)
        SLog.v(TAG, "[onFieldClick] field = %s widget = %s type = %s", field, widget, type)
        return when (widget) {
            is CheckBox -> type?.let { switch(widget, item, it) }
            is LineEdit -> onClick(widget, field!!)
            is ComboBox -> onClick(widget, field!!)
            is MultiSelectBox -> onClick(widget, field!!)
            is SmartSlider -> onClick(widget, field!!)
            is TimePicker -> onClick(widget, field!!)
            else -> SLog.w(TAG, "[onFieldClick] invalid item: %s", widget)
        }
    }

    /**
     * Matches Field.id against the item id, the same id onFieldClick uses for getType.
     */
    private fun findField(id: String) =
        context.value
            ?.getGroup(groupName)?.fields
            ?.find { it.id == id }

    /**
     * Writes the opposite of the current state: a SwitchItem with selected == true gets
     * off.storedValue, and anything else gets on.storedValue, parsed by type. For example, a
     * selected switch whose off option stores "0" sends type.valueOf("0") to putUserValue. Nothing
     * is written when that stored value is null.
     */
    private fun switch(checkBox: CheckBox, item: ItemPreferenceUI, type: Type<*>) {
        val on = checkBox.findOn()
        val off = checkBox.findOff()
        if (on == null || off == null) {
            SLog.e(TAG, "[switch] broken checkBox: %s", item)
            return
        }

        val newValue = if ((item as? SwitchItem)?.selected == true) off.storedValue
        else on.storedValue
        newValue?.let(type::valueOf)?.let {
            settingsInteractor.putUserValue(deviceId, groupName, item.id, it)
        }
    }

    /**
     * Multi-select fields open their own screen for this group, and a field without a fieldID does
     * nothing.
     */
    private fun onClick(multiSelectBox: MultiSelectBox, field:  Field) {
        field.fieldID?.let {
            navigator.navigateToMultiSelectBox(it, groupName)
        }
    }

    /**
     * The posted fieldID may be null, and postValue delivers it on the main thread.
     */
    private fun onClick(lineEdit: LineEdit, field:  Field) {
        val field = field.fieldID
        onLineEditEvent.postValue(field)
    }

    private fun onClick(timePicker: TimePicker, field:  Field) {
        val field = field.fieldID
        onTimePickerEvent.postValue(field)
    }
    private fun onClick(comboBox: ComboBox, field:  Field) {
        val field = field.fieldID
        onComboBoxEvent.postValue(field)
    }

    private fun onClick(SmartSlider: SmartSlider, field:  Field) {
        val field = field.fieldID
        onSmartSliderEvent.postValue(field)
    }

    companion object {
        private const val TAG = "XmlGroupsViewModel"
    }
}

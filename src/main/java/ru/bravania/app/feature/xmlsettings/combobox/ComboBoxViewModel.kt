/*
 * Subscribes to the device's settings stream as soon as it is built, and on each emission on the
 * UI scheduler looks up one field and publishes its title, tooltip and combo-box choices. A choice
 * is marked selected when its stored value matches the field's current value. The field's value
 * type is kept so that a clicked choice's integer can be turned back into a typed value and
 * written as a user value through the interactor. Stream errors are logged and sent once through
 * onError.
 */
package ru.bravania.app.feature.xmlsettings.combobox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import ru.bravania.app.feature.xmlsettings.getNumber
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

private const val TAG = "ComboBoxViewModel"

internal class ComboBoxViewModel(
        private val deviceId: Long,
        private val fieldInfo: FieldInfo,
        private val settingsInteractor: XmlSettingsInteractor,
        private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val titleInternal = MutableLiveData<String>()
    private val tooltipInternal = MutableLiveData<String>()
    private val itemsInternal = MutableLiveData<List<Item>>()

    val title: LiveData<String>
        get() = titleInternal
    val tooltip: LiveData<String>
        get() = this.tooltipInternal

    val items: LiveData<List<Item>>
        get() = itemsInternal
    val onError = SingleLiveEvent<Throwable>()
    /**
     * Holds the last value type found for the field; onValueClick depends on it, so clicks before
     * any type has arrived do nothing.
     */
    private val type = MutableLiveData<Type<*>>()

    init {
        loadSettings()
    }

    private fun loadSettings() {
        SLog.d(TAG, "[loadSettings] noargs")
        settingsInteractor
                .observeSettings(deviceId)
                .observeOn(uiScheduler)
                .doOnSubscribe { SLog.d(TAG, "[loadSettings] subs") }
                .doFinally { SLog.d(TAG, "[loadSettings] finally") }
                .subscribe({ xmlSettings ->
                    val context = xmlSettings.context
                    // If the emitted settings lack this field, nothing is updated and the previous
                    // LiveData values stay.
                    context.getField(fieldInfo.fieldId)?.run {
                        // createItems runs before the other updates because it also stores the
                        // field's type.
                        itemsInternal.value = createItems(context, this)
                        titleInternal.value = name
                        tooltipInternal.value = tooltip
                    }
                }, {
                    SLog.e(TAG, "[loadSettings] failed: %s", it)
                    onError.postValue(it)
                })
                .let { add(1, it) }
    }

    private fun createItems(context: XmlSettingsContext, field: Field): List<Item> {
        val typeValue = context.getType(fieldInfo.fieldId)
        // Stays null when either the type or the value is missing, and then no item is marked
        // selected.
        val typedValue: Any? = if (typeValue != null) {
            type.value = typeValue

            context.getValue(fieldInfo.fieldId)?.let { typeValue.valueOf(it) }
        } else {
            null
        }

        SLog.d(TAG, "[createItems] field: %s value = %s typedValue = %s",
                field,
                context.getValue(fieldInfo.fieldId),
                typedValue)

        // An item is selected when its storedValue equals getNumber of the typed current value, so
        // stored value 2 with a current value giving 2 is selected. Missing names become an empty
        // string, and a missing widget, comboBox or values list yields no items.
        return field.widget?.comboBox?.values?.map { v ->
            Item(v.name ?: "",
                    v.storedValue,
                    typedValue?.let { v.storedValue == getNumber(it) } ?: false)
        } ?: emptyList()
    }

    /**
     * Returns null when the item has no stored value or no type is known yet, and Unit once the
     * value has been put; the list itself changes only when the settings stream emits again.
     */
    fun onValueClick(item: Item): Unit? {
        val intValue = item.value ?: return null
        val newValue = type.value?.valueOf(intValue) ?: return null
        settingsInteractor.putUserValue(
                deviceId,
                fieldInfo.groupName,
                fieldInfo.fieldId,
                newValue)
        return Unit
    }
}

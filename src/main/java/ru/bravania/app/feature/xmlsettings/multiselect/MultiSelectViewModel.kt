/*
 * Drives a multi-select settings screen for one field of one device's XML settings. At
 * construction it subscribes to the interactor's settings stream, keeps the latest context,
 * current integer value and original value, and maps the field's options into UI items. The stored
 * value is a bit set in which each option owns a mask, and checked and dirty states come from
 * masking it. A click toggles an option's bits, writes the typed result through the interactor and
 * updates the local value. The item list is only rebuilt when the stream next emits.
 */
package ru.bravania.app.feature.xmlsettings.multiselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import ru.bravania.app.feature.xmlsettings.getNumber
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

internal class MultiSelectViewModel(
    private val deviceId: Long,
    private val fieldInfo: FieldInfo,
    private val settingsInteractor: XmlSettingsInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val valuesInternal = MutableLiveData<ValueList>()
    private val titleInternal = MutableLiveData<String>()

    val values: LiveData<ValueList> = valuesInternal
    val title: LiveData<String> = titleInternal
    val error = SingleLiveEvent<Throwable>()

    private val context = MutableLiveData<XmlSettingsContext>()
    /**
     * Current bit set for the field; while it is null every option reads as checked and none as
     * dirty.
     */
    private val value = MutableLiveData<Int>()
    /**
     * Original bit set, read only by isDirty to compare against the current one.
     */
    private val origValue = MutableLiveData<Int>()

    init {
        observeSettings()
    }

    private fun observeSettings() {
        SLog.d(TAG, "[loadSettings] noargs")
        add(
            1,
            settingsInteractor
                .observeSettings(deviceId)
                .observeOn(uiScheduler)
                .doOnSubscribe { SLog.d(TAG, "[loadSettings] subs") }
                .doFinally { SLog.d(TAG, "[loadSettings] finally") }
                .subscribe(
                    { settings ->
                        with(settings.context) {
                            // Kept so onValueClick can look up the field's options and type later.
                            context.value = this
                            val field = getField(fieldInfo.fieldId)
                            // Value and original value are only overwritten when the context has
                            // them, so a missing entry keeps the previous number.
                            getValue(fieldInfo.fieldId)?.let { value.value = getNumber(it) }
                            getOrigValue(fieldInfo.fieldId)?.let { origValue.value = getNumber(it) }
                            SLog.d(TAG, "[loadSettings] field: %s value = %s typedValue = %s", field, value.value, origValue.value)
                            // If the field is missing, the title and list keep their previous
                            // values rather than being cleared.
                            if (field != null) {
                                titleInternal.value = field.name
                                valuesInternal.value = field.run { mapToDomain(this) }
                            }
                        }
                    },
                    { e ->
                        SLog.e(TAG, "[loadSettings] failed: %s", e)
                        error.postValue(e)
                    }
                )
        )
    }

    private fun mapToDomain(field: Field): ValueList {
        val items: MutableList<ItemFieldUI> = mutableListOf()
        field.tooltip?.takeIf { it.isNotBlank() }?.let {
            items.add(TooltipItem(it))
        }
        // Values without a stored mask are skipped but still advance the position
        field.widget?.multiSelectBox?.values?.forEachIndexed { index, multiValue ->
            multiValue.storedValue?.let { mask ->
                items.add(
                    CheckboxItem(
                        index,
                        multiValue.name.orEmpty(),
                        isDirty(mask),
                        isChecked(mask)
                    )
                )
            }
        }
        // For example, a field with a blank tooltip and no option carrying a stored mask yields
        // ValueListEmpty.
        return if (items.isEmpty()) {
            ValueListEmpty
        } else {
            ValueListImpl(items)
        }
    }

    /**
     * The item's position indexes the widget's option list directly. Returns null when the
     * context, field, option or mask is missing, and Unit after a toggle.
     */
    fun onValueClick(item: ItemFieldUI): Unit? {
        return context.value?.let { settingsContext ->
            settingsContext.getField(fieldInfo.fieldId)?.widget?.multiSelectBox?.values?.get(item.position)?.storedValue?.let { mask ->
                val isChecked = isChecked(mask)
                SLog.v(TAG, "[onValueClick] position: %s, mask: %s, checked: %s", item.position, mask, isChecked)
                // For example, with value 0b0101 and a checked mask 0b0100, xor gives 0b0001; with
                // an unchecked mask 0b0010, or gives 0b0111. If no value is known yet, the result
                // is 0.
                val newValue = value.value
                    ?.let { if (isChecked) it.xor(mask) else it.or(mask) }
                    ?: 0
                SLog.v(TAG, "[onValueClick] newValue: %s", newValue)
                // The new value is written only when the field's type can convert it; otherwise
                // nothing is stored through the interactor.
                settingsContext.getType(fieldInfo.fieldId)?.let {
                    (it.valueOf(newValue))?.let { typedNewValue ->
                        SLog.v(TAG, "[onValueClick] typedNewValue: %s", typedNewValue)
                        settingsInteractor.putUserValue(deviceId, fieldInfo.groupName, fieldInfo.fieldId, typedNewValue)
                    }
                }
                // Updated even when the type lookup or conversion gave null. The displayed list is
                // not remapped here.
                value.value = newValue
            }
        }
    }

    /**
     * Any overlapping bit counts as checked, so a multi-bit mask with one bit set reads as
     * checked.
     */
    private fun isChecked(mask: Int): Boolean {
        return value.value?.let { value ->
            (value and mask) != 0
        } ?: true
    }

    /**
     * With value 0b0110, original 0b0010 and mask 0b0100, the masked bits 0b0100 and 0 differ, so
     * the option is dirty. A null original compares as null, so any known value is dirty.
     */
    private fun isDirty(mask: Int): Boolean {
        return value.value?.let { value ->
            (value and mask) != origValue.value?.and(mask)
        } ?: false
    }

    companion object {
        private const val TAG = "MultiSelectViewModel"
    }
}

/*
 * Backs a single-line text editor for one settings field of one device. On construction it
 * subscribes to the interactor's settings stream for deviceId. Each emission fills title, tooltip,
 * current value and edit pattern from the field found by fieldInfo.fieldId, and privately stores
 * the save pattern and the field's value type. putUserValue checks input against that save pattern
 * and, when it matches and converts through the stored type, hands the typed value to the
 * interactor. Because putUserValue reads state the subscription writes, calls made before settings
 * arrive do nothing.
 */
package ru.bravania.app.feature.xmlsettings.editline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor
import java.util.regex.Pattern

private const val TAG = "EditLineViewModel"
/**
 * Key under which the settings subscription is registered with the base class through add.
 */
private const val RX_DISPOSABLE_LOAD_SETTINGS = 1

class EditLineViewModel (
    private val deviceId: Long,
    private val fieldInfo: FieldInfo,
    private val settingsInteractor: XmlSettingsInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {
    private val titleInternal = MutableLiveData<String>()
    private val tooltipInternal = MutableLiveData<String?>()
    private val valueInternal = MutableLiveData<String>()
    private val regexpInternal = MutableLiveData<String>()
    val title: LiveData<String> = titleInternal
    val tooltip: LiveData<String?> = tooltipInternal
    val value: LiveData<String> = valueInternal
    val regexp: LiveData<String> = regexpInternal

    val onError = SingleLiveEvent<Throwable>()
    val onIncorrectValue = SingleLiveEvent<String>()

    /**
     * Only putUserValue reads this, and while it is null every putUserValue call is ignored.
     */
    private val saveRegExp = MutableLiveData<String?>()
    private val type = MutableLiveData<Type<*>?>()

    init {
        loadSettings()
    }

    private fun loadSettings() {
        SLog.d(TAG, "[loadSettings] noargs")
        val disposable = settingsInteractor.observeSettings(deviceId)
            .observeOn(uiScheduler)
            .doOnSubscribe { SLog.d(TAG, "[loadSettings] subs") }
            .doFinally { SLog.d(TAG, "[loadSettings] finally") }
            .subscribe({settings ->
                SLog.d(TAG, "[loadSettings] settings: %s", settings)
                settings.context.let { context ->
                    context.getField(fieldInfo.fieldId)?.let { initTextFieldParams(context, it) } ?: run {
                        // A missing field fires onIncorrectValue with no payload, and the type
                        // lookup below still runs.
                        onIncorrectValue.call()
                    }
                    context.getType(fieldInfo.fieldId).let { type.value = it }
                }},
                { e ->
                SLog.e(TAG, "[loadSettings] failed: %s", e)
                onError.postValue(e)
            })
        add(RX_DISPOSABLE_LOAD_SETTINGS, disposable)
    }

    private fun initTextFieldParams(context: XmlSettingsContext, field: Field) {
        // Only a String value is shown; a value of any other type leaves the previous text in
        // place.
        context.getValue(fieldInfo.fieldId)?.let {
            if (it is String) {
                valueInternal.value = it
            }
        }
        titleInternal.value = field.name
        tooltipInternal.value = field.tooltip
        // Edit and save patterns change only when present, so a later emission without them keeps
        // the earlier ones.
        field.widget?.lineEdit?.let {
            it.editRegExp?.let { regexpInternal.value = it }
            it.saveRegExp?.let { saveRegExp.value = it }
        }
        SLog.d(TAG, "[initTextFieldParams] value: %s title: %s tooltip: %s regexp: %s saveRegExp: %s",
            value.value, title.value, tooltip.value, regexp.value, saveRegExp.value)
    }

    fun putUserValue(newValue: String) {
        SLog.d(TAG, "[putUserValue] newValue: %s", newValue)
        saveRegExp.value?.let { saveRegExp ->
            val pattern = Pattern.compile(saveRegExp)
            SLog.d(TAG, "[putUserValue] saveRegExp: %s pattern = %s", this.saveRegExp, pattern)
            // matches() needs the whole input to fit, so a pattern of \d+ rejects "12a" and
            // reports it through onIncorrectValue.
            if (!pattern.matcher(newValue).matches()) {
                onIncorrectValue.value = newValue
            }
            else {
                // If the type is unknown or valueOf returns null for the text, the input is
                // dropped without any event.
                type.value?.let { type ->
                    type.valueOf(newValue)?.let {typedValue ->

                        SLog.d(TAG, "[putUserValue] type: %s typedValue = %s fieldInfo = %s", type, typedValue, fieldInfo)

                        settingsInteractor.putUserValue(
                            deviceId,
                            fieldInfo.groupName,
                            fieldInfo.fieldId,
                            typedValue
                        )
                    }
                }
            }
        }
    }
}

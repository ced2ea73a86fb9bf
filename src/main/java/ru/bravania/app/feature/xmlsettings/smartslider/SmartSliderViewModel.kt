/*
 * Drives a slider with a linked text field for one field of a device's XML settings. Settings are
 * observed from the interactor on the UI scheduler, and each emission loads the field's stored
 * number, title, tooltip, type and slider bounds into LiveData. Seek bar moves and typed text then
 * convert between the seek bar position (value minus minimum) and the shown text (value times
 * multiplier). putUserValue writes the current value back once a type has arrived, and the private
 * LiveData such as value, minValue and multiValue carry the state these methods share.
 */
package ru.bravania.app.feature.xmlsettings.smartslider

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import java.text.NumberFormat
import ru.bravania.app.feature.xmlsettings.getNumber
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo
import ru.bravania.app.feature.xmlsettings.isNumber
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.SmartSlider
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

class SmartSliderViewModel(
    private val deviceId: Long,
    private val fieldInfo: FieldInfo,
    private val settingsInteractor: XmlSettingsInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {
    private val titleInternal = MutableLiveData<String?>()
    private val tooltipInternal = MutableLiveData<String?>()
    private val textValueInternal = MutableLiveData<String>()
    private val descriptionInternal = MutableLiveData<String?>()
    private val rangeInternal = MutableLiveData<Int?>()
    private val seekBarPositionInternal = MutableLiveData<Int?>()
    private val stepInternal = MutableLiveData<Int?>()
    private val textEditHintInternal = MutableLiveData<String?>()

    val title: LiveData<String?> = titleInternal
    val tooltip: LiveData<String?> = tooltipInternal
    val textValue: LiveData<String> = textValueInternal
    val description: LiveData<String?> = descriptionInternal
    val range: LiveData<Int?> = rangeInternal
    val seekBarPosition: LiveData<Int?> = seekBarPositionInternal
    val step: LiveData<Int?> = stepInternal
    val textEditHint: LiveData<String?> = textEditHintInternal

    val onError = SingleLiveEvent<Throwable>()
    val onIncorrectValue = SingleLiveEvent<Any?>()

    /**
     * Last settings context, which putValueFromSeekBar reads to find the slider widget again; it
     * stays null until the first emission.
     */
    private val context = MutableLiveData<XmlSettingsContext?>()
    /**
     * The field's current number in slider units; the shown text is this times multiValue.
     */
    private val value = MutableLiveData<Int?>()
    private val minValue = MutableLiveData<Int?>()
    private val multiValue = MutableLiveData<Double?>()
    private val type = MutableLiveData<Type<*>?>()

    /**
     * Loading starts with construction, so every public LiveData begins empty until the first
     * settings emission arrives.
     */
    init {
        loadSettings()
    }

    private fun loadSettings() {
        SLog.d(TAG, "[loadSettings] noargs")
        add(
            ID_SETTINGS,
            settingsInteractor.observeSettings(deviceId)
                .observeOn(uiScheduler)
                .doOnSubscribe { SLog.d(TAG, "[loadSettings] subs") }
                .doFinally { SLog.d(TAG, "[loadSettings] finally") }
                .subscribe({ settings ->
                    settings.context
                        .also { context.value = it }
                        .also { context ->
                            context.getField(fieldInfo.fieldId)?.run {
                                // Must run before initSliderValues, which reads value.value to
                                // place the seek bar and build the description.
                                initValue(context, fieldInfo.fieldId)
                                titleInternal.value = name
                                tooltipInternal.value = tooltip
                                // Stored for putUserValue, which cannot write anything while this
                                // is null.
                                type.value = context.getType(fieldInfo.fieldId)
                                initSliderValues(this)
                            }
                        }
                }
                ) { e ->
                    SLog.e(TAG, "[loadSettings] failed: %s", e)
                    // postValue is used here, while the success path sets values directly.
                    onError.postValue(e)
                })
    }

    private fun initValue(context: XmlSettingsContext, fieldId: String) {
        // A present non-numeric value and a missing value both post onIncorrectValue, and value
        // keeps its previous content in both cases.
        context.getValue(fieldId)
            ?.let {
                if (isNumber(it))
                    value.value = getNumber(it)
                else
                    onIncorrectValue.postValue(it)
            }
            ?: run {

                onIncorrectValue.postValue(value)
            }
        SLog.d(TAG, "[initValue] fieldId: %s value = %s", fieldId, value.value)
    }

    private fun initSliderValues(field: Field) {
        field.widget?.smartSlider?.let { smartSlider ->
            val intMinValue = smartSlider.minValue ?: 0
            val intMaxValue = smartSlider.maxValue ?: 0
            minValue.value = intMinValue
            // With minValue 10 and maxValue 40 the range is 30, and value 25 puts the seek bar at
            // 15.
            rangeInternal.value = intMaxValue - intMinValue
            seekBarPositionInternal.value = value.value?.let { getNumber(it) }?.minus(intMinValue)
            stepInternal.value = smartSlider.step
            // A missing multiplier means 1.0, so the text shows the raw slider number.
            multiValue.value = smartSlider.multiValue?.toDouble() ?: 1.0
            // Text from an earlier seek bar move wins over the stored value. Otherwise value 25
            // with multiplier 0.5 gives "12.5" in locale format, and an absent value gives an
            // empty string.
            val shownText = textValueInternal.value ?: value.value
                ?.let { NumberFormat.getNumberInstance().format(it * (multiValue.value ?: 1.0)) }
                .orEmpty()
            descriptionInternal.value = getDescription(smartSlider, value.value).let {
                if (it == null) {
                    shownText
                } else {
                    it + " (" + shownText + ")"

                }
            }
            SLog.d(
                TAG,
                "[initSliderValues] minValue: %s range = %s step = %s seekBarPositionInternal = %s desc = %s",
                intMinValue,
                rangeInternal.value,
                stepInternal.value,
                seekBarPositionInternal.value,
                descriptionInternal.value
            )
        }
    }

    /**
     * Returns the text of the first custom description whose start and end are both set and whose
     * range contains value; it returns null when none matches.
     */
    private fun getDescription(smartSlider: SmartSlider, value: Any?): String? {
        smartSlider.customDescriptions.forEach {
            it.startRange?.let { startRange ->
                it.endRange?.let { endRange ->
                    if (
                        (startRange..endRange)
                            .contains(value)
                    ) {
                        return it.text
                    }
                }
            }
        }
        return null
    }

    /**
     * Does nothing until loadSettings has supplied a type and initValue a number, or when the
     * type's valueOf yields null.
     */
    fun putUserValue() {
        type.value?.run {
            value.value?.let {
                valueOf(it)?.let { value ->
                    settingsInteractor.putUserValue(deviceId, fieldInfo.groupName, fieldInfo.fieldId, value)
                }
            }
        }
    }

    /**
     * Returns null without doing anything while multiValue is unset, that is, before settings have
     * loaded.
     */
    fun putValueFromTextEdit(editTextValue: String) = multiValue.value?.let { multivalue ->
        SLog.v(
            TAG,
            "[putValueFromTextEdit] textValue = %s multivalue = %s isDigit = %s",
            editTextValue,
            multivalue,
            DIGIT_REGEXP.matches(editTextValue)
        )
        // Blank or malformed input is dropped silently, and onIncorrectValue fires only when a
        // string that passed the pattern still fails to parse.
        if (editTextValue.isNotBlank() and DIGIT_REGEXP.matches(editTextValue)) {
            (editTextValue
                .toDoubleOrNull()
                ?.let {
                    it
                } ?: run {
                val numberFormat = NumberFormat.getNumberInstance()
                numberFormat.parse(editTextValue)?.toDouble()
            })?.let { value ->
                // Fractional multipliers are applied through their inverse
                val divided = if (
                    multivalue in -1.0..1.0
                ) {
                    value * (1.0 / multivalue)
                } else {
                    value / multivalue
                }
                minValue.value?.let { min ->
                    SLog.v(TAG, "[putValueFromTextEdit] minValue = %s calc = %s value = %s", min, divided, value)
                    // Only the seek bar position moves; value itself changes only through
                    // putValueFromSeekBar. With "12.5", multiplier 0.5 and minimum 10, the divided
                    // value is 25 and the position is 15.
                    seekBarPositionInternal.value = (divided - min).toInt()
                }
            }
                ?: run {
                    SLog.w(TAG, "[putValueFromTextEdit] invalid value: %s ", editTextValue)
                    onIncorrectValue.call()
                }
        }
    }

    fun putValueFromSeekBar(newProgress: Int) {
        SLog.v(
            TAG,
            "[putValueFromSeekBar] value = %s newProgress = %s multivalue = %s minValue = %s range = %s",
            value.value,
            newProgress,
            multiValue.value,
            minValue.value,
            range.value,
        )
        // The parameter is shadowed so it can be clamped to 0..range; with range 30, progress 35
        // becomes 30 and -2 becomes 0.
        var newProgress = newProgress
        range.value?.run {
            newProgress = when {
                newProgress > this -> this
                newProgress < 0 -> 0
                else -> newProgress
            }
        }

        // Seek bar changes made before the first settings emission are ignored, because the
        // context is still null.
        context.value?.getField(fieldInfo.fieldId)?.widget?.smartSlider?.let { smartSlider ->
            minValue.value?.let { minVal ->
                value.value = minVal + newProgress
                multiValue.value?.let { multivalue ->
                    val numberFormat = NumberFormat.getNumberInstance()
                    (newProgress + minVal).toDouble().let { d ->
                        numberFormat.format(d * multivalue)
                    }.let { formatted ->
                        SLog.v(TAG, "[putValueFromSeekBar] new value = %s textvalue = %s", value.value, formatted)
                        // Hint and text get the same formatted string, such as progress 15,
                        // minimum 10 and multiplier 0.5 giving "12.5".
                        textEditHintInternal.value = formatted
                        textValueInternal.value = formatted
                    }
                }
                // The description is built from the hint just written, so it matches the text
                // field.
                descriptionInternal.value = getDescription(smartSlider, value.value).let {
                    if (it == null) {
                        textEditHintInternal.value.toString()
                    } else {
                        it + " (" + textEditHintInternal.value.toString() + ")"

                    }
                }
            }

        }
    }
}

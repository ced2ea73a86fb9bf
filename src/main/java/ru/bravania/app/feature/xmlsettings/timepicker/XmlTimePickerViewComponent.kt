package ru.bravania.app.feature.xmlsettings.timepicker

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo

/**
 * The time picker screen's graph, built for the one field it edits.
 */
@Subcomponent
interface XmlTimePickerViewComponent {

    val viewModelFactory: TimePickerViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun fieldInfo(fieldInfo: FieldInfo): Builder

        fun build(): XmlTimePickerViewComponent
    }
}

package ru.bravania.app.feature.xmlsettings.combobox

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo

/**
 * The combo box dialog's graph, built for the one field it edits.
 */
@Subcomponent
interface XmlComboBoxViewComponent {

    fun getViewModelFactory(): ComboBoxViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun fieldInfo(fieldInfo: FieldInfo): Builder

        fun build(): XmlComboBoxViewComponent
    }
}

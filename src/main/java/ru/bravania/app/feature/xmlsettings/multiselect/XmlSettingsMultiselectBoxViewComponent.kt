package ru.bravania.app.feature.xmlsettings.multiselect

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo

/**
 * The multi-select screen's graph, built for the one field it edits.
 */
@Subcomponent
interface XmlSettingsMultiselectBoxViewComponent {

    val viewModelFactory: MultiSelectViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun fieldInfo(fieldInfo: FieldInfo): Builder

        fun build(): XmlSettingsMultiselectBoxViewComponent
    }
}

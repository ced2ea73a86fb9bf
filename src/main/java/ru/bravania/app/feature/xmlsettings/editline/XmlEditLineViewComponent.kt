package ru.bravania.app.feature.xmlsettings.editline

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo

/**
 * The edit line screen's graph, built for the one field it edits.
 */
@Subcomponent
interface XmlEditLineViewComponent {

    val viewModelFactory: EditLineViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun fieldInfo(fieldInfo: FieldInfo): Builder

        fun build(): XmlEditLineViewComponent
    }
}

package ru.bravania.app.feature.xmlsettings.smartslider

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo

/**
 * The smart slider screen's graph, built for the one field it edits.
 */
@Subcomponent
interface XmlSmartSliderViewComponent {

    val viewModelFactory: SmartSliderViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun fieldInfo(fieldInfo: FieldInfo): Builder

        fun build(): XmlSmartSliderViewComponent
    }
}

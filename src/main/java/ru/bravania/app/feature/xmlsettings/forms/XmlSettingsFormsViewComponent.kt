package ru.bravania.app.feature.xmlsettings.forms

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

/**
 * The forms screen's graph, built inside the feature's component.
 */
@ViewScope
@Subcomponent
interface XmlSettingsFormsViewComponent {
    val viewModelFactory: XmlFormsViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): XmlSettingsFormsViewComponent
    }
}

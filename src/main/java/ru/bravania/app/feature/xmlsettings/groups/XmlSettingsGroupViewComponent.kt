package ru.bravania.app.feature.xmlsettings.groups

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

/**
 * A group's screen graph, for the group that the navigation arguments name.
 */
@ViewScope
@Subcomponent
interface XmlSettingsGroupViewComponent {
    val viewModelFactory: XmlGroupsViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun groupName(groupName: String): Builder

        fun build(): XmlSettingsGroupViewComponent
    }
}

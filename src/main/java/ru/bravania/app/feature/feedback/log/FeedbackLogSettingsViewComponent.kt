/*
 * A Dagger subcomponent in view scope, built without inputs, that exposes the factory for the log
 * settings view model.
 */
package ru.bravania.app.feature.feedback.log

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface FeedbackLogSettingsViewComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): FeedbackLogSettingsViewComponent
    }

    val viewModelFactory: LogSettingsViewModelFactory
}

package ru.bravania.app.unreadmessages

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface UnreadMessagesComponent {
    val viewModelFactory: UnreadMessagesViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun feedbackMessagesSource(feedbackMessagesSource: FeedbackMessagesSource): Builder

        fun build(): UnreadMessagesComponent
    }
}

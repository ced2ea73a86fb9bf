/*
 * A view-scoped Dagger subcomponent whose builder takes the chat key as a bound instance and whose
 * build() exposes the view-model factory.
 */
package ru.bravania.app.feature.feedback.chat

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface FeedbackChatViewComponent {

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun key(key: String): Builder

        fun build(): FeedbackChatViewComponent
    }

    val viewModelFactory: FeedbackChatViewModelFactory
}

/*
 * Declares the feedback feature's Dagger component, which takes its objects from AppComponent and
 * opens one subcomponent builder per screen.
 */
package ru.bravania.app.feature.feedback

import dagger.BindsInstance
import dagger.Component
import ru.bravania.app.AppComponent
import ru.bravania.app.feature.feedback.chat.FeedbackChatViewComponent
import ru.bravania.app.feature.feedback.compose.FeedbackComposeViewComponent
import ru.bravania.app.feature.feedback.inbox.FeedbackInboxViewComponent
import ru.bravania.app.feature.feedback.log.FeedbackLogSettingsViewComponent
import ru.bravania.app.feature.feedback.reply.FeedbackReplyViewComponent

/**
 * The feedback feature's objects, built once in FeedbackFeatureActivity.onCreate; each screen
 * takes its view model factory from its own view component.
 */
@Component(
    dependencies = [AppComponent::class],
    modules = [FeedbackFeatureModule::class]
)
interface FeedbackFeatureComponent {

    /**
     * appComponent and navigator are required by build. module only receives a null check, because
     * the module class provides nothing.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun module(module: FeedbackFeatureModule): Builder

        /**
         * BindsInstance puts this very object into the graph, so the screens receive exactly the
         * navigator given here.
         */
        @BindsInstance
        fun navigator(navigator: FeedbackFeatureNavigator): Builder
        fun build(): FeedbackFeatureComponent
    }

    /**
     * Factory for the activity's own view model, separate from the per-screen factories reached
     * through the builders below.
     */
    val viewModelFactory: FeedbackViewModelFactory

    fun feedbackInboxViewComponentBuilder(): FeedbackInboxViewComponent.Builder
    fun feedbackComposeViewComponentBuilder(): FeedbackComposeViewComponent.Builder
    fun feedbackChatViewComponentBuilder(): FeedbackChatViewComponent.Builder
    fun feedbackReplyViewComponentBuilder(): FeedbackReplyViewComponent.Builder
    fun feedbackLogSettingsViewComponentBuilder(): FeedbackLogSettingsViewComponent.Builder
}

/*
 * Builds the widget interactor from the four repositories bound on the component's builder. They
 * are passed in the order WidgetInteractorImpl takes them: widget items, widget ids, settings,
 * then update state. The provider is unscoped, so each request makes a new instance.
 */
package ru.bravania.sdk.widget

import dagger.Module
import dagger.Provides
import ru.bravania.sdk.widget.domain.WidgetIdRepository
import ru.bravania.sdk.widget.domain.WidgetInteractor
import ru.bravania.sdk.widget.domain.WidgetInteractorImpl
import ru.bravania.sdk.widget.domain.WidgetRepository
import ru.bravania.sdk.widget.domain.WidgetSettingsRepository
import ru.bravania.sdk.widget.domain.WidgetUpdateRepository

@Module
class WidgetSdkModule {

    @Provides
    fun provideWidgetInteractor(
        repository: WidgetRepository,
        widgetIdRepository: WidgetIdRepository,
        widgetSettingsRepository: WidgetSettingsRepository,
        widgetUpdateRepository: WidgetUpdateRepository
    ): WidgetInteractor = WidgetInteractorImpl(repository, widgetIdRepository, widgetSettingsRepository, widgetUpdateRepository)
}

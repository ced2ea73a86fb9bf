/*
 * Assembles AlarmWidgetInteractorImpl from the component's repository plus one V3 and one V6 alarm
 * context, each created here with no arguments.
 */
package ru.bravania.sdk.alarmwidget

import dagger.Module
import dagger.Provides
import ru.bravania.sdk.alarmwidget.domain.AlarmV3Context
import ru.bravania.sdk.alarmwidget.domain.AlarmV3ContextImpl
import ru.bravania.sdk.alarmwidget.domain.AlarmV6Context
import ru.bravania.sdk.alarmwidget.domain.AlarmV6ContextImpl
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractorImpl
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetRepository

/**
 * The component keeps one context of each kind, so the widget's edits live as long as it does.
 */
@Module
class AlarmWidgetSdkModule {

    @Provides
    fun provideAlarmV3Context(): AlarmV3Context = AlarmV3ContextImpl()

    /**
     * AlarmV6ContextImpl starts with an empty map, so hasChanges() is false until saveValues()
     * stores at least one non-null value.
     */
    @Provides
    fun provideAlarmV6Context(): AlarmV6Context = AlarmV6ContextImpl()

    /**
     * Dagger resolves contextV3 and contextV6 through the two methods above before calling this
     * one.
     */
    @Provides
    fun provideAlarmWidgetInteractor(
        repository: AlarmWidgetRepository,
        contextV3: AlarmV3Context,
        contextV6: AlarmV6Context
    ): AlarmWidgetInteractor = AlarmWidgetInteractorImpl(repository, contextV3, contextV6)
}

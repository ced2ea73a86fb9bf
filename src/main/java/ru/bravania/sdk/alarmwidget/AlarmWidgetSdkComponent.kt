/*
 * Dagger component for the alarm widget. Its builder takes an AlarmWidgetRepository and a
 * Scheduler, and it exposes the AlarmWidgetInteractor that AlarmWidgetSdkModule assembles from
 * that repository and the two alarm contexts.
 */
package ru.bravania.sdk.alarmwidget

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetRepository

@Component(modules = [AlarmWidgetSdkModule::class])
interface AlarmWidgetSdkComponent {

    val alarmWidgetInteractor: AlarmWidgetInteractor

    @Component.Builder
    interface Builder {

        /**
         * Both setters must be called before build(); otherwise build() throws
         * IllegalStateException.
         */
        @BindsInstance
        fun repository(repository: AlarmWidgetRepository): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): AlarmWidgetSdkComponent
    }
}

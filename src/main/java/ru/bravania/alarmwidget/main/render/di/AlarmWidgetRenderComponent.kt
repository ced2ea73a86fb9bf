/*
 * Dagger component for widget rendering, scoped by AlarmWidgetRenderScope. It takes the
 * SdkComponent as a dependency and a Context bound in the builder, and exposes the SDK's alarm
 * widget interactor plus the renderer made by AlarmWidgetRenderModule.
 */
package ru.bravania.alarmwidget.main.render.di

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import ru.bravania.alarmwidget.main.render.AlarmWidgetRenderer
import ru.bravania.sdk.SdkComponent
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor

/**
 * Компонент рендера, который зависит от основного [SdkComponent]
 */
@AlarmWidgetRenderScope
@Component(
    modules = [AlarmWidgetRenderModule::class],
    dependencies = [SdkComponent::class]
)
interface AlarmWidgetRenderComponent {

    val alarmWidgetInteractor: AlarmWidgetInteractor

    val alarmWidgetRenderer: AlarmWidgetRenderer

    @Component.Builder
    interface Builder {
        fun build(): AlarmWidgetRenderComponent

        fun sdkComponent(sdkComponent: SdkComponent): Builder

        @BindsInstance
        fun context(context: Context): Builder
    }
}

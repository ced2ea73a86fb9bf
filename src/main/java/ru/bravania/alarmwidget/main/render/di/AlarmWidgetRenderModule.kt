/*
 * Dagger module that supplies the renderer for the render component.
 */
package ru.bravania.alarmwidget.main.render.di

import android.content.Context

import dagger.Module
import dagger.Provides

import ru.bravania.alarmwidget.main.render.AlarmWidgetRenderer
import ru.bravania.alarmwidget.main.render.AlarmWidgetRendererImpl
import ru.bravania.lib.std.locale.android.LocaleManager

@Module
class AlarmWidgetRenderModule {

    /**
     * One renderer per component, built on the Context returned by LocaleManager.applyLocale
     * rather than on the bound Context.
     */
    @AlarmWidgetRenderScope
    @Provides
    fun provideAlarmWidgetRenderer(context: Context): AlarmWidgetRenderer =
        AlarmWidgetRendererImpl(LocaleManager.applyLocale(context))
}

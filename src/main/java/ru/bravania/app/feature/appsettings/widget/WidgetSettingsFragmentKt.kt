package ru.bravania.app.feature.appsettings.widget

import androidx.fragment.app.Fragment

/**
 * The view component of the widget settings screen, for its dialogs. Throws ClassCastException in
 * any other fragment.
 */
internal val Fragment.widgetSettingsComponent: WidgetSettingsViewComponent
    get() = (this as WidgetSettingsFragment).viewComponent

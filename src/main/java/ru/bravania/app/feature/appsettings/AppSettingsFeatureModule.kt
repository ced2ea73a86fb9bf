package ru.bravania.app.feature.appsettings

import dagger.Module

/**
 * Provides nothing of its own: the screens take what they need from AppComponent and the navigator.
 */
@Module
class AppSettingsFeatureModule

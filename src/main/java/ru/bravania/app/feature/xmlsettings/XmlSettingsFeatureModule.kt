/*
 * Empty Dagger module with no bindings, listed on the feature component.
 */
package ru.bravania.app.feature.xmlsettings

import dagger.Module

@Module
class XmlSettingsFeatureModule

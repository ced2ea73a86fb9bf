package ru.bravania.app.feature.xmlsettings

import javax.inject.Scope

/**
 * Lives as long as one XmlSettingsFeatureActivity instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class XmlSettingsFeatureScope

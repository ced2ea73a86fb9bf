/*
 * Dagger scope: one instance per component carrying this annotation.
 */
package ru.bravania.sdk.xmlsettings

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class XmlSettingsScope

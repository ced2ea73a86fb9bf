package ru.bravania.app.feature.xmlsettings

import androidx.fragment.app.FragmentActivity

/**
 * The unsafe way to cast activity into a [XmlSettingsFeatureActivity].
 */
val FragmentActivity.featureComponent: XmlSettingsFeatureComponent
  get() = (this as XmlSettingsFeatureActivity).featureComponent

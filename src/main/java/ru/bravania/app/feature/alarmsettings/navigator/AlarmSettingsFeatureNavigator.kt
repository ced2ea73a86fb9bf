package ru.bravania.app.feature.alarmsettings.navigator

import ru.bravania.app.feature.FeatureNavigator

/**
 * The alarm settings feature has one screen, so there is nowhere to move to.
 */
interface AlarmSettingsFeatureNavigator : FeatureNavigator

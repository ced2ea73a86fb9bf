/*
 * Logs the string returned by a successful feature config key request at verbose level.
 */
package ru.bravania.app

import ru.bravania.lib.log.SLog

internal object FeatureConfigKeysSuccessLogger : (String) -> Unit {
    override fun invoke(result: String) {
        SLog.v("BravaNia", "[getFeatureConfigKeys] succeed: %s", result)
    }
}

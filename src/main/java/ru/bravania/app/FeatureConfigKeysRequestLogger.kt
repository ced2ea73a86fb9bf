/*
 * Logs at verbose level when the feature config key request is subscribed; the disposable is
 * ignored.
 */
package ru.bravania.app

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal object FeatureConfigKeysRequestLogger : (Disposable) -> Unit {
    override fun invoke(ignored: Disposable) {
        SLog.v("BravaNia", "[getFeatureConfigKeys] no args")
    }
}

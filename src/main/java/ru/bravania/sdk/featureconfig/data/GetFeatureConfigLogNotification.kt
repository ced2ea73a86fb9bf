/*
 * Logs a whole RxJava Notification of Feature through SLog.v, so one callback covers the value,
 * error and completion signals alike.
 */
package ru.bravania.sdk.featureconfig.data

import io.reactivex.Notification
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.featureconfig.domain.model.Feature

internal class GetFeatureConfigLogNotification : (Notification<Feature>?) -> Unit {
    override fun invoke(notification: Notification<Feature>?) {
        SLog.v("FeatureConfigRepository", "[getFeatureConfig] feature: %s", notification)
    }
}

/*
 * Logs a successful getAbout result at debug level, together with the constructor's deviceId.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.About

internal class GetAboutSuccessLogger(private val deviceId: Long) : (About) -> Unit {

    override fun invoke(about: About) {
        SLog.d("SettingsInteractor", "[getAbout] succeed[%s]: %s", deviceId, about)
    }
}

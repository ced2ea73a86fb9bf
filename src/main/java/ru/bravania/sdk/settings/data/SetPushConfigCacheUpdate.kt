package ru.bravania.sdk.settings.data

import ru.bravania.sdk.settings.domain.model.PushConfig
import ru.bravania.lib.slnet.model.device.PushConfig as SlnetPushConfig

/**
 * Обновляет сохраненный конфиг данными из введенного [PushConfig]; ответ сервера не используется.
 */
internal class SetPushConfigCacheUpdate(
    private val repository: SettingsRepositoryImpl,
    private val deviceId: Long,
    private val config: PushConfig
) : (SlnetPushConfig) -> Unit {
    /**
     * The parameter shadows the property, so this.config is the requested domain config. Without
     * this., the server's response would be referenced instead.
     */
    override fun invoke(config: SlnetPushConfig) {
        repository.cacheStorage.updateLocalPushConfig(deviceId, this.config)
    }
}

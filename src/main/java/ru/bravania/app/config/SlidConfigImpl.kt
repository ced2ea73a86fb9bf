/*
 * Supplies the SDK's SlidConfig from fixed constructor values, while the demo flag comes live from
 * a DemoManager.
 */
package ru.bravania.app.config

import ru.bravania.app.demo.DemoManager
import ru.bravania.sdk.SlidConfig

data class SlidConfigImpl(
    override val appId:       Long,
    override val appPassword: String,
    override val endpoint:    String,
    override val userAgent:   String,
    private val demoManager: DemoManager
) : SlidConfig {
    /**
     * Re-read on each access, so a demo toggle applies without rebuilding this config.
     */
    override val demoEnabled: Boolean
        get() = this.demoManager.isDemoEnabled()
}

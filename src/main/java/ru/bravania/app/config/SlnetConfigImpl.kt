/*
 * Supplies the SDK's SlnetConfig with fixed endpoint and user agent, delegating the demo flag.
 */
package ru.bravania.app.config

import ru.bravania.app.demo.DemoManager
import ru.bravania.sdk.SlnetConfig

data class SlnetConfigImpl(
    override val endpoint:  String,
    override val userAgent: String,
    private val demoManager: DemoManager
) : SlnetConfig {
    /**
     * Queried every time, so it follows later setDemoEnabled calls.
     */
    override val demoEnabled: Boolean
        get() = this.demoManager.isDemoEnabled()
}

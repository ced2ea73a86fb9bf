package ru.bravania.sdk.cmd.domain.model

object CmdKeys {

    /**
     * Commands that switch a property on and off.
     */
    object Toggle {
        val ALL: List<String> = listOf(
            "arm", "ign", "out", "tilt_bpass", "valet", "shock_bpass", "add_sens_bpass", "hfree", "hijack", "lock", "webasto"
        )
    }
}

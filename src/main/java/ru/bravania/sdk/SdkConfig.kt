/*
 * Groups the SDK's per-area settings, each defaulting to its own default instance. Callers can
 * override only the parts they need, using named arguments or copy().
 */
package ru.bravania.sdk

import ru.bravania.sdk.security.domain.SecurityConfig

data class SdkConfig(
        val slidConfig: SlidConfig = DefaultSlidConfig(),
        val slnetConfig: SlnetConfig = DefaultSlnetConfig(),
        val dbConfig: DbConfig = DbConfig(),
        val securityConfig: SecurityConfig = SecurityConfig(),
        val vehiclesConfig: VehiclesConfig = VehiclesConfig(),
        val iconsConfig: IconsConfig = IconsConfig(),
        val mapConfig: MapConfig = MapConfig(),
        val cmdConfig: CmdConfig = CmdConfig()
)

package ru.bravania.sdk

/**
 * The SLID account service the SDK signs in with.
 */
interface SlidConfig {
    val appId: Long
    val appPassword: String
    val endpoint: String
    val userAgent: String
    val demoEnabled: Boolean
}

/**
 * The SLNet service the SDK talks to about devices.
 */
interface SlnetConfig {
    val endpoint: String
    val userAgent: String
    val demoEnabled: Boolean
}

data class DefaultSlidConfig(
    override val appId: Long = 0L,
    override val appPassword: String = "",
    override val endpoint: String = "https://id.vendor.example/",
    override val userAgent: String = "",
    override val demoEnabled: Boolean = false
) : SlidConfig

data class DefaultSlnetConfig(
    override val endpoint: String = "https://mobapp.vendor.example/json/",
    override val userAgent: String = "",
    override val demoEnabled: Boolean = false
) : SlnetConfig

/**
 * name is the file name of the SDK's database.
 */
data class DbConfig(val name: String = "sdk_db")

/**
 * Command keys in the order the app shows them first.
 */
data class CmdConfig(val priorityList: List<String> = emptyList())

/*
 * Describes a variable by its id, with optional block, address, region and size values.
 */
package ru.bravania.lib.slnet.model.device

data class Variable(
    val id: String,
    val block: Int? = null,
    val blockSize: Int? = null,
    val address: Int? = null,
    val region: Int? = null,
    val size: Int? = null
)

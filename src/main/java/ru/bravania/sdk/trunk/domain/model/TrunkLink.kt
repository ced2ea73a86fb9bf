package ru.bravania.sdk.trunk.domain.model

/**
 * A trunk access link to create: it works until [expiration], in seconds.
 */
data class TrunkLink(
    val expiration: Long,
    val description: String
)

/**
 * The period a new link may cover, from [begin] to [end], in milliseconds.
 */
data class TrunkLinkExpiration(
    val begin: Long,
    val end: Long
)

sealed class ItemTrunkLink

/**
 * No link, or one that has expired.
 */
object ItemTrunkLinkEmpty : ItemTrunkLink() {
    override fun toString() = "ItemTrunkLinkEmpty"
}

/**
 * A working link; [expiration] is in seconds.
 */
data class ItemTrunkLinkCommon(
    val link: String,
    val expiration: Long,
    val description: String
) : ItemTrunkLink()

// Stand-ins for the vendor's servers: what the SLNET stand-in asks the SLID stand-in.
package standin

/**
 * What SLNET asks SLID about its users: the token that answers the Digest challenge and the
 * e-mail by which a device is shared.
 */
interface SlidDirectory {

    /** The user tokens of the user's sign-ins in force. */
    fun userTokens(slidUserId: Long): List<String>

    fun userIdByEmail(email: String): Long?

    fun email(slidUserId: Long): String?
}

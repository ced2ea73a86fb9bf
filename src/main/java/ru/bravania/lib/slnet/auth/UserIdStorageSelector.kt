package ru.bravania.lib.slnet.auth

/**
 * isDemoEnabled is checked on every call. An id set in one mode is therefore invisible after
 * switching modes, until it is set again there.
 */
class UserIdStorageSelector(
        private val origin: UserIdStorage,
        private val demo: UserIdStorage,
        private val isDemoEnabled: () -> Boolean
) : UserIdStorage {

    override fun getUserId(): Long =
            if (isDemoEnabled()) {
                demo.getUserId()
            } else {
                origin.getUserId()
            }

    override fun setUserId(value: Long) {
        if (isDemoEnabled()) {
            demo.setUserId(value)
        } else {
            origin.setUserId(value)
        }
    }

    override fun clear(): Boolean =
            if (isDemoEnabled()) {
                demo.clear()
            } else {
                origin.clear()
            }

}

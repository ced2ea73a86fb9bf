package ru.bravania.lib.slnet.auth

/**
 * demoEnabledProvider is checked on every call. An id set in one mode is therefore invisible after
 * switching modes, until it is set again there.
 */
class UserIdStorageSelector(
        private val normal: UserIdStorage,
        private val demo: UserIdStorage,
        private val demoEnabledProvider: () -> Boolean
) : UserIdStorage {

    override fun getUserId(): Long =
            if (demoEnabledProvider()) {
                demo.getUserId()
            } else {
                normal.getUserId()
            }

    override fun setUserId(value: Long) {
        if (demoEnabledProvider()) {
            demo.setUserId(value)
        } else {
            normal.setUserId(value)
        }
    }

    override fun clear(): Boolean =
            if (demoEnabledProvider()) {
                demo.clear()
            } else {
                normal.clear()
            }

}

package ru.bravania.app.feature.profile.twofactor

/**
 * Hears which phone of the picker's list was tapped.
 */
interface PhoneListener {
    fun onItemClick(item: ItemTwoFactorPhone)
}

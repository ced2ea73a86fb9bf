/*
 * Outcomes of the two-factor precheck; the fragment maps each one to its own reaction.
 */
package ru.bravania.app.feature.profile.twofactor

enum class TwoFactorValidation {
    HAS_CONFIRMED_CONTACTS, NO_CONFIRMED_CONTACTS, NO_CONTACTS, NO_DEVICES
}

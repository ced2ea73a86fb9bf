package ru.bravania.sdk.wizard.domain.model

/**
 * Two states with no data attached: COMPOSE and SENT.
 */
enum class SmsState {
    COMPOSE,
    SENT
}

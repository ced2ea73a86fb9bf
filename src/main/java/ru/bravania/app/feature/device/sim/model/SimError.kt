/*
 * Problems a SIM record can report; EMPTY means neither field is missing.
 */
package ru.bravania.app.feature.device.sim.model

enum class SimError {
    NO_PHONE_NUMBER, NO_PAYMENT_URL, EMPTY
}

/*
 * Mobile operators the app tells apart; UNDEFINED covers anything else.
 */
package ru.bravania.app.feature.device.sim.model

enum class SimOperator {
    MEGAFON, MTS, TELE2, BEELINE, UNDEFINED
}

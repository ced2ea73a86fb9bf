/*
 * Names the mobile operators a balance item can refer to, plus UNDEFINED.
 */
package ru.bravania.app.feature.device.control.item

enum class ItemBalanceOperator {
    MEGAFON,
    MTS,
    TELE2,
    BEELINE,
    UNDEFINED
}

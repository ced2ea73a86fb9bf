/*
 * Three quality levels, declared in the order BAD, GOOD, EXCELLENT, which fixes their ordinals.
 */
package ru.bravania.app.feature.device.rank.quality.model

enum class Type {
    BAD,
    GOOD,
    EXCELLENT
}

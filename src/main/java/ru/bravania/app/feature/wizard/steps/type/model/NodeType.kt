/*
 * Defines four node kinds as enum constants, NONE among them.
 */
package ru.bravania.app.feature.wizard.steps.type.model

enum class NodeType {
    BEACON,
    SIGMOD,
    REG_BLE,
    NONE
}

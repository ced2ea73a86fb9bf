package ru.bravania.app.feature.wizard.steps.sigmod.addtype.model

/**
 * How a SIGMOD unit is added: by an SMS PIN or by its activation code.
 */
enum class AddType {
    SMS,
    ACTIVATION_CODE,
    NONE
}

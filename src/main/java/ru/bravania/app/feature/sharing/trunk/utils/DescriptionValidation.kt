package ru.bravania.app.feature.sharing.trunk.utils

/**
 * The state of the car's name that the trunk link shows.
 */
sealed class DescriptionValidation

object DescriptionValidationOk : DescriptionValidation()

object DescriptionValidationEmpty : DescriptionValidation()

/*
 * Declares Geo, a memberless sealed base type in the device domain model.
 */
package ru.bravania.sdk.device.domain.model

/**
 * Being sealed, a when over Geo needs no else branch once every subclass is covered.
 */
sealed class Geo

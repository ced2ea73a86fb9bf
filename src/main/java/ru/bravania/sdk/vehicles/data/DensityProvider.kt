/*
 * Reports the screen density and its ratio to the nearest density type.
 */
package ru.bravania.sdk.vehicles.data

interface DensityProvider {

    fun getDensity(): ScreenDensity

    fun getRatioToClosestDensityType(): Float
}

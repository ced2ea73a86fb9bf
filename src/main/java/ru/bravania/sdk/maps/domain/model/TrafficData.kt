/*
 * Models a traffic lookup result as a city and a score, each either an empty object or a defined
 * value; low, normal and high scores carry an integer value.
 */
package ru.bravania.sdk.maps.domain.model

data class Coordinates(val latitude: Double, val longitude: Double)

sealed class City
object CityEmpty : City()
data class CityImpl(val name: String) : City()

sealed class TrafficScore
object TrafficScoreEmpty : TrafficScore()
sealed class TrafficScoreImpl : TrafficScore() {
    abstract val value: Int
}
data class TrafficScoreLow(override val value: Int) : TrafficScoreImpl()
data class TrafficScoreNormal(override val value: Int) : TrafficScoreImpl()
data class TrafficScoreHigh(override val value: Int) : TrafficScoreImpl()

data class TrafficData(val city: City, val score: TrafficScore) {

    companion object {
        /**
         * Shared result with both parts empty.
         */
        val empty = TrafficData(CityEmpty, TrafficScoreEmpty)
    }
}

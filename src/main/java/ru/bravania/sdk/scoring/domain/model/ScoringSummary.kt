/*
 * Models one day's scoring summary: driving details and a rating position, each either an empty
 * object when the server gave none or a defined value.
 */
package ru.bravania.sdk.scoring.domain.model

import java.util.Date

data class ScoringSummary(
    val date: Date,
    val driving: Driving,
    val raiting: Rating
)

sealed class Driving

object DrivingEmpty : Driving()

data class DrivingDefined(
    val score: Int,
    val cluster: Int,
    val clustersCount: Int,
    val speed: Int,
    val accels: Int,
    val brakes: Int,
    val turns: Int
) : Driving()

sealed class Rating

object RatingEmpty : Rating()

data class RatingDefined(val position: Int, val count: Int) : Rating()

/*
 * Gson models for driving-score calls. A one-day request returns a Scoring. A range request,
 * grouped by day or by month, returns a DrivingHistory holding the scores for the range and their
 * average. All times are epoch seconds.
 */
package ru.bravania.lib.slnet.model.scoring

import com.google.gson.annotations.SerializedName
import ru.bravania.lib.slnet.model.SlnetResponse

/**
 * Asks for the driving score of the day that contains [day], in epoch seconds.
 */
data class InputDay(
    @SerializedName("day") val day: Long
)

/**
 * Asks for the scores from [begin] to [end] (epoch seconds), one per day or per month.
 */
data class InputDrivingHistory(
    @SerializedName("begin") val begin: Long,
    @SerializedName("end") val end: Long,
    @SerializedName("group_interval") val groupInterval: String
) {
    /**
     * The constructor accepts any groupInterval string. These factories set it to one of the two
     * values named in the class comment.
     */
    companion object {
        /**
         * For example, forDay(b, e) sends group_interval "day" with the same begin and end.
         */
        fun forDay(begin: Long, end: Long) = InputDrivingHistory(begin, end, "day")

        fun forMonth(begin: Long, end: Long) = InputDrivingHistory(begin, end, "month")
    }
}

/**
 * The score of one day with its speed, acceleration, braking and turn counters. Every field is
 * null when the answer lacks it.
 */
data class Scoring(
    @SerializedName("day") val day: Long? = null,
    @SerializedName("score") val score: Int? = null,
    @SerializedName("cluster") val cluster: Int? = null,
    @SerializedName("clusters_count") val clustersCount: Int? = null,
    @SerializedName("speed") val speed: Int? = null,
    @SerializedName("accels") val accels: Int? = null,
    @SerializedName("brakes") val brakes: Int? = null,
    @SerializedName("turns") val turns: Int? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("count") val count: Int? = null
) : SlnetResponse()

data class DrivingHistory(
    @SerializedName("begin") val begin: Long? = null,
    @SerializedName("end") val end: Long? = null,
    @SerializedName("scores") val scores: List<Score>? = null,
    @SerializedName("clusters_count") val clustersCount: Int? = null,
    @SerializedName("avg_score") val avgScore: Double? = null
) : SlnetResponse() {

    /**
     * One entry of the scores list: its timestamp, score and cluster.
     */
    data class Score(
        @SerializedName("ts") val ts: Long? = null,
        @SerializedName("score") val score: Int? = null,
        @SerializedName("cluster") val cluster: Int? = null
    )
}

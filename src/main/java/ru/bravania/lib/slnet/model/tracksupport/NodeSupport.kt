/*
 * Holds one track point: position, timestamp, speed and speed index, read by Gson under the short
 * keys in the companion. Equality and hash use those five values but not id, deviceId or sliceId.
 * Ordering uses only the date, so two nodes with the same time compare as 0 yet can still be
 * unequal.
 */
package ru.bravania.lib.slnet.model.tracksupport

import com.google.gson.annotations.SerializedName
import java.util.Date

open class NodeSupport(

        /*LAT*/
        @SerializedName(NodeSupport.LAT)
        var lat:Double?,

        /*LNG*/
        @SerializedName(NodeSupport.LNG)
        var lng: Double?,

        /*TS*/
        @SerializedName(NodeSupport.TS)
        var date: Date?,

        /*SPEED*/
        @SerializedName(NodeSupport.SPEED)
        var speed: Int?,

        /*SPEED_INDEX*/
        @SerializedName(NodeSupport.SPEED_INDEX)
        var speedIndex:Int?

):Comparable<NodeSupport> {
    companion object {
        const val LAT = "y"
        const val LNG = "x"
        const val TS = "t"
        const val SPEED = "s"
        const val SPEED_INDEX = "i"
    }

    /**
     * Set after construction and left out of equals, hashCode and toString.
     */
    var id:Long? = null

    var deviceId:Long? = null

    var sliceId:Long? = null

    constructor(node:NodeSupport):this(node.lat,node.lng,node.date,node.speed,node.speedIndex)
    /**
     * Copies a node's five values but with the given timestamp; id, deviceId and sliceId stay null
     * in the copy, as in the one-argument constructor.
     */
    constructor(node:NodeSupport,date:Date):this(node.lat,node.lng,date,node.speed,node.speedIndex)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeSupport) return false

        if (this.date != other.date) return false
        if (this.lat != other.lat) return false
        if (this.lng != other.lng) return false
        if (this.speed != other.speed) return false
        if (this.speedIndex != other.speedIndex) return false

        return true
    }

    /**
     * Hashes the same five values equals compares, counting a null as 0, so equal nodes always
     * share a hash.
     */
    override fun hashCode(): Int {
        var result = if (this.lat != null) this.lat.hashCode() else 0
        result = 31 * result + if (this.lng != null) this.lng.hashCode() else 0
        result = 31 * result + if (this.date != null) this.date.hashCode() else 0
        result = 31 * result + if (this.speed != null) this.speed.hashCode() else 0
        result = 31 * result + if (this.speedIndex != null) this.speedIndex.hashCode() else 0
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("NodeSupport{")
        sb.append("lat=").append(this.lat)
        sb.append(", lng=").append(this.lng)
        sb.append(", date=").append(this.date)
        sb.append(", speed=").append(this.speed)
        sb.append(", speedIndex=").append(this.speedIndex)
        sb.append('}')
        return sb.toString()
    }

    /**
     * Sorts by date with null dates first: null against a date gives -1, a date against null gives
     * 1, two equal dates or two nulls give 0, and otherwise the earlier date is -1.
     */
    override fun compareTo(other: NodeSupport): Int {
        return when {
            this.date == null && other.date == null -> 0
            this.date != null && (other.date == null || this.date!!.after(other.date)) -> 1
            this.date != null && !this.date!!.before(other.date) -> 0
            else -> -1
        }

    }

}

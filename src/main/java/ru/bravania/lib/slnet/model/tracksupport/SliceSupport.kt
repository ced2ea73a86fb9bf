/*
 * Groups an ordered list of nodes under a slice id and version, and reads the time span from the
 * first and last node. Equality and hash use only id and version, so the nodes and deviceId never
 * affect them.
 */
package ru.bravania.lib.slnet.model.tracksupport

import com.google.gson.annotations.SerializedName
import java.util.Date

data class SliceSupport(
        @SerializedName(SliceSupport.ID) var id:Long,
        @SerializedName(SliceSupport.NODES) val nodes:List<NodeSupport>,
        @SerializedName(SliceSupport.VERSION) var version:Int

){
    companion object {
        const val ID = "id"
        const val NODES = "nodes"
        const val VERSION = "version"

        const val VERSION_EMPTY = 0
        const val VERSION_MIN = 1
        const val VERSION_FORCE_GET = -1
        const val VERSION_DELETE = -2

    }

    var deviceId:Long? = null


    /**
     * True when at least one node exists; with an empty list, first, last and the date and time
     * getters return null.
     */
    fun hasAllData(): Boolean = !this.nodes.isEmpty()

    val first: NodeSupport?
        get() = if (this.nodes.size > 0) this.nodes[0] else null

    val last: NodeSupport?
        get() = if (this.nodes.size > 0) this.nodes[this.nodes.size - 1] else null

    val beginDate: Date?
        get() = this.first?.date

    val endDate: Date?
        get() = this.last?.date

    /**
     * Epoch milliseconds of the first node's date, or null with no nodes or no date.
     */
    val beginTime: Long?
        get() = this.first?.date?.time

    val endTime:Long?
        get() = this.last?.date?.time

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SliceSupport) return false
        if (this.id != other.id) return false
        return this.version == other.version
    }

    /**
     * Matches equals: id 0 and version 2 gives 31*0+2 = 2.
     */
    override fun hashCode(): Int {
        var result = this.id.hashCode()
        result = 31 * result + this.version
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()

        sb.append("SliceSupport{")
        sb.append("id=").append(id)
        sb.append(", version=").append(version)
        sb.append('}')

        return sb.toString()
    }
}

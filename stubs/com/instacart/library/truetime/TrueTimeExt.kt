// Stand-in for TrueTimeExt of com.instacart:truetime-android (not served here): asks one NTP
// server for the time over SNTP and keeps it against the monotonic clock until the next reboot.
package com.instacart.library.truetime

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.util.Log
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

private const val NTP_PORT = 123
private const val PACKET_SIZE = 48
private const val SECONDS_1900_TO_1970 = 2208988800L
private const val KEY_BASE = "base"
private const val KEY_ELAPSED = "elapsed"

class TrueTimeExt private constructor() {

    private var host = "time.google.com"
    private var connectionTimeout = 30_000
    private var serverResponseDelayMax = 5_000
    private var loggingEnabled = false
    private var preferences: SharedPreferences? = null

    fun withSharedPreferencesCache(context: Context) = apply {
        preferences = context.getSharedPreferences("truetime", Context.MODE_PRIVATE)
    }

    fun withNtpHost(host: String) = apply { this.host = host }

    fun withLoggingEnabled(enabled: Boolean) = apply { loggingEnabled = enabled }

    fun withConnectionTimeout(millis: Int) = apply { connectionTimeout = millis }

    fun withServerResponseDelayMax(millis: Int) = apply { serverResponseDelayMax = millis }

    /**
     * Takes the time from the cache when it was stored since the last boot, else from the server.
     */
    fun initialize() {
        if (isInitialized()) return
        val cache = preferences
        if (cache != null && cache.getLong(KEY_ELAPSED, Long.MAX_VALUE) <= SystemClock.elapsedRealtime()) {
            base = cache.getLong(KEY_BASE, 0)
            return
        }
        initializeForce()
    }

    /**
     * Asks the server even when the time is known. Throws when it does not answer in time.
     */
    fun initializeForce() {
        val request = ByteArray(PACKET_SIZE).also { it[0] = 0x1B } // version 3, client mode
        DatagramSocket().use { socket ->
            socket.soTimeout = connectionTimeout
            val sentAt = System.currentTimeMillis()
            val sentElapsed = SystemClock.elapsedRealtime()
            writeTimestamp(request, 40, sentAt)
            socket.send(DatagramPacket(request, request.size, InetAddress.getByName(host), NTP_PORT))
            val response = DatagramPacket(ByteArray(PACKET_SIZE), PACKET_SIZE)
            socket.receive(response)
            val receivedElapsed = SystemClock.elapsedRealtime()
            val receivedAt = sentAt + (receivedElapsed - sentElapsed)
            val serverReceived = readTimestamp(response.data, 32)
            val serverSent = readTimestamp(response.data, 40)
            val delay = (receivedAt - sentAt) - (serverSent - serverReceived)
            check(delay <= serverResponseDelayMax) { "Server response delay too large: $delay ms" }
            val offset = ((serverReceived - sentAt) + (serverSent - receivedAt)) / 2
            base = receivedAt + offset - receivedElapsed
            preferences?.edit()?.putLong(KEY_BASE, base!!)?.putLong(KEY_ELAPSED, receivedElapsed)?.apply()
            if (loggingEnabled) Log.d("TrueTime", "$host: offset $offset ms, delay $delay ms")
        }
    }

    private fun readTimestamp(data: ByteArray, offset: Int): Long {
        fun word(at: Int) = (0 until 4).fold(0L) { acc, i -> acc shl 8 or (data[at + i].toLong() and 0xFF) }
        val seconds = word(offset) - SECONDS_1900_TO_1970
        val fraction = word(offset + 4)
        return seconds * 1000 + fraction * 1000 / 0x100000000L
    }

    private fun writeTimestamp(data: ByteArray, offset: Int, millis: Long) {
        val seconds = millis / 1000 + SECONDS_1900_TO_1970
        val fraction = (millis % 1000) * 0x100000000L / 1000
        for (i in 0 until 4) {
            data[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            data[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }

    companion object {
        /** True time minus the monotonic clock, once known. */
        @Volatile
        private var base: Long? = null

        @JvmStatic
        fun build() = TrueTimeExt()

        @JvmStatic
        fun isInitialized() = base != null

        /**
         * Current true time in ms since the epoch. Throws until initialized.
         */
        @JvmStatic
        fun now(): Long = (base ?: throw IllegalStateException("TrueTime is not initialized")) + SystemClock.elapsedRealtime()
    }
}

package ru.bravania.app.feature.alarmsettings.model

/**
 * The local days an alarm repeats on; none selected means it rings once.
 */
data class AlarmDays(
    val monday: Boolean,
    val tuesday: Boolean,
    val wednesday: Boolean,
    val thursday: Boolean,
    val friday: Boolean,
    val saturday: Boolean,
    val sunday: Boolean
) {
    /** Monday first, as the day selector shows them. */
    fun toList(): List<Boolean> = listOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday)

    companion object {
        val NONE_SELECTED = AlarmDays(false, false, false, false, false, false, false)
    }
}

fun AlarmDays.toggleMonday() = copy(monday = !monday)
fun AlarmDays.toggleTuesday() = copy(tuesday = !tuesday)
fun AlarmDays.toggleWednesday() = copy(wednesday = !wednesday)
fun AlarmDays.toggleThursday() = copy(thursday = !thursday)
fun AlarmDays.toggleFriday() = copy(friday = !friday)
fun AlarmDays.toggleSaturday() = copy(saturday = !saturday)
fun AlarmDays.toggleSunday() = copy(sunday = !sunday)

/*
 * Picks one of 31 constructor-supplied strings for a sedan from the five boolean flags of an
 * ItemVehicleState: alarm, door, trunk, hood and engine. The class keeps the strings as immutable
 * data-class properties and extends ItemVehicleResources. getFilePath is its only behaviour and
 * only reads those properties and the flags. Nothing is cached or changed, so one instance can
 * serve any number of getFilePath calls as the state changes.
 */
package ru.bravania.sdk.widget.domain.model

/**
 * getFilePath returns each property for the flag set its name spells out after the sedan prefix.
 * Open is followed by Hood, Door and Trunk for the open parts. AlarmEngineAlarm means alarm and
 * engine are both set, EngineStarted means engine without alarm, and a bare Alarm means alarm
 * without engine. Main means no part is open. All 31 properties are required and every one is
 * reachable from getFilePath.
 */
data class ItemVehicleResourcesDefined(
    val sedanMain: String,

    val sedanMainEngineAlarm: String,

    val sedanMainEngineStarted: String,

    val sedanOpenDoorAlarmEngineAlarm: String,

    val sedanOpenDoorAlarm: String,

    val sedanOpenDoorEngineStarted: String,

    val sedanOpenDoorTrunkAlarmEngineAlarm: String,

    val sedanOpenDoorTrunkAlarm: String,

    val sedanOpenDoorTrunkEngineStarted: String,

    val sedanOpenDoorTrunk: String,

    val sedanOpenDoor: String,

    val sedanOpenHoodAlarmEngineAlarm: String,

    val sedanOpenHoodAlarm: String,

    val sedanOpenHoodDoorAlarmEngineAlarm: String,

    val sedanOpenHoodDoorAlarm: String,

    val sedanOpenHoodDoorEngineStarted: String,

    val sedanOpenHoodDoorTrunkAlarmEngineAlarm: String,

    val sedanOpenHoodDoorTrunkAlarm: String,

    val sedanOpenHoodDoorTrunkEngineStarted: String,

    val sedanOpenHoodDoorTrunk: String,

    val sedanOpenHoodDoor: String,

    val sedanOpenHoodEngineStarted: String,

    val sedanOpenHoodTrunkAlarmEngineAlarm: String,

    val sedanOpenHoodTrunkAlarm: String,

    val sedanOpenHoodTrunkEngineStarted: String,

    val sedanOpenHoodTrunk: String,

    val sedanOpenHood: String,

    val sedanOpenTrunkAlarmEngineAlarm: String,

    val sedanOpenTrunkAlarm: String,

    val sedanOpenTrunkEngineStarted: String,

    val sedanOpenTrunk: String,
) : ItemVehicleResources() {

    /**
     * Returns the property whose flag combination matches state. Each of the 32 combinations of
     * the five flags reaches one property, with one exception. When alarm is set and door, trunk,
     * hood and engine are all clear, every alarm branch fails because each one needs a second
     * flag. That state falls through to else and gets sedanMain, the same as the all-clear state.
     */
    fun getFilePath(state: ItemVehicleState): String {
        // The when takes the first true branch, so the order carries the logic. Alarm branches
        // come first because the later branches never test that alarm is clear. Within each group,
        // a branch testing more flags sits above every branch that tests a subset of them.
        // Example: alarm, door, trunk and engine set, hood clear. The first two branches fail on
        // hood and the third returns sedanOpenDoorTrunkAlarmEngineAlarm. If alarm && door && trunk
        // were moved above it, that state would return sedanOpenDoorTrunkAlarm and lose the
        // engine.
        return when {
            // ================================
            // 🔴 АКТИВНАЯ СИГНАЛИЗАЦИЯ
            // Самый высокий приоритет
            // ================================

            // Сигнализация + все открыто + двигатель
            state.alarm && state.door && state.trunk && state.hood && state.engine ->
                sedanOpenHoodDoorTrunkAlarmEngineAlarm

            // Сигнализация + все открыто
            state.alarm && state.door && state.trunk && state.hood ->
                sedanOpenHoodDoorTrunkAlarm

            // Сигнализация + двигатель + двери + багажник
            state.alarm && state.engine && state.door && state.trunk ->
                sedanOpenDoorTrunkAlarmEngineAlarm

            // Сигнализация + двигатель + капот + багажник
            state.alarm && state.engine && state.hood && state.trunk ->
                sedanOpenHoodTrunkAlarmEngineAlarm

            // Сигнализация + двигатель + двери + капот
            state.alarm && state.engine && state.hood && state.door ->
                sedanOpenHoodDoorAlarmEngineAlarm

            // Сигнализация + двери (двери + багажник)
            state.alarm && state.door && state.trunk ->
                sedanOpenDoorTrunkAlarm

            // Сигнализация + капот + багажник
            state.alarm && state.hood && state.trunk ->
                sedanOpenHoodTrunkAlarm

            // Сигнализация + двери (двери + капот)
            state.alarm && state.hood && state.door ->
                sedanOpenHoodDoorAlarm

            // Сигнализация + двигатель + капот
            state.alarm && state.engine && state.hood ->
                sedanOpenHoodAlarmEngineAlarm

            // Сигнализация + двигатель + дверь
            state.alarm && state.engine && state.door ->
                sedanOpenDoorAlarmEngineAlarm

            // Сигнализация + двигатель + багажник
            state.alarm && state.engine && state.trunk ->
                sedanOpenTrunkAlarmEngineAlarm

            // Сигнализация + багажник
            state.alarm && state.trunk ->
                sedanOpenTrunkAlarm

            // Сигнализация + капот
            state.alarm && state.hood ->
                sedanOpenHoodAlarm

            // Сигнализация + дверь
            state.alarm && state.door ->
                sedanOpenDoorAlarm

            // Сигнализация + двигатель
            state.alarm && state.engine ->
                sedanMainEngineAlarm


            // ================================
            // 🔵 БЕЗ АКТИВНОЙ СИГНАЛИЗАЦИИ
            // ================================

            // Все открыто + двигатель работает
            state.hood && state.door && state.trunk && state.engine ->
                sedanOpenHoodDoorTrunkEngineStarted

            // Все открыто
            state.hood && state.door && state.trunk ->
                sedanOpenHoodDoorTrunk

            // Двери + багажник + двигатель
            state.door && state.trunk && state.engine ->
                sedanOpenDoorTrunkEngineStarted

            // Капот + багажник + двигатель
            state.hood && state.trunk && state.engine ->
                sedanOpenHoodTrunkEngineStarted

            // Двери + капот + двигатель
            state.hood && state.door && state.engine ->
                sedanOpenHoodDoorEngineStarted

            // Двери + багажник
            state.door && state.trunk ->
                sedanOpenDoorTrunk

            // Капот + багажник
            state.hood && state.trunk ->
                sedanOpenHoodTrunk

            // Капот + дверь
            state.hood && state.door ->
                sedanOpenHoodDoor

            // Капот + работающий двигатель
            state.hood && state.engine ->
                sedanOpenHoodEngineStarted

            // Дверь + работающий двигатель
            state.door && state.engine ->
                sedanOpenDoorEngineStarted

            // Багажник + работающий двигатель
            state.trunk && state.engine ->
                sedanOpenTrunkEngineStarted

            // Только багажник
            state.trunk ->
                sedanOpenTrunk

            // Только капот
            state.hood ->
                sedanOpenHood

            // Только дверь
            state.door ->
                sedanOpenDoor

            // Только двигатель
            state.engine ->
                sedanMainEngineStarted

            // Ничего не активно
            else ->
                sedanMain
        }
    }
}

/*
 * Holds one immutable snapshot of a device's state for a widget: connection flags, timers, guard
 * and vehicle state, indicators, temperature and balance readings, control permissions, sensor
 * flags, hood locks and prolong actions. It extends WidgetItem and supplies its updateTimestamp
 * and alpha through overrides. As a data class it gets value equality and copy, so a state change
 * means building a new instance instead of mutating fields.
 */
package ru.bravania.sdk.widget.domain.model

/**
 * Every constructor property takes part in equals and hashCode, so two items with the same id but
 * any differing reading or flag compare unequal.
 */
data class DeviceWidgetItem(
    val id: Long,
    val alias: String,
    val bleOnline: Boolean,
    val online: Boolean,
    override val updateTimestamp: Long,
    override val alpha: Float,

    val canSelectOtherDevice: Boolean,

    val autostartTimer: ItemTimer,
    val webastoTimer: ItemTimer,
    val vehicleState: ItemVehicleState,
    val vehicleUri: String,
    val icons: String,
    val guard: ItemGuard,
    val stayHome: Boolean,

    val handsFree: ItemIndicator,
    val parking: ItemIndicator,
    val key: ItemIndicator,
    val neutral: ItemIndicator,

    val balanceList: List<ItemStatus>,

    /** Температура в салоне. */
    val cabinTemp: ItemStatus,

    /** Температура двигателя. */
    val engineTemp: ItemStatus,

    /** Температура жидкостного подогревателя. */
    val liquidHeaterTemp: ItemStatus,

    /** Температура воздушного подогревателя. */
    val airHeaterTemp: ItemStatus,

    /** Уровень напряжения. */
    val battery: ItemStatus,

    // Control

    val hasControls: Boolean,
    val controlsRestricted: Boolean,
    val controlWithoutAuth: Boolean,
    val biometricsEnabled: Boolean,
    val vehicleVisible: Boolean,

    val mode: Mode,
    val engineLock: Boolean,

    val cmdList: List<ItemCommand>,

    val hitSensor: Boolean,
    val tiltSensor: Boolean,
    val moveSensor: Boolean,

    // Hood locks
    val hoodLock: ItemHoodLocks,

    // Prolong
    val hasProlongEngineAction: Boolean,
    val hasProlongWebastoAction: Boolean,
) : WidgetItem()

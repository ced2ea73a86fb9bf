package ru.bravania.lib.slnet.model.cmd

/**
 * Renaming a constant changes name(), and reordering changes ordinal(). Keep both stable wherever
 * they are stored or sent.
 */
internal enum class CmdType {
    IGN,
    ARM,
    ARM_STOP,
    ARM_START,
    IGN_STOP,
    IGN_START,
    HIJACK,
    VALET,
    POKE,
    OUT,
    CALL,
    REBOOT,
    SHOCK_BPASS,
    ADD_SENS_BPASS,
    TILT_BPASS,
    WEBASTO,
    GSM_CONTROL,
    H_FREE,
    DISARM_TRUNK,
    PANIC, // Установить/снять режим "Тревога"
    GET_BALANCE, // Обновить баланс;
    UPDATE_INFO, // Обновить информацию об устройстве/блоке;
    LOCK, // Закрыть/открыть замки дверей;
    ARM_KEYLESS,
    DISARM_KEYLESS,
    UPDATE_POSITION,
    PUSH_MESSAGE
}

/*
 * Immutable settings model: top-level flags plus nested groups for notifications, command sounds,
 * maps and the widget. Ringtone and CmdSoundType are sealed, so a `when` over them must handle
 * each data subclass and singleton object. NotificationType and CmdType attach a string key to
 * each constant. Widget.UpdateReason decides whether silent pushes are needed and how a reason
 * falls back when they are off.
 */
package ru.bravania.sdk.appsettings.domain.model

data class AppSettings(
        val stayAwake: Boolean,
        val soundsAllowed: Boolean,
        val turboBluetoothEnabled: Boolean,
        val notifications: Notifications,
        val cmdSounds: CmdSounds,
        val maps: Maps,
        val widget: Widget,
        @Deprecated("Unauthorized control settings storage moved to UserSettingsRepository")
        val unauthorizedControl: UnauthorizedControlSettings,
        val cmdVibroAllowed: Boolean,
        val logsEnabled: Boolean,
        val backgroundSoundsAllowed: Boolean) {

    /**
     * Both maps are keyed by NotificationType, but nothing here forces them to hold every type, so
     * a lookup can return null.
     */
    data class Notifications(
            val vibro: Map<NotificationType, Boolean>,
            val ringtones: Map<NotificationType, Ringtone>,
            val inboxMode: Boolean);

    sealed class Ringtone {
        data class Defined(val uri: String, val name: String) : Ringtone();

        /**
         * A singleton with no data, so every Empty is the same instance; toString replaces the
         * default object text with a readable name.
         */
        object Empty : Ringtone() {
            override fun toString() = "Ringtone.Empty";
        }
    }

    data class Maps(
            val type: Type,
            val layer: Layer,
            val theme: Theme,
            val phoneLocation: Boolean,
            val traffic: Boolean,
            val parkings: Boolean,
            val carStopTime: Int,
            val parkingTime: Int) {

        enum class Layer {
            SCHEME,
            SATELLITE,
            HYBRID;
        }

        enum class Theme {
            LIGHT,
            DARK;
        }

        enum class Type {
            GOOGLE,
            YANDEX,
            STARLINE;
        }
    }

    data class Widget(val transparency: Float, val updateReason: UpdateReason) {
        enum class UpdateReason {
            PERIODICALLY,
            MANUALLY,
            BY_EVENTS,
            COMBINED;

            /**
             * True only for BY_EVENTS and COMBINED; a new set is built on each call.
             */
            fun requireSilentPush() = this in setOf(BY_EVENTS, COMBINED);

            // Without silent pushes, event-driven updates fall back to their non-push counterpart
            fun applySilentPushSettings(enabled: Boolean) = when (this) {
                PERIODICALLY, MANUALLY -> this;
                BY_EVENTS -> if (enabled) BY_EVENTS else MANUALLY;
                // With enabled false, COMBINED becomes PERIODICALLY and BY_EVENTS becomes
                // MANUALLY, so the result's requireSilentPush() is then always false.
                COMBINED -> if (enabled) COMBINED else PERIODICALLY;
            };
        }
    }

    data class CmdSounds(val sounds: Map<CmdType, CmdSoundType>) {
        sealed class CmdSoundType {
            /**
             * The wrapped Ringtone may itself be Ringtone.Empty.
             */
            data class Custom(val ringtone: Ringtone) : CmdSoundType();

            object RemoteKey : CmdSoundType() {
                override fun toString() = "CmdSoundType.RemoteKey";
            }

            object Default : CmdSoundType() {
                override fun toString() = "CmdSoundType.Default";
            }

            object Silent : CmdSoundType() {
                override fun toString() = "CmdSoundType.Silent";
            }
        }
    }

    /**
     * Each key is a distinct lowercase string, and none starts with the "cmd_" prefix that CmdType
     * uses.
     */
    enum class NotificationType(val key: String) {
        ALARM("alarm"),
        ARB_OFF("arb_off"),
        ARB_ON("arb_on"),
        ARM_ON("arm_on"),
        ARM_OFF("arm_off"),
        BALANCE("balance"),
        COMMON("common"),
        IGN_OFF("ign_off"),
        IGN_ON("ign_on"),
        OUT_OFF("out_off"),
        OUT_ON("out_on"),
        SMART_PUSH("smart_push"),
        CONTROL_CHANNEL("control_channel"),
        REED("reed"),
        PARKING_PAY("parking_pay");
    }

    /**
     * Keys do not always follow constant names: ARM_ON maps to "cmd_arm", unlike
     * NotificationType.ARM_ON's "arm_on".
     */
    enum class CmdType(val key: String) {
        START("cmd_start"),
        FAILED("cmd_failed"),
        ENGINE_START("cmd_engine_start"),
        ENGINE_STOP("cmd_engine_stop"),
        ARM_ON("cmd_arm"),
        DISARM("cmd_disarm"),
        PANIC("cmd_panic"),
        HORN("cmd_horn"),
        WEBASTO("cmd_webasto"),
        TRUNK("cmd_trunk");
    }
}

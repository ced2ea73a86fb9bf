package ru.bravania.app.cmd

import android.os.Parcelable

/**
 * Базовый класс сообщений с одной командой
 *
 * @see [SmsToggle]
 */
sealed class SmsSingle : Sms(), Parcelable {

    /** Команда */
    abstract val code: String
}

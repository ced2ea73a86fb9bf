package ru.bravania.app.cmd

import android.os.Parcelable

/**
 * SMS сообщения для 2-х опций: вкл./выкл.
 *
 * @see [SmsOff]
 * @see [SmsOn]
 */
sealed class SmsToggle : SmsSingle(), Parcelable

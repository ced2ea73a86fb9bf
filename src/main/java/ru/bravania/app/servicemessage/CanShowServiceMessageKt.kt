/*
 * Adds an Activity extension that shows the service message fragment, doing nothing unless the
 * activity is an AppCompatActivity.
 */
@file:JvmName("CanShowServiceMessageKt")

package ru.bravania.app.servicemessage

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

/**
 * Метод экстеншена для отображения сервисного сообщения
 */
fun Activity.showServiceMessage() {
    if (this is AppCompatActivity) {
        ServiceMessageFragment.showIfNecessary(supportFragmentManager)
    }
}

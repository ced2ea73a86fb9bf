package ru.bravania.app

import android.app.Application
import android.content.Context

private const val TAG = "BravaNia"
private const val DATABASE_FILENAME = "sdk_db"
private const val BT_RECOVERY_DELAY = 1000L
private const val FLAVOR_STARLINE = "starline"
private const val SLID_ENDPOINT = "https://id.vendor.example/"
private const val SLNET_ENDPOINT = "https://prod-mobapp.vendor.example/json/"
private const val MAX_ATTEMPTS_COUNT = 3
private const val LOCKOUT_TIMEOUT   = 30
private const val LOCK_TIMEOUT      = 3

private const val ID_CHECK_APP_UPDATES = 1
private const val ID_LOCK_APP          = 2
private const val ID_DEVICE            = 3
private const val ID_CMD               = 4
private const val ID_DIAGNOSTICS       = 5
private const val ID_BT_RECOVERY       = 6
private const val ID_GET_FEATURE_CONFIG_KEYS = 7
private const val ID_GET_BASE_URL      = 8

val Application.appComponent: AppComponent
    get() {
        // This cast smart-casts the receiver, so the next line reads BravaNia's own member
        // instead of recursing into this extension. Any other Application type throws
        // ClassCastException.
        this as BravaNia
        return appComponent
    }

/**
 * Goes through applicationContext so that an Activity or Service context reaches the single
 * application instance.
 */
val Context.appComponent: AppComponent
    get() = (applicationContext as BravaNia).appComponent

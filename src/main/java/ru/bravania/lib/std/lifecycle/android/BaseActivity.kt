package ru.bravania.lib.std.lifecycle.android

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import ru.bravania.lib.std.locale.android.LocaleManager

/**
 * Activity shown in the language chosen in the app.
 */
abstract class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.applyLocale(newBase))
    }
}

/**
 * [BaseActivity] for screens without the AppCompat theme.
 */
abstract class BaseFragmentActivity : FragmentActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.applyLocale(newBase))
    }
}

/**
 * Marks an activity that hosts a feature; the app targets its dialogs at the started one.
 */
interface FeatureActivity

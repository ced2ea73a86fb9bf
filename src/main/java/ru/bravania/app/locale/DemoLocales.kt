/*
 * Lists the demo locales, each tied to a string resource for its label.
 */
package ru.bravania.app.locale

import androidx.annotation.StringRes
import ru.bravania.app.R

enum class DemoLocales(@StringRes val resId: Int) {
    RU(R.string.ru_locale),
    EN(R.string.en_locale);

}

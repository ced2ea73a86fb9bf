/*
 * Lists eighteen locale constants, each carrying a string resource id in resId; values() and
 * ordinal follow this declaration order, so reordering entries changes both.
 */
package ru.bravania.app.locale

import ru.bravania.app.R

enum class Locales(val resId: Int) {
    RU(R.string.ru_locale),
    EN(R.string.en_locale),
    EL(R.string.el_locale),
    KA(R.string.ka_locale),
    ES(R.string.es_locale),
    IT(R.string.it_locale),
    DE(R.string.de_locale),
    PL(R.string.pl_locale),
    RO(R.string.ro_locale),
    UK(R.string.uk_locale),
    ET(R.string.et_locale),
    FR(R.string.fr_locale),
    AZ(R.string.az_locale),
    LT(R.string.lt_locale),
    SK(R.string.sk_locale),
    AR(R.string.ar_locale),
    KK(R.string.kk_locale),
    UZ(R.string.uz_locale),
}

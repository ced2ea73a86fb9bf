package ru.bravania.sdk.xmlsettings.data.model.xml

import ru.bravania.lib.slid.model.user.Role
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Widget
import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties

/**
 * Сведения для работы исходного кода.
 * Например - в исходном коде может быть создана строка "Начать движение".
 * Если эта строка в дальнейшем используется в нескольких местах - то мы можем назначить ей имя,
 * и пользоваться именем вместо повторения строки.
 *
 * Класс содержит сведения для получения чего-то *для использования*.
 * Мета-терминами это можно обозначить, как пары **имя - значение**.
 *
 * Например:
 * - `строка` - `Начать движение`
 * - `фоновый_цвет_кнопки` - `#ff00ee00`
 *
 * @property [strings] Сведения для получения строк. Не может быть null или пустым.
 * @property [widgets] Сведения для получения JSON-моделей виджета. Не может быть null или пустым.
 *
 */
class Input constructor(
        private val strings: Map<String, String>?,
        private val widgets: Map<String, Widget>?,
        private val deviceProperties: DeviceProperties?,
        private val userRoles: List<Role>
) {

    /**
     * The constructor rejects null or empty strings and widgets with IllegalArgumentException, so
     * both maps are non-empty in any built instance; deviceProperties may still be null.
     */
    init {
        if (strings.isNullOrEmpty()) throw IllegalArgumentException("strings must not be null or empty")
        if (widgets.isNullOrEmpty()) throw IllegalArgumentException("widgets must not be null or empty")
    }

    /**
     * An unknown key gives null; the safe call never fires after init.
     */
    fun getString(key: String): String? = strings?.get(key)

    fun getWidget(key: String): Widget? = widgets?.get(key)

    /**
     * A null deviceProperties or a missing list gives an empty list, never null.
     */
    fun getAbilities(): List<String> = deviceProperties?.abilities?.list?.map { it } ?: emptyList()

    fun getUnavailables(): List<String> = deviceProperties?.unavailables?.list?.map { it } ?: emptyList()

    fun getModes(): List<String> = deviceProperties?.modes?.list?.map { it } ?: emptyList()

    /**
     * A role whose name access throws is dropped instead of failing the whole list.
     */
    fun getUserRoles(): List<String> = userRoles.mapNotNull {
        runCatching { it.name }.getOrNull()
    }
}

package ru.bravania.app.inapppopup.spotlight.model

/**
 * [ViewStatus] определяет состояния интеракции пользователя с элементом интерфейса приложения.
 *
 * @property ACTIVE Элемент интерфейса приложения находится в фокусе пользователя, так как
 * пользователь заинтересован в работе или чтении данной части приложения. Интерактивные элементы
 * приложения доступны;
 * @property DIMMED Элемент интерфейса приложения находится не в фокуса пользователя. Интерактивные
 * элементы приложения, находящиеся в данной части окна, недоступны.
 */
sealed class ViewStatus {
    /**
     * Sealed with object members, so a when over ACTIVE and DIMMED needs no else branch.
     */
    @Suppress("KDocMissingDocumentation")
    object ACTIVE : ViewStatus()

    @Suppress("KDocMissingDocumentation")
    object DIMMED : ViewStatus()
}

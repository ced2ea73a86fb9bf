package ru.bravania.sdk.device.domain.model

/**
 * Универсальный тип для дискретных показателей
 *
 * [INACTIVE] - 0<br>
 * [ACTIVE]   - 1<br>
 * [ALARM]    - 2<br>
 */
enum class Value { INACTIVE, ACTIVE, ALARM }

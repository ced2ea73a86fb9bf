package ru.bravania.sdk.widget.domain.model

/**
 * Информация для Виджета ВАЛЕТ.
 */
@Deprecated("Use @DeviceWidgetItem")
data class ValetModeWidgetItem(
    val id: Long,
    val alias: String,
    val bleOnline: Boolean,
    val online: Boolean,
    override val updateTimestamp: Long,
    /**
     * Прозрачность виджета.
     */
    override val alpha: Float,
    val canSelectOtherDevice: Boolean
) : WidgetItem()

/*
 * The kinds of screen; GroupsAdapter.setData renders only GROUPS and logs the others.
 */
package ru.bravania.app.feature.device.vehicles

enum class ScreenType {

    EMPTY, GROUPS, CHARACTERISTICS
}

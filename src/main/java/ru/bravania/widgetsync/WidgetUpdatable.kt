package ru.bravania.widgetsync

/**
 * Marks the workers that sync or render the home-screen widgets.
 */
interface WidgetUpdatable

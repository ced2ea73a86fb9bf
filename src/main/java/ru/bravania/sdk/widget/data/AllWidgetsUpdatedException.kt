package ru.bravania.sdk.widget.data

/**
 * Every device shown in a widget is up to date.
 */
class AllWidgetsUpdatedException : Exception("all widgets are updated")

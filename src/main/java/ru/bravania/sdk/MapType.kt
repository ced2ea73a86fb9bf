/*
 * Lists the three map choices that MapConfig can use as its default.
 */
package ru.bravania.sdk

enum class MapType { GOOGLE, YANDEX, STARLINE }

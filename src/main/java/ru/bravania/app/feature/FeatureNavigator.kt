/*
 * Marker interface with no members; BaseFeatureNavigator implements it.
 */
package ru.bravania.app.feature

interface FeatureNavigator

package ru.bravania.app.feature.sharing.di

import javax.inject.Scope

/**
 * Lives as long as one SharingFeatureActivity instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SharingFeatureScope

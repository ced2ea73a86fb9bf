package ru.bravania.app.feature.appsupport.di

import javax.inject.Scope

/** Lives as long as one AppSupportFeatureComponent, built in AppSupportFeatureActivity.onCreate. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppSupportFeatureScope

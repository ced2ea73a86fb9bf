package ru.bravania.app.feature.news

import javax.inject.Scope

/** Lives as long as one NewsFeatureActivity. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class NewsFeatureScope

/*
 * Singleton Accuracy variant that carries no radius, unlike AccuracyImpl.
 */
package ru.bravania.app.inapppopup.rate

internal object AccuracyEmpty : Accuracy()

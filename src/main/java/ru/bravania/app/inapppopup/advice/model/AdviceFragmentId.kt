/*
 * Either AdviceFragmentIdImpl, which holds an id, or the AdviceFragmentIdEmpty object.
 */
package ru.bravania.app.inapppopup.advice.model

sealed class AdviceFragmentId

/*
 * Declares a Throwable subclass that carries a message and a cause.
 */
package ru.bravania.app.rx

class RxCriticalException(message: String?, cause: Throwable?) : Throwable(message, cause)

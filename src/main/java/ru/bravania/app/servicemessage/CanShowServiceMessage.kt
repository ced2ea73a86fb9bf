/*
 * Declares an empty marker interface with no members to implement.
 */
package ru.bravania.app.servicemessage

interface CanShowServiceMessage

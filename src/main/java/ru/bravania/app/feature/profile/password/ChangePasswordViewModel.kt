package ru.bravania.app.feature.profile.password

private const val EMPTY = ""
/**
 * This needs a lowercase and an uppercase letter (Latin or Cyrillic) and 8–20 characters, matching
 * the length limits below.
 */
private const val LETTER_REGISTER_PATTERN = "((?=.*[a-zа-я])(?=.*[A-ZА-Я]).{8,20})"
private const val DIGIT_PATTERN = "^(?=.*\\d).+\$"
private const val LETTER_PATTERN = "^(?=.*[a-zа-яA-ZА-Я]).+\$"
private const val MAX_PASSWORD_LENGTH = 20
private const val MIN_PASSWORD_LENGTH = 8
private const val ID_CHANGE_PASSWORD = 1
private const val ID_LOGOUT = 2
private const val ID_GET_CONTACTS = 3
private const val TAG = "ChangePasswordViewModel"

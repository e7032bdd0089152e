package com.brivirel.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Kinds of user data the app hands to the platform modules.
 */
enum class UserDataType { Email }

private val userData = UserDataType.values().associateWith { MutableStateFlow<String?>(null) }

/**
 * Sets the user's value of the given kind; null clears it.
 */
fun updateUserData(type: UserDataType, value: String?) {
    userData.getValue(type).value = value
}

/**
 * The current value of the given kind, then each change.
 */
fun observeChanges(type: UserDataType): Flow<String?> = userData.getValue(type)

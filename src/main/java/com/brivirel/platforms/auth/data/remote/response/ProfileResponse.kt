package com.brivirel.platforms.auth.data.remote.response

import androidx.annotation.Keep

/**
 * The profile endpoint's body: the profile fields sit under "data".
 */
@Keep
internal class ProfileResponse(val data: ProfileData)

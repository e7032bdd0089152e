/*
 * Creates dial and call intents. Each method wraps its string in a tel or voicemail URI through
 * Uri.fromParts, which encodes it as the scheme-specific part. The no-argument dial() carries no
 * data.
 */
package com.brivirel.ktandroid.app.intent

import android.content.Intent
import android.net.Uri

object PhoneIntents {

    fun dial(phoneNumber: String): Intent {
        return Intent(Intent.ACTION_DIAL, phoneNumber.toTelephoneUri())
    }

    fun dial(): Intent {
        return Intent(Intent.ACTION_DIAL)
    }

    fun dialVoiceMail(voiceMail: String): Intent {
        return Intent(Intent.ACTION_DIAL, voiceMail.toVoiceMailUri())
    }

    /**
     * Unlike ACTION_DIAL, ACTION_CALL places the call itself and needs the CALL_PHONE permission.
     */
    fun call(phoneNumber: String): Intent {
        return Intent(Intent.ACTION_CALL, phoneNumber.toTelephoneUri())
    }

    fun callVoiceMail(voiceMail: String): Intent {
        return Intent(Intent.ACTION_CALL, voiceMail.toVoiceMailUri())
    }

    private fun String.toVoiceMailUri(): Uri {
        return Uri.fromParts("voicemail", this, null)
    }

    private fun String.toTelephoneUri(): Uri {
        return Uri.fromParts("tel", this, null)
    }
}

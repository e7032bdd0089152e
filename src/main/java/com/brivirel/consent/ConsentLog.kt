package com.brivirel.consent

import timber.log.Timber

/**
 * Class, that proxy all consent logs to Timber. Delete a potential duplication of [Timber.tag]
 * and used as a wrapper where the application [Timber.Tree] not initialized.
 */
internal object ConsentLog {

    /**
     * Every method sets this tag again, because Timber applies a tag only to the next log call on
     * the same thread.
     */
    private const val TAG = "Consent"

    /**
     * priority [Log.VERBOSE]
     */
    @Suppress("unused")
    fun v(msg: String, vararg args: Any) {
        Timber.tag(TAG).v(msg, *args)
    }

    /**
     * priority [Log.DEBUG]
     */
    fun d(msg: String, vararg args: Any) {
        Timber.tag(TAG).d(msg, *args)
    }

    /**
     * priority [Log.INFO]
     */
    fun i(msg: String, vararg args: Any) {
        Timber.tag(TAG).i(msg, *args)
    }

    /**
     * priority [Log.WARN]
     */
    fun w(msg: String, vararg args: Any) {
        Timber.tag(TAG).w(msg, *args)
    }

    /**
     * priority [Log.ERROR]
     */
    fun e(msg: String, vararg args: Any) {
        Timber.tag(TAG).e(msg, *args)
    }

    /**
     * priority [Log.ERROR]
     */
    fun e(msg: String, throwable: Throwable) {
        // Timber takes the throwable before the message, unlike the vararg overloads.
        Timber.tag(TAG).e(throwable, msg)
    }

    /**
     * priority [Log.ASSERT]
     */
    @Suppress("unused")
    fun wtf(msg: String, vararg args: Any) {
        Timber.tag(TAG).wtf(msg, *args)
    }
}

package com.brivirel.am4

/**
 * Holds the running am4 session; rules read its config through RuleContext.
 */
object Am4Sdk {

    @Volatile
    var session: AmSession? = null
        internal set

    fun currentSession(): AmSession? = session
}

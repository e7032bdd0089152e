package com.brivirel.android.web.help.urlhandler

import android.content.Context

/**
 * Represents a URL handler.
 * It is responsible for manipulations with URL. For example, you can open your application from url
 */
interface UrlHandler {

    /**
     * Handles the given URL.
     */
    @Throws(Exception::class)
    fun handle(context: Context, url: String)

    /**
     * @return `true` if URL can be handled and false otherwise
     */
    fun canHandle(context: Context, url: String): Boolean

}

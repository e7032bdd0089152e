/*
 * Builds a JavaScript call from a function name and string arguments and runs it in the WebView.
 * executeJsFunction decides for each argument whether to inline it or quote it, and
 * appendQuotedJsString escapes quoted text. The finished statement is traced, then passed to
 * evaluateJavascript, and its result is discarded.
 */
package com.dormevan.injet.webview

import android.text.TextUtils
import android.webkit.WebView
import com.dormevan.injet.utils.JsCallTracer
import com.dormevan.serialization.json.defaultMoshi

private val jsonValues = defaultMoshi().adapter(Any::class.java)

fun WebView.executeJsFunction(functionName: String, vararg arguments: String?) {
    val sb = StringBuilder()
    sb.append(functionName)
    sb.append('(')
    arguments.forEachIndexed { index, param ->
        if (index > 0) {
            sb.append(',')
        }
        // Objects (text with a brace that reads whole as JSON) and numbers are passed as they are,
        // other values (empty text too) as quoted strings.
        if (param == null) {
            sb.append("null")
        } else if (param.contains('{') && runCatching { jsonValues.fromJson(param) }.isSuccess || param.isNotEmpty() && TextUtils.isDigitsOnly(param)) {
            sb.append(param)
        } else {
            appendQuotedJsString(sb, param)
        }
    }
    sb.append(')')
    sb.append(';')
    val fn = sb.toString()
    JsCallTracer.trace("executeJsFunction") {
        fn
    }
    evaluateJavascript(fn) {}
}

private fun appendQuotedJsString(sb: StringBuilder, value: String) {
    sb.append('\'')
    for (c in value) {
        when (c) {
            '\\' -> sb.append("\\\\")
            '\'' -> sb.append("\\'")
            '\n' -> sb.append("\\n")
            '\r' -> sb.append("\\r")
            '\u2028' -> sb.append("\\u2028")
            '\u2029' -> sb.append("\\u2029")
            else -> if (c < ' ') {
                sb.append(String.format("\\u%04x", c.code))
            } else {
                sb.append(c)
            }
        }
    }
    sb.append('\'')
}

/*
 * Lets += append a CharSequence or a Char to a StringBuilder in place.
 */
package com.brivirel.ktandroid

operator fun StringBuilder.plusAssign(string: CharSequence) {
    append(string)
}

operator fun StringBuilder.plusAssign(char: Char) {
    append(char)
}

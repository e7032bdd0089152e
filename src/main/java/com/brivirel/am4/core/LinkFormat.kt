/*
 * Deep-link listener key; a null host means scheme-only matching.
 */
package com.brivirel.am4.core

data class LinkFormat(val scheme: String, val host: String? = null)

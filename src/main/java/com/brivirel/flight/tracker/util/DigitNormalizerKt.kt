/*
 * Replaces each Arabic-Indic digit in a string with the matching ASCII digit, one replace pass per
 * digit; other characters are left unchanged.
 */
package com.brivirel.flight.tracker.util

/**
 * Replaces Arabic-Indic digits (٠–٩) with standard Latin numerals (0–9).
 */
fun String.normalizeDigits(): String {
  return this.replace("٠", "0")
    .replace("١", "1")
    .replace("٢", "2")
    .replace("٣", "3")
    .replace("٤", "4")
    .replace("٥", "5")
    .replace("٦", "6")
    .replace("٧", "7")
    .replace("٨", "8")
    .replace("٩", "9")
}

/*
 * The token of the purchase to consume.
 */
package com.brivirel.android.billing.abstraction

class ConsumeParams(val purchaseToken: String)

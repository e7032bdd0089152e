/*
 * Holds the screen, source and optional extras of one billing operation.
 */
package com.brivirel.billing.client.billing

class OperationInfo(
    val screenId: String,
    val source: String,
    val extras: Map<String, String>?
)

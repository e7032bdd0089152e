/*
 * Copies a CompleteDebugEvent field by field, passed by position, so reordering constructor
 * parameters could silently swap same-typed strings.
 */
package com.dormevan.spidersense.domain.network.entities

import com.dormevan.spidersense.domain.entities.CompleteDebugEvent

fun CompleteDebugEvent.toDebugEventForBackend() =
    DebugEventForBackend(
        this.id,
        this.severity,
        this.categories,
        this.description,
        this.errorCode,
        this.info,
        this.createdAt
    )

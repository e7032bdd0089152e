package com.dormevan.concierge.domain.entities

/**
 * Whether an id was made on this run or read from storage.
 */
enum class CreationType { CREATED, LOADED }

package com.dormevan.spidersense.domain.network.entities

/**
 * The address of the debug-event backend, ending in a slash.
 */
data class NetworkEndpoint(val baseUrl: String)

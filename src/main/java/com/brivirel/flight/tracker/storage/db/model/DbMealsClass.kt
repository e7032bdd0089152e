/*
 * Enum of four service classes, declared in order from FIRST_CLASS down to ECONOMY.
 */
package com.brivirel.flight.tracker.storage.db.model

enum class DbMealsClass {
    FIRST_CLASS,
    BUSINESS,
    PREMIUM,
    ECONOMY
}

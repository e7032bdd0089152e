/*
 * Enum of fourteen meal and beverage kinds; several entries set complimentary items apart from
 * items offered for purchase.
 */
package com.brivirel.flight.tracker.storage.db.model

enum class DbMealsType {
    BREAKFAST,
    ALCOHOLIC_COMPLIMENTARY,
    DINNER,
    FOOD_FOR_PURCHASE,
    FOOD_AND_BEVERAGES_FOR_PURCHASE,
    HOT_MEAL,
    CONTINENTAL_BREAKFAST,
    LUNCH,
    MEAL,
    COLD_MEAL,
    ALCOHOLIC_FOR_PURCHASE,
    REFRESHMENTS_COMPLIMENTARY,
    SNACK_OR_BUNCH,
    REFRESHMENTS_FOR_PURCHASE
}

package com.brivirel.flight.tracker.data.model

/**
 * Meal codes of a cabin, in the order of their one-letter codes.
 */
enum class MealsType {
    Breakfast,
    AlcoholicComplimentary,
    Dinner,
    FoodForPurchase,
    FoodAndBeveragesForPurchase,
    HotMeal,
    ContinentalBreakfast,
    Lunch,
    Meal,
    ColdMeal,
    AlcoholicForPurchase,
    RefreshmentsComplimentary,
    SnackOrBrunch,
    RefreshmentsForPurchase
}

package com.dormevan.monopoly.product

/**
 * What a bought product gives the user; purchases give the app's common premium benefit unless
 * said otherwise.
 */
enum class ProductBenefit {
    COMMON_BENEFIT,
}

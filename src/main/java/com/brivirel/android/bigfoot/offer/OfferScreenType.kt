package com.brivirel.android.bigfoot.offer

/**
 * Which kind of offer screen the analytics events belong to: a regular offer or the cancel survey.
 */
enum class OfferScreenType {
    DEFAULT,
    CANCEL_SURVEY
}

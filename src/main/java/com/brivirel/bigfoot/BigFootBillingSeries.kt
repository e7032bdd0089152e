/*
 * Each public function builds one event for a billing step and passes it, with the caller's
 * source, to send, which tags the event and hands it to BigFoot.event for the registered loggers.
 * Offer-screen and cancel-survey events share one class and are told apart only by name, such as
 * "offer_shown" or "cancel_survey_closed"; the closing events carry an empty marketing context. Of
 * the functions that take a series, validation alone accepts a null one.
 */
package com.brivirel.bigfoot

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.OfferScreenEvent
import com.brivirel.bigfoot.model.events.PurchaseFlow
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.events.validation.BigFootValidation
import com.brivirel.bigfoot.model.events.validation.BillingValidationEvent
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.series.Series

/**
 * Logs the events of a billing series (offer screens, purchase steps, validation) through BigFoot,
 * each tagged with its source.
 */
object BigFootBillingSeries {

    /**
     * The marketing context is sent next to the series parameters in the same event.
     */
    fun offerShown(screenId: String, marketingContext: Map<String, String>, source: String, series: Series) =
        send(OfferScreenEvent("offer_shown", screenId, marketingContext, series), source)

    fun cancelSurveyShown(screenId: String, marketingContext: Map<String, String>, source: String, series: Series) =
        send(OfferScreenEvent("cancel_survey_shown", screenId, marketingContext, series), source)

    fun offerClosed(screenId: String, source: String, series: Series) =
        send(OfferScreenEvent("offer_closed", screenId, emptyMap(), series), source)

    fun cancelSurveyClosed(screenId: String, source: String, series: Series) =
        send(OfferScreenEvent("cancel_survey_closed", screenId, emptyMap(), series), source)

    fun purchaseStarted(product: PurchaseFlow.Started.ProductDetails, source: String, series: Series) =
        send(PurchaseFlow.Started(product, series), source)

    fun purchaseFinished(
        transactionId: String,
        state: PurchaseFlow.Finished.PurchaseState,
        source: String,
        series: Series
    ) = send(PurchaseFlow.Finished(transactionId, state, series), source)

    /**
     * A null description is still sent, as a "description" parameter with a null value.
     */
    fun purchaseFailed(code: Int, description: String?, source: String, series: Series) =
        send(PurchaseFlow.Failed(code, description, series), source)

    fun validation(validation: BigFootValidation, user: BigFootBillingUser, source: String, series: Series?) =
        send(BillingValidationEvent(validation, user, series), source)

    /**
     * withSource sets the source on the event itself and returns that same object, which is then
     * logged.
     */
    private fun send(event: BigFootEvent, source: String) = BigFoot.event(event.withSource(source))
}

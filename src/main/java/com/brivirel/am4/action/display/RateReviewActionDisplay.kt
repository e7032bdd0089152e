/*
 * Runs the Play in-app review flow from the host activity. It requests a ReviewInfo, launches the
 * flow with it, and on completion records an impression and dismisses the host. It has no
 * self-hosted show, because launchReviewFlow takes the host as its activity.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.RateReviewAction
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.AppContext
import com.google.android.play.core.review.ReviewManagerFactory

internal class RateReviewActionDisplay(
    override val action: RateReviewAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<RateReviewAction> {

    override fun show(host: InAppActionActivity) {
        try {
            val manager = ReviewManagerFactory.create(AppContext.app)
            manager.requestReviewFlow().apply {
                // These listeners run after show returns, so the host stays open until one of the
                // dismiss calls inside them runs.
                addOnCompleteListener { result ->
                    if (result.isSuccessful) {
                        val reviewInfo = result.result
                        val flow = manager.launchReviewFlow(host, reviewInfo)
                        flow.addOnCompleteListener {
                            Am4Log.d("Review flow completed. Is successful - ${it.isSuccessful}")
                            // The impression is recorded whatever isSuccessful reports, since only
                            // the log line reads that value.
                            impression(processor.context)
                            host.dismiss()
                        }
                    } else {
                        Am4Log.e("Review flow failed", result.exception)
                        host.dismiss()
                    }
                }
            }
        } catch (ex: Exception) {
            // Exceptions thrown while creating the manager or requesting the flow also close the
            // host, without an impression.
            Am4Log.e("Error occurred during requesting rate review flow", ex)
            host.dismiss()
        }
    }
}

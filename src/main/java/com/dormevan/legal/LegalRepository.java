/*
 * Declares the consent and legal-URL data contract. Its Continuation-taking methods are Kotlin
 * suspend functions as seen from Java, and its Flows stream the consent state as a whole,
 * analytics consent and marketing consent.
 */
package com.dormevan.legal;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface LegalRepository {
    Flow observeConsentState();

    Object loadConsentState(Continuation continuation);

    Flow observeAnalyticsConsent();

    Flow observeMarketingConsent();

    Object setAnalyticsConsent(boolean value, Continuation continuation);

    Object setMarketingConsent(boolean value, Continuation continuation);

    /**
     * Takes a template string and delivers its result through the continuation as an untyped
     * Object.
     */
    Object fetchPolicyUrl(String template, Continuation continuation);

    Object fetchTermsUrl(String template, Continuation continuation);
}

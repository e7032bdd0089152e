/*
 * Declares consent and privacy-policy actions as suspend functions. updateConsentChoice takes the
 * consent type and status as strings.
 */
package com.dormevan.legal.usecases;

import kotlin.coroutines.Continuation;

public interface LegalUseCases {
    Object updateConsentChoice(String type, String status, Continuation continuation);
    Object acceptPrivacyPolicy(Continuation continuation);
    Object declinePrivacyPolicy(Continuation continuation);
}

/*
 * Immutable button settings: a trial title plus separate call-to-action descriptions for the trial
 * case and the default case; no argument is checked here.
 */
package com.brivirel.sos.variant.full.data;

public class ButtonDescription {

    public final String trialTitle;
    public final CtaDescription trialCtaDescription;
    public final CtaDescription defaultCtaDescription;

    public ButtonDescription(String trialTitle, CtaDescription trialCtaDescription, CtaDescription defaultCtaDescription) {
        this.trialTitle = trialTitle;
        this.trialCtaDescription = trialCtaDescription;
        this.defaultCtaDescription = defaultCtaDescription;
    }
}

/*
 * Maps each text slot of the privacy banner, body and settings UI to an Android string resource
 * ID. The fields are grouped by region. Every field is public, static and not final, so any code
 * in the process can point one at a different resource. Such a change is seen by every later
 * reader.
 */
package com.dormevan.legal;

/**
 * Default string resource IDs used by the Legal SDK UI components.
 */
public abstract class LegalStrings {
    // region Common

    public static int privacyContentDescription = R.string.bs_legal_content_description;
    /**
     * Action and status labels for the consent prompt. Each slot has its own resource, so a label
     * can change without touching the others.
     */
    public static int privacyAcceptLabel = R.string.bs_legal_accept;
    public static int privacyDeclineLabel = R.string.bs_legal_decline;
    public static int privacyLaterLabel = R.string.bs_legal_later;
    public static int privacyDismissLabel = R.string.bs_legal_dismiss;
    public static int privacyLoadingLabel = R.string.bs_legal_loading;
    public static int privacyRetryLabel = R.string.bs_legal_retry;
    public static int privacyErrorMessage = R.string.bs_legal_error_message;
    public static int privacyOpenTermsLabel = R.string.bs_legal_open_terms;
    public static int privacyOpenPolicyLabel = R.string.bs_legal_open_policy;
    public static int privacyContactLabel = R.string.bs_legal_contact;
    /**
     * Four title sizes, from large down to caption, each mapping to a separate resource.
     */
    public static int privacyTitleLarge = R.string.bs_legal_title_large;
    public static int privacyTitleMedium = R.string.bs_legal_title_medium;
    public static int privacyTitleSmall = R.string.bs_legal_title_small;
    public static int privacyTitleCaption = R.string.bs_legal_title_caption;

    // endregion

    // region Banner

    public static int privacyBannerHint = R.string.bs_legal_banner_hint;
    /**
     * These values are string resource IDs, not text. They must be resolved through a resource
     * lookup before display.
     */
    public static int privacyBannerAction = R.string.bs_legal_banner_action;

    /**
     * Sits in the Banner region, although its name has no banner prefix.
     */
    public static int privacyConfirmLabel = R.string.bs_legal_confirm;

    // endregion

    // region Body

    public static int privacyBodyIntro = R.string.bs_legal_body_intro;
    /**
     * Details and footer follow the intro; each is a separate resource.
     */
    public static int privacyBodyDetails = R.string.bs_legal_body_details;
    public static int privacyBodyFooter = R.string.bs_legal_body_footer;

    // endregion

    // region Settings

    public static int privacySettingsPolicyLink = R.string.bs_legal_privacy_settings_policy_link;
    /**
     * The two settings link fields use resource names with a privacy_settings prefix, unlike the
     * other settings entries.
     */
    public static int privacySettingsTermsLink = R.string.bs_legal_privacy_settings_terms_link;
    public static int privacySettingsTitle = R.string.bs_legal_settings_title;
    public static int privacySettingsDescription = R.string.bs_legal_settings_description;
    /**
     * Labels for the analytics and marketing options, plus the save and cancel actions below them.
     */
    public static int privacySettingsAnalytics = R.string.bs_legal_settings_analytics;
    public static int privacySettingsMarketing = R.string.bs_legal_settings_marketing;
    public static int privacySettingsSaveLabel = R.string.bs_legal_settings_save;
    public static int privacySettingsCancelLabel = R.string.bs_legal_settings_cancel;

    // endregion

    public static int privacyAccessibilityLabel = R.string.bs_legal_a11y_summary;
}

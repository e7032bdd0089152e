// Stand-in for the OneTrust headless SDK (not served by the registry): the UI event listener.
package com.onetrust.otpublishers.headless.Public;

public abstract class OTEventListener {
    public abstract void onShowBanner();

    public abstract void onHideBanner();

    public abstract void onBannerClickedAcceptAll();

    public abstract void onBannerClickedRejectAll();

    public abstract void onShowPreferenceCenter();

    public abstract void onHidePreferenceCenter();

    public abstract void onPreferenceCenterAcceptAll();

    public abstract void onPreferenceCenterRejectAll();

    public abstract void onPreferenceCenterConfirmChoices();

    public abstract void onShowVendorList();

    public abstract void onHideVendorList();

    public abstract void onVendorConfirmChoices();

    public abstract void onPreferenceCenterPurposeConsentChanged(String purposeId, int consent);

    public abstract void onVendorListVendorConsentChanged(String vendorId, int consent);

    public abstract void onPreferenceCenterPurposeLegitimateInterestChanged(String purposeId, int status);

    public abstract void onVendorListVendorLegitimateInterestChanged(String vendorId, int status);

    public abstract void allSDKViewsDismissed(String destination);
}

/*
 * Marks an AdMob ad request as non-personalised when the MoPub privacy manager says GDPR applies
 * and consent is anything other than an explicit yes.
 */
package com.brivirel.ads.advertiser;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.PersonalInfoManager;

public class AdMobSupport {

    public static void addGDPRSupport(@NonNull AdRequest.Builder builder) {
        final PersonalInfoManager manager = MoPub.getPersonalInformationManager();
        // With no privacy manager available, the builder is left unchanged.
        if (manager == null) {
            return;
        }
        final Boolean gdprApplies = manager.gdprApplies();
        // gdprApplies is a Boolean and may be null; null and false both skip the extras, so only a
        // definite true can lead to the non-personalised flag.
        if (gdprApplies != null && gdprApplies) {
            final boolean personalisedAd = manager.getPersonalInfoConsentStatus() == ConsentStatus.EXPLICIT_YES;
            if (!personalisedAd) {
                final Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
        }
    }

}

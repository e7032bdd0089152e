/*
 * Gives every MoPubRewardedAdListener callback an empty body, so subclasses override only the
 * events they need and can be passed to RewardedVideoManager.addListener. Callbacks that are not
 * overridden do nothing when the manager forwards them.
 */
package com.mopub.rewarded

import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedAdListener

abstract class RewardedVideoManagerListener : MoPubRewardedAdListener {
    override fun onRewardedAdLoadSuccess(adUnitId: String) {}

    override fun onRewardedAdLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {}

    override fun onRewardedAdStarted(adUnitId: String) {}

    override fun onRewardedAdShowError(adUnitId: String, errorCode: MoPubErrorCode) {}

    override fun onRewardedAdClicked(adUnitId: String) {}

    override fun onRewardedAdClosed(adUnitId: String) {}

    override fun onRewardedAdCompleted(adUnitIds: Set<String>, reward: MoPubReward) {}
}

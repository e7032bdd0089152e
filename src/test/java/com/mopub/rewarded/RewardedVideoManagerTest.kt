package com.mopub.rewarded

import android.app.Activity
import android.os.Looper
import com.brivirel.ads.AdConfigs
import com.brivirel.ads.AdConfigsTest
import com.mopub.common.MoPubReward
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RewardedVideoManagerTest {

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        AdConfigsTest.resetAdConfigs()
    }

    @Test
    fun watchedRewardedVideoGrantsTheReward() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        AdConfigsTest.resetAdConfigs()
        AdConfigs.init(RuntimeEnvironment.getApplication(), "", null, emptySet(), false, false)
        dropRewardedLoadsOfEarlierTests()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rewards = mutableListOf<MoPubReward>()
        val listener = object : RewardedVideoManagerListener() {
            override fun onRewardedAdCompleted(adUnitIds: Set<String>, reward: MoPubReward) {
                rewards += reward
            }
        }
        RewardedVideoManager.addListener(listener)

        // Initializing starts a load; the stand-in fills it.
        RewardedVideoManager.initializeRewardedVideo(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(RewardedVideoManager.hasVideo())

        RewardedVideoManager.showRewardedVideo()
        shadowOf(Looper.getMainLooper()).idle()
        // The user closes the finished video.
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, rewards.size)
        assertTrue(rewards[0].isSuccessful)
        RewardedVideoManager.removeListener(listener)
    }
}

/**
 * Ends the rewarded load an earlier test in the JVM left waiting, as a new process starts without it. A load waits for
 * the initialization of the AdConfigs it was asked under (OptimizedMoPubRewardedVideos); a later test's AdConfigs reset
 * leaves it waiting for good, and while it waits RewardedVideoLoader starts no other load, so no video shows.
 */
fun dropRewardedLoadsOfEarlierTests() {
    val loader = RewardedVideoManager::class.java.getDeclaredField("loader").apply { isAccessible = true }.get(RewardedVideoManager)
    RewardedVideoLoader::class.java.getDeclaredField("isRewardedVideoLoading").apply { isAccessible = true }.setBoolean(loader, false)
}

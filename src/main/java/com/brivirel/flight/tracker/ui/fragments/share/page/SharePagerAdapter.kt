/*
 * Supplies the share pages to a ViewPager2. There are two pages (flight info and pick photo), or
 * three with the photo page between them when the aircraft has a photo URL. A prototype list fixes
 * the page count and the class at each position. createFragment builds fresh instances of those
 * classes, and getFragment finds the live page through the child fragment manager. Every page
 * receives shareData under the "data" key.
 */
package com.brivirel.flight.tracker.ui.fragments.share.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brivirel.flight.tracker.ui.fragments.share.model.data.ShareData

class SharePagerAdapter(fragment: Fragment, private val shareData: ShareData,) :
    FragmentStateAdapter(fragment) {

    /**
     * FragmentStateAdapter adds its pages to the host fragment's child manager, so getFragment
     * searches there.
     */
    private val pagerFragmentManager = fragment.childFragmentManager

    // The photo page is only shown when the aircraft has a photo
    private val fragments = if (shareData.hasPhoto()) {
        listOf(
            FlightInfoPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", shareData)
                }
            },
            FlightWithPhotoPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", shareData)
                }
            },
            SharePickPhotoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", shareData)
                }
            }
        )
    } else {
        listOf(
            FlightInfoPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", shareData)
                }
            },
            SharePickPhotoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", shareData)
                }
            },
        )
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Builds a new instance of the page's fragment; getFragment(i) returns the one the pager shows.
     */
    override fun createFragment(position: Int): Fragment =
        fragments[position].javaClass.newInstance().apply {
            arguments = Bundle().apply {
                putParcelable("data", shareData)
            }
        }

    fun getFragment(i: Int) =
        pagerFragmentManager.findFragmentByTag("f${getItemId(i)}") as? BaseShareFragment ?: fragments[i]

    /**
     * A null aircraft and a null photoUrl both give false, which selects the two-page list.
     */
    private fun ShareData.hasPhoto() = aircraft?.photoUrl != null
}

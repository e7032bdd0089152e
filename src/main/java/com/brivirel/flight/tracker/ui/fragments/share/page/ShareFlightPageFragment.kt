/*
 * Base class for one share page. It reads its ShareData from the fragment arguments and can render
 * a chosen content view into a bitmap. Subclasses give a layout, an option label and the view to
 * capture. Pages must be built through newInstance so the arguments hold the data.
 */
package com.brivirel.flight.tracker.ui.fragments.share.page

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.brivirel.flight.tracker.ui.fragments.share.model.data.ShareData

abstract class ShareFlightPageFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /**
     * The data is read once, on first use. It throws if the fragment was created without the
     * KEY_DATA argument that newInstance puts in.
     */
    protected val shareData: ShareData by lazy {
        arguments!!.getParcelable<ShareData>(KEY_DATA)!!
    }

    abstract val option: String

    /**
     * Must run after layout. A zero width or height makes Bitmap.createBitmap throw. The bitmap is
     * sized to the content view and drawn by that view, so only that subtree is captured.
     */
    fun takeScreenshot(): Bitmap {
        val pageBitmap = Bitmap.createBitmap(
            contentView().width,
            contentView().height,
            Bitmap.Config.ARGB_8888
        )
        val pageCanvas = Canvas(pageBitmap)
        contentView().draw(pageCanvas)

        return pageBitmap
    }

    abstract fun contentView(): View

    companion object {
        const val KEY_DATA = "data"

        /**
         * T is reified so its no-argument constructor can be called by reflection. The data is
         * stored under KEY_DATA, where shareData reads it.
         */
        inline fun <reified T : ShareFlightPageFragment> newInstance(shareData: ShareData): ShareFlightPageFragment {
            return T::class.java.newInstance().also { fragment ->
                fragment.arguments = Bundle().apply {
                    // The cast throws unless the ShareData instance is Parcelable.
                    putParcelable(KEY_DATA, shareData as Parcelable)
                }
            }
        }
    }
}

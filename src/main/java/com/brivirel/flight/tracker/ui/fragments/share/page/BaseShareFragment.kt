/*
 * Base class for share page fragments. It reads ShareData from the "data" argument on first use
 * and draws the subclass's contentView into a bitmap.
 */
package com.brivirel.flight.tracker.ui.fragments.share.page

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.brivirel.flight.tracker.ui.fragments.share.model.data.ShareData

abstract class BaseShareFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /**
     * Lazy so the read waits until first use, after arguments are set. A missing bundle or "data"
     * entry fails there through the double-bang checks.
     */
    private val shareDataLazy: Lazy<ShareData> = lazy { readShareData(this) }

    protected val shareData: ShareData
        get() = shareDataLazy.value

    abstract val contentView: View

    // Renders the content view into a bitmap of its current size
    fun captureBitmap(): Bitmap {
        // A view that has not been laid out has zero width or height, and createBitmap throws for
        // that.
        val imageBitmap = Bitmap.createBitmap(contentView.width, contentView.height, Bitmap.Config.ARGB_8888);
        val canvas = Canvas(imageBitmap);
        contentView.draw(canvas);
        return imageBitmap
    }

    companion object {

        private fun readShareData(fragment: BaseShareFragment): ShareData{
            return fragment.arguments!!.getParcelable<ShareData>("data")!!
        }
    }
}

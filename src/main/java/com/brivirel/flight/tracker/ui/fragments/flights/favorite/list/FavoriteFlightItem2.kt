/*
 * A FlexibleAdapter list item that shows the card icon layout, can play a one-time fade-and-grow
 * animation on its card, and sends card taps to a callback. The item builds its view holder with
 * the entry-animation flag. Each bind hands the item's click callback to the holder. The holder
 * clears its own flag after the first animated bind, so binding that holder again does not replay
 * the animation. In right-to-left locales the holder turns the icon 180 degrees after layout.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.favorite.list

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.databinding.CardIconBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.Locale

class FavoriteFlightItem2(
    private val animateEntry: Boolean,
    private val onClickCallback: () -> Unit
) : AbstractFlexibleItem<FavoriteFlightItem2.FavoriteFlightViewHolder>() {

    /**
     * Equality is by identity, so two separately built items never compare equal and the adapter
     * treats each instance as a distinct entry.
     */
    override fun equals(obj: Any?): Boolean {
        return this === obj
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LayoutIds.card_icon
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): FavoriteFlightViewHolder {
        return FavoriteFlightViewHolder(view, adapter, animateEntry)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: FavoriteFlightViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder.bindClickCallback(onClickCallback)
    }

    class FavoriteFlightViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
        private var animateOnBind: Boolean
    ) : FlexibleViewHolder(view, adapter) {

        private val binding = CardIconBinding.bind(view)

        init {
            val locale = Locale.getDefault()
            // Right-to-left locales get the icon flipped once it has been laid out
            if (TextUtils.getLayoutDirectionFromLocale(locale) == 1) {
                with(binding.iconImage) {
                    post {
                        mirrorImage()
                    }
                }
            }
        }

        fun bindClickCallback(onClickCallback: () -> Unit) {
            with(binding) {
                // The flag belongs to the holder, not the item, so when a recycled holder is bound
                // to a new item it does not animate again.
                if (animateOnBind) {
                    animateOnBind = false
                    val alphaAnimator =
                        ObjectAnimator.ofFloat(cardView, View.ALPHA, 0.0f, 1.0f)
                    val scaleXAnimator =
                        ObjectAnimator.ofFloat(cardView, View.SCALE_X, 0.4f, 1.0f)
                    val scaleYAnimator =
                        ObjectAnimator.ofFloat(cardView, View.SCALE_Y, 0.4f, 1.0f)
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
                    animatorSet.start()
                }
                // The listener is replaced on every bind, so a recycled holder always calls the
                // callback of the item it was last bound to.
                cardView.setOnClickListener {
                    onClickCallback()
                }
            }
        }

        private companion object {
            private fun ImageView.mirrorImage() {
                // The pivot is set to the centre so the half turn keeps the icon in place instead
                // of swinging it around its top-left corner, which needs the measured size that
                // the posted call waits for.
                pivotX = width.toFloat() / 2
                pivotY = height.toFloat() / 2
                rotation = 180f
            }
        }
    }
}

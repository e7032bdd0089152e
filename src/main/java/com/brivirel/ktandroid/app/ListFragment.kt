/*
 * Shows a RecyclerView screen that switches between a progress view, an empty view and the list
 * itself. The adapter can be set at any time: onViewCreated finds the views and attaches whatever
 * adapter is already stored, and both the listAdapter setter and onViewStateRestored call
 * setProgressVisible. That method hides two views and shows the third, optionally animating with
 * either a view Animation or an Animator resource. Show and hide animation ids are kept across
 * recreation through the saved-state Bundle, and view references are cleared in onDestroyView.
 */
package com.brivirel.ktandroid.app

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.ktandroid.platform.content.loadAnimation
import com.brivirel.ktandroid.platform.content.loadAnimator
import com.brivirel.ktandroid.platform.content.res.isAnim
import com.brivirel.ktandroid.platform.content.res.isAnimator
import com.brivirel.ktandroid.platform.view.animation.AnimationListenerAdapter

/**
 * A [Fragment] that shows a [RecyclerView] together with optional "empty" and "progress" views.
 *
 * The layout must contain a list view, otherwise [onViewCreated] throws.
 * Setting an adapter with the [listAdapter] property switches from the progress view
 * to the list or the empty view.
 */
open class ListFragment : Fragment() {

    companion object {
        private const val STATE_SHOW_ANIM = "showAnim"
        private const val STATE_HIDE_ANIM = "hideAnim"
    }

    private var listView: RecyclerView? = null
    private var emptyView: View? = null
    private var progressView: View? = null

    /**
     * Stored even before the view exists, so onViewCreated can attach it later. A null adapter
     * brings up the progress view, and a non-null one shows the list or the empty view depending
     * on its itemCount at that moment, animated by default.
     */
    var listAdapter: RecyclerView.Adapter<*>? = null
        set(value) {
            field = value
            listView?.apply {
                adapter = value
                setProgressVisible(value == null)
            }
        }

    /**
     * Reaches the empty view only when it currently exists and is a TextView.
     */
    var emptyText: CharSequence? = null
        set(value) {
            field = value
            (emptyView as? TextView)?.text = value
        }

    /**
     * Resource id of either a view animation or an animator; 0 turns the show animation off, and
     * hideAnimation follows the same rule.
     */
    var showAnimation: Int = android.R.anim.fade_in

    var hideAnimation: Int = android.R.anim.fade_out

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on recreation, so saved ids overwrite any value assigned before onCreate.
        savedInstanceState?.let {
            showAnimation = it.getInt(STATE_SHOW_ANIM)
            hideAnimation = it.getInt(STATE_HIDE_ANIM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_list, container, false)

    @Throws(IllegalStateException::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The throw enforces the required list view; the found view then receives any adapter set
        // earlier.
        listView = view.findViewById(R.id.listView)
            ?: throw IllegalStateException("Fragment doesn't contain list view")
        listView?.adapter = listAdapter

        // Both views are optional; when one is null, its visibility updates are skipped.
        emptyView = view.findViewById(R.id.emptyView)
        progressView = view.findViewById(R.id.progressView)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs without animation so a restored screen appears at once in its final state.
        setProgressVisible(visible = listAdapter == null, animate = false)
    }

    /**
     * Shows the progress view, or, when [visible] is false, the list or the empty view.
     */
    fun setProgressVisible(visible: Boolean, animate: Boolean = true) {
        // A true visible wins over emptiness. With visible false, an adapter with 0 items shows
        // the empty view, while one with 3 items shows the list.
        when {
            visible -> {
                emptyView?.setVisible(visible = false, animate = animate)
                listView?.setVisible(visible = false, animate = animate)
                progressView?.setVisible(visible = true, animate = animate)
            }

            isListEmpty() -> {
                progressView?.setVisible(visible = false, animate = animate)
                listView?.setVisible(visible = false, animate = animate)
                emptyView?.setVisible(visible = true, animate = animate)
            }

            else -> {
                progressView?.setVisible(visible = false, animate = animate)
                emptyView?.setVisible(visible = false, animate = animate)
                listView?.setVisible(visible = true, animate = animate)
            }
        }
    }

    private fun View.setVisible(visible: Boolean, animate: Boolean) {
        if (visible) {
            // Views that are already visible are skipped, so their show animation is not replayed.
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                if (animate && showAnimation != 0) {
                    this.animate(showAnimation)
                }
            }
        } else {
            // Only visible views are hidden. GONE is set when the hide animation ends so that the
            // animation can be seen, and views that are INVISIBLE are left as they are.
            if (visibility == View.VISIBLE) {
                if (animate && hideAnimation != 0) {
                    this.animate(hideAnimation) {
                        visibility = View.GONE
                    }
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun View.animate(
        @AnimRes @AnimatorRes anim: Int,
        onAnimEnd: (() -> Unit)? = null
    ) {
        // When the id is neither kind, nothing runs and onAnimEnd is never called, so a view being
        // hidden stays visible.
        when {
            resources.isAnim(anim) -> animateWithAnim(anim, onAnimEnd)
            resources.isAnimator(anim) -> animateWithAnimator(anim, onAnimEnd)
        }
    }

    private fun View.animateWithAnimator(anim: Int, onAnimEnd: (() -> Unit)?) {
        context.loadAnimator(anim)
            .apply {
                setTarget(this@animateWithAnimator)
                if (onAnimEnd != null) {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // The listener removes itself before the callback so the callback runs
                            // once for this animator.
                            animation.removeListener(this)
                            onAnimEnd.invoke()
                        }
                    })
                }
            }
            .start()
    }

    private fun View.animateWithAnim(anim: Int, onAnimEnd: (() -> Unit)?) {
        val animation = context.loadAnimation(anim)
        if (onAnimEnd != null) {
            animation.setAnimationListener(object : AnimationListenerAdapter {
                override fun onAnimationEnd(animation: Animation) {
                    animation.setAnimationListener(null)
                    onAnimEnd.invoke()
                }
            })
        }
        startAnimation(animation)
    }

    /**
     * Counts no list view, or no adapter, as empty.
     */
    fun isListEmpty(): Boolean = (listView?.adapter?.itemCount ?: 0) == 0

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed view tree so they are not kept past its lifetime.
        listView = null
        emptyView = null
        progressView = null
    }

    /**
     * These ids are read back in onCreate when the fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putInt(STATE_HIDE_ANIM, hideAnimation)
            putInt(STATE_SHOW_ANIM, showAnimation)
        }
    }
}

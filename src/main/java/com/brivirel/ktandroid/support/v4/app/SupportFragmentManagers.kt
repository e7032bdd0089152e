package com.brivirel.ktandroid.support.v4.app

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Return `true` if back stack is empty.
 */
val FragmentManager.isBackStackEmpty get() = backStackEntryCount == 0

/**
 * Run a series of operations in a single transaction.
 *
 * @param allowingStateLoss allow stating loss param passed to [FragmentTransaction.commitAllowingStateLoss]
 *          or [FragmentTransaction.commitNowAllowingStateLoss]
 * @param commitNow commit transaction or [FragmentTransaction.commitNow] if true
 * @param action a set of operations to be performed on [FragmentTransaction]
 */
fun FragmentManager.inTransaction(
    allowingStateLoss: Boolean = true, commitNow: Boolean = false,
    action: FragmentTransaction.() -> Unit
) {
    val fragmentTransaction = this.beginTransaction()
    fragmentTransaction.action()

    // Default arguments select commitAllowingStateLoss, which is scheduled rather than run at
    // once; the commitNow variants run synchronously, and the library rejects them for
    // transactions added to the back stack.
    if (commitNow)
        if (allowingStateLoss) fragmentTransaction.commitNowAllowingStateLoss()
        else fragmentTransaction.commitNow()
    else if (allowingStateLoss) fragmentTransaction.commitAllowingStateLoss()
    else fragmentTransaction.commit()
}

/**
 * Pop the top state off the back stack.
 * Don't perform if fragment manager is saved.
 */
fun FragmentManager.safePopBackStack() {
    // Popping after state is saved would throw IllegalStateException, so the pop is skipped
    // silently instead.
    if (!this.isStateSaved) {
        this.popBackStack()
    }
}

/**
 * Pop the top state off the back stack.
 * Don't perform if fragment manager is saved.
 *
 * @param id the ID of the back stack entry to pop to.
 * @param flags either 0 or [FragmentManager.POP_BACK_STACK_INCLUSIVE].
 */
fun FragmentManager.safePopBackStack(id: Int, flags: Int = 0) {
    if (!this.isStateSaved) {
        this.popBackStack(id, flags)
    }
}

/**
 * Pop the top state off the back stack.
 * Don't perform if fragment manager is saved.
 *
 * @param name the name of the back stack entry to pop to.
 * @param flags either 0 or [FragmentManager.POP_BACK_STACK_INCLUSIVE].
 */
fun FragmentManager.safePopBackStack(name: String?, flags: Int = 0) {
    if (!this.isStateSaved) {
        this.popBackStack(name, flags)
    }
}

/**
 * Immediately pop the top state off the back stack.
 * Don't perform if fragment manager is saved.
 *
 * @param id the ID of the back stack entry to pop to.
 * @param flags either 0 or [FragmentManager.POP_BACK_STACK_INCLUSIVE].
 */
fun FragmentManager.safePopBackStackImmediate(id: Int, flags: Int = 0): Boolean {
    // Short-circuits: false means either the pop was skipped or nothing matched.
    return !this.isStateSaved && this.popBackStackImmediate(id, flags)
}

/**
 * Immediately pop the top state off the back stack.
 * Don't perform if fragment manager is saved.
 *
 * @param name the name of the back stack entry to pop to.
 * @param flags either 0 or [FragmentManager.POP_BACK_STACK_INCLUSIVE].
 */
fun FragmentManager.safePopBackStackImmediate(name: String? = null, flags: Int = 0): Boolean {
    return !this.isStateSaved && this.popBackStackImmediate(name, flags)
}

/**
 * Immediately clear all the back stack, popping one entry at a time.
 * Entries are not popped if fragment manager is saved.
 */
fun FragmentManager.clearBackStackImmediate() {
    // Snapshot the count so the loop pops exactly the entries present at the start, e.g. 3 entries
    // give three pops of the top entry; once state is saved each call returns false and nothing is
    // popped.
    val backStackEntryCount = this.backStackEntryCount
    for (i in 0 until backStackEntryCount) {
        safePopBackStackImmediate()
    }
}

/**
 * Show dialog only if fragment manager is not saved.
 * @param tag the tag.
 * @param newFragment the initializer that will return a dialog fragment.
 * @return true if dialog shown, false otherwise.
 */
fun FragmentManager.showDialogSafe(
    tag: String? = null,
    newFragment: () -> DialogFragment
): Boolean {
    // The factory runs only when the dialog can be shown, so no fragment is built just to be
    // dropped.
    return if (!this.isStateSaved) {
        newFragment().show(this, tag)
        true
    } else false
}

/**
 * Iterable over the entries of the back stack.
 */
fun FragmentManager.backStackEntries(): Iterable<FragmentManager.BackStackEntry> =
    FragmentBackStackIterable(this)

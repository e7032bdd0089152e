/*
 * Extensions that give MenuItem Kotlin properties and functions for share setup, icon tint,
 * tooltip, action provider, content description and keyboard shortcuts. Each one forwards to a
 * static method of AndroidX MenuItemCompat or ShareCompat, passing the item as the first argument.
 * Nothing is cached, so getters read the item on each access and setters write straight through.
 */
package com.brivirel.ktandroid.support.v4.view

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.MenuItem
import androidx.core.app.ShareCompat
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat

fun MenuItem.configureMenuItem(intentBuilder: ShareCompat.IntentBuilder) {
    // This is fully qualified so the call reaches the static ShareCompat method of the same name,
    // which sets up the item's share action from intentBuilder.
    androidx.core.app.ShareCompat.configureMenuItem(this, intentBuilder)
}

var MenuItem.iconTintListCompat: ColorStateList?
    get() = MenuItemCompat.getIconTintList(this)
    set(value) {
        MenuItemCompat.setIconTintList(this, value)
    }

var MenuItem.iconTintModeCompat: PorterDuff.Mode?
    get() = MenuItemCompat.getIconTintMode(this)
    set(value) {
        MenuItemCompat.setIconTintMode(this, value)
    }

var MenuItem.tooltipTextCompat: CharSequence?
    get() = MenuItemCompat.getTooltipText(this)
    set(value) {
        MenuItemCompat.setTooltipText(this, value)
    }

var MenuItem.actionProviderCompat: ActionProvider?
    get() = MenuItemCompat.getActionProvider(this)
    set(value) {
        MenuItemCompat.setActionProvider(this, value)
    }

/**
 * This holds KeyEvent META flags for the alphabetic shortcut. It is read-only, so change it
 * through setAlphabeticShortcutCompat or setShortcutCompat.
 */
val MenuItem.alphabeticModifiersCompat: Int
    get() = MenuItemCompat.getAlphabeticModifiers(this)

var MenuItem.contentDescriptionCompat: CharSequence?
    get() = MenuItemCompat.getContentDescription(this)
    set(value) {
        MenuItemCompat.setContentDescription(this, value)
    }

val MenuItem.numericModifiersCompat: Int
    get() = MenuItemCompat.getNumericModifiers(this)

fun MenuItem.setAlphabeticShortcutCompat(alphaChar: Char, alphaModifiers: Int) {
    MenuItemCompat.setAlphabeticShortcut(this, alphaChar, alphaModifiers)
}

fun MenuItem.setNumericShortcutCompat(numericChar: Char, numericModifiers: Int) {
    MenuItemCompat.setNumericShortcut(this, numericChar, numericModifiers)
}

fun MenuItem.setShortcutCompat(
    numericChar: Char,
    alphaChar: Char,
    numericModifiers: Int,
    alphaModifiers: Int
) {
    MenuItemCompat.setShortcut(this, numericChar, alphaChar, numericModifiers, alphaModifiers)
}

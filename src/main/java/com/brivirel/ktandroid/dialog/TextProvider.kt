package com.brivirel.ktandroid.dialog

import android.content.Context
import android.os.Parcelable

/**
 * A dialog message built from the context the dialog is shown in; kept in the dialog's arguments.
 */
interface TextProvider : Parcelable {
    fun provide(context: Context): CharSequence
}

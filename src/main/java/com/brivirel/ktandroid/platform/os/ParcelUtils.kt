/*
 * Reads and writes booleans, text, typed Parcelables and Serializables on a Parcel, and builds
 * Parcelable creators from a lambda. Reads must mirror writes in order. writeBoolean stores one
 * byte, and writeText pairs with readText through the TextUtils CharSequence format. The reified
 * helpers unmarshal Parcelables with the target class's own class loader. The NotNull variants
 * turn a null result into NullPointerException.
 */
@file:JvmName("ParcelUtils")

package com.brivirel.ktandroid.platform.os

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import java.io.Serializable

private const val FALSE = 0.toByte()
/**
 * readBoolean treats only this byte as true, so any other byte reads back as false.
 */
private const val TRUE = 1.toByte()

/** Analogue of [Parcel.readBoolean]. */
fun Parcel.readBoolean(): Boolean = readByte() == TRUE

/** Analogue of [Parcel.writeBoolean]. */
fun Parcel.writeBoolean(value: Boolean) {
  writeByte(if (value) TRUE else FALSE)
}

/** Analogue of [Parcel.readText]. */
fun Parcel.readTextNotNull(): CharSequence =
  readText() ?: throw NullPointerException()

/** Analogue of [Parcel.readText]. */
fun Parcel.readText(): CharSequence? =
  TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this)

/** Analogue of [TextUtils.writeToParcel]. */
fun Parcel.writeText(text: CharSequence?, flags: Int = 0) {
  TextUtils.writeToParcel(text, this, flags)
}

inline fun <reified T : Parcelable> Parcel.readTypedParcelable(): T? {
  return readParcelable<T>(T::class.java.classLoader)
}

inline fun <reified T : Serializable> Parcel.readTypedSerializable(): T? {
  // The reified cast lets a null entry through, but a value of another type throws
  // ClassCastException.
  return readSerializable() as T?
}

inline fun <reified T : Serializable> Parcel.readTypedSerializableNotNull(): T {
  return readSerializable() as T
}

inline fun <reified T : Parcelable> parcelableCreator(
  crossinline create: (Parcel) -> T
): Parcelable.Creator<T> = object : Parcelable.Creator<T> {

  override fun createFromParcel(source: Parcel): T = create.invoke(source)

  override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}

inline fun <reified T : Parcelable> parcelableClassLoaderCreator(
  crossinline create: (Parcel, ClassLoader?) -> T
): Parcelable.ClassLoaderCreator<T> = object : Parcelable.ClassLoaderCreator<T> {

  override fun createFromParcel(source: Parcel, loader: ClassLoader?): T = create.invoke(source, loader)

  // Without a supplied loader, it falls back to T's own class loader.
  override fun createFromParcel(source: Parcel): T = create.invoke(source, T::class.java.classLoader)

  override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}

inline fun <reified T : Parcelable> Parcel.readTypedParcelableNotNull(): T {
  return readParcelable<T>(T::class.java.classLoader) ?: throw NullPointerException()
}

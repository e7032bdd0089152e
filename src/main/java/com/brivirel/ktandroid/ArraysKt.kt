/*
 * Thin typed wrappers over System.arraycopy for object arrays and each primitive array type, each
 * returning the destination array so calls can be chained.
 */
package com.brivirel.ktandroid

/**
 * With every default, dest is the array itself and the whole range is copied onto itself, which
 * leaves the contents unchanged.
 */
inline fun <T : Any> Array<T>.copyTo(
    dest: Array<T> = this,
    srcPos: Int = 0,
    dstPos: Int = 0,
    length: Int = size
): Array<T> {
    // System.arraycopy copies overlapping ranges in the same array as if through a temporary
    // buffer, and it throws IndexOutOfBoundsException if either range falls outside its array; for
    // example, srcPos 0 with length 5 on a 4-element array throws.
    System.arraycopy(this, srcPos, dest, dstPos, length)
    return dest
}

inline fun ByteArray.copyTo(
    dest: ByteArray = this,
    srcPos: Int = 0,
    dstPos: Int = 0,
    length: Int = size
): ByteArray {
    System.arraycopy(this, srcPos, dest, dstPos, length)
    return dest
}

inline fun ShortArray.copyTo(
    dest: ShortArray = this,
    srcPos: Int = 0,
    dstPos: Int = 0,
    length: Int = size
): ShortArray {
    System.arraycopy(this, srcPos, dest, dstPos, length)
    return dest
}

inline fun IntArray.copyTo(
    dest: IntArray = this,
    srcPos: Int = 0,
    dstPos: Int = 0,
    length: Int = size
): IntArray {
    System.arraycopy(this, srcPos, dest, dstPos, length)
    return dest
}

inline fun LongArray.copyTo(
    dest: LongArray = this,
    srcPos: Int = 0,
    dstPos: Int = 0,
    length: Int = size
): LongArray {
    System.arraycopy(this, srcPos, dest, dstPos, length)
    return dest
}

inline fun FloatArray.copyTo(
    dest: FloatArray = this,
    srcPos: Int = 0,
    dstPos: Int = 0,
    length: Int = size
): FloatArray {
    System.arraycopy(this, srcPos, dest, dstPos, length)
    return dest
}

inline fun DoubleArray.copyTo(
    dest: DoubleArray = this,
    srcPos: Int = 0,
    dstPos: Int = 0,
    length: Int = size
): DoubleArray {
    System.arraycopy(this, srcPos, dest, dstPos, length)
    return dest
}

inline fun BooleanArray.copyTo(
    dest: BooleanArray = this,
    srcPos: Int = 0,
    dstPos: Int = 0,
    length: Int = size
): BooleanArray {
    System.arraycopy(this, srcPos, dest, dstPos, length)
    return dest
}

inline fun CharArray.copyTo(
    dest: CharArray = this,
    srcPos: Int = 0,
    dstPos: Int = 0,
    length: Int = size
): CharArray {
    System.arraycopy(this, srcPos, dest, dstPos, length)
    return dest
}

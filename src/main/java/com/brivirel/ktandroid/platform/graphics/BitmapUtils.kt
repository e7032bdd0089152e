@file:JvmName("BitmapUtils")

package com.brivirel.ktandroid.platform.graphics

import android.graphics.Bitmap

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Writes a compressed version of the bitmap to the specified file.
 * Puts limitation to image quality.
 *
 * @param outFile the file to direct a compress operation
 * @param compressFormat the format of the compressed image
 * @param quality the hint to the compressor, 0-100. 0 meaning compress for
 *            small size, 100 meaning compress for max quality. Some
 *            formats, like PNG which is lossless, will ignore the quality
 *            setting
 * @param bufferSize @see [BufferedOutputStream] bufferSize
 */
fun Bitmap.compress(
  outFile: File,
  compressFormat: Bitmap.CompressFormat,
  quality: Int = 85,
  bufferSize: Int = DEFAULT_BUFFER_SIZE
) {
  // Quality is checked before the file is opened, so a bad value leaves no created or truncated
  // file.
  checkImageQuality(quality)
  FileOutputStream(outFile).let { fos: OutputStream ->
    val bos = if (fos is BufferedOutputStream) fos else BufferedOutputStream(fos, bufferSize)
    // use closes the buffered stream, and with it the file stream, even if compression throws.
    bos.use { compressInternal(it, compressFormat, quality) }
  }
}

/**
 * Writes a compressed version of the bitmap to the specified outputStream.
 * Puts limitation to image quality.
 *
 * @param outStream the stream to write a compress
 * @param compressFormat the format of the compressed image
 * @param quality the hint to the compressor, 0-100. 0 meaning compress for
 *            small size, 100 meaning compress for max quality. Some
 *            formats, like PNG which is lossless, will ignore the quality
 *            setting
 */
fun Bitmap.compress(
  outStream: OutputStream,
  compressFormat: Bitmap.CompressFormat,
  quality: Int = 85
) {
  checkImageQuality(quality)
  compressInternal(outStream, compressFormat, quality)
}

/**
 * The stream overload leaves outStream open; closing it is up to the caller.
 */
private fun Bitmap.compressInternal(
  outStream: OutputStream,
  compressFormat: Bitmap.CompressFormat,
  quality: Int = 85
) {
  compress(compressFormat, quality, outStream)
  // Flush pushes buffered bytes to the stream, since this path does not close it.
  outStream.flush()
}

private fun checkImageQuality(quality: Int) {
  // The range is inclusive: 0 and 100 pass, and -1 or 101 throws IllegalArgumentException.
  require(quality in 0..100) { "'quality' must be in [0;100]" }
}

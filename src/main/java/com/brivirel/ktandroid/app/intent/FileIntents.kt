package com.brivirel.ktandroid.app.intent

import android.content.Intent

/**
 * Each function returns a new Intent with no component set. The pickFile overload with
 * allowMultiple starts from the three-argument one, so the local-only extra, category and type are
 * built the same way in both.
 */
object FileIntents {

    /**
     * Let the user pick files.
     *
     * @param type Type of the files that can be picked. For example "vnd.android.cursor.item/image".
     * @param localOnly True if only files on the device should be returned.
     * Files that are not present on the device by default, but can be transferred to the device from
     * the cloud shall not be returned.
     * @param openableOnly All files that are returned must be "openable".
     */
    fun pickFile(
        type: String,
        localOnly: Boolean = false,
        openableOnly: Boolean = false
    ): Intent {
        // EXTRA_LOCAL_ONLY is always put, false by default. The type is set last, and setType also
        // clears any data Uri, though none is set here.
        return Intent(Intent.ACTION_GET_CONTENT)
            .putExtra(Intent.EXTRA_LOCAL_ONLY, localOnly)
            .also {
                // CATEGORY_OPENABLE is added only on request. Without it, results may include
                // entries that can't be opened as a stream.
                if (openableOnly) {
                    it.addCategory(Intent.CATEGORY_OPENABLE)
                }
            }
            .also { it.type = type }
    }

    /**
     * Let the user pick files.
     *
     * @param type Type of the files that can be picked. For example "vnd.android.cursor.item/image".
     * @param localOnly True if only files on the device should be returned.
     * Files that are not present on the device by default, but can be transferred to the device from
     * the cloud shall not be returned.
     * @param openableOnly All files that are returned must be "openable".
     * @param allowMultiple True if multiple files can be picked.
     */
    fun pickFile(
        type: String,
        localOnly: Boolean = false,
        openableOnly: Boolean = false,
        allowMultiple: Boolean = false
    ): Intent = pickFile(type, localOnly, openableOnly)
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)

    /**
     * Let the user open documents.
     *
     * @param mimeTypes The list of allowable MIME types. Without it "*&#47;*" is put instead.
     * @param localOnly True if only files on the device should be returned.
     * Files that are not present on the device by default, but can be transferred to the device from
     * the cloud shall not be returned.
     * @param allowMultiple True if multiple files can be picked.
     */
    fun openDocuments(
        mimeTypes: Collection<String>? = null,
        localOnly: Boolean = false,
        allowMultiple: Boolean = false
    ): Intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        .addCategory(Intent.CATEGORY_OPENABLE)
        .putExtra(Intent.EXTRA_LOCAL_ONLY, localOnly)
        .setType("*/*")
        .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes?.toTypedArray() ?: arrayOf("*/*"))
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
}

package com.brivirel.ktandroid

import java.io.File

/**
 * Create file with all required parent directories
 *
 * @return true if the file was created, false if parent directories couldn't be created, the file already exists or [File.createNewFile] returned false
 * @throws java.io.IOException if createNewFile fails
 */
fun File.createNewFileWithParents(): Boolean {
    val parent = parentFile
    // parentFile is null for a bare relative name, and then no directories are created.
    if (parent != null && !parent.exists()) {
        if (!parent.mkdirs()) return false
    }
    return if (!exists()) {
        createNewFile()
    } else false
}

/**
 * Move [File] to destination
 *
 * @throws IllegalStateException if destination file already exists and [overwrite] isn't true
 * @return true if file or directory at source path was successfully moved to destination path
 */
fun File.move(destination: File, overwrite: Boolean = false): Boolean {
    // The check runs before deletion, so an existing destination is removed only when overwrite is
    // true.
    check(overwrite || !destination.exists()) { "Destination folder already exists" }
    // deleteRecursively may remove part of the tree before returning false.
    if (destination.exists() && !destination.deleteRecursively()) return false
    val parent = destination.parentFile
    if (parent != null && !parent.exists()) {
        if (!parent.mkdirs()) return false
    }
    if (isDirectory && !destination.mkdir()) return false
    // renameTo returns false rather than throwing, for example across file systems.
    return renameTo(destination)
}

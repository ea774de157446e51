/*
 * Concrete subclass of the cn.wk FileHelper that adds only a private TAG.
 */
package cn.melvono.file

class FileHelper : cn.wk.android.base.file.FileHelper() {

    companion object {
        private const val TAG = "FileHelper"
    }
}

/*
 * Holds a mutable directory path: the external storage root followed by "/ehb/".
 */
package com.welmebex.ep.config

import com.blankj.utilcode.util.PathUtils

object CacheDir {
    /**
     * Computed once when the object is first used. The trailing slash lets callers append a file
     * name directly.
     */
    var dirPath:String = PathUtils.getExternalStoragePath()+"/ehb/";
}

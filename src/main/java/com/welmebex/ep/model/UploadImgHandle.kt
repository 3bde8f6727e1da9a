/*
 * Writes a bitmap to a file under the activity's external files directory, shrinking it until it
 * fits the size limit. It then uploads the file as a multipart "file" part through
 * ApiService.uploadImage. The request runs on the IO scheduler, and its outcome is handled on the
 * main thread. On success, the server's image path goes to the listener and the loading dialog is
 * left open. Server-reported errors and request failures hide the dialog and show a toast.
 */
package com.welmebex.ep.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.databinding.ViewDataBinding
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.net.exception.ApiException
import com.welmebex.ep.net.factory.RequestBody
import com.welmebex.ep.ui.base.BaseViewModel
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.util.ToastUtil
import common.framework.core.http.error.ErrorMessageParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import java.io.File
import java.io.FileOutputStream

/**
 * @Description: 上传图片操作类
 */
class UploadImgHandle(private val mActivity: ViewModelBaseActivity<out ViewDataBinding, out BaseViewModel>) {

    /**
     * Re-saves as JPEG at quality 80, at half the width and height each time, over the same file
     * name, while the size exceeds 5 MB. The division is integer, so 5.9 MB gives 5 and stops.
     */
    private fun compressionPic(
        idPic: Bitmap,
        fileName: String
    ): File {
        //1.先按最高质量将bitmap保存至指定路径下
        var savedFile = saveToFile(idPic, fileName, 100)

        //2.文件大于5M时按质量80重新保存
        while (savedFile.length()/1024/1024> 5) {
            // Each pass decodes the file just written, not the original bitmap, so sizes keep
            // halving. For example, 4000x3000 becomes 2000x1500, then 1000x750.
            val bitmap = BitmapFactory.decodeFile(savedFile.path, BitmapFactory.Options().apply { inSampleSize = 2 })
            // Quality 80 makes saveToFile choose JPEG, and each pass overwrites the same file.
            savedFile = saveToFile(bitmap, fileName, 80)
        }
        return savedFile
    }

    /**
     * 保存图片到指定路径
     * @param quality Hint to the compressor, 0-100. 0 meaning compress for small size,
     * 100 meaning compress for max quality. Some formats, like PNG which is
     * lossless, will ignore the quality setting
     */
    private fun saveToFile(bm: Bitmap, fileName: String, quality: Int): File {

        // Throws a NullPointerException if getExternalFilesDir returns null. Paths built here are
        // separate from CacheDir.dirPath.
        val dirPath = mActivity.getExternalFilesDir("")!!.path + "/ehb/"
        val ehbDir = File(dirPath)
        // mkdir creates only the last level, whose parent is the app files directory.
        if (!ehbDir.exists()) ehbDir.mkdir()
        // FileOutputStream truncates any existing file with this name, so repeated saves replace
        // it.
        val file = File(dirPath + fileName)
        val out = FileOutputStream(file)
        // Quality 100 writes lossless PNG whatever the name's extension, so the first save is PNG.
        // Anything lower writes JPEG.
        if (bm.compress(if (quality < 100) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, quality, out)) {
            // When compress returns false, the file is still closed and returned.
            out.flush()
        }
        out.close()
        return file
    }

    /**
     * 上传图片
     */
    fun toUploadImg(bm: Bitmap, fileName: String, uploadListener: UploadResultInterface){
        // Compression and file writing happen on the calling thread, before any scheduler is
        // applied.
        val uploadFile = compressionPic(bm, fileName)
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), uploadFile)
        val part = MultipartBody.Part.createFormData("file", uploadFile.name, requestBody)

        // Work runs on the IO scheduler, and both consumers run on the main thread.
        RetrofitClient.getInstance().create(mActivity.applicationContext, ApiService::class.java)
            .uploadImage(part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Beans.UploadImgResult> {
                override fun accept(data: Beans.UploadImgResult) {
                    // data.data is asserted non-null, and a null value throws inside this
                    // consumer.
                    if(!data.data!!.hasError){
                        uploadListener.onUploadSuccess(data.data!!.imgpath)
                    }
                    else{
                        mActivity.hideLoadingDialog()
                        ToastUtil.showCenteredToast(mActivity, data.data!!.message)
                    }
                }
            },object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    mActivity.hideLoadingDialog(false)
                    // An ApiException's message is shown as is. Other errors are turned into text
                    // by ErrorMessageParser.
                    val msg: String = if (throwable is ApiException) {
                        throwable.message!!
                    } else {
                        ErrorMessageParser.parse(throwable, mActivity.applicationContext)
                    }
                    ToastUtil.showCenteredToast(mActivity.applicationContext, msg)
                }
            })
    }

    /**
     * @Description: 上传图片接口回调
     */
    interface UploadResultInterface {
        /**
         * Runs on the main thread with the path the server returned.
         */
        fun onUploadSuccess(imgPath: String)
    }
}

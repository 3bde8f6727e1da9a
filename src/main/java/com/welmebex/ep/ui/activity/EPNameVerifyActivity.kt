/*
 * Collects two ID-card photos plus a name and ID number, checks them, uploads both images and then
 * hands the form to the view model for submission. Tapping either picture cell records the target
 * in isFront and opens the picture selector; onActivityResult puts the returned picture into the
 * cell that isFront names. Submitting runs the checks in a fixed order and stops at the first
 * failure with a toast. The uploads are chained: the back image starts only from the front image's
 * success callback, and the view model submits only from the back image's success callback.
 */
package com.welmebex.ep.ui.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.databinding.ActivityEpnameVerifyBinding
import com.welmebex.ep.model.UploadImgHandle
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.ui.view.dialog.NameVerifyPicCell
import com.welmebex.ep.util.ToastUtil
import com.welmebex.ep.util.ValidateUtils
import com.welmebex.ep.viewmodel.EPNameVerifyViewModel
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector
import com.wildma.pictureselector.FileUtils

class EPNameVerifyActivity : ViewModelBaseActivity<ActivityEpnameVerifyBinding, EPNameVerifyViewModel>() {

    /**
     * Shared between the click handlers and onActivityResult. It must be set before the selector
     * opens, because the result callback reads it to choose the destination cell.
     */
    private var isFront: Boolean = false

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_epname_verify
    }

    override fun initVariableId(): Int {
        return BR.nameVerifyModel
    }

    override fun initViewModel(): EPNameVerifyViewModel? {
        val factory = AppViewModelFactory.getInstance(application)
        // The view model comes from the app factory and is scoped to this activity through
        // ViewModelProviders.
        return ViewModelProviders.of(this, factory).get(EPNameVerifyViewModel::class.java)
    }

    override fun initActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        findViewById<TextView>(R.id.toolbar_title)!!.text = "实名认证"
        findViewById<Toolbar>(R.id.toolbar)!!.setBackgroundResource(R.color.light_white)
    }

    override fun initView() {
        super.initView()
        // Each picture cell sets isFront first and then calls selectPic, so a later result lands
        // in the cell that was tapped.
        setOnAvoidDoubleClickListener(findViewById<NameVerifyPicCell>(R.id.ic_name_verify_front)!!,
            View.OnClickListener {
                isFront = true
                selectPic()
            })
        setOnAvoidDoubleClickListener(findViewById<NameVerifyPicCell>(R.id.ic_name_verify_back)!!,
            View.OnClickListener {
                isFront = false
                selectPic()
            })
        setOnAvoidDoubleClickListener(findViewById<Button>(R.id.name_verify_submit)!!,
            View.OnClickListener {
                nameVerifySubmit()
            })
    }

    private fun nameVerifySubmit() {
        // The checks run in this order: front image, back image, name present, name format, ID
        // number present, ID number format. Only the first failure is shown, and uploading starts
        // only when every check passes.
        if (findViewById<NameVerifyPicCell>(R.id.ic_name_verify_front)!!.getSelectBitMap() == null) {
            ToastUtil.showCenteredToast(this, "请上传身份证头像面")
            return
        }
        if (findViewById<NameVerifyPicCell>(R.id.ic_name_verify_back)!!.getSelectBitMap() == null) {
            ToastUtil.showCenteredToast(this, "请上传身份证国徽面")
            return
        }
        // The name is trimmed before the emptiness check, so a name made only of spaces is
        // reported as missing.
        if (TextUtils.isEmpty(viewModel?.name?.get()?.trim())) {
            ToastUtil.showCenteredToast(this, "请输入姓名")
            return
        }
        if (!ValidateUtils.isChineseName(viewModel?.name?.get().toString())) {
            ToastUtil.showCenteredToast(this, "姓名格式有误")
            return
        }
        if (TextUtils.isEmpty(viewModel?.idCardNo?.get())) {
            ToastUtil.showCenteredToast(this, "请输入身份证号")
            return
        }
        if (!ValidateUtils.isIdCard(viewModel?.idCardNo?.get().toString())) {
            ToastUtil.showCenteredToast(this, "身份证号格式有误")
            return
        }
        toUploadFrontImg()
    }

    private fun selectPic() {
        // The crop is 16:9 and its width is 80% of the screen width. Integer math divides before it
        // multiplies: with 1000, the width is 800 and the height is 800 / 16 * 9 = 450.
        val widthAndHeight = resources.displayMetrics.widthPixels * 8 / 10
        val ratio_x = 16
        val ratio_y = 9
        // Request code 21 must match the check in onActivityResult, or picked pictures are never
        // applied to a cell.
        PictureSelector.create(this, 21)
            .selectPicture(true, widthAndHeight, widthAndHeight / ratio_x * ratio_y, ratio_x, ratio_y)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code are ignored. A null intent leaves both cells
        // unchanged.
        if (requestCode == 21) {
            if (data != null) {
                val pictureBean = data.getParcelableExtra<PictureBean>("picture_result")!!
                // A cropped result is decoded from its file path into a bitmap. An uncropped
                // result is handed to the cell as a URI.
                if (pictureBean.isCut) {
                    if (isFront) {
                        findViewById<NameVerifyPicCell>(R.id.ic_name_verify_front)!!.setSelectBitMap(
                            BitmapFactory.decodeFile(pictureBean.path)
                        )
                    } else {
                        findViewById<NameVerifyPicCell>(R.id.ic_name_verify_back)!!.setSelectBitMap(
                            BitmapFactory.decodeFile(pictureBean.path)
                        )
                    }
                } else {
                    if (isFront) {
                        findViewById<NameVerifyPicCell>(R.id.ic_name_verify_front)!!.setSelectUri(pictureBean.uri)
                    } else {
                        findViewById<NameVerifyPicCell>(R.id.ic_name_verify_back)!!.setSelectUri(pictureBean.uri)
                    }
                }
            }
        }
    }

    /***
     * 上传身份证正面照图片
     */
    private fun toUploadFrontImg() {
        // The loading dialog opens here and closes only in the back image's success callback. The
        // front image's returned path is stored in the view model before the back upload begins.
        showLoadingDialog()
        UploadImgHandle(this).toUploadImg(
            findViewById<NameVerifyPicCell>(R.id.ic_name_verify_front)!!.getSelectBitMap()!!,
            "idCardFront.png",
            object : UploadImgHandle.UploadResultInterface {
                override fun onUploadSuccess(imgPath: String) {
                    viewModel?.updateFrontImgPath(imgPath)
                    toUploadBackImg()
                }
            })
    }

    /***
     * 上传身份证反面照图片
     */
    private fun toUploadBackImg() {
        // The selected back bitmap is force-unwrapped here, so it relies on the non-null check
        // already done in nameVerifySubmit.
        UploadImgHandle(this).toUploadImg(
            findViewById<NameVerifyPicCell>(R.id.ic_name_verify_back)!!.getSelectBitMap()!!,
            "idCardBack.png",
            object : UploadImgHandle.UploadResultInterface {
                override fun onUploadSuccess(imgPath: String) {
                    // By this point both returned image paths are in the view model, so the
                    // submission can use them. The picture library's cached images are cleared
                    // only after both uploads have succeeded.
                    hideLoadingDialog()
                    viewModel?.updateBackImgPath(imgPath)
                    FileUtils.deleteAllCacheImage(this@EPNameVerifyActivity)
                    viewModel?.submitNameVerify()
                }
            })
    }


    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
        // Returning without calling super means the default back action never runs.
        return
    }



}

package com.welmebex.ep.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.activity.EPMyQrCodeActivity

/**
 * 我的二维码：商户("0") / 合伙人("1")
 */
class EPMyQrCodeFragment : Fragment() {

    companion object {
        private const val PAY_KEY = "pay"
        private const val INFO_KEY = "info"

        fun newInstance(pay: String, info: Beans.QrCodeDownloadUrlInfo): EPMyQrCodeFragment {
            val fragment = EPMyQrCodeFragment()
            fragment.arguments = Bundle().apply {
                putString(PAY_KEY, pay)
                putParcelable(INFO_KEY, info)
            }
            return fragment
        }
    }

    private var saveButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_my_qr_code, container, false)
        val info = arguments?.getParcelable<Beans.QrCodeDownloadUrlInfo>(INFO_KEY)
        val url = if (arguments?.getString(PAY_KEY) == "0") info?.merchantQrCodeUrl else info?.partnerQrCodeUrl
        if (!url.isNullOrEmpty()) {
            view.findViewById<ImageView>(R.id.my_qr_code_img).setImageBitmap(encode(url, 600))
        }
        saveButton = view.findViewById(R.id.my_qr_code_save)
        saveButton?.setOnClickListener {
            (activity as EPMyQrCodeActivity).getPermission()
        }
        return view
    }

    /**
     * 保存图片时隐藏按钮
     */
    fun shareHideView(isShow: Boolean) {
        saveButton?.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    private fun encode(content: String, size: Int): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                pixels[y * size + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}

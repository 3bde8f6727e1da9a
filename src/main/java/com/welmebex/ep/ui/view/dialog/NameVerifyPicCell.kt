/*
 * A compound view for choosing a verification picture. It inflates name_verify_pic, sets two tip
 * texts and a container background from PhoneInputTextView attributes, and holds the chosen
 * picture in one ImageView. Callers fill that view with setSelectBitMap or setSelectUri and read
 * it back as a Bitmap through getSelectBitMap or the selectBitMap property. The property delegates
 * to the function.
 */
package com.welmebex.ep.ui.view.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.welmebex.ep.R

class NameVerifyPicCell : LinearLayout {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
        initAttrs(context, attributeSet)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
                .inflate(R.layout.name_verify_pic, this, true)

    }

    /**
     * Returns the bitmap behind the ImageView's current drawable, or null when no picture has been
     * set yet. The result is whatever setSelectBitMap or setSelectUri last placed there.
     */
    fun getSelectBitMap(): Bitmap? {
        return if (null != findViewById<ImageView>(R.id.ic_name_verify_select_pic)!!.drawable) {
            (findViewById<ImageView>(R.id.ic_name_verify_select_pic)!!.drawable as BitmapDrawable).bitmap
        } else {
            null
        }
    }

    /**
     * JvmName gives this getter its own JVM name, because the default getter name would clash with
     * the getSelectBitMap() function above.
     */
    val selectBitMap: Bitmap?
        @JvmName("selectBitMapProp") get() = getSelectBitMap()

    fun setSelectBitMap(imageBitmap: Bitmap) {
        findViewById<ImageView>(R.id.ic_name_verify_select_pic)!!.setImageBitmap(imageBitmap)
    }

    /**
     * setImageURI loads the image from the URI itself. getSelectBitMap afterward reads it through
     * a BitmapDrawable cast.
     */
    fun setSelectUri(uri: Uri) {
        findViewById<ImageView>(R.id.ic_name_verify_select_pic)!!.setImageURI(uri)
    }


    private fun initAttrs(context: Context, attr: AttributeSet?) {
        if (null != attr) {
            // attribute indices within the PhoneInputTextView styleable
            val ta = context.obtainStyledAttributes(attr, R.styleable.PhoneInputTextView)
            findViewById<TextView>(R.id.ic_name_verify_tip)!!.text = ta.getString(R.styleable.PhoneInputTextView_verifyTip)
            findViewById<TextView>(R.id.ic_name_verify_add_tip)!!.text = ta.getString(R.styleable.PhoneInputTextView_verifyAddTip)
            // The fallback id here is 10000, unlike the 100000 used by the other cells.
            findViewById<RelativeLayout>(R.id.ic_name_verify_pic)!!.setBackgroundResource(ta.getResourceId(R.styleable.PhoneInputTextView_verifyPicBg, 10000))
            ta.recycle()
        }
    }

}

/*
 * Shows a text whose last location characters use a different absolute size from the rest, such as
 * a larger tail on a price. The sizes and the count come from XML attributes or the setters.
 * setDissizeText applies them when it is called and falls back to plain text when they cannot be
 * used.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jk724.health.R;

/**
 * 创建不同文字大小的子类
 */
public class DissizeTextView extends TextView {

    private float dissize; // 关键词字体大小
    private float normalSize; // 一般字体大小
    private int location; //  后面dissize大小的字数

    public DissizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public DissizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public DissizeTextView(Context context) {
        this(context, null);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if(attrs != null){
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DissizeTextView);
            // Attribute dimensions, with a default of 15, are scaled by 1.6 before they are used
            // as pixel sizes for AbsoluteSizeSpan.
            dissize = array.getDimension(0, 15) * 1.6f;
            normalSize = array.getDimension(1, 15) * 1.6f;
            location = array.getInt(2, 0);
            array.recycle();
        }
    }

    /**
     * 设置大小不同的文字
     *
     * @param htmlText
     */
    public void setDissizeText(String htmlText) {
        // Any unset or non-positive setting, or a text shorter than location, shows the text
        // unchanged. A view built without attributes starts with all three settings at 0.
        if (htmlText == null || location <= 0 || dissize <= 0 || normalSize <= 0 || htmlText.length() < location) {
            setText(htmlText);
            return;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(htmlText);
        // 创建前后两个字号大小
        AbsoluteSizeSpan dissizeSpan = new AbsoluteSizeSpan((int) dissize);  // 大字号
        AbsoluteSizeSpan nomalSizeSpan = new AbsoluteSizeSpan((int) normalSize); // 小字号，正常大小

        // For "12.50" with location 2, mloc is 3: "12." gets normalSize and "50" gets dissize.
        int mloc = htmlText.length() - location;
        style.setSpan(nomalSizeSpan, 0, mloc, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(dissizeSpan, mloc, htmlText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        setText(style);
    }

    public void setDissize(float dissize) {
        this.dissize = dissize;
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    /**
     * 设置大字体的字数，从尾部计数
     * @param location
     */
    public void setLocation(int location){
        this.location = location;
    }
}

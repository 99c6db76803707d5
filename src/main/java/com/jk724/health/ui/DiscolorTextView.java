/*
 * Highlights every occurrence of a keyword in a text. setDiscolorText finds the keyword's
 * positions, colors each one with the keyword color, and colors the text before and between them
 * with the normal color. The colors and the keyword come from XML attributes or the setters. They
 * are read only when setDiscolorText runs, so they must be set before calling it.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jk724.health.R;

import java.util.ArrayList;
import java.util.List;

public class DiscolorTextView extends TextView {

    private int mColor; // 关键词颜色
    private int mNormalColor; // 一般字体颜色
    private String mKeyWord;  // 关键词

    public void setmKeyWord(String mKeyWord) {
        // Null becomes a single space so the search never runs with a null keyword.
        this.mKeyWord = mKeyWord == null ? " " : mKeyWord;
    }

    public void setDiscolor(int mColor) {
        this.mColor = mColor;
    }

    public void setNormalColor(int normalColor) {
        this.mNormalColor = normalColor;
    }

    public DiscolorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }
    public DiscolorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs){
        if(attrs != null){
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DiscolorTextView);
            // The attributes are read by index 0, 1 and 2, so the styleable must list keyword
            // color, normal color and keyword in that order.
            mColor = array.getColor(0, Color.RED);
            mNormalColor = array.getColor(1, Color.BLACK);
            mKeyWord = array.getString(2);
            array.recycle();
        }
    }

    public DiscolorTextView(Context context) {
        this(context, null);
    }

    /**
     * 设置关键词变色后的文本
     */
    public void setDiscolorText(String htmlText) {
        // An empty keyword would make indexOf return 0 every time, and getIndex would then recurse
        // without end, so it falls back to a single space.
        if (mKeyWord == null || "".equals(mKeyWord)) {
            mKeyWord = " ";
        }
        SpannableStringBuilder style = new SpannableStringBuilder(htmlText);
        // 设置非关键词文本颜色
        ForegroundColorSpan mNormalColorSpan = new ForegroundColorSpan(mNormalColor);

        int len = mKeyWord.length();

        // 遍历setSpan，有多少设置多少
        List<Integer> indexList = getIndexContainString(htmlText);
        for (int i = 0; i < indexList.size(); i++) {
            // 颜色色温度，每迭代一次变化一些
            ForegroundColorSpan mColorSpan = new ForegroundColorSpan(mColor + i * 1);

            Integer index = indexList.get(i);
            if (i == 0) {    // 首次变色
                // The first normal-color span runs from the start of the text to the first match.
                // Later spans start at the end of the previous match.
                style.setSpan(mNormalColorSpan, 0, index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {    // 非首个变色
                Integer previousIndex = indexList.get(i - 1);
                style.setSpan(new ForegroundColorSpan(mNormalColor), previousIndex + len, index , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            style.setSpan(mColorSpan, index, index + len, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        setText(style);
    }

    /**
     * 获取List<Integer> 存储一组长字符串中包含的关键字的下标
     *
     * @param string
     * @return
     */
    private List<Integer> getIndexContainString(String string) {
        System.out.println(string + ":::::" + mKeyWord);
        List<Integer> intList = new ArrayList<>();
        if (string != null) { // 存储元素下标
            getIndex(string, intList);
            for (int i = 1; i < intList.size(); i++) {
                // getIndex stores each position relative to the text left after the previous
                // match, and this loop turns them into absolute positions. For keyword "ab" in
                // "xabyyab", getIndex gives [1, 2], and the second becomes 1 + 2 + 2 = 5.
                intList.set(i, intList.get(i - 1) + intList.get(i) + mKeyWord.length());
            }
        }
        return intList;
    }

    /**
     * 递归收集关键词在剩余字符串中出现的相对下标
     *
     * @param string
     * @param list
     */
    private void getIndex(String string, List<Integer> list) {
        int index = string.indexOf(mKeyWord); // 从0开始
        if (index != -1) {  // 存在
            list.add(index); // 添加index
            // The search continues only after the whole match, so overlapping occurrences are not
            // counted: for keyword "aa" in "aaa", only index 0 is found.
            getIndex(string.substring(index + mKeyWord.length()), list);
        }
    }


}

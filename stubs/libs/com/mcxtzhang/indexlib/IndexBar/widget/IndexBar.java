// Stand-in for IndexBar of com.mcxtzhang.indexlib (not served here): a side bar of the letters
// A-Z and #. It sorts its source list by pinyin (pinyin4j) and gives each item its index letter;
// touching a letter shows it in a hint TextView and scrolls the list to that letter's first item.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBar extends View {

    private static final List<String> ALL_INDEX = Arrays.asList("A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z", "#");

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private List<String> mIndexDatas = new ArrayList<>(ALL_INDEX);
    private boolean isNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private int mHeaderViewCount;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size and colour are fixed here and the layout's attributes are not read, unlike the
        // library, whose IndexBar takes its text size from the indexBarTextSize attribute.
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    /**
     * True shows only the letters the source list has.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        updateIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * Sorts the list in place by pinyin (letters A-Z, then "#" for the rest), after giving each
     * item its pinyin and index tag.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (sourceDatas != null) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String pinyin = toPinyin(bean.getTarget());
                bean.setBaseIndexPinyin(pinyin);
                String tag = pinyin.length() > 0 ? pinyin.substring(0, 1) : "#";
                bean.setBaseIndexTag(tag.matches("[A-Z]") ? tag : "#");
            }
            sortByPinyin(sourceDatas);
        }
        updateIndexDatas();
        requestLayout();
        invalidate();
        return this;
    }

    /**
     * The number of header rows the list shows above the source items.
     */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    private static <T extends BaseIndexPinyinBean> void sortByPinyin(List<T> list) {
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                boolean aOther = "#".equals(a.getBaseIndexTag());
                boolean bOther = "#".equals(b.getBaseIndexTag());
                if (aOther != bOther) {
                    return aOther ? 1 : -1;
                }
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
    }

    /**
     * Chinese characters become their (first) pinyin in capitals; other characters are upper-cased.
     * E.g. "张三" gives "ZHANGSAN".
     */
    private static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.trim().toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (Exception e) {
                // not convertible: kept as it is below
            }
            if (pinyins != null && pinyins.length > 0) {
                sb.append(pinyins[0]);
            } else {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }

    private void updateIndexDatas() {
        if (!isNeedRealIndex || mSourceDatas == null) {
            mIndexDatas = new ArrayList<>(ALL_INDEX);
            return;
        }
        List<String> present = new ArrayList<>();
        for (String letter : ALL_INDEX) {
            for (BaseIndexPinyinBean bean : mSourceDatas) {
                if (letter.equals(bean.getBaseIndexTag())) {
                    present.add(letter);
                    break;
                }
            }
        }
        mIndexDatas = present;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int letterHeight = (int) Math.ceil(fm.descent - fm.ascent);
        int wantWidth = (int) Math.ceil(mPaint.measureText("W")) + getPaddingLeft() + getPaddingRight()
                + letterHeight;
        int wantHeight = letterHeight * ALL_INDEX.size() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    private float gapHeight() {
        int count = Math.max(mIndexDatas.size(), 1);
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = gapHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            float centerY = getPaddingTop() + gap * i + gap / 2;
            canvas.drawText(mIndexDatas.get(i), x, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The pressed background is always this colour in this stub, whereas the library
                // reads it from the indexBarPressBackground attribute.
                setBackgroundColor(0x39000000);
                if (mIndexDatas.isEmpty()) {
                    return true;
                }
                int index = (int) ((event.getY() - getPaddingTop()) / gapHeight());
                index = Math.max(0, Math.min(index, mIndexDatas.size() - 1));
                String letter = mIndexDatas.get(index);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.VISIBLE);
                    mPressedShowTextView.setText(letter);
                }
                scrollToLetter(letter);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }

    private void scrollToLetter(String letter) {
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (letter.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                return;
            }
        }
    }
}

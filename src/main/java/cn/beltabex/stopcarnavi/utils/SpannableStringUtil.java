/*
 * Builds colored text by collecting pieces and their colors in two parallel lists, then joining
 * them into one SpannableStringBuilder with a foreground span per piece. highlightKey fills the
 * lists by splitting content around a keyword and then calls getSpannableString itself; add can
 * also be chained directly. The lists are never cleared, so a reused instance carries earlier
 * pieces into later results.
 */
package cn.beltabex.stopcarnavi.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.beltabex.stopcarnavi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SpannableStringUtil {
    private List<String> textArr = new ArrayList<String>();
    private List<Integer> colorArr = new ArrayList<Integer>();

    /**
     * 高亮所有搜索词
     *
     * @param contentStr
     *            内容
     * @param highLightKeyWord
     *            高亮的词
     */
    public SpannableStringBuilder highlightKey(Context context,
                                               String contentStr,
                                               String highLightKeyWord) {
        // Returns null when either string is empty, without touching the lists.
        if (!TextUtils.isEmpty(contentStr)
                && !TextUtils.isEmpty(highLightKeyWord)) {
            if (contentStr.contains(highLightKeyWord)) {/* 内容包含搜索的关键字 */
                if (contentStr.equals(highLightKeyWord)) {/* 内容全部是关键字 */
                    add(contentStr, context.getResources().getColor(R.color.blue));
                } else {/* 除了关键字还有其它内容 */
                    // split reads the keyword literally and keeps trailing empty pieces.
                    // Example: "abcab" split on "ab" gives ["", "c", ""]: the empty pieces are
                    // skipped by add, and one "ab" is restored between each pair of pieces.
                    String[] contentArr = contentStr.split(Pattern.quote(highLightKeyWord), -1);
                    for (int i = 0; i < contentArr.length; i++) {
                        add(contentArr[i],
                                context.getResources().getColor(R.color.black_33));
                        if (i < contentArr.length - 1) {
                            add(highLightKeyWord,
                                    context.getResources().getColor(R.color.blue));
                        }
                    }
                }
            } else {/* 内容没有包含搜索的关键字 */
                add(contentStr, context.getResources()
                        .getColor(R.color.black_33));
            }

            return this.getSpannableString();
        }

        return null;
    }

    public SpannableStringBuilder getSpannableString() {
        // add keeps the two lists in step, so this null mainly means nothing was added.
        if (textArr.isEmpty() || colorArr.isEmpty()
                || textArr.size() != colorArr.size()) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (String str : textArr) {
            stringBuilder.append(str);
        }

        SpannableStringBuilder style = new SpannableStringBuilder(
                stringBuilder.toString());

        // Each span covers exactly its piece: for pieces "ab" then "c", spans run over 0 to 2 and
        // 2 to 3 of "abc".
        int start = 0;
        int end = 0;
        for (int i = 0; i < textArr.size(); i++) {
            String str = textArr.get(i);
            end = start + str.length();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at a boundary from taking on the
            // neighbouring color.
            style.setSpan(new ForegroundColorSpan(colorArr.get(i)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }

        return style;
    }

    public SpannableStringUtil add(String str, int color) {
        // Empty or null pieces are dropped together with their color, keeping both lists the same
        // length and avoiding zero-length spans.
        if (!TextUtils.isEmpty(str)) {
            textArr.add(str);
            colorArr.add(color);
        }
        return this;
    }
}

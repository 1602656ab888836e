package com.elbetro.zsgf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elbetro.zsgf.activity.StyleableIds;

/**
 * 自定义文本视图控件
 * 允许从XML设置文本颜色
 */
public class MyTextView extends TextView {
    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性集合
     */
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 从属性集中获取颜色值
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                StyleableIds.iconAttrs);
        // Attribute index 1 of StyleableIds.iconAttrs gives the text color. It defaults to opaque
        // white when unset.
        int color = typedArray.getColor(1, Color.WHITE);//默认为不透明的白色
        // 设置文本颜色
        this.setTextColor(color);
        // The TypedArray is recycled after reading, because it is a pooled resource.
        typedArray.recycle();
    }

}

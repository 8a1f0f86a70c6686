/*
 * Replacement span that draws a tag as white text on a rounded, horizontally graded background in
 * front of a title. setTagTextView stores the style, builds tagText + title and covers the tag
 * characters with this span. getSize reserves the label width and draw paints the label; both use
 * a copy of the line paint at 80% text size.
 */
package com.weldara.frame.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

/**
 * 在标题前绘制圆角背景的标签文字
 */
public class IconTextSpan extends ReplacementSpan {

    private String tagText;
    private int startColor;
    private int endColor;
    private float radius;
    private float padding;

    /**
     * @param tagText  标签文字
     * @param title    标题
     * @param bgColor  标签背景起始色（如 #FF5000）
     * @param bgColor2 标签背景结束色（横向渐变）
     * @param radius   圆角，dp
     */
    public void setTagTextView(TextView textView, String tagText, String title, String bgColor, String bgColor2, int radius) {
        float density = textView.getResources().getDisplayMetrics().density;
        this.tagText = tagText;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        this.startColor = Color.parseColor(bgColor);
        this.endColor = Color.parseColor(bgColor2);
        // Radius and padding are converted from dp to px; density 2 gives 6 px padding.
        this.radius = radius * density;
        this.padding = 3 * density;
        SpannableString ss = new SpannableString(tagText + title);
        ss.setSpan(this, 0, tagText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    private Paint tagPaint(Paint paint) {
        // Copied, so resizing does not change the paint the rest of the line uses.
        Paint p = new Paint(paint);
        p.setTextSize(paint.getTextSize() * 0.8f);
        return p;
    }

    /**
     * A 40 px tag with 6 px padding reserves 58 px: 52 for the background and 6 for the gap.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Tag width plus one padding of space before the title.
        return (int) (tagPaint(paint).measureText(tagText) + 3 * padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = tagPaint(paint);
        Paint.FontMetrics fm = p.getFontMetrics();
        Paint.FontMetrics lineFm = paint.getFontMetrics();
        // ascent is negative, so this is the midpoint of the line's text around baseline y.
        float centerY = y + (lineFm.ascent + lineFm.descent) / 2;
        // Background height is the tag text height plus one padding, centred on centerY.
        float halfHeight = (fm.descent - fm.ascent) / 2 + padding / 2;
        RectF rect = new RectF(x, centerY - halfHeight, x + p.measureText(tagText) + 2 * padding, centerY + halfHeight);
        Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        bg.setShader(new LinearGradient(rect.left, 0, rect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, bg);
        p.setColor(Color.WHITE);
        // Subtracting the tag font's (ascent + descent) / 2 puts the tag text's midpoint on
        // centerY.
        canvas.drawText(tagText, x + padding, centerY - (fm.ascent + fm.descent) / 2, p);
    }
}

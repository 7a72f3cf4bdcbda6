/*
 * Draws eight rounded bars around a circle, each turned by its own angle, then scaled and faded by
 * the inherited per-index scaleFloats and alphas arrays.
 */
package com.selteno.keyboard.theme.fairyland.store;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class LineSpinFadeLoaderIndicator extends BallSpinFadeLoaderIndicator {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float circleSpacing = getWidth() / 10;

        for (int i = 0; i < 8; i++) {
            canvas.save();
            // Bar i gets angle i·π/4. A width of 100 gives a spacing of 10 and a radius of 40 − 10
            // = 30.
            Point point = circleAt(getWidth(), getHeight(), getWidth() / 2.5f - circleSpacing, i * (Math.PI / 4));
            canvas.translate(point.x, point.y);
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            canvas.rotate(45 * i);
            paint.setAlpha(alphas[i]);
            canvas.drawRoundRect(new RectF(-circleSpacing, -circleSpacing / 1.5f, 1.5f * circleSpacing, circleSpacing / 1.5f), 5, 5, paint);
            canvas.restore();
        }
    }
}

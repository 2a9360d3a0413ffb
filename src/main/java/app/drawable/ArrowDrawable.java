/*
 * Fills its bounds with a downward arrow: a vertical shaft from the top edge joins two 45-degree
 * wings whose tip sits at the bottom center. The outline is rebuilt only when the bounds size
 * changes, and is filled with the inherited paint.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.scwang.smart.drawable.PaintDrawable;

// 箭头
public class ArrowDrawable extends PaintDrawable {


    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public Path path = new Path();
    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // The fields start at 0, so the first draw with nonzero bounds builds the path, and later
        // draws at the same size reuse it.
        if (cachedWidth != width || cachedHeight != height) {
            // Integer division scales the shaft to 30/225 of the width; with 0.70710677 as cos
            // 45°, width 225 gives stroke 30, diagonalStroke about 21.2 and diagonalY about 42.4.
            int strokeWidth = 30 * width / 225;
            float diagonalStroke = 0.70710677f * strokeWidth;
            float diagonalY = (float) strokeWidth / 0.70710677f;

            path.reset();
            path.moveTo(width / 2.0f, height);
            path.lineTo(0, height / 2.0f);
            path.lineTo(diagonalStroke, height / 2.0f - diagonalStroke);
            path.lineTo(width / 2.0f - strokeWidth / 2.0f, height - diagonalY - strokeWidth / 2.0f);
            path.lineTo(width / 2.0f - strokeWidth / 2.0f, 0);
            path.lineTo(width / 2.0f + strokeWidth / 2.0f, 0);
            path.lineTo(width / 2.0f + strokeWidth / 2.0f, height - diagonalY - strokeWidth / 2.0f);
            path.lineTo(width - diagonalStroke, height / 2.0f - diagonalStroke);
            path.lineTo(width, height / 2.0f);
            path.close();

            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.drawPath(path, mPaint);
    }
}

package bubbles

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.Log
import kotlin.random.Random

/**
 * One bubble of BubbleView: it waits at its start point (status 0), rises while drawn (1), fades
 * out over the last part of its climb (2) and is then finished (3) until the owner calls reset().
 * Speed, size and sideways drift vary with the index. Movement is timed by the frames drawn, and
 * pause() drops the time between the last frame and the next one.
 */
class BubbleItem(index: Int, private val viewWidth: Int, private val viewHeight: Int) {

    var status = 0
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val random = Random(index)
    private var startX = 0f
    private var startY = 0f
    private var x = 0f
    private var y = 0f
    private var radius = 0f
    private var speed = 0f // px per ms
    private var drift = 0f // px per ms
    private var lastFrame = 0L

    fun setPosition(x: Float, y: Float) {
        startX = x
        startY = y
        reset()
    }

    fun setColor(color: String) {
        try {
            paint.color = Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Log.e("BubbleItem", "bad colour $color")
        }
    }

    fun reset() {
        x = startX
        y = startY
        radius = 6f + random.nextFloat() * 8f
        speed = 0.08f + random.nextFloat() * 0.12f
        drift = (random.nextFloat() - 0.5f) * 0.06f
        lastFrame = 0L
        status = 0
    }

    fun pause() {
        lastFrame = 0L
    }

    fun draw(canvas: Canvas) {
        if (status == 3) return
        val now = SystemClock.uptimeMillis()
        val elapsed = if (lastFrame == 0L) 0L else now - lastFrame
        lastFrame = now
        if (status == 0) status = 1

        y -= speed * elapsed
        x += drift * elapsed
        if (viewWidth > 0) x = x.coerceIn(radius, viewWidth - radius)

        // The climb ends at the top of the view, or after 60% of its height when that is known.
        val climb = if (viewHeight > 0) minOf(startY, viewHeight * 0.6f) else startY
        val travelled = startY - y
        if (climb <= 0f || travelled >= climb) {
            status = 3
            return
        }
        val progress = travelled / climb
        if (progress >= 0.7f) status = 2
        val fade = if (status == 2) (1f - progress) / 0.3f else 1f
        paint.alpha = (255 * fade).toInt().coerceIn(0, 255)
        canvas.drawCircle(x, y, radius, paint)
    }
}

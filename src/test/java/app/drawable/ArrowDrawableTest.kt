/*
 * Draws ArrowDrawable into a 225 by 225 bitmap with native graphics, so real pixels can be checked
 * for colour, shape and cachedWidth.
 */
package app.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArrowDrawableTest {

    @Test
    fun drawsADownArrowInItsColour() {
        val arrow = ArrowDrawable()
        arrow.setColor(Color.RED)
        // Bounds match the bitmap, so drawable and pixel coordinates are the same.
        arrow.setBounds(0, 0, 225, 225)
        val bitmap = Bitmap.createBitmap(225, 225, Bitmap.Config.ARGB_8888)
        arrow.draw(Canvas(bitmap))
        // The shaft runs down the middle; the top corners stay empty.
        assertEquals(Color.RED, bitmap.getPixel(112, 40))
        assertEquals(Color.RED, bitmap.getPixel(112, 215))
        assertEquals(0, bitmap.getPixel(10, 10))
        assertEquals(225, arrow.cachedWidth)
    }
}

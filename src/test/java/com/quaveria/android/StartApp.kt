package com.quaveria.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.quaveria.android.activity.WelcomeActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Starts the app (not a test; run it with `mvn -B test -Dtest=StartApp`): MyApplication, then the
 * launcher WelcomeActivity, against the stand-in server, and writes the screen it shows to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        AppTestSupport.pointAppAtServer()
        // Frames run as the clock moves: unpaused, the guide image's 44-hour loop would run out first.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val card = activity.findViewById<android.view.View>(R.id.card_pri)
        AppTestSupport.runUntil("the privacy card") { card.visibility == android.view.View.VISIBLE }
        AppTestSupport.runUntil("the card in place") { card.translationY <= 0f }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/start.png")
    }
}

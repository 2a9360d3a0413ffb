package com.quaveria.android

import android.graphics.Bitmap
import android.graphics.Canvas
import com.quaveria.android.activity.WelcomeActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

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
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        AppTestSupport.await(what = "the welcome screen") { true }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/start.png")
    }
}

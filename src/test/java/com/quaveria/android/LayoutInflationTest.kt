package com.quaveria.android

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Inflates every layout of the app through its binding class (DataBindingUtil for the data-bound ones), so a
 * view that a binding needs and its layout lacks fails here. Layouts with no binding are inflated plainly.
 * Some custom views read the current activity, so an activity is the context and the current one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutInflationTest {

    private fun loaded(name: String) = try {
        Class.forName(name)
    } catch (e: ClassNotFoundException) {
        null
    }

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MyApplication.setCurrentActivity(context)
        val inflater = LayoutInflater.from(context)
        val failures = ArrayList<String>()
        for (name in File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()) {
            val layoutId = R.layout::class.java.getField(name).getInt(null)
            val binding = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            val bindingClass = loaded("com.quaveria.android.databinding.$binding")
            val parent = FrameLayout(context)
            try {
                when {
                    bindingClass == null -> inflater.inflate(layoutId, parent, false)
                    ViewDataBinding::class.java.isAssignableFrom(bindingClass) ->
                        DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false).let {
                            assertTrue("$binding: ${it.javaClass}", bindingClass.isInstance(it))
                            it.executePendingBindings()
                        }
                    else -> bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType).invoke(null, inflater, parent, false)
                }
            } catch (e: Throwable) {
                failures.add("$name: " + generateSequence(e) { it.cause }.last())
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}

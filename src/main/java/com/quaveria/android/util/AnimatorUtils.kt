/*
 * Sets ValueAnimator's duration scale to 1 by looking up a method named setDurationScale that
 * takes a primitive float through reflection, and logs lookup, access or invocation failures
 * instead of throwing them.
 */
package com.quaveria.android.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.Log
import java.lang.reflect.InvocationTargetException

object AnimatorUtils {

        fun applyDurationScale(animator: Animator?) {
            try {
                    val method = ValueAnimator::class.java.getMethod(
                        "setDurationScale",
                        java.lang.Float.TYPE
                    )
                    // Reflection unboxes the Int 1 and widens it to the float parameter.
                    method.invoke(animator,1)

            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                Log.e("jskldjfklsdf",e.toString())
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                Log.e("jskldjfklsdf",e.toString())
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
                Log.e("jskldjfklsdf",e.toString())
            }
        }
}

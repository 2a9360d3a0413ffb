package listener

import android.os.Handler
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import com.quaveria.android.fragment.dialog.base.BaseDialogFragment

/**
 * What a dialog content view (BaseNoAnimView) may ask of the dialog that hosts it.
 */
interface CommonListener {
    fun asDialogFragment(): BaseDialogFragment

    /** The dialog's handler, for posting work that must stop with the dialog. */
    fun getHandler(): Handler?

    /** Dismisses with the dialog's exit animation. */
    fun requestDismiss()

    /** Dismisses at once, allowing state loss. */
    fun dismissSafely()

    /** The dialog's launcher for the system photo/video picker. */
    fun getPickMediaLauncher(): ActivityResultLauncher<PickVisualMediaRequest>
}

/*
 * Gives subclasses one lazily created loading dialog with the please-wait message, or null if
 * there was no context at first use.
 */
package app.ui.categories

import androidx.fragment.app.Fragment
import app.ui.dialog.LoadingDialog
import com.template.wallpapermaster.R

open class BaseWallpaperFragment : Fragment() {
    val progressDialog: LoadingDialog? by lazy {
        context?.let { context ->
            LoadingDialog(context).apply {
                setMessage(getString(R.string.please_wait))
            }
        }
    }
}

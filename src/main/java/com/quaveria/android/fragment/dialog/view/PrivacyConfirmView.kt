/*
 * Shows a privacy confirmation pop-up and reports the user's choice to a PrivacyConfirmListener
 * supplied by the caller. Clicks on all four views route to handleClick, which tells them apart by
 * id. Agree dismisses the dialog and then calls onAgree. Disagree only calls onDisagree, and the
 * two rows open the privacy policy and user agreement URLs through UrlRouter. The view has no
 * entry or exit animation.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.quaveria.android.R
import com.quaveria.android.databinding.LayoutPrivacyConfirm1Binding
import com.quaveria.android.util.UrlRouter
import app.config.AppConstants

class PrivacyConfirmView(context: Context) : BaseNoAnimView(context) {

    private lateinit var binding: LayoutPrivacyConfirm1Binding


    /**
     * When this is null, choices reach no one, though agree still dismisses the dialog.
     */
    private var listener: PrivacyConfirmListener? = null

    interface PrivacyConfirmListener {
        fun onAgree()

        fun onDisagree()
    }

    fun setPrivacyConfirmViewListener(listener: PrivacyConfirmListener?) {
        this.listener = listener
    }

    override fun createContentView(): View {
        val inflater = LayoutInflater.from(context)
        binding = LayoutPrivacyConfirm1Binding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onWindowReady() {

    }

    override fun getOutAnim(): Animator? = null

    override fun isCancelableByTouch(): Boolean {
        return true
    }

    override fun handleClick(view: View?) {
        when (view?.id) {
            // Dismissal is requested before onAgree runs, so the listener acts with the dialog
            // already on its way out.
            R.id.btn_agree -> {
                commonListener?.dismissSafely()
                listener?.onAgree()
            }
            // The dialog stays open here; closing it on disagree is left to the listener.
            R.id.tv_disagree -> listener?.onDisagree()

            R.id.cons_watch_privacy_policy -> {
                UrlRouter.openUrl(AppConstants.privacyPolicyUrl)
            }
            R.id.cons_watch_user_agreement -> {
                UrlRouter.openUrl(AppConstants.userAgreementUrl)
            }
        }
    }

    override fun setupListeners() {}

    override fun setupContent() {
        binding.tvDisagree.setOnClickListener(this)
        binding.btnAgree.setOnClickListener(this)
        binding.consWatchPrivacyPolicy.setOnClickListener(this)
        binding.consWatchUserAgreement.setOnClickListener(this)
    }

    override fun unbind() {}
}

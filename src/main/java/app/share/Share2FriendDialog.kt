/*
 * Shows a share sheet in one of two modes, chosen by whether a voice id was set. With no voice id,
 * it loads a poster image into the dialog and shares or saves that bitmap. With a voice id, it
 * asks the server for a share URL and shares it as a web link. Every menu child, the cancel button
 * and the background views route clicks to handleClick. The dialog also receives its own share
 * callbacks and dismisses itself after a success. setShareData has to run before setupContent,
 * because setupContent lays out the mode from voiceId and handleClick later reads the same field.
 */
package app.share

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForShareUrl
import com.quaveria.android.databinding.LayoutShare2FriendBinding
import com.quaveria.android.fragment.dialog.view.BaseNoAnimView
import com.quaveria.android.util.FileUtils
import com.quaveria.android.util.PermissionHelper
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.ShareHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import app.config.AppConstants
import callback.ResultCallback
import com.orhanobut.logger.Logger

/**
 * Passes itself to ShareHelper both as the click target and as the UMShareListener, so share
 * outcomes arrive in onStart, onResult, onError and onCancel below.
 */
class Share2FriendDialog : BaseNoAnimView, UMShareListener {
    /**
     * Read only in voice mode, where it becomes the title of the shared web link.
     */
    private var title: String = ""

    /**
     * Empty means poster mode in setupContent and in handleClick alike.
     */
    private var voiceId: String = ""

    lateinit var binding: LayoutShare2FriendBinding

    /**
     * Stays null until the Glide load in setupContent succeeds or fails, so a share clicked before
     * then passes null to ShareHelper.
     */
    var bitmap: Bitmap? = null

    constructor(context: Context) : super(context)

    override fun createContentView(): View {
        val inflater = LayoutInflater.from(context)
        binding = LayoutShare2FriendBinding.inflate(inflater, null, false)
        return binding.getRoot()
    }

    override fun handleClick(view: View?) {
        when (view?.id) {
            // These are the cancel button, the close button and the background layers; linBottom
            // swallows its own clicks, so only taps outside the panel land here.
            R.id.tv_cancle, R.id.cons_all, R.id.lin_close, R.id.refreshLayout -> {
                commonListener?.requestDismiss()
                return
            }

            else -> {
                // The poster path checks storage permission before any action, including the
                // social shares, not just saving. When the permission is missing, it requests it
                // and returns without sharing, so the user has to tap again after granting.
                if (voiceId.isEmpty()) {
                    if (PermissionHelper.isPermissionMissing(
                            MyApplication.getCurrentActivity()!!,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        PermissionHelper.requestPermissions(
                            MyApplication.getCurrentActivity(),
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            107,
                            MyApplication.getCurrentActivity()!!
                                .getSupportFragmentManager(),
                            MyApplication.getCurrentActivity()!!.resources.getString(R.string.save_per_des)
                        )
                        return
                    }
                    // Ids not listed here fall through without effect, and the dialog stays open.
                    when (view?.id) {
                        R.id.lin_wechat -> ShareHelper
                            .shareImage(SHARE_MEDIA.WEIXIN, bitmap, this)

                        R.id.lin_wechat_circle -> ShareHelper
                            .shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, bitmap, this)

                        R.id.lin_qq -> ShareHelper
                            .shareImage(SHARE_MEDIA.QQ, bitmap, this)

                        R.id.lin_qqzone -> ShareHelper
                            .shareImage(SHARE_MEDIA.QZONE, bitmap, this)

                        R.id.lin_sina -> ShareHelper
                            .shareImage(SHARE_MEDIA.SINA, bitmap, this)

                        R.id.lin_save_to_phone -> ShareHelper
                            .saveImage(bitmap, object : ShareHelper.SaveResultListener {
                                override fun onResult(success: Boolean) {
                                    TipDialog.show(
                                        if (success) "保存成功" else "保存失败",
                                        if (success) WaitDialog.TYPE.SUCCESS else WaitDialog.TYPE.ERROR
                                    )
                                    // Dismisses after the save whether it succeeded or failed,
                                    // once the tip has been shown.
                                    commonListener?.requestDismiss()

                                }
                            })
                    }

                    return
                }
                // Shown before the request; onComplete hides it again.
                ViewVisibilityUtil.show(binding.progressBar)
                // Stays empty for any view not listed, and the empty value is still sent with the
                // request.
                var shareType = ""
                when (view?.id) {
                    R.id.lin_wechat -> shareType = "1"
                    R.id.lin_wechat_circle -> shareType = "2"
                    R.id.lin_qq -> shareType = "4"
                    R.id.lin_qqzone -> shareType = "5"
                    R.id.lin_sina -> shareType = "0"
                }
                ShareHelper
                    .requestShareUrl(voiceId, shareType, object :
                        ResultCallback<ResultForShareUrl> {
                        // Only status 1 counts as success; any other status shows the failure
                        // toast and shares nothing.
                        public override fun onSuccess(mData: ResultForShareUrl) {
                            if (mData.status == 1) {
                                // A null view becomes id 0, which matches no case in
                                // shareUrlFromView and so shares to SINA.
                                shareUrlFromView(view?.id ?: 0, mData.data)
                                return
                            }
                            ToastHelper.showToast(MyApplication.getAppContext(), "分享失败，请稍后再试")
                        }

                        public override fun onComplete() {
                            ViewVisibilityUtil.hide(binding.progressBar)
                        }

                        public override fun onFailure(msg: String) {
                            ToastHelper.showToast(MyApplication.getAppContext(), "分享失败，请检查网络")
                        }
                    })
            }
        }
    }

    /**
     * Call before the dialog builds its content, since setupContent reads voiceId only once to
     * pick the layout.
     */
    fun setShareData(voiceId: String, title: String) {
        this.voiceId = voiceId
        this.title = title
    }

    /**
     * Runs once the views are measured, so linBottom.height is real. The card slides down while
     * the bottom panel rises, together, over 500 ms with an overshoot. For example, with a 400 px
     * panel the card moves from -400 to 0 and the panel from 400 to 0.
     */
    override fun onWindowReady() {
        val targetY = binding.linBottom.height.toFloat()
        val scaleXAnim: ObjectAnimator = ObjectAnimator.ofFloat(binding.cardShare, "translationY", -targetY, 0.0f)
        val alphaAnim: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.linBottom, "translationY", targetY, 0.0f)
        val slideAnimatorSet = AnimatorSet()
        slideAnimatorSet.playTogether(scaleXAnim, alphaAnim)
        slideAnimatorSet.duration = 500
        slideAnimatorSet.interpolator = OvershootInterpolator()
        slideAnimatorSet.start()
    }

    /**
     * Reverses the entrance over 300 ms and also fades consAll to transparent. The set is returned
     * unstarted, for the caller to run.
     */
    override fun getOutAnim(): Animator? {
        val targetY = binding.linBottom.height.toFloat()
        val scaleXAnim: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.cardShare, "translationY", 0.0f, -targetY)
        val alphaAnim: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.linBottom, "translationY", 0.0f, targetY)
        val scaleYAnim: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.consAll, "alpha", 1.0f, 0.0f)
        val slideAnimatorSet = AnimatorSet()
        slideAnimatorSet.playTogether(scaleXAnim, alphaAnim, scaleYAnim)
        slideAnimatorSet.duration = 300
        slideAnimatorSet.interpolator = DecelerateInterpolator()
        return slideAnimatorSet
    }

    public override fun setupListeners() {
    }

    public override fun setupContent() {
        if (voiceId.isEmpty()) {
            // Takes the poster URL saved under "share_poster", falling back to the built-in
            // default when none is stored.
            val shareUrl =
                PreferenceHelper.getInstance(MyApplication.getAppContext())?.get(
                    "share_poster",
                    "https://assets.example/share/share_poster.jpg"
                )
            Log.e("shareimg", "shareUrl=" + shareUrl)
            // The bundled image serves as both placeholder and error drawable. Each listener
            // returns false, so Glide still places the result or the error image into imgShare.
            Glide.with(MyApplication.getAppContext())?.asBitmap()?.dontAnimate()?.placeholder(
                R.mipmap.share_2_friend2
            )?.error(R.mipmap.share_2_friend2)?.load(shareUrl)
                ?.listener(object : RequestListener<Bitmap> {
                    public override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        Log.e("shareimg", "图片加载失败...")
                        // Decodes the same bundled image that Glide shows on error, so poster
                        // sharing still has a bitmap after a failed load.
                        bitmap = FileUtils.decodeResourceNoScale(context, R.mipmap.share_2_friend2)
                        return false
                    }

                    public override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        bitmap = resource
                        Log.e("shareimg", "图片加载完毕")
                        return false
                    }
                })?.into(binding.imgShare)
        } else {
            // Voice mode hides the poster views, clears the background to transparent (color 0)
            // and shows a close button tinted white instead.
            ViewVisibilityUtil.hide(binding.refreshLayout)
            ViewVisibilityUtil.hide(binding.imgShare)
            ViewVisibilityUtil.hide(binding.tagLine)
            ViewVisibilityUtil.hide(binding.menuDivider)
            binding.consAll.setBackgroundColor(0)
            ViewVisibilityUtil.show(binding.linVoiceShare)
            ViewVisibilityUtil.show(binding.linClose)
            binding.imgClose.setColorFilter(
                Color.parseColor("#ffffff"),
                PorterDuff.Mode.SRC_IN
            )
        }
        // Every child of the share row gets this dialog as its listener, so adding a child here is
        // enough to route its id into handleClick.
        val count: Int = binding.bottomMenu.linShare.getChildCount()
        for (i in 0 until count) {
            binding.bottomMenu.linShare.getChildAt(i).setOnClickListener(this)
        }
        binding.tvCancle.setOnClickListener(this)
        binding.refreshLayout.setOnClickListener(this)
        binding.linClose.setOnClickListener(this)
        binding.consAll.setOnClickListener(this)
        // Consume clicks on the bottom panel so they don't reach the dismissing background
        binding.linBottom.setOnClickListener { }
        // The bottom padding adds the navigation bar height, so the cancel text sits above the
        // system bar.
        binding.tvCancle.setPadding(
            0, ViewUtils.dp2px(context, 5), 0,
            AppConstants.navigationBarHeight + ViewUtils.dp2px(context, 5)
        )
    }

    /**
     * Outside touches never cancel the dialog; dismissal happens only through handleClick or after
     * a share succeeds.
     */
    override fun isCancelableByTouch(): Boolean {
        return false
    }

    public override fun unbind() {
    }

    public override fun onStart(share_media: SHARE_MEDIA?) {
        Log.e("share2friend", "onStart")
        ToastHelper.showToast(context, "请稍后")
    }

    /**
     * The type code is only logged. Media without a case, QZONE included, log -1.
     */
    public override fun onResult(share_media: SHARE_MEDIA?) {
        Log.e("share2friend", "result")
        var type = -1
        when (share_media) {
            SHARE_MEDIA.WEIXIN -> type = 1
            SHARE_MEDIA.WEIXIN_CIRCLE -> type = 2
            SHARE_MEDIA.QQ -> type = 4

            SHARE_MEDIA.SINA -> type = 0
            else -> {}
        }
        Logger.e("分享成功，info_id:" + 0 + ",type:" + type)
        ToastHelper.showToast(context, "分享成功")
        // Waits 1000 ms so the success toast is visible before the dialog closes.
        Handler().postDelayed(
            { commonListener?.requestDismiss() }, 1000
        )
    }

    /**
     * Only logs the error; the dialog stays open so the user can try another target.
     */
    public override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
        Log.e("share2friend", "onError ->" + throwable?.toString())
    }

    /**
     * Only logs; the dialog stays open.
     */
    public override fun onCancel(share_media: SHARE_MEDIA?) {
        Log.e("share2friend", "onCancel")
    }

    private fun shareUrlFromView(viewId: Int, url: String) {
        // SINA is the fallback for any id not matched below, including 0 from a null view.
        var media = SHARE_MEDIA.SINA
        when (viewId) {
            R.id.lin_wechat -> media = SHARE_MEDIA.WEIXIN
            R.id.lin_wechat_circle -> media = SHARE_MEDIA.WEIXIN_CIRCLE
            R.id.lin_qq -> media = SHARE_MEDIA.QQ
            R.id.lin_qqzone -> media = SHARE_MEDIA.QZONE
            R.id.lin_sina -> media = SHARE_MEDIA.SINA
        }
        ShareHelper.shareWeb(media, this, url, title)
    }
}

/*
 * Lets the user pick a voice skin from a five-column grid with a search box. Skins cached by
 * VoiceSkinManager are shown first, and then VoiceSkinVm is asked for a fresh list. A good
 * response is saved and read back into skinList, which every search and reset works from. Picking
 * a skin checks VIP access, stores its id in AppConstants.voiceSkinId, posts UpdateVoiceSkin and
 * closes.
 */
package com.quaveria.android.activity

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.config.AppConstants
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.adapter.VoiceSkinSearchAdapter
import com.quaveria.android.bean.ResultForVoiceSkin
import com.quaveria.android.bean.UpdateVoiceSkin
import com.quaveria.android.databinding.ActivityVoiceskinSelectBinding
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.util.VoiceSkinManager
import com.quaveria.android.view.SimpleGridSpaceDecoration
import com.quaveria.android.vm.VoiceSkinVm
import org.greenrobot.eventbus.EventBus

class VoiceSkinSelectActivity : BaseActivity() {

    lateinit var binding: ActivityVoiceskinSelectBinding

    override fun createContentView(): View {
        binding = ActivityVoiceskinSelectBinding.inflate(layoutInflater)
        return binding.root
    }
    var viewModel: VoiceSkinVm? = null
    private var adapter: VoiceSkinSearchAdapter? = null
    /**
     * This is the full, unfiltered list. It starts empty, so a search before any skins load
     * matches nothing.
     */
    var skinList: List<ResultForVoiceSkin.Data> = ArrayList()
    override fun initViews() {
        binding.title.tvTitle.text = "语音皮肤"
        binding.etSerch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val searchText = binding.etSerch.text.toString()
                // Reads the field rather than s. Clearing the text restores the full list and
                // hides the clear button.
                if (searchText == "") {
                    showAllSkins()
                    ViewVisibilityUtil.hide(binding.linClear)
                } else {
                    //显示那个删除
                    ViewVisibilityUtil.show(binding.linClear)
                    val mutableList = mutableListOf<ResultForVoiceSkin.Data>()
                    for (skin in skinList) {
                        // The match is a case-sensitive substring test. For the search "ca", a
                        // skin named "cat" matches but "Cat" does not.
                        if (skin.name.contains(searchText)) {
                            mutableList.add(skin)
                        }
                    }
                    adapter?.setDataList(mutableList)
                }

            }
        })
        val manager = GridLayoutManager(this, 5)
        binding.voiceSkinRecycler?.layoutManager = manager
        adapter = VoiceSkinSearchAdapter(this)
        adapter!!.listener = object : VoiceSkinSearchAdapter.OnSkinSelectListener {
            override fun onSkinSelected(data: ResultForVoiceSkin.Data) {
                //自己不是 vip 并且 点击的了选项是会员选项
                if (data.is_vip == 1 && !UserInfoManager.isVip(this@VoiceSkinSelectActivity)) {
                    ToastHelper.showToast(this@VoiceSkinSelectActivity, "会员可用")
                    return
                }
                // A skin with id 0 is left out of the often-used list. It is still saved as the
                // voice skin id and posted.
                if (data.id != 0)
                    VoiceSkinManager.addOftenUseSkin(data)
                AppConstants.voiceSkinId = data.id
                //更新全局皮肤监听
                EventBus.getDefault().post(UpdateVoiceSkin(data.id))
                //跳转回去
                finish()
            }

        }
        binding.voiceSkinRecycler.adapter = adapter
        // The decoration uses the same 5 as the GridLayoutManager's column count, with 10dp of
        // spacing.
        binding.voiceSkinRecycler.addItemDecoration(
            SimpleGridSpaceDecoration(
                5, ViewUtils.dp2px(
                    this, 10
                )
            )
        )

        // The cast assumes consbg sits in a ConstraintLayout; otherwise it throws
        // ClassCastException.
        val params: ViewGroup.MarginLayoutParams =
            binding.consbg.layoutParams as ConstraintLayout.LayoutParams
        // Lifts the panel above the navigation bar plus 15dp. With a 120px bar and 15dp converting
        // to 45px, the margin becomes 165px.
        params.bottomMargin = AppConstants.navigationBarHeight + ViewUtils.dp2px(
            MyApplication.getAppContext(), 15
        )
        binding.consbg.layoutParams = params
        binding.title.linClose.setOnClickListener(this)
        binding.linClear.setOnClickListener(this)
    }

    override fun initContent() {
        viewModel = ViewModelProvider(this)[VoiceSkinVm::class.java]
        viewModel?.getVoiceSkinLiveData()?.observe(this, Observer { data: ResultForVoiceSkin? ->
            data?.data?.let {
                // A failed status or an empty list is ignored, which leaves the cached skins in
                // place. The fresh list is saved first and then read back, so skinList matches
                // what VoiceSkinManager holds.
                if (data.status == 1 && it.size > 0) {
                    Log.e("sjdfkljsflsdf", "reset ="+it.size)
                    VoiceSkinManager.saveVoiceSkins(it)
                    skinList = VoiceSkinManager.getVoiceSkins()
                    adapter!!.setDataList(skinList)
                }
            }
        })
         // Cached skins are shown before the request so the grid is filled while it runs.
         // adapter!! relies on initViews having already created the adapter.
         val cacheSkins =VoiceSkinManager.getVoiceSkins()
         adapter!!.setDataList(cacheSkins)
         skinList = cacheSkins
        viewModel?.requestVoiceSkin()
    }

    override fun doClickAction(v: View?) {
        when (v?.id) {
            R.id.lin_close -> {
                finish()
            }

            R.id.lin_clear -> {
                //清空
                binding.etSerch.setText("")
                showAllSkins()
            }
        }
    }

    fun showAllSkins() {
        adapter!!.setDataList(skinList)
    }


}

/*
 * Shows a two-page, tabbed letter screen: one FragmentMail page and one FragmentSendLetter page in
 * a view pager. The back button finishes the activity, and the add button opens
 * LetterEditActivity. createContentView assigns the binding that initViews reads.
 */
package com.quaveria.android.letter

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import com.quaveria.android.R
import com.quaveria.android.activity.BaseActivity
import com.quaveria.android.base.fragment.ViewpagerBaseFragment
import com.quaveria.android.databinding.ActivityLetterBinding
import com.quaveria.android.letter.fragment.FragmentMail
import com.quaveria.android.letter.fragment.FragmentSendLetter
import com.quaveria.android.msg.adapter.UserEachInfoAdapter

class LetterActivity : BaseActivity() {

    lateinit var binding: ActivityLetterBinding
    var adapter: UserEachInfoAdapter? = null

    override fun initViews() {
        // The "defaultItem" extra picks the starting page: 0 is the first, 1 the second, and 0 if
        // it is absent.
        val defaultItem = intent.getIntExtra("defaultItem", 0)
        binding.imgBack.setColorFilter(Color.parseColor("#ffcc66"), PorterDuff.Mode.SRC_IN)

        // Titles are listed in the same order as the fragments added below, so index 0 is the mail
        // page and index 1 is the send page.
        val tabs = arrayListOf("收", "寄")
        val fragments = arrayListOf<ViewpagerBaseFragment>()

        val mail = FragmentMail()
        val letter = FragmentSendLetter()
        fragments.add(mail)
        fragments.add(letter)

        adapter = UserEachInfoAdapter(
            this,
            supportFragmentManager,
            fragments,
            tabs
        )
        binding.viewpager.setAdapter(adapter)
        // With only two pages and a limit of 2, both fragments stay created while the user swipes.
        binding.viewpager.offscreenPageLimit = 2
        // Bound after the adapter is set, so the tab strip can read the pager's pages.
        binding.tablayout.setViewPager(binding.viewpager)

        // Set after the adapter exists, because the pager has no pages to select before that.
        binding.viewpager.currentItem = defaultItem
        binding.imgAdd.setOnClickListener(this)
        binding.consBack.setOnClickListener(this)
    }

    override fun initContent() {

    }

    override fun doClickAction(v: View?) {
        when (v?.id) {

            R.id.cons_back -> {
                finish()
            }

            R.id.img_add -> {
                startActivity(Intent(this, LetterEditActivity::class.java))
            }
        }
    }

    override fun createContentView(): View {
        // This is the binding's only assignment, and initViews depends on it.
        binding = ActivityLetterBinding.inflate(layoutInflater)
        return binding.root
    }
}

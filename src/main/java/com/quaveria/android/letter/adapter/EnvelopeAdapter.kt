/*
 * Supplies the pages of an envelope preview banner: onCreateHolder inflates the envelope item
 * layout into a holder that caches its image view, and onBindView loads each envelope's url into
 * that view through Glide.
 */
package com.quaveria.android.letter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForLetterPaperInfo
import com.youth.banner.adapter.BannerAdapter

/**
 * 预览信封Banner对应的adapter
 *
 */
class EnvelopeAdapter(var context: Context, mDatas: ArrayList<ResultForLetterPaperInfo.Data.Envelope>) :
    BannerAdapter<ResultForLetterPaperInfo.Data.Envelope, EnvelopeAdapter.BannerViewHolder>(mDatas) {
    override fun onBindView(
        holder: BannerViewHolder,
        data: ResultForLetterPaperInfo.Data.Envelope,
        position: Int,
        size: Int
    ) {
        // The default envelope drawable covers both the loading period and a failed load, so a
        // page is not left empty in either case.
        Glide.with(holder.imageView).load(data.url).placeholder(R.mipmap.default_envelop)
            .error(R.mipmap.default_envelop).into(holder.imageView)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder? {
        // Inflated with attachToRoot false, because the banner's RecyclerView attaches the item
        // view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_envelope_item, parent, false)
        return BannerViewHolder(view)
    }

    class BannerViewHolder(bannerView: View) : RecyclerView.ViewHolder(bannerView) {
        val imageView: ImageView = bannerView.findViewById(R.id.img_envelope)
    }
}

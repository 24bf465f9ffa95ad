/*
 * Shows a list of image URLs as thumbnails in item_review_image rows, each loaded through
 * GlideUtil. Tapping a thumbnail builds a one-item ImageInfo list from that URL and hands it to
 * PicShowUtil.showImages. The viewer therefore opens on that single image, not on the whole list.
 */
package com.selrolin.smarttraining.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.util.photo.PicShowUtil;
import com.lgc.garylianglib.util.config.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ReviewImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	public ReviewImageAdapter(@Nullable List<String> data) {

		super(R.layout.item_review_image, data);

	}

	@Override
	protected void convert(BaseViewHolder helper, final String url) {
		final ImageView imageView = helper.getView(R.id.item_head_image);
		GlideUtil.setImage(mContext, url, imageView, R.drawable.icon_re_error);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				List<ImageInfo> imageInfoList = new ArrayList<>();
				ImageInfo imageInfo = new ImageInfo();
				// The same URL serves as both origin and thumbnail, since each row holds only one
				// URL.
				imageInfo.setOriginUrl(url);
				imageInfo.setThumbnailUrl(url);
				imageInfoList.add(imageInfo);

				PicShowUtil.showImages(imageInfoList, mContext);
			}
		});
	}
}

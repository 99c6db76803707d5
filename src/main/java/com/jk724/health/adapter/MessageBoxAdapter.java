/*
 * Binds MessageInfo entries to rows of one layout whose views are named for a user comment row.
 * The creation date fills the time, the title fills the assessment text, the nickname is hidden,
 * and the avatar is cropped to a circle.
 */
package com.jk724.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jk724.health.R;
import com.jk724.health.bean.MessageInfo;
import com.jk724.health.ui.UserInfoView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 消息盒子适配器
 * 
 */
public class MessageBoxAdapter extends BaseRecyclerAdapter<MessageInfo> {

	public MessageBoxAdapter(Context ctx, List<MessageInfo> list) {
		super(ctx, list);
	}

	public void setList(List<MessageInfo> list) {
		// Replaces the inherited data list and redraws every row.
		this.mData = list;
		notifyDataSetChanged();
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.message_box_item;
	}

	@Override
	public void bindData(RecyclerViewHolder holder, int position, MessageInfo item) {
		holder.getTextView(R.id.tv_message_time).setText(item.CreateDate);
		holder.getTextView(R.id.tv_nickname).setVisibility(View.GONE);
		holder.getTextView(R.id.tv_user_assess).setText(item.Title);
		String pIC = item.PIC;
		// Without a picture URL the bundled default icon is loaded instead, with the same circular
		// crop.
		if (!TextUtils.isEmpty(pIC)) {
			Picasso.with(mContext).load(pIC).transform(new UserInfoView.CircleTransformation())
					.into(holder.getImageView(R.id.iv_asscess_icon));
		} else {
			Picasso.with(mContext).load(R.raw.default_icon).transform(new UserInfoView.CircleTransformation())
					.into(holder.getImageView(R.id.iv_asscess_icon));
		}
	}
}

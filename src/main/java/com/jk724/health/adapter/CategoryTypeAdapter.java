/*
 * Lists CategoryInfo names and marks the entry whose ID equals selectedID as selected, padding
 * short names through formatText. Neither setter notifies the list, so callers refresh it
 * themselves after changing the data or the selection.
 */
package com.jk724.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.bean.CategoryInfo;

import java.util.List;

/**
 * 分类标题适配器
 */
public class CategoryTypeAdapter extends BaseAdapter {

	private List<CategoryInfo> infos;
	private Context context;
	/**
	 * Compared with CategoryInfo.ID, not with a position; the default 0 marks any entry whose ID
	 * is 0.
	 */
	private int selectedID = 0;

	public CategoryTypeAdapter(Context context) {
		this.context = context;
	}

	public CategoryTypeAdapter(Context context, List<CategoryInfo> infos) {
		this.context = context;
		this.infos = infos;
	}

	public void setSelectedID(int selectedID) {
		this.selectedID = selectedID;
	}

	public void setInfos(List<CategoryInfo> infos) {
		this.infos = infos;
	}

	@Override
	public int getCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public CategoryInfo getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryInfo item = getItem(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.popwindow_list_item, null);
			// ViewHolder attaches itself to the view as its tag
			new ViewHolder(convertView);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.tv.setText(formatText(item.CategoryName));
		// Both the text and the icon get the state. The else branch clears state left on a
		// recycled view.
		if (item.ID == selectedID) {
			holder.iv.setSelected(true);
			holder.tv.setSelected(true);
		} else {
			holder.iv.setSelected(false);
			holder.tv.setSelected(false);
		}

		return convertView;
	}

	/**
	 * A name shorter than five characters gets three backspace characters for each missing
	 * character, and every name gets one more in front. For "AB" that is 9 appended plus 1
	 * leading, 12 characters in all. text must not be null.
	 */
	private String formatText(String text) {
		int length = text.length();
		if (length < 5) {
			StringBuilder builder = new StringBuilder(text);
			int count = 5 - length;
			for (int i = 0; i < count; i++) {
				builder.append("\b\b\b");
			}
			text = builder.toString();
		}
		return "\b" + text;
	}

	static class ViewHolder {
		public TextView tv;
		public View iv;

		public ViewHolder(View convertView) {
			this.tv = (TextView) convertView.findViewById(R.id.tv_pop_item);
			this.iv = convertView.findViewById(R.id.iv_pop_item);
			convertView.setTag(this);
		}
	}
}

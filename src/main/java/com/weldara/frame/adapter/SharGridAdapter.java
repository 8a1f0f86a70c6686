/*
 * Adapts a list of ShareBean items to a grid in which each cell shows one icon and one text
 * resource. The list starts empty and setList swaps it out whole and triggers a redraw, while
 * getView recycles cells it has already inflated.
 */
package com.weldara.frame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldara.frame.R;
import com.weldara.frame.data.bean.ShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享宫格适配器：图标 + 名称
 */
public class SharGridAdapter extends BaseAdapter {
    private final Context context;
    private List<ShareBean> list = new ArrayList<>();

    public SharGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show after the
     * next notifyDataSetChanged.
     */
    public void setList(List<ShareBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShareBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when the grid offers no recycled cell; a recycled cell is
        // refilled below, so no stale icon or label stays in it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lib_item_share, parent, false);
        }
        // Both fields are resource ids, so setText here looks up a string resource instead of
        // printing the number.
        ShareBean bean = list.get(position);
        ((ImageView) convertView.findViewById(R.id.lib_iv_share_icon)).setImageResource(bean.iconResId);
        ((TextView) convertView.findViewById(R.id.lib_tv_share_name)).setText(bean.txtResId);
        return convertView;
    }
}

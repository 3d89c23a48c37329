/*
 * Lists notices with the student name, time, title and a read-state label. Only a red_status of
 * "1" counts as read; any other value shows the unread label on a red background.
 */
package com.dalvolor.zhsz.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.mvp.module.NoticeResponse;

import java.util.ArrayList;

/**
 * 通知列表适配器
 */
public class NoticeListAdapter extends BaseQuickAdapter<NoticeResponse, BaseViewHolder> {

    public NoticeListAdapter(Context mContext, ArrayList<NoticeResponse> data) {
        super(R.layout.adapter_notice_list_item, data);
        // No field is declared here, so this sets the context inherited from BaseQuickAdapter.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeResponse item) {

        helper.setText(R.id.prove_name, item.getStudent_name());
        // Day and time are joined with a single space.
        helper.setText(R.id.tv_time, item.getDay() + " " + item.getDayTime());
        helper.setText(R.id.tv_desc, item.getTitle());
        if (item.getRed_status().equals("1")) {
            helper.setText(R.id.tv_status, "已读");
            helper.setBackgroundRes(R.id.tv_status, R.drawable.text_desc_bg);
        } else {
            helper.setText(R.id.tv_status, "未读");
            helper.setBackgroundRes(R.id.tv_status, R.drawable.text_red_bg);
        }

    }

}

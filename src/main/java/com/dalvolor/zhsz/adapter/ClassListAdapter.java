/*
 * Shows class names and marks one row as selected with a checkbox icon. The selected row is the
 * one whose class_id equals the stored id, or the first row when no id is stored.
 */
package com.dalvolor.zhsz.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.mvp.module.ClassInfoResponse;

import java.util.ArrayList;

/**
 * 班级列表适配器
 */
public class ClassListAdapter extends BaseQuickAdapter<ClassInfoResponse, BaseViewHolder> {

    private Context mContext;
    private String mClassId;

    public ClassListAdapter(Context mContext, ArrayList<ClassInfoResponse> data, String class_id) {
        super(R.layout.adapter_class_item, data);
        this.mContext = mContext;
        this.mClassId = class_id;
        // Null becomes the empty string so the equals checks in convert can run on it.
        if (mClassId == null) {
            mClassId = "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassInfoResponse item) {
        helper.setText(R.id.tv_class_name, item.getClass_nickname());

        // An empty id means nothing was chosen yet, so position 0 acts as the default selection.
        if (mClassId.equals("")) {
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.iv_checkbox, true);
            } else {
                helper.setVisible(R.id.iv_checkbox, false);
            }
        } else {
            if (item.getClass_id().equals(mClassId)) {
                helper.setVisible(R.id.iv_checkbox, true);
            } else {
                helper.setVisible(R.id.iv_checkbox, false);
            }
        }
    }

    public String getmClassId() {
        return mClassId;
    }

    /**
     * Only updates the field; rows change on their next bind, so callers must refresh the list.
     */
    public void setmClassId(String mClassId) {
        this.mClassId = mClassId;
    }
}

/*
 * A multi-select student list built directly on RecyclerView.Adapter. Tapping a row toggles the
 * student's id in mCheckChild and name in mNames. Every bind shows the check icon only for ids in
 * mCheckChild, so the selection survives view recycling. Callers read the selection through the
 * getters, which return the live lists, and can preselect students by passing lists to the
 * setters.
 */
package com.dalvolor.zhsz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.bean.StudentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生列表适配器
 */
public class StudentsAdapter extends RecyclerView.Adapter<StudentsAdapter.ViewHolder> {
    protected Context mContext;
    protected List<StudentBean> mDatas;
    protected LayoutInflater mInflater;
    /**
     * Ids of the selected students; membership, not order, decides whether a row shows the check
     * icon.
     */
    private ArrayList<String> mCheckChild = new ArrayList<>();
    /**
     * Names are kept alongside the ids. remove drops only the first equal name, so if two selected
     * students are both named "A", deselecting one leaves one "A".
     */
    private ArrayList<String> mNames = new ArrayList<>();


    public StudentsAdapter(Context context, List<StudentBean> datas) {
        this.mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<StudentBean> getDatas() {
        return mDatas;
    }

    /**
     * Swaps the backing list without notifying, so callers refresh afterwards.
     */
    public StudentsAdapter setDatas(List<StudentBean> datas) {
        mDatas = datas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_student_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final StudentBean bean = mDatas.get(position);
        holder.tvName.setText(bean.getName());

        if (mCheckChild.contains(bean.getId())) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
        }

        // The listener is set again on each bind so it captures the student now shown in this
        // recycled holder.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCheckChild.contains(bean.getId())) {
                    holder.check.setVisibility(View.GONE);
                    mCheckChild.remove(bean.getId());
                    mNames.remove(bean.getName());
                } else {
                    mCheckChild.add(bean.getId());
                    holder.check.setVisibility(View.VISIBLE);
                    mNames.add(bean.getName());
                }

                // Rebinds every row so all check icons match the updated selection.
                notifyDataSetChanged();

            }
        });
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.student)
                .error(R.mipmap.student)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(holder.itemView.getContext())
                .load(bean.getUser_avatar())
                .apply(options)
                .into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mDatas != null ? mDatas.size() : 0;
    }

    public ArrayList<String> getmCheckChild() {
        return mCheckChild;
    }

    public ArrayList<String> getmNames() {
        return mNames;
    }

    public void setmCheckNames(ArrayList<String> mNames) {
        this.mNames = mNames;
    }

    /**
     * Assigns the caller's list itself, so later taps add to and remove from that same list.
     */
    public void setmCheckChild(ArrayList<String> mCheckChild) {
        this.mCheckChild = mCheckChild;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView avatar;
        View content;
        ImageView check;

        /**
         * Looks up the child views once per inflated row, so binds don't search the layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            avatar = itemView.findViewById(R.id.ivAvatar);
            content = itemView.findViewById(R.id.content);
            check = itemView.findViewById(R.id.iv_checkbox);
        }
    }


}

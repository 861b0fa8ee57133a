/*
 * Lists service centre entries by name in a RecyclerView. The type string given to the constructor
 * sets the row count: "part" shows at most five entries, "all" shows every entry and any other
 * value shows none. Taps go to an optional listener with the adapter position read at click time.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.ui.inf.model.ServiceCenterBean;

import java.text.DecimalFormat;
import java.util.List;

public class ServiceCenterAdapter extends RecyclerView.Adapter<ServiceCenterAdapter.MyViewHolder>{



    private Context context;
    private LayoutInflater inflater;
    private List<ServiceCenterBean.DataBean.ListBean> list;
    private DecimalFormat df;
    /**
     * Must not be null, since getItemCount calls equals on it.
     */
    private String type;


    protected OnItemClickListener mItemClickListener;

    public ServiceCenterAdapter(Context context,List<ServiceCenterBean.DataBean.ListBean> list,String type){
        this.list = list;
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
        df = new DecimalFormat("0.00");
    }


    @Override
    public MyViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_center_list_item,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ServiceCenterBean.DataBean.ListBean bean = list.get(position);
        holder.tvContent.setText(bean.getName());

        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Read when the tap happens, so the reported index follows changes made after
                    // binding.
                    int pos = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(pos, v);
                }
            });
        }

    }
    @Override
    public int getItemCount() {
        if (type.equals("part")) {
            // Eight entries give 5, three give 3 and a null list gives 0.
            return list != null ? list.size() > 5 ? 5 : list.size() : 0;
        }else if (type.equals("all")){
            return list != null ? list.size() : 0;
        }
        // Any type other than "part" or "all" yields an empty list.
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

       TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }


    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }



}

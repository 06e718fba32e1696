/*
 * Shows earning history rows in a RecyclerView. onCreateViewHolder inflates total_earning_item,
 * MyHolder finds the title, date, amount and status TextViews once per row, and onBindViewHolder
 * fills them from the TotalEarningItemModel at that position. The list is kept by reference and is
 * never copied, so getItemCount follows the caller's list and changes to it must be followed by a
 * notify call on the adapter.
 */
package com.pelretia.jobs.earn.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelretia.jobs.earn.Model.TotalEarningItemModel;
import com.pelretia.jobs.earn.R;
import com.pelretia.jobs.earn.TotalEarningActivity;

import java.util.ArrayList;

public class TotalEarningAdapter  extends RecyclerView.Adapter<TotalEarningAdapter.MyHolder>{

    Context context;
    ArrayList<TotalEarningItemModel> arrayList;

    public TotalEarningAdapter(TotalEarningActivity context, ArrayList<TotalEarningItemModel>  arrayList) {
        this.context=context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.total_earning_item, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TotalEarningAdapter.MyHolder holder, int position) {

        // Each value goes to setText as the item model returns it, without the String.valueOf step
        // ReferralAdapter uses.
        holder.tv_title.setText(arrayList.get(position).getTitle());
        holder.tv_date.setText(arrayList.get(position).getDt());
        holder.tv_amount.setText(arrayList.get(position).getAmt());
        holder.tv_status.setText(arrayList.get(position).getSts());

    }
    @Override
    public int getItemCount() {
        // Binding reads arrayList.get(position), so the list must not shrink between this count
        // and the next bind, or ArrayList.get throws IndexOutOfBoundsException.
        return arrayList.size();
    }


    /**
     * Holds the four views so a recycled row is rebound without new lookups.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_title,tv_date,tv_amount,tv_status;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.txt_title);
            tv_date = itemView.findViewById(R.id.txt_date);
            tv_amount = itemView.findViewById(R.id.txt_amount);
            tv_status = itemView.findViewById(R.id.txt_status);

        }
    }

}

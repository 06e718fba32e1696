/*
 * Shows point history rows in a RecyclerView. onCreateViewHolder inflates total_point_item,
 * MyHolder finds the title, date and point TextViews once per row, and onBindViewHolder writes the
 * TotalPointItemModel at that position into them. The adapter keeps the caller's list by
 * reference, so its size and contents are read live and changes need an adapter notify call.
 */
package com.pelretia.jobs.earn.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelretia.jobs.earn.Model.TotalPointItemModel;
import com.pelretia.jobs.earn.R;
import com.pelretia.jobs.earn.TotalPointsActivity;

import java.util.ArrayList;

public class TotalPointAdapter extends RecyclerView.Adapter<TotalPointAdapter.MyHolder> {

    Context context;
    ArrayList<TotalPointItemModel> arrayList;

    public TotalPointAdapter(TotalPointsActivity context, ArrayList<TotalPointItemModel>  arrayList) {
        this.context=context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.total_point_item, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TotalPointAdapter.MyHolder holder, int position) {

        holder.tv_title.setText(arrayList.get(position).getTitle());
        holder.tv_date.setText(arrayList.get(position).getDt());
        // Values are passed to setText unconverted, as the item model returns them.
        holder.tv_point.setText(arrayList.get(position).getPnts());

    }
    @Override
    public int getItemCount() {
        // Binding calls arrayList.get(position), so this count must match the list while
        // RecyclerView lays out rows.
        return arrayList.size();
    }


    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_title,tv_date,tv_point;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.txt_title);
            tv_date = itemView.findViewById(R.id.txt_date);
            tv_point = itemView.findViewById(R.id.txt_point);

        }
    }
}

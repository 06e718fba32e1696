/*
 * Shows a list of referral rows in a RecyclerView. onCreateViewHolder inflates referral_item for
 * each new row, MyHolder finds the row's three TextViews once, and onBindViewHolder copies the
 * level, member count and commission of the item at that position into them. The list is held by
 * reference, so getItemCount and binding read whatever it holds at that moment, and a caller that
 * changes it has to notify the adapter.
 */
package com.pelretia.jobs.earn.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelretia.jobs.earn.Model.ReferralItemModel;
import com.pelretia.jobs.earn.R;
import com.pelretia.jobs.earn.ReferralActivity;

import java.util.ArrayList;

public class ReferralAdapter  extends RecyclerView.Adapter<ReferralAdapter.MyHolder>{

    Context mContext;
    ArrayList<ReferralItemModel> arrayList;

    public ReferralAdapter(ReferralActivity context, ArrayList<ReferralItemModel>  arrayList) {
        this.mContext=context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it, which RecyclerView does itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.referral_item, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReferralAdapter.MyHolder holder, int position) {

        holder.tv_number.setText(String.valueOf(arrayList.get(position).getLevel()));
        // getMember returns an Integer, and without String.valueOf it would unbox to setText(int),
        // which looks up a string resource by that id instead of showing the number; a null member
        // shows as the text "null".
        holder.tv_member.setText(String.valueOf(arrayList.get(position).getMember()));
        holder.tv_per.setText(String.valueOf(arrayList.get(position).getComm()));

    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Holds the row's views so rebinding a recycled row skips findViewById.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_number,tv_member,tv_per;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tv_number = itemView.findViewById(R.id.txt_number);
            tv_member = itemView.findViewById(R.id.txt_member);
            tv_per = itemView.findViewById(R.id.txt_per);

        }
    }

}

/*
 * Shows a list of student work entries in a RecyclerView, one row per entry with its student id
 * and submit time. Each row is inflated once into a Holder that caches its two TextViews, and
 * binding fills them from the entry at that position.
 */
package com.welravel.review.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welravel.review.R;
import com.welravel.review.model.StudentWorkInfo;

import java.util.ArrayList;
import java.util.List;

public class StudentWorkInfoAdapter extends RecyclerView.Adapter<StudentWorkInfoAdapter.Holder> {
    /**
     * The constructor fills this list with a copy, so later changes to the caller's list do not
     * appear here. Code that edits this public list directly must notify the adapter itself.
     */
    public List<StudentWorkInfo> items = new ArrayList<>();

    public StudentWorkInfoAdapter(List<StudentWorkInfo> mPersonalData) {
        super();
        // A null list makes addAll throw NullPointerException. An empty list gives an adapter with
        // zero rows.
        items.addAll(mPersonalData);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.getStudentIdView().setText(items.get(position).getStudentId());
        holder.getSubmitTimeView().setText(items.get(position).getSubmitTime());
        // The tag holds the position boxed as an Integer at this bind. It matches the row's place
        // in items only until the row is rebound.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout_* attributes on the root of item_detail_info are not
        // applied, and RecyclerView gives the row default layout params.
        View inflate = View.inflate(parent.getContext(), R.layout.item_detail_info, null);
        return new Holder(inflate);
    }

    public class Holder extends RecyclerView.ViewHolder {

        public final TextView studentIdView;
        public final TextView submitTimeView;

        public Holder(View view) {
            super(view);
            studentIdView = view.findViewById(R.id.item_student_id);
            submitTimeView = view.findViewById(R.id.item_student_time);
        }

        public TextView getStudentIdView() {
            return studentIdView;
        }

        public TextView getSubmitTimeView() {
            return submitTimeView;
        }

    }
}

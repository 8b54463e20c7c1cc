/*
 * Lists daily menu entries, each row showing a date line and the menu content from FoodMode list
 * items. setList only swaps the list, so the caller must notify the adapter to refresh. A null
 * list counts as zero rows.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.FoodMode;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class FoodAdapter extends RecyclerView.Adapter<FoodAdapter.Foodhodler> {
    private Context context;


    private List<FoodMode.DataBean.ListBean> list;


    public List<FoodMode.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<FoodMode.DataBean.ListBean> list) {
        this.list = list;
    }

    public FoodAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public Foodhodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View item_view = LayoutInflater.from(context).inflate(R.layout.item_food, parent, false);
        return new Foodhodler(item_view);
    }

    @Override
    public void onBindViewHolder(@NonNull Foodhodler foodhodler, int position) {
        // Joins howdate and week with three spaces into one line.
        foodhodler.date.setText(list.get(position).getHowdate() + "   " + list.get(position).getWeek());
        foodhodler.shipu.setText(list.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is unset, so the adapter can be attached before data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the date and menu text views found once per inflated row.
     */
    class Foodhodler extends RecyclerView.ViewHolder {
        public TextView date;
        public TextView shipu;

        public Foodhodler(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            shipu = itemView.findViewById(R.id.shipu);
        }
    }
}

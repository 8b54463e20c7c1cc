/*
 * Builds rows from the item_allergy layout for a RecyclerView, and each holder looks up the name,
 * class-date and allergy text views. No data source is held: the row count is fixed and binding
 * sets nothing, so every row shows the layout as inflated.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.scwang.smartrefresh.header.material.CircleImageView;

import io.reactivex.annotations.NonNull;

/*
过敏记录
 */
public class AllergyAdapter extends RecyclerView.Adapter<AllergyAdapter.AllergyHodler> {



    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;

    public AllergyAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public AllergyAdapter.AllergyHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_allergy, parent, false);
        return new AllergyHodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final AllergyAdapter.AllergyHodler holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // Always reports ten rows, whatever data exists elsewhere.
        return 10;
    }


    //给RecycleView设置ViewHolder
    class AllergyHodler extends RecyclerView.ViewHolder {

        private TextView child_name,tv_classdate, tv_allery;

        public CircleImageView babay_allery; // 显示图片


        public AllergyHodler(@NonNull View itemView) {
            super(itemView);
            child_name = itemView.findViewById(R.id.child_name);
            tv_classdate = itemView.findViewById(R.id.tv_classdate);
            tv_allery= itemView.findViewById(R.id.tv_allery);

        }
    }
}

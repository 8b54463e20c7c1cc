/*
 * Shows a list of daily health entries in a RecyclerView, one row per entry. Each row carries a
 * date, three time slots (the fields suffixed Am, Bm and Pm) and an optional place the person went
 * out to. A slot shows its temperature, the symptoms flagged for it and an optional mark. Callers
 * hand over data through setList; onBindViewHolder then reads each entry's getters and fills the
 * views that HealthViewHolder looked up once per inflated row.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.model.HealthData;

import java.util.ArrayList;
import java.util.List;

public class HealthSubmitAdapter extends RecyclerView.Adapter<HealthSubmitAdapter.HealthViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 before setList is called.
     */
    private List<HealthData.DataEntity.ListEntity> list = new ArrayList<>();
    private Context context;

    public HealthSubmitAdapter(Context context) {
        // Only the application context is kept; it is used just to look up color resources in
        // onBindViewHolder.
        this.context = context.getApplicationContext();
    }

    /**
     * Replaces the reference and redraws every row. The adapter keeps the caller's list itself, so
     * later changes made through that list only show after another notify call.
     */
    public void setList(List<HealthData.DataEntity.ListEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list object the adapter renders, not a copy.
     */
    public List<HealthData.DataEntity.ListEntity> getList() {
        return list;
    }

    @NonNull
    @Override
    public HealthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_health_submit, parent, false);
        return new HealthViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull HealthViewHolder holder, int position) {

        // Every branch below sets both the text and the color or visibility, because holders are
        // reused and would otherwise keep the state of an earlier row.
        holder.date.setText(list.get(position).getDate());

        //上午体温
        String time1_temperature = list.get(position).getTime1_temperature();
        // A temperature that fails to parse leaves this at 0 and stays gray. For "abc" the text
        // still reads "abc℃", but 0 is below the threshold.
        double temper = 0;
        try {
            temper = Double.parseDouble(time1_temperature);
        } catch (Exception ignored) {
        }
        // An empty string shows the placeholder 无. The getter must not return null, since isEmpty
        // is called on the result.
        if (time1_temperature.isEmpty())
            holder.tempAm.setText("无");
        else
            holder.tempAm.setText(time1_temperature + "℃");

        // Values of 37.3 or more are orange. For example, "37.5" turns orange and "36.8" stays
        // gray0.
        if (temper >= 37.3)
            holder.tempAm.setTextColor(context.getResources().getColor(R.color.orange));
        else
            holder.tempAm.setTextColor(context.getResources().getColor(R.color.gray0));

        //上午症状
        String time1_diarrhea = list.get(position).getTime1_diarrhea();
        String time1_hot = list.get(position).getTime1_hot();
        String time1_snot = list.get(position).getTime1_snot();
        String time1_throat = list.get(position).getTime1_throat();
        String time1_vomit = list.get(position).getTime1_vomit();
        String time1_weak = list.get(position).getTime1_weak();
        // Each flag that equals exactly "1" adds its label followed by the one-character separator
        // 、. Any other value, null included, adds nothing. Labels always come in the same order:
        // diarrhea, hot, snot, throat, vomit, weak.
        StringBuilder sympAm = new StringBuilder();
        if ("1".equals(time1_diarrhea)) {
            sympAm.append("腹泻");
            sympAm.append("、");
        }
        if ("1".equals(time1_hot)) {
            sympAm.append("发热");
            sympAm.append("、");
        }
        if ("1".equals(time1_snot)) {
            sympAm.append("流鼻涕");
            sympAm.append("、");
        }
        if ("1".equals(time1_throat)) {
            sympAm.append("咽痛");
            sympAm.append("、");
        }
        if ("1".equals(time1_vomit)) {
            sympAm.append("呕吐");
            sympAm.append("、");
        }
        if ("1".equals(time1_weak)) {
            sympAm.append("乏力");
            sympAm.append("、");
        }

        String symptomsAm = sympAm.toString();
        if ("".equals(symptomsAm)) {
            holder.sympAm.setTextColor(context.getResources().getColor(R.color.gray0));
            holder.sympAm.setText("无");
        } else {
            // Removes the trailing separator. For example, diarrhea and vomit flagged give
            // "腹泻、呕吐、", which is trimmed to "腹泻、呕吐".
            symptomsAm = symptomsAm.substring(0, symptomsAm.length() - 1);
            holder.sympAm.setTextColor(context.getResources().getColor(R.color.orange));
            holder.sympAm.setText(symptomsAm);
        }

        //上午备注
        if ("".equals(list.get(position).getTime1_mark())) {
            // Only an exactly empty mark hides the slot's mark layout. Any other value makes it
            // visible with the mark prefix.
            holder.llAm.setVisibility(View.GONE);
        } else {
            holder.llAm.setVisibility(View.VISIBLE);
            holder.markAm.setText("备注：" + list.get(position).getTime1_mark());
        }

        //中午体温
        String time2_temperature = list.get(position).getTime2_temperature();
        // Resets the value before parsing. Without this, a noon value that fails to parse would
        // keep the morning temperature and could wrongly color this slot orange.
        temper = 0;
        try {
            temper = Double.parseDouble(time2_temperature);
        } catch (Exception ignored) {
        }
        if (time2_temperature.isEmpty())
            holder.tempBm.setText("无");
        else
            holder.tempBm.setText(time2_temperature + "℃");

        if (temper >= 37.3)
            holder.tempBm.setTextColor(context.getResources().getColor(R.color.orange));
        else
            holder.tempBm.setTextColor(context.getResources().getColor(R.color.gray0));

        //中午症状
        String time2_diarrhea = list.get(position).getTime2_diarrhea();
        String time2_hot = list.get(position).getTime2_hot();
        String time2_snot = list.get(position).getTime2_snot();
        String time2_throat = list.get(position).getTime2_throat();
        String time2_vomit = list.get(position).getTime2_vomit();
        String time2_weak = list.get(position).getTime2_weak();
        // The same flag-to-label rules as the morning slot, applied to the time2 getters.
        StringBuilder sympBm = new StringBuilder();
        if ("1".equals(time2_diarrhea)) {
            sympBm.append("腹泻");
            sympBm.append("、");
        }
        if ("1".equals(time2_hot)) {
            sympBm.append("发热");
            sympBm.append("、");
        }
        if ("1".equals(time2_snot)) {
            sympBm.append("流鼻涕");
            sympBm.append("、");
        }
        if ("1".equals(time2_throat)) {
            sympBm.append("咽痛");
            sympBm.append("、");
        }
        if ("1".equals(time2_vomit)) {
            sympBm.append("呕吐");
            sympBm.append("、");
        }
        if ("1".equals(time2_weak)) {
            sympBm.append("乏力");
            sympBm.append("、");
        }

        String symptomsBm = sympBm.toString();
        if ("".equals(symptomsBm)) {
            holder.sympBm.setTextColor(context.getResources().getColor(R.color.gray0));
            holder.sympBm.setText("无");
        } else {
            // The same trimming of the last separator as in the morning slot.
            symptomsBm = symptomsBm.substring(0, symptomsBm.length() - 1);
            holder.sympBm.setTextColor(context.getResources().getColor(R.color.orange));
            holder.sympBm.setText(symptomsBm);
        }

        //中午备注
        if ("".equals(list.get(position).getTime2_mark())) {
            // Visibility is set in both branches so a recycled row does not keep a mark layout
            // from another entry.
            holder.llBm.setVisibility(View.GONE);
        } else {
            holder.llBm.setVisibility(View.VISIBLE);
            holder.markBm.setText("备注：" + list.get(position).getTime2_mark());
        }

        //下午体温
        String time3_temperature = list.get(position).getTime3_temperature();
        // Resets the value again so the afternoon color depends only on the time3 temperature.
        temper = 0;
        try {
            temper = Double.parseDouble(time3_temperature);
        } catch (Exception ignored) {
        }
        if (time3_temperature.isEmpty())
            holder.tempPm.setText("无");
        else
            holder.tempPm.setText(time3_temperature + "℃");

        if (temper >= 37.3)
            holder.tempPm.setTextColor(context.getResources().getColor(R.color.orange));
        else
            holder.tempPm.setTextColor(context.getResources().getColor(R.color.gray0));

        //下午症状
        String time3_diarrhea = list.get(position).getTime3_diarrhea();
        String time3_hot = list.get(position).getTime3_hot();
        String time3_snot = list.get(position).getTime3_snot();
        String time3_throat = list.get(position).getTime3_throat();
        String time3_vomit = list.get(position).getTime3_vomit();
        String time3_weak = list.get(position).getTime3_weak();
        // The same flag-to-label rules and fixed order, applied to the time3 getters.
        StringBuilder sympPm = new StringBuilder();
        if ("1".equals(time3_diarrhea)) {
            sympPm.append("腹泻");
            sympPm.append("、");
        }
        if ("1".equals(time3_hot)) {
            sympPm.append("发热");
            sympPm.append("、");
        }
        if ("1".equals(time3_snot)) {
            sympPm.append("流鼻涕");
            sympPm.append("、");
        }
        if ("1".equals(time3_throat)) {
            sympPm.append("咽痛");
            sympPm.append("、");
        }
        if ("1".equals(time3_vomit)) {
            sympPm.append("呕吐");
            sympPm.append("、");
        }
        if ("1".equals(time3_weak)) {
            sympPm.append("乏力");
            sympPm.append("、");
        }

        String symptomsPm = sympPm.toString();
        if ("".equals(symptomsPm)) {
            holder.sympPm.setTextColor(context.getResources().getColor(R.color.gray0));
            holder.sympPm.setText("无");
        } else {
            // Drops the final separator added by the last matched flag.
            symptomsPm = symptomsPm.substring(0, symptomsPm.length() - 1);
            holder.sympPm.setTextColor(context.getResources().getColor(R.color.orange));
            holder.sympPm.setText(symptomsPm);
        }

        //下午备注
        if ("".equals(list.get(position).getTime3_mark())) {
            // Hides the afternoon mark layout only when the mark is exactly empty.
            holder.llPm.setVisibility(View.GONE);
        } else {
            holder.llPm.setVisibility(View.VISIBLE);
            holder.markPm.setText("备注：" + list.get(position).getTime3_mark());
        }

        //外出
        if (list.get(position).getGo_out_place().isEmpty()) {
            // An empty go-out place hides the whole line. Otherwise the line shows the place after
            // the outing prefix.
            holder.out.setVisibility(View.GONE);
        } else {
            holder.out.setVisibility(View.VISIBLE);
            holder.out.setText("外出：" + list.get(position).getGo_out_place());
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the current list directly, so it changes as soon as setList swaps the
        // list.
        return list.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, so binding does not search
     * the layout again. The Am, Bm and Pm groups each hold a temperature, a symptom and a mark
     * TextView plus the layout that wraps the mark.
     */
    static class HealthViewHolder extends RecyclerView.ViewHolder {

        private final TextView date, tempAm, sympAm, markAm, tempBm, sympBm, markBm, tempPm, sympPm, markPm, out;
        private final LinearLayout llAm, llBm, llPm;

        public HealthViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_date);

            tempAm = itemView.findViewById(R.id.tv_temp_am);
            sympAm = itemView.findViewById(R.id.tv_symp_am);
            markAm = itemView.findViewById(R.id.tv_mark_am);
            llAm = itemView.findViewById(R.id.ll_am);

            tempBm = itemView.findViewById(R.id.tv_temp_bm);
            sympBm = itemView.findViewById(R.id.tv_symp_bm);
            markBm = itemView.findViewById(R.id.tv_mark_bm);
            llBm = itemView.findViewById(R.id.ll_bm);

            tempPm = itemView.findViewById(R.id.tv_temp_pm);
            sympPm = itemView.findViewById(R.id.tv_symp_pm);
            markPm = itemView.findViewById(R.id.tv_mark_pm);
            llPm = itemView.findViewById(R.id.ll_pm);

            out = itemView.findViewById(R.id.tv_out);
        }
    }
}

package app.suit.photo.editor.filters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.vector.formal.tsuit.R;

import java.util.ArrayList;

/** The row of filter buttons; a tap hands its position to the activity. */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    public interface OnFilterSelectedListener {
        void onFilterSelected(int pos);
    }

    public Activity activity;
    public ArrayList<FilterItem> filters;

    public FilterAdapter(Activity activity, ArrayList<FilterItem> filters) {
        this.activity = activity;
        this.filters = filters;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.button.setText(filters.get(position).name);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnFilterSelectedListener) activity).onFilterSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() { return filters.size(); }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public Button button;

        public ViewHolder(View itemView) {
            super(itemView);
            button = (Button) itemView;
        }
    }
}

/*
 * Binds a list of questions to rows that show each one's issue text, and reports a tapped row's
 * position to a single OnClickListener. The adapter keeps the list object it is given, so changes
 * the caller makes to that list appear once the caller notifies the adapter.
 */
package kg.sunrise.salamat.ui.frequently_asked_questions.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ui.frequently_asked_questions.model.Feedback;

public class FrequentlyAskedQuestionsAdapter extends RecyclerView.Adapter<FrequentlyAskedQuestionsAdapter.ViewHolder> {

    /**
     * Must be set before any row is tapped, because the row click calls it directly.
     */
    private OnClickListener onClickListener;
    private List<Feedback> list;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Replaces the reference only, so the caller has to call notifyDataSetChanged for the rows to
     * redraw.
     */
    public void swapData(ArrayList<Feedback> list) {
        this.list = list;
    }

    public FrequentlyAskedQuestionsAdapter(ArrayList<Feedback> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_frequently_asked_questions, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the item at the bound position from whatever list the adapter currently holds.
        Feedback model = list.get(position);
        holder.questions.setText(model.getIssue());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView questions;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            questions = itemView.findViewById(R.id.questions);

            // The reported position is the holder's adapter position read at tap time, so it
            // matches the list as it stands then.
            itemView.setOnClickListener(v -> onClickListener.onClickItem(getAdapterPosition()));
        }
    }

    /**
     * Receives the index of the tapped row within the adapter's list.
     */
    public interface OnClickListener {
        void onClickItem(int position);
    }
}

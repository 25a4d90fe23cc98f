/*
 * Shows each ChildList entry as a row with the child's name and avatar, and passes row taps to a
 * listener set by the caller. The adapter reads straight from the list it was given, so row count
 * and contents follow that list. setOnClickListener needs to be called before any row can be
 * tapped.
 */
package kg.sunrise.salamat.ui.main_activity.child.child_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy; changes to it appear once the adapter is told to
     * refresh.
     */
    List<ChildList> list;
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ChildAdapter(List<ChildList> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind reads the entry at the given position, so the list must not shrink below
        // getItemCount between layout and bind.
        ChildList childList = list.get(position);
        holder.textChildAdd.setText(childList.getName());

        // A row with no avatar shows no picture, also when its view was recycled.
        if (childList.getAvatar() != null) {
            // Any occurrence of the local host prefix in the avatar URL is replaced with
            // App.BASE_URL, so images load from the configured server; URLs without that prefix
            // load unchanged.
            Glide.with(holder.context)
                    .load(childList.getAvatar().replaceAll("http://localhost:8100", App.BASE_URL))
                    .into(holder.imageChild);
        } else {
            Glide.with(holder.context).clear(holder.imageChild);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout linearChild;
        ImageView imageChild;
        TextView textChildAdd;
        Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row's context is stored once here so onBindViewHolder can hand it to Glide on
            // every bind.
            context = itemView.getContext();
            linearChild = itemView.findViewById(R.id.linearChild);
            imageChild = itemView.findViewById(R.id.imageChild);
            textChildAdd = itemView.findViewById(R.id.textChildAdd);

            // getAdapterPosition is read at tap time, so the reported index matches the row's
            // current place even after inserts or removals.
            linearChild.setOnClickListener(view -> onClickListener.onClickItem(getAdapterPosition()));
        }
    }

    /**
     * Callback for row taps, receiving the tapped row's adapter position.
     */
    public interface OnClickListener {
        void onClickItem(int pos);
    }
}

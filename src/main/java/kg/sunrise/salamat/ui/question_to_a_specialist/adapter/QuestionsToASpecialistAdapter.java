/*
 * Binds each DoctorQuestion to a row that shows an avatar, a full name, the resume as HTML in a
 * WebView and an ask button. The avatar URL has its local-server prefix swapped for App.BASE_URL
 * before Glide loads it. Source attributes in the resume are rewritten so relative paths point at
 * the server. The ask button reports the row's adapter position to the OnClickListener that the
 * activity installs.
 */
package kg.sunrise.salamat.ui.question_to_a_specialist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.ui.question_to_a_specialist.model.DoctorQuestion;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class QuestionsToASpecialistAdapter extends RecyclerView.Adapter<QuestionsToASpecialistAdapter.ViewHolder> {
    /**
     * The constructor and swapData store the caller's list reference without copying it, so the
     * caller's changes show after a notify call.
     */
    private List<DoctorQuestion> list;
    private Context context;
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Nothing is notified here, so the caller must call a notify method for the rows to refresh.
     */
    public void swapData(Context context, ArrayList<DoctorQuestion> list) {
        this.context = context;
        this.list = list;
    }


    public QuestionsToASpecialistAdapter(Context context, ArrayList<DoctorQuestion> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_specialist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DoctorQuestion text = list.get(position);

        Glide.with(context).load(text.getImage().replaceAll("http://localhost:8100", App.BASE_URL)).into(holder.avatar);

        if (LanguageSettings.isLang(context)) {
            if (LanguageSettings.getLang(context).equals("ky")) {
                holder.askAQuestion.setText("Суроо беруу");
            }
        }

        holder.fullName.setText(text.getFull_name());

        // Prefix relative sources with the server URL, leaving absolute ones, YouTube embeds among
        // them, as they are
        String str = "<html><body>" + text.getResume() + "</body></html>";
        str = str.replaceAll("src=\"", "src=\"" + App.BASE_URL);
        str = str.replaceAll("src=\"" + App.BASE_URL + "(https?://)", "src=\"$1");
        // JavaScript is enabled so that scripts and embedded players inside the resume HTML can
        // run.
        holder.description.getSettings().setJavaScriptEnabled(true);
        holder.description.getSettings().setBuiltInZoomControls(true);
        holder.description.getSettings().setDatabaseEnabled(true);

        // str is built even when the resume is null, but only the else branch uses it. A null
        // resume shows the placeholder text instead.
        if (text.getResume() == null) {
            // The base URL is null, so relative sources would not resolve, which is why they were
            // rewritten above. The style scales images down to the row width.
            holder.description.loadDataWithBaseURL(null, "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + "текст отсутствует", "text/html", "UTF-8", null);

        } else {
            holder.description.loadDataWithBaseURL(null, "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + str, "text/html", "UTF-8", null);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView fullName;
        WebView description;
        Button askAQuestion;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            fullName = itemView.findViewById(R.id.full_name);
            description = itemView.findViewById(R.id.description);
            askAQuestion = itemView.findViewById(R.id.ask_a_question);

            // onClickListener is read at click time, so a handler set after the holders exist
            // still takes effect.
            askAQuestion.setOnClickListener(view -> {
                onClickListener.onClickItem(getAdapterPosition());
            });
        }
    }

    /**
     * The activity receives only a position and maps it back to its own data.
     */
    public interface OnClickListener {
        void onClickItem(int position);
    }
}

/*
 * Shows a searchable list of frequently asked questions fetched from the app's API, and opens a
 * detail screen for the one tapped. recycler() binds a new adapter to list and requests the
 * questions, and showData fills list and keeps a full copy in listCopy. Typing in the search field
 * runs getFilter(), which matches against listCopy and writes the matches back into list, so the
 * adapter, holding that same list object, shows them. Clearing the field empties list and calls
 * recycler() again, which rebuilds the adapter and reloads from the network.
 */
package kg.sunrise.salamat.ui.frequently_asked_questions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.ui.frequently_asked_questions.adapter.FrequentlyAskedQuestionsAdapter;
import kg.sunrise.salamat.ui.frequently_asked_questions.model.Feedback;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FrequentlyAskedQuestions extends AppCompatActivity {

    TextView title;
    ImageView back,search;
    RecyclerView recyclerView;
    ProgressBar progress;
    EditText searchQuestions;
    FrequentlyAskedQuestionsAdapter adapter;
    /**
     * Last response body, as handed to showData.
     */
    List<Feedback> feedbacks;

    /**
     * Rows the adapter shows. The adapter is built over this very object, so each clear or addAll
     * here changes the screen after the next notifyDataSetChanged.
     */
    ArrayList<Feedback> list = new ArrayList<>();
    /**
     * Full unfiltered set from the last load. The filter reads only this, so narrowing the query
     * never loses items that an earlier query hid.
     */
    ArrayList<Feedback> listCopy = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so the views inflated by setContentView
        // take it.
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequently_asked_questions);

        // init must run first because each later step uses the views it looks up; recycler runs
        // before search so an adapter exists by the time a keystroke calls notifyDataSetChanged.
        init();
        text();
        listener();
        recycler();
        search();

        hideKeyboard(this);
    }

    private void init() {
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        search = findViewById(R.id.search);
        searchQuestions = findViewById(R.id.search_questions);
        recyclerView = findViewById(R.id.recycler_view);
        progress = findViewById(R.id.progress);

        Glide.with(this).load(R.drawable.ic_search).into(search);
        Methods.firebase(this);
    }

    void search(){
        searchQuestions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty query filters the stored copy and swaps the icon, so that it acts as
                // a clear button.
                if (!s.toString().equals("") && s.length() > 0){
                    listener();
                    getFilter().filter(s.toString());
                    Glide.with(FrequentlyAskedQuestions.this).load(R.drawable.ic_clean).into(search);
                    adapter.notifyDataSetChanged();
                }else {
                    Glide.with(FrequentlyAskedQuestions.this).load(R.drawable.ic_search).into(search);
                    // An empty query drops the rows and rebuilds through recycler(), which fetches
                    // the full list again rather than restoring it from listCopy.
                    list.clear();
                    recycler();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void listener() {
        back.setOnClickListener((view) -> onBackPressed());
        // Setting the text to null fires onTextChanged with an empty value, which takes the reset
        // branch of the watcher.
        search.setOnClickListener((view -> searchQuestions.setText(null)));
    }

    /**
     * Creates a fresh adapter over list and starts a request. A failure hides the spinner and
     * says so.
     */
    void recycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter keeps a reference to list, not a copy, so showData and the filter update it
        // in place.
        adapter = new FrequentlyAskedQuestionsAdapter(list);
        recyclerView.setAdapter(adapter);
        App.getApi().
                getFeedBack().
                enqueue(new Callback<List<Feedback>>() {
                    @Override
                    public void onResponse(
                            @NonNull Call<List<Feedback>> call,
                            @NonNull Response<List<Feedback>> response) {
                        // Only a successful response reaches showData; any other status leaves the
                        // list and spinner as they are.
                        if (response.isSuccessful()) {
                            feedbacks = response.body();
                            showData(feedbacks);
                        }
                    }

                    @Override
                    public void onFailure(
                            @NonNull Call<List<Feedback>> call,
                            @NonNull Throwable t) {
                        progress.setVisibility(View.GONE);
                        Methods.toast_language(FrequentlyAskedQuestions.this, Constants.no_internet_ru, Constants.no_internet_kg);
                    }
                });
    }

    private void showData(List<Feedback> feedbacks) {
        // Replaces what list holds, filtered or loaded before.
        list.clear();
        list.addAll(feedbacks);
        // listCopy is refreshed from the same data so later searches cover the newest full set.
        listCopy.clear();
        listCopy.addAll(list);
        adapter.notifyDataSetChanged();
        // Rebinds the row click handler to list, so tapped positions index the freshly loaded
        // rows.
        adapter(list);
        progress.setVisibility(View.GONE);
    }

    /**
     * Builds a new Filter on each call. Android runs performFiltering on a worker thread and
     * publishResults on the main thread, and only publishResults touches list and the adapter.
     */
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // list is refilled with the matches rather than replaced, which keeps the object
                // the adapter holds.
                list.clear();
                list.addAll((ArrayList<Feedback>) results.values);
                adapter.notifyDataSetChanged();
                // The click handler is bound to the filtered result, so a tapped position indexes
                // the rows actually on screen: with two matches, position 1 opens the second
                // match, not the second question overall.
                adapter((ArrayList<Feedback>) results.values);
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<Feedback> filteredArrayList = new ArrayList<>();

                // Both the query and each issue are lowercased, which makes the match
                // case-insensitive: the query "Pin" becomes "pin" and matches an issue "Change
                // PIN", which becomes "change pin".
                constraint = constraint.toString().toLowerCase();

                for (int i = 0; i < listCopy.size(); i++) {
                    String dataNames = listCopy.get(i).getIssue();
                    if (dataNames.toLowerCase().contains(constraint.toString())) {
                        filteredArrayList.add(listCopy.get(i));
                    }
                }

                // count is filled in alongside values, but publishResults reads only values.
                results.count = filteredArrayList.size();
                results.values = filteredArrayList;
                return results;
            }
        };
    }

    /**
     * The input service is looked up on this activity, while the focused view comes from the
     * activity argument. Nothing happens when no view has focus.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null && imm != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                imm.showSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    void text() {
        // KG
        if (LanguageSettings.isLang(this)) {
            String lang = LanguageSettings.getLang(this);
            if (lang.equals("ky")) {
                title.setText("Көп берилүүчү суроолор");
                searchQuestions.setHint("Издөө");
            }
        }
    }

    /**
     * Makes a row tap open FrequentlyAskedQuestionsDetail, passing under the extra key "id" the id
     * of the item in feedbacks at the tapped position; the detail screen reads that key.
     */
    void adapter(List<Feedback> feedbacks) {
        adapter.setOnClickListener(position -> {
            Intent intent = new Intent(this, FrequentlyAskedQuestionsDetail.class);
            intent.putExtra("id", feedbacks.get(position).getId());
            startActivity(intent);
        });
    }
}

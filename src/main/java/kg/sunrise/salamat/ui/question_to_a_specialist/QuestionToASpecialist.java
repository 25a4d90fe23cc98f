/*
 * Lists specialists and lets the user pick one to question. onCreate binds the views, wires back
 * navigation, attaches an adapter over the empty list and fetches the specialists with
 * getDoctorList, then localises the title. A successful response appends the items to list and
 * installs a click handler that opens Question with the chosen item's id and name. Both the back
 * button and system back start MainActivity.
 */
package kg.sunrise.salamat.ui.question_to_a_specialist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.ui.question_to_a_specialist.adapter.QuestionsToASpecialistAdapter;
import kg.sunrise.salamat.ui.question_to_a_specialist.model.DoctorQuestion;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionToASpecialist extends AppCompatActivity {
    ImageView back;
    TextView title;
    QuestionsToASpecialistAdapter adapter;
    ProgressBar progress;
    RecyclerView recyclerView;
    /**
     * This same instance is handed to the adapter, so showData appending to it is what the adapter
     * displays.
     */
    ArrayList<DoctorQuestion> list = new ArrayList<>();
    List<DoctorQuestion> doctors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_to_a_specialist);
        init();
        listener();
        // recycler uses recyclerView and progress, so it must run after init.
        recycler();
        text();
    }

    private void init() {
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        recyclerView = findViewById(R.id.recycler_view);
        progress = findViewById(R.id.progress);
        Methods.firebase(this);

    }

    public void listener() {
        back.setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class));

        });
    }


    void recycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached while the list is still empty so the RecyclerView has one before
        // the data arrives.
        adapter = new QuestionsToASpecialistAdapter(this, list);
        recyclerView.setAdapter(adapter);

        App.getApi().getDoctorList().enqueue(new Callback<List<DoctorQuestion>>() {
            @Override
            public void onResponse(Call<List<DoctorQuestion>> call, Response<List<DoctorQuestion>> response) {
                // Only a successful response fills the list and sets the click handler.
                if (response.isSuccessful()) {
                    doctors = response.body();
                    showData(doctors);

                    // The position indexes response.body() directly. That matches the adapter rows
                    // because list started empty and showData appended the body in order, so row 2
                    // is body item 2.
                    adapter.setOnClickListener(position -> {
                        Intent intent = new Intent(QuestionToASpecialist.this, Question.class);
                        // The keys "user_id" and "user_name" must match the ones Question reads in
                        // init.
                        intent.putExtra("user_id", response.body().get(position).getId());
                        intent.putExtra("user_name", response.body().get(position).getFull_name());
                        startActivity(intent);

                    });

                }
            }

            // A failure hides the spinner and says so
            @Override
            public void onFailure(Call<List<DoctorQuestion>> call, Throwable t) {
                progress.setVisibility(View.GONE);
                Methods.toast_language(QuestionToASpecialist.this, Constants.no_internet_ru, Constants.no_internet_kg);
            }
        });

    }

    /**
     * notifyDataSetChanged redraws every row after addAll, and only then is the spinner hidden.
     */
    private void showData(List<DoctorQuestion> doctors) {
        list.addAll(doctors);
        adapter.notifyDataSetChanged();
        progress.setVisibility(View.GONE);
    }

    void text() {
        if (LanguageSettings.isLang(this)) {
            if (LanguageSettings.getLang(this).equals("ky")) {
                title.setText("Адиске кайрылыңыз");
            }
        }
    }

    /**
     * super is not called, so system back opens MainActivity rather than finishing this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
    }
}

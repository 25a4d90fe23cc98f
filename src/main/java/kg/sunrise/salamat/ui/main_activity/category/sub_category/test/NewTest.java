/*
 * Runs a quiz for the category whose slug arrives in the launching Intent, showing one question at
 * a time. init finds the views and resets the shared correct-answer counter. initAdapter then sets
 * the header, loads every test for the slug from the Room database through getTest and showData,
 * and wires the Next button. Each press of Next moves the index i forward and puts that question's
 * answers into a fresh AnswerAdapterNew. After the last question, onNext hands the question count
 * to TestFinishActivity and closes this screen.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.test;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class NewTest extends AppCompatActivity {

    AnswerAdapterNew adapter = new AnswerAdapterNew();
    TextView txtQuestionText;
    ArrayList<Test> list = new ArrayList<>();
    TextView header;
    ImageView fon;
    String zag;
    TextView txtQuestionId;
    /**
     * Index of the question on screen; it starts at 0 and only grows when Next is pressed.
     */
    int i = 0;
    RecyclerView recyclerView;
    String slug;
    Button next;
    private AppDatabase database;
    int size;
    int result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_test);
        init();
    }

    private void init() {
        database = App.getInstance().getDatabase();
        zag = getIntent().getStringExtra(" zagolovok");
        header = findViewById(R.id.zagolovok);
        fon = findViewById(R.id.fon);
        txtQuestionId = findViewById(R.id.questionId);
        txtQuestionText = findViewById(R.id.questionText);
        // Reset here because AnswerAdapterNew adds to this static counter and TestFinishActivity
        // reads it; without the reset, a second run would start from the last total.
        Constants.TRUE_ANSWERS = 0;

        Glide.with(this)
                .load(R.drawable.fon)
                .into(fon);
        slug = getIntent().getStringExtra("slug");
        next = findViewById(R.id.btn_next);
        recyclerView = findViewById(R.id.recyclerViewNewTest);
        initAdapter();

    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        if (LanguageSettings.isLang(this)) {
            if (LanguageSettings.getLang(this).equals("ky")) {
                // The header comes from the category row stored under the same slug that selects
                // the tests, shown in the saved language.
                header.setText(database.categoryDao().getSlug(slug).getTitle_kg());
                next.setText("Кийинки");
            } else {
                header.setText(database.categoryDao().getSlug(slug).getTitle_ru());
            }
        }


        // Must run before the label below, which reads list.size() and so needs showData to have
        // filled the list.
        getTest(slug);

        // Next is wired only when tests exist for the slug and a language has been saved;
        // otherwise this method attaches no listener to it.
        if (!database.testDao().getById(slug).isEmpty()) {

            if (LanguageSettings.isLang(this)) {
                if (LanguageSettings.getLang(this).equals("ky")) {
                    // With i = 0 and five tests this reads "Суроо 1 чейин 5".
                    txtQuestionId.setText("Суроо " + (i + 1) + " чейин " + list.size());
                    listeners();
                } else {
                    txtQuestionId.setText(getString(R.string.qestion, "" + (i + 1), "" + list.size()));
                    listeners();
                }
            }
        } else {
            Toast.makeText(this, "в настоящее время тесты оотсутствуют", Toast.LENGTH_LONG).show();
        }
    }

    private void listeners() {
        next.setOnClickListener(v -> {
            // Increments before the check, so with three questions the presses move i to 1, then
            // 2, then 3, and the third press ends the test.
            i++;
            if (list.size() > i) {

                if (LanguageSettings.isLang(this)) {
                    if (LanguageSettings.getLang(this).equals("ky")) {
                        txtQuestionId.setText("Суроо " + (i + 1) + " чейин " + list.size());
                        txtQuestionText.setText(list.get(i).getQuestion_kg());
                    } else {
                        txtQuestionId.setText(getString(R.string.qestion, "" + (i + 1), "" + list.size()));
                        txtQuestionText.setText(list.get(i).getQuestion_ru());
                    }
                }
                // A new adapter for each question starts with isClickable false, so each question
                // can be answered once; reusing the old adapter would leave every answer locked
                // after the first pick.
                AnswerAdapterNew aan = new AnswerAdapterNew();
                recyclerView.setAdapter(aan);
                aan.swapData(this, list.get(i).getAnswers());
                aan.notifyItemChanged(i);


            } else if (list.size() <= i) {
                onNext();
            }
        });
    }

    private void getTest(String slug) {
        if (!database.testDao().getById(slug).isEmpty()) {
            showData(database.testDao().getById(slug));
        } else {
            Toast.makeText(this, "в настоящее время тесты отсутствуют", Toast.LENGTH_LONG).show();
        }
    }

    private void showData(List<Test> list) {

        if (LanguageSettings.isLang(this)) {
            if (LanguageSettings.getLang(this).equals("ky")) {
                txtQuestionId.setText((i + 1) + "/" + this.list.size());
            } else {
                txtQuestionId.setText(getString(R.string.qestion, "" + (i + 1), "" + this.list.size()));
            }
        }

        // Appends rather than replaces, so this runs once per screen; i is still 0 here, so the
        // first question's answers and text are shown.
        this.list.addAll(list);
        adapter.swapData(this, this.list.get(i).getAnswers());
        adapter.notifyDataSetChanged();

        if (LanguageSettings.isLang(this)) {
            if (LanguageSettings.getLang(this).equals("ky")) {
                txtQuestionText.setText(this.list.get(i).getQuestion_kg());
            } else {
                txtQuestionText.setText(this.list.get(i).getQuestion_ru());
            }

        }
    }

    public void onNext() {
        // The number of loaded questions becomes the total on the results screen, and the correct
        // count travels separately in Constants.TRUE_ANSWERS.
        size = list.size();
        Intent intent = new Intent(this, TestFinishActivity.class);
        intent.putExtra("zagolovok", header.getText().toString());
        intent.putExtra("slug", slug);
        intent.putExtra("size", size);
        intent.putExtra("result", result);

        Log.e("slug1", slug + "");
        Log.e("zagolovok1", zag + "");
        Log.e("size1", size + "");


        startActivity(intent);
        // Finishing removes the quiz from the back stack, so going back from the results screen
        // does not reopen a completed quiz.
        finish();
    }

    public void onBack(View view) {
        finish();
    }

}

/*
 * Builds the category screen. It loads categories synchronously from the Room database obtained
 * through App, feeds them to a CategoryAdapter, and wires the three service tiles to their
 * activities. initView runs all setup on every onCreateView, so the database field, adapter and
 * click handlers are set again whenever the view is recreated. The list field is shared with the
 * adapter by reference, which lets the item click handler turn a tapped position into a category
 * slug.
 */
package kg.sunrise.salamat.ui.main_activity.category;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.appointment_doctor.AppointmentDoctor;
import kg.sunrise.salamat.ui.frequently_asked_questions.FrequentlyAskedQuestions;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.SubCategoryActivity;
import kg.sunrise.salamat.ui.question_to_a_specialist.QuestionToASpecialist;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

/**
 * Shows the cached categories from the local database, plus entry points to doctor appointment,
 * frequently asked questions and questions to a specialist.
 */
public class CategoryFragment extends Fragment {

    ProgressBar progress;
    TextView category, text_appointment_doctor, textFrequentlyAskedQuestions, textQuestionToASpecialist;
    ImageView fon;
    CategoryAdapter adapter;
    ConstraintLayout appointmentDoctor, frequentlyAskedQuestions, questionToASpecialist;
    /**
     * Owned by the fragment but also held by the adapter, so items added here appear after
     * notifyDataSetChanged.
     */
    ArrayList<Category> list = new ArrayList<>();
    private AppDatabase database;

    private static CategoryFragment newInstance() {
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_category_new, container, false);
        initView(root);
        return root;
    }

    public void initView(View root) {
        // Must be set before getCategoriesFromDataBase runs below, which queries it on the main
        // thread.
        database = App.getInstance().getDatabase();

        fon = root.findViewById(R.id.fon);
        category = root.findViewById(R.id.category);
        text_appointment_doctor = root.findViewById(R.id.text_appointment_doctor);
        textFrequentlyAskedQuestions = root.findViewById(R.id.text_frequently_asked_questions);
        appointmentDoctor = root.findViewById(R.id.appointment_doctor);
        frequentlyAskedQuestions = root.findViewById(R.id.frequently_asked_questions);
        textQuestionToASpecialist = root.findViewById(R.id.text_question_to_a_specialist);
        questionToASpecialist = root.findViewById(R.id.question_to_a_specialist);

        Glide
                .with(this)
                .load(R.drawable.ic_svg)
                .into(fon);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerViewC);
        progress = root.findViewById(R.id.categorypb);
        // Tints the spinner with RGB 0,191,255 by multiplying it over the drawable's colours.
        progress.getIndeterminateDrawable().setColorFilter(Color.rgb(0, 191, 255), PorterDuff.Mode.MULTIPLY);

        Application app = Objects.requireNonNull(getActivity()).getApplication();
        recyclerView.setLayoutManager(new LinearLayoutManager(app));
        // Fixed size tells RecyclerView that item changes do not alter its own dimensions, and up
        // to 20 off-screen rows are cached before recycling.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setAdapter(adapter = new CategoryAdapter(getContext(), list));
        getCategoriesFromDataBase();
        getNewCategory();

        // Labels change only for "ky"; any other stored language, or none, keeps the layout texts.
        if (LanguageSettings.isLang(getContext())) {
            if (LanguageSettings.getLang(getContext()).equals("ky")) {
                category.setText("Категориялар");
                text_appointment_doctor.setText("Үй-бүлөлүк дарыгерге дайындоо");
                if (textQuestionToASpecialist != null) {
                    textQuestionToASpecialist.setText("Дарыгерге кайрылыңыз");
                }
                textFrequentlyAskedQuestions.setText("Көп берилүүчү суроолор");
            }
        }

        // The adapter shows this same list, so list.get(position) yields the tapped category,
        // whose slug goes to SubCategoryActivity as the "slug" extra.
        adapter.setOnClickListener(position -> {
            Intent intent = new Intent(getContext(), SubCategoryActivity.class);
            intent.putExtra("slug", list.get(position).getSlug());
            startActivity(intent);
        });

    }

    /**
     * Runs the DAO query synchronously and hands the result to showData.
     */
    private void getCategoriesFromDataBase() {
        List<Category> list = database.categoryDao().getCategories();
        showData(list);
        adapter.notifyDataSetChanged();
    }

    private void showData(List<Category> list) {

        // With no cached rows, nothing is added and the spinner stays visible.
        if (!database.categoryDao().getCategories().isEmpty()) {
            // Items are appended, not swapped in; for example, three cached categories add three
            // rows to whatever the list already holds.
            this.list.addAll(list);
            adapter.swapData(requireContext(), this.list);
            adapter.notifyDataSetChanged();
            progress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Attaches click handlers to the three tiles, one each, opening the appointment,
     * frequently-asked-questions and specialist-question activities.
     */
    public void getNewCategory() {
        appointmentDoctor.setOnClickListener(v -> startActivity(new Intent(getContext(), AppointmentDoctor.class)));
        frequentlyAskedQuestions.setOnClickListener(v -> startActivity(new Intent(getContext(), FrequentlyAskedQuestions.class)));
        questionToASpecialist.setOnClickListener(v -> startActivity(new Intent(getContext(), QuestionToASpecialist.class)));
    }

}

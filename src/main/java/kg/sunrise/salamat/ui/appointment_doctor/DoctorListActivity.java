/*
 * Shows a searchable list of doctors fetched from the API and opens TimeActivity for the doctor
 * tapped. onCreate finds the views, stores the "boolean" intent extra in Constants.selected and
 * starts the request. The response fills list, which the adapter displays, and is copied into
 * listCopy, the unfiltered source for search. Typing runs a Filter over listCopy that rewrites
 * list, while clearing the text fetches the doctors again. An unsuccessful response opens
 * ErrorActivity, and a network failure shows a toast.
 */
package kg.sunrise.salamat.ui.appointment_doctor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.ui.appointment_doctor.adapter.DoctorAdapter;
import kg.sunrise.salamat.ui.appointment_doctor.model.Doctor;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorListActivity extends AppCompatActivity {
    ImageView back ,search;
    TextView title, step, choiceOfSpecialist;
    RecyclerView recyclerView;
    EditText searchDoctor;
    DoctorAdapter adapter;
    ProgressBar progress;
    /**
     * Rows the adapter shows; loading and filtering clear and refill this same instance, so the
     * adapter built on it sees each change after a notify.
     */
    ArrayList<Doctor> list = new ArrayList<>();
    /**
     * Snapshot of the last loaded rows; search always filters from here, so editing the query
     * works on the full set rather than on earlier results.
     */
    ArrayList<Doctor> listCopy = new ArrayList<>();
    List<Doctor> doctors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);
        init();
        listeners();
        language();
        // Runs after init, because init has just stored the intent extra in Constants.selected.
        recycler(Constants.selected);
        search();
        hideKeyboard(this);
    }

    private void init() {

        // A missing extra counts as false, which later keeps only doctors that are not narrow
        // specialists.
        Constants.selected = getIntent().getBooleanExtra("boolean", false);

        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        step = findViewById(R.id.step);
        choiceOfSpecialist = findViewById(R.id.choice_of_specialist);
        progress = findViewById(R.id.progress);
        search=findViewById(R.id.search);
        searchDoctor = findViewById(R.id.search_doctor);

        recyclerView = findViewById(R.id.recycler_view);

        Glide.with(this).load(R.drawable.ic_search).into(search);

    }

    @SuppressLint("NotifyDataSetChanged")
    void search() {
        searchDoctor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @SuppressLint("CheckResult")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text filters the rows and turns the search icon into a clear icon.
                if (!s.toString().equals("") && s.length()>0) {
                    getFilter().filter(s.toString());
                    Glide.with(DoctorListActivity.this).load(R.drawable.ic_clean).into(search);
                    adapter.notifyDataSetChanged();
                } else {
                    Glide.with(DoctorListActivity.this).load(R.drawable.ic_search).into(search);
                    // list is cleared first so nothing filtered stays while the list reloads;
                    // showData and showData2 then replace it.
                    list.clear();
                    // Empty text, including the null set by the clear button, fetches the doctors
                    // from the server again instead of restoring listCopy.
                    recycler(Constants.selected);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    void recycler(Boolean selected) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each call builds a new adapter over the same list and sends a new request, so the rows
        // stay empty until the response arrives.
        adapter = new DoctorAdapter(list);
        recyclerView.setAdapter(adapter);
        App.getApi2().doctorList(Constants.CSM_TOKEN).enqueue(new Callback<List<Doctor>>() {
            @Override
            public void onResponse(Call<List<Doctor>> call, Response<List<Doctor>> response) {
                if(response.isSuccessful()){
                    doctors = response.body();
                    // With selected false only doctors whose narrow-speciality flag is false are
                    // shown; with true every returned doctor is shown.
                    if(!selected){
                        showData2(doctors);
                    }else {
                        showData(doctors);
                    }
                }else {
                    // An unsuccessful HTTP status opens ErrorActivity and leaves the progress bar
                    // as it is.
                    error();
                }
            }
            @Override
            public void onFailure(Call<List<Doctor>> call, Throwable t) {
               // A network failure ends the wait and says so.
               progress.setVisibility(View.GONE);
               Methods.toast_language(DoctorListActivity.this, Constants.no_internet_ru, Constants.no_internet_kg);
            }
        });
    }

    void listeners() {
        back.setOnClickListener(v -> onBackPressed());
        // Setting null empties the field, and the text watcher treats that as a reset.
        search.setOnClickListener(v -> searchDoctor.setText(null));
    }

    /**
     * Replaces both the shown rows and the search snapshot with the whole response, then points
     * item clicks at the new rows.
     */
    private void showData(List<Doctor> list) {
        this.list.clear();
        this.list.addAll(list);
        listCopy.clear();
        listCopy.addAll(this.list);
        adapter.notifyDataSetChanged();
        adapters(this.list);
        progress.setVisibility(View.GONE);
    }

    private void showData2(List<Doctor> list) {
        this.list.clear();
        for (int i = 0; i < list.size(); i++) {
            // Each doctor with the flag false is appended as a one-element sublist. Example: for
            // flags false, true, false, the first and third are kept. If none is kept, the list
            // stays empty and the progress bar stays visible.
            if (!list.get(i).getIs_narrow_speciality()){
                this.list.addAll(list.subList(i,i+1));
                listCopy.clear();
                listCopy.addAll(this.list);
                adapter.notifyDataSetChanged();
                adapters(this.list);
                progress.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void language() {
        // Only a stored language of "ky" swaps these labels for fixed texts in that language;
        // otherwise the layout's texts remain.
        if (LanguageSettings.isLang(this)) {
            if (LanguageSettings.getLang(this).equals("ky")) {
                title.setText("Дайындоо");
                step.setText("2 кадам 3");
                choiceOfSpecialist.setText("Адисти танда");
                searchDoctor.setHint("Толук аты же адистиги");
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                list.clear();
                // Filter publishes on the main thread, so list is replaced and the adapter
                // notified here.
                list.addAll((ArrayList<Doctor>) filterResults.values);
                adapter.notifyDataSetChanged();
                // Click positions now refer to the filtered rows, so a tap opens the doctor shown
                // at that place.
                adapters((ArrayList<Doctor>) filterResults.values);
            }

            @SuppressLint("DefaultLocale")
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<Doctor> tempList = new ArrayList<Doctor>();
                //constraint is the result from text you want to filter against.
                constraint = constraint.toString().toLowerCase();
                // Runs on a worker thread and reads only listCopy. A doctor matches when the
                // lowercased query is a substring of the lowercased full name or speciality, so
                // "car" matches a speciality of "Cardiologist".
                for (int i = 0; i < listCopy.size(); i++) {
                    String text1 = listCopy.get(i).getFull_name();

                    String text2 = listCopy.get(i).getSpeciality();

                    if (text1.toLowerCase().contains(constraint.toString())
                            || text2.toLowerCase().contains(constraint.toString())
                    ) {

                        tempList.add(listCopy.get(i));
                    }
                }
                // Both count and values are set; publishResults reads values as an ArrayList of
                // doctors.
                filterResults.count = tempList.size();
                filterResults.values = tempList;
                return filterResults;
            }
        };
    }

    void error(){
        startActivity(new Intent(this,ErrorActivity.class));
    }

    /**
     * Acts only when the activity has a focused view and the input method service is available.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null && imm != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                imm.showSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    private void adapters(List<Doctor> list) {
        // Replaces the adapter's single listener; the lambda keeps the list passed here, and the
        // clicked position indexes into it.
        adapter.setOnClickListener(position -> {
            Intent intent = new Intent(this, TimeActivity.class);
            // TimeActivity receives the chosen doctor's ppi under the key "ppi".
            intent.putExtra("ppi", list.get(position).getPpi());
            startActivity(intent);
        });
    }
}

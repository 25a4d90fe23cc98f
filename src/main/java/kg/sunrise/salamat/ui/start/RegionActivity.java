/*
 * Final registration step where the user picks a region. Tapping the region field toggles a list
 * of raw region keys from Constants.names. Picking an item shows its Russian name and stores the
 * raw key, and Next sends the user id and the region to the API. A successful response opens
 * DownloadActivity, and other outcomes only show a toast. Phone and user id arrive as the "phone"
 * and "uid" intent extras.
 */
package kg.sunrise.salamat.ui.start;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.DownloadActivity;
import kg.sunrise.salamat.ui.main_activity.profile.profile_point.model.Region;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegionActivity extends AppCompatActivity {
    ImageView startLogo, imageLanguage;
    ListView Lw1;
    TextView editRegion, rs;
    /**
     * Tap counter for the region field, cycling through 1 and 2 and back to 0.
     */
    int i = 0;
    /**
     * region holds the raw key of the picked item and stays null until a pick is made.
     */
    String region, username, phoneUser;
    Button reg_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region);
        init();
    }

    private void init() {
        imageLanguage = findViewById(R.id.imageLanguage);
        startLogo = findViewById(R.id.startlogo);
        Lw1 = findViewById(R.id.Lw1);
        Lw1.setVisibility(View.INVISIBLE);
        editRegion = findViewById(R.id.EDregion);
        rs = findViewById(R.id.rs);
        reg_next = findViewById(R.id.regnext);
        phoneUser = getIntent().getStringExtra("phone");
        username = getIntent().getStringExtra("uid");
        Glide.with(this).load(R.drawable.ic_svg).into(imageLanguage);
        Glide.with(this).load(R.drawable.startlogo).into(startLogo);
        if (LanguageSettings.isLang(this)) {
            if (LanguageSettings.getLang(this).equals("ky")) {
                rs.setText("Каттоо ийгиликтүү");
                editRegion.setText("Регионду тандаңыз");
                reg_next.setText("Андан ары");
            }
        }
        Listener();
    }

    private void Listener() {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(RegionActivity.this, android.R.layout.simple_list_item_1, Constants.names);
        Lw1.setAdapter(arrayAdapter);

        Lw1.setOnItemClickListener((adapterView, view12, i, l) -> {
            String selectedFromList = arrayAdapter.getItem(i);
            editRegion.setText(selectedFromList.replaceAll("bishkek", "г.Бишкек")
                    .replaceAll("osh_city", "г.Ош")
                    .replaceAll("batken", "Баткен")
                    .replaceAll("jalal_abad", "Джалал-Абад")
                    .replaceAll("naryn", "Нарын")
                    .replaceAll("osh", "Ош")
                    .replaceAll("talas", "Талас")
                    .replaceAll("chuy", "Чуй")
                    .replaceAll("yssyk_kol", "Ыссык-куль")

            );
            reg_next.setTextColor(Color.rgb(208, 16, 102));
            region = arrayAdapter.getItem(i);
            Lw1.setVisibility(View.INVISIBLE);

        });
        // Each key is rewritten to its Russian display name, and "osh_city" is replaced before
        // "osh" because otherwise it would turn into "Ош_city". For example, picking "osh_city"
        // shows "г.Ош" and sets region to "osh_city".
        Lw1.setOnItemClickListener((adapterView, view1, i, l) -> {
            String selectedFromList = arrayAdapter.getItem(i);
            editRegion.setText(selectedFromList.replaceAll("bishkek", "г.Бишкек")
                    .replaceAll("osh_city", "г.Ош")
                    .replaceAll("batken", "Баткен")
                    .replaceAll("jalal_abad", "Джалал-Абад")
                    .replaceAll("naryn", "Нарын")
                    .replaceAll("osh", "Ош")
                    .replaceAll("talas", "Талас")
                    .replaceAll("chuy", "Чуй")
                    .replaceAll("yssyk_kol", "Ыссык-куль")

            );
            // The Next label turns pink once a region has been picked.
            reg_next.setTextColor(Color.rgb(208, 16, 102));
            region = arrayAdapter.getItem(i);
            Lw1.setVisibility(View.INVISIBLE);

        });

    }


    /**
     * Sends s as the first argument and a with any Russian display names turned back into raw
     * keys; "г.Ош" is replaced before "Ош" for the same ordering reason as in the list listener.
     * The call is asynchronous, and Retrofit on Android runs the callback on the main thread, so
     * starting an activity there is allowed.
     */
    public void region(String s, String a) {
        App.getApi().getRegion(s, a.replaceAll("г.Бишкек", "bishkek")
                .replaceAll("г.Ош", "osh_city")
                .replaceAll("Баткен", "batken")
                .replaceAll("Джалал-Абад", "jalal_abad")
                .replaceAll("Нарын", "naryn")
                .replaceAll("Ош", "osh")
                .replaceAll("Талас", "talas")
                .replaceAll("Чуй", "chuy")
                .replaceAll("Ыссык-куль", "yssyk_kol")

        ).enqueue(new Callback<Region>() {
            @Override
            public void onResponse(Call<Region> call, Response<Region> response) {
                if (response.isSuccessful()) {
                    startActivity(new Intent(RegionActivity.this, DownloadActivity.class));
                    Methods.toast_language(RegionActivity.this, "вы успешно зарегестрировались", "сиз ийгиликтүү каттоодон  өттүңүз");
                } else if (response.message().equals("Internal Server Error")) {
                    Methods.toast_language(RegionActivity.this, "" + response.message(), "" + response.message());
                } else {
                    Methods.toast_language(RegionActivity.this, "ошибка при регистрации", "каттодон учурунда катаа чыкты");
                }
            }

            @Override
            public void onFailure(Call<Region> call, Throwable t) {
                // Network failures and failures to read the response reach onFailure and produce
                // the no-internet toast.
                Methods.toast_language(RegionActivity.this, Constants.no_internet_ru, Constants.no_internet_kg);
            }
        });

    }

    public void Next(View view) {
        // Both the phone extra and a picked region are required, otherwise the tap does nothing;
        // username may still be null and is passed as it is.
        if (phoneUser != null && region != null) {
            region(username, region);
        }

    }

    // Every second tap hides the region list again.
    public void region(View view) {
        // Starting from 0, the first tap makes i 1 and shows the list, and the second makes it 2,
        // hides the list and resets i to 0.
        i++;
        if (i >= 2) {
            Lw1.setVisibility(View.INVISIBLE);
            i = 0;

        } else if (i >= 1) {
            Lw1.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}

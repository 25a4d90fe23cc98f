/*
 * Lets the user pick a region from a hidden list and send it to the server. region toggles the
 * list's visibility on alternate taps. Tapping a list item shows a Cyrillic display name in
 * editRegion1, recolours the save button and stores the raw adapter item in the region field. Next
 * passes that field to EditRegion, which maps names back to keys, calls createRegion through
 * App.getApi with Retrofit's enqueue, and reports the result with a Toast, opening MainActivity on
 * success.
 */
package kg.sunrise.salamat.ui.main_activity.profile.profile_point;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.ui.main_activity.profile.profile_point.model.CreateRegion;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditRegionActivity extends AppCompatActivity {
    TextView editRegion1;
    TextView editRegion2;
    ImageView imageRegion;
    Button next;
    ListView listView;
    /**
     * Null until a list item is tapped; EditRegion treats null as "no change" and sends no
     * request.
     */
    String region;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_region);
        init();
        initSpinner();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        imageRegion = findViewById(R.id.imageRegion);
        next = findViewById(R.id.regnext);
        listView=findViewById(R.id.Lw1);
        // The list starts hidden and appears only through the region tap handler.
        listView.setVisibility(View.INVISIBLE);
        editRegion1 = findViewById(R.id.Edregion);
        editRegion2 = findViewById(R.id.editregion);
        // Only when the stored language is "ky" are the labels and button replaced with Kyrgyz
        // text; otherwise the layout's strings stay.
        if (LanguageSettings.isLang(this)) {
            if(LanguageSettings.getLang(this).equals("ky")) {
             editRegion2.setText("Районду өзгөртүү");
             editRegion1.setText("Районду тандоо");
             next.setText("Сактоо");
            }
        }

        Glide.with(this).load(R.drawable.ic_svg).into(imageRegion);

    }
    @SuppressLint("ResourceAsColor")
    private void initSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, Constants.names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String text = adapter.getItem(position);

            // Show the region key under its display name
            text = text.replaceAll("bishkek", "г.Бишкек");
            // Order matters: "osh_city" must be replaced before "osh", otherwise "osh_city" would
            // become "Ош_city" and the city rule would never match.
            text = text.replaceAll("osh_city", "г.Ош");
            text = text.replaceAll("batken", "Баткен");
            text = text.replaceAll("jalal_abad", "Джалал-Абад");
            text = text.replaceAll("naryn", "Нарын");
            text = text.replaceAll("osh", "Ош");
            text = text.replaceAll("talas", "Талас");
            text = text.replaceAll("chuy", "Чуй");
            text = text.replaceAll("yssyk_kol", "Ыссык-куль");

            // After a selection the label turns black and the save button turns rgb(208,16,102).
            editRegion1.setText(text);
            editRegion1.setTextColor(this.getResources().getColor(R.color.colorBlack));
            next.setTextColor(Color.rgb(208,16,102));

            // region keeps the adapter item itself, not the display text now shown in editRegion1.
            region = adapter.getItem(position);

        });
    }

    public void EditRegion(String region) {

        if (region != null) {
            // The reverse chain follows the same ordering rule: "г.Ош" is handled before "Ош",
            // since otherwise "г.Ош" would become "г.osh". A string containing none of these
            // names, such as bishkek, passes through unchanged.
            App.getApi()
                    .createRegion(region
                            .replaceAll("г.Бишкек", "bishkek")
                            .replaceAll("г.Ош", "osh_city")
                            .replaceAll("Баткен", "batken")
                            .replaceAll("Джалал-Абад", "jalal_abad")
                            .replaceAll("Нарын", "naryn")
                            .replaceAll("Ош", "osh")
                            .replaceAll("Талас", "talas")
                            .replaceAll("Чуй", "chuy")
                            .replaceAll("Ыссык-куль", "yssyk_kol"))
                    .enqueue(new Callback<CreateRegion>() {

                        @Override
                        public void onResponse(Call<CreateRegion> call, Response<CreateRegion> response) {
                            // isSuccessful is true only for HTTP 2xx. Other statuses get the same
                            // failure Toast as onFailure, which covers network and conversion
                            // errors.
                            if (response.isSuccessful()) {
                                Toast.makeText(EditRegionActivity.this, "вы успешно изменили регион", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(EditRegionActivity.this, MainActivity.class);
                                // MainActivity is started on top of this screen; this activity is
                                // not finished here.
                                startActivity(intent);
                            } else {
                                Toast.makeText(EditRegionActivity.this, "не удалось изменить регион", Toast.LENGTH_LONG).show();
                            }
                        }
                        @Override
                        public void onFailure(Call<CreateRegion> call, Throwable t) {
                            Toast.makeText(EditRegionActivity.this, "не удалось изменить регион", Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            Toast.makeText(this, "вы не меняли регион", Toast.LENGTH_LONG).show();
        }
    }
    // Tap counter: the first tap shows the region list, the second hides it again
    int i=0;
    /**
     * Trace: tap 1 sets i to 1 and shows the list; tap 2 sets i to 2, hides it and resets i to 0,
     * so tap 3 shows it again.
     */
    public void region(View v){
        i++;
        if (i<2){
            listView.setVisibility(View.VISIBLE);
        }
        else if (i>=2){
            listView.setVisibility(View.INVISIBLE);
            i=0;
        }
    }

    public void Next(View view) {
        // Sends whatever region holds; if no item was tapped, EditRegion shows the "вы не меняли
        // регион" Toast instead of calling the server.
        EditRegion(region);
    }
}

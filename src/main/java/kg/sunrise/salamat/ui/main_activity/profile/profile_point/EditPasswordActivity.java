/*
 * Shows a password-editing screen. It applies AppTheme2 before super.onCreate, sets the layout,
 * loads the fon drawable into the header image with Glide and binds the three text fields editP1
 * to editP3.
 */
package kg.sunrise.salamat.ui.main_activity.profile.profile_point;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import kg.sunrise.salamat.R;

public class EditPasswordActivity extends AppCompatActivity {

    ImageView imagePassword;
    EditText editP1,editP2,editP3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);

        imagePassword = findViewById(R.id.imagePassword);
        Glide.with(this).load(R.drawable.fon).into(imagePassword);
        editP1 = findViewById(R.id.editP1);
        editP2 = findViewById(R.id.editP2);
        editP3 = findViewById(R.id.editP3);
    }
}

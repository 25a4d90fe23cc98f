/*
 * Profile screen. It inflates the layout, shows the saved phone number and switches labels to
 * Kyrgyz when that language is saved. Each text row gets a touch handler that highlights on press
 * and acts on release. The actions open the region, help and about screens, switch the app
 * language and restart MainActivity, wipe the local database and re-download, or confirm logout.
 * The sound checkbox writes the "on"/"of" preference that NotificationReceiver reads when it posts
 * reminders.
 */
package kg.sunrise.salamat.ui.main_activity.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Locale;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.DownloadActivity;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.ui.main_activity.profile.profile_point.AboutAppActivity;
import kg.sunrise.salamat.ui.main_activity.profile.profile_point.EditRegionActivity;
import kg.sunrise.salamat.ui.main_activity.profile.profile_point.HelpActivity;
import kg.sunrise.salamat.ui.start.AuthActivity;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;
import kg.sunrise.salamat.utils.Settings.SoundSetting;

public class ProfileFragment extends Fragment {


    /**
     * Written to SoundSetting by the checkbox. NotificationReceiver plays a sound only for exactly
     * "on", so "of" gives silent notifications.
     */
    String onPost = "on";
    String ofPost = "of";

    ImageView fon;
    private TextView textLanguage, exit, help, about_app;
    TextView profile, login, vol;
    CheckBox check;
    private TextView editRegion;
    private TextView upgrade;

    private AppDatabase database;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.profile, container, false);

        initView(v);

        return v;
    }

    /**
     * Finds every view before lan and listener run, since both dereference these fields.
     */
    public void initView(View v) {

        database = App.getInstance().getDatabase();
        fon = v.findViewById(R.id.fon);
        profile = v.findViewById(R.id.profile);
        login = v.findViewById(R.id.login);
        vol = v.findViewById(R.id.vol);
        TextView username = v.findViewById(R.id.username);
        check = v.findViewById(R.id.check);
        upgrade = v.findViewById(R.id.upgrede);
        editRegion = v.findViewById(R.id.editRegion);
        textLanguage = v.findViewById(R.id.textLanguare);
        help = v.findViewById(R.id.help);
        about_app = v.findViewById(R.id.about_app);
        exit = v.findViewById(R.id.exit);

        Glide.with(this).load(R.drawable.ic_svg).into(fon);

        // The phone number comes from the saved profile settings, not from the server.
        username.setText(ProfileSettings.getAccessPhone(getContext()));

        lan();

        listener();

    }

    private void listener() {

        // Every row follows the same pattern: ACTION_DOWN shows the pressed colour, and ACTION_UP
        // acts and restores white. Returning false leaves the event to the view's own touch
        // handling as well.
        editRegion.setOnTouchListener((view, event) -> {


            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                editRegion.setTextColor(getResources().getColor(R.color.profileTextColor2));

            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                startActivity(new Intent(getContext(), EditRegionActivity.class));

                editRegion.setTextColor(getResources().getColor(R.color.colorWhite));

            }


            return false;
        });


        // The box is set from the saved value before its listener is attached, so this initial
        // setChecked does not write the preference back. Any value other than "on" shows it
        // unchecked.
        if (SoundSetting.getSound(getContext()).equals("on")) {
            check.setChecked(true);
        } else {
            check.setChecked(false);
        }

        check.setOnCheckedChangeListener((compoundButton, b) -> {

            if (b) {
                // Each toggle is saved at once, so the next reminder that fires uses the new
                // choice.
                SoundSetting.setSound(getContext(), onPost);
            } else {
                SoundSetting.setSound(getContext(), ofPost);
            }

        });


        textLanguage.setOnTouchListener((view, event) -> {


            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                textLanguage.setTextColor(getResources().getColor(R.color.profileTextColor2));

            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                textLanguage.setTextColor(getResources().getColor(R.color.colorWhite));

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                // The dialog gets a title and buttons only when a language has been saved, with
                // Kyrgyz labels for "ky" and Russian otherwise. In both cases the positive button
                // picks Russian and the negative button picks Kyrgyz.
                if (LanguageSettings.isLang(getContext())) {
                    if (LanguageSettings.getLang(getContext()).equals("ky")) {

                        builder.setTitle("Тили өзгөртүү")
                                .setMessage("")
                                .setCancelable(true)
                                .setPositiveButton("Орусча", (dialogInterface, i) -> {
                                    lanRu();
                                })
                                .setNegativeButton("Кыргызча", (dialog, which) -> {
                                    lanKg();
                                });

                    } else {

                        builder.setTitle("Сменить язык")
                                .setMessage("")
                                .setCancelable(true)
                                .setPositiveButton("Русский", (dialogInterface, i) -> {
                                    lanRu();
                                })
                                .setNegativeButton("Кыргызский", (dialog, which) -> {
                                    lanKg();
                                });

                    }
                }


                AlertDialog alert = builder.create();
                alert.show();
                // The buttons are recoloured after show() because AlertDialog creates them only
                // when it is shown.
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorButton));
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorButton));

            }

            return false;
        });


        help.setOnTouchListener((view, event) -> {


            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                help.setTextColor(getResources().getColor(R.color.profileTextColor2));

            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                startActivity(new Intent(getContext(), HelpActivity.class));

                help.setTextColor(getResources().getColor(R.color.colorWhite));

            }


            return false;
        });


        about_app.setOnTouchListener((view, event) -> {


            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                about_app.setTextColor(getResources().getColor(R.color.profileTextColor2));

            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                startActivity(new Intent(getContext(), AboutAppActivity.class));

                about_app.setTextColor(getResources().getColor(R.color.colorWhite));

            }


            return false;
        });


        exit.setOnTouchListener((view, event) -> {


            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                exit.setTextColor(getResources().getColor(R.color.profileTextColor2));

            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                exit.setTextColor(getResources().getColor(R.color.colorWhite));

                Alert();

            }


            return false;
        });


        upgrade.setOnTouchListener((view, event) -> {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                upgrade.setTextColor(getResources().getColor(R.color.profileTextColor2));

            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                upgrade.setTextColor(getResources().getColor(R.color.colorWhite));

                // Offline, only a toast is shown and nothing is cleared. Online, every Room table
                // is emptied before DownloadActivity starts with the "upgrade" extra, so the
                // download begins from an empty database.
                if (!Methods.isConnected(getContext())) {
                    Methods.toast_language(getContext(), Constants.no_internet_ru, Constants.no_internet_kg);
                } else {

                    database.clearAllTables();
                    Intent intent = new Intent(getContext(), DownloadActivity.class);
                    intent.putExtra("upgrade", "up");
                    startActivity(intent);
                }
            }

            return false;
        });

    }


    /**
     * Only Kyrgyz labels are set here; for any other language, or none saved, the layout's own
     * texts stay.
     */
    private void lan() {

        if (LanguageSettings.isLang(getActivity())) {
            if (LanguageSettings.getLang(getActivity()).equals("ky")) {
                profile.setText("Жеке бөлмө");
                upgrade.setText("Маалыматты жаңылоо");
                textLanguage.setText("Тилди өзгөртүү");
                login.setText("Логин");
                editRegion.setText("Районду өзгөртүү");
                vol.setText("Эскертме үн");
                help.setText("Жардам");
                about_app.setText("Тиркеме жөнүндө");
                exit.setText("Чыгуу");
            }
        }


    }

    /**
     * Switches the process default locale and this activity's resources to Russian, then saves
     * "ru". It then starts a new MainActivity and finishes the current one with no transition, so
     * the screens are rebuilt in the new language. The preference is saved before the restart so
     * the new activity sees it.
     */
    private void lanRu() {

        Locale locale = new Locale("ru");

        Locale.setDefault(locale);

        Configuration configuration = new Configuration();

        configuration.locale = locale;

        getActivity().getResources().updateConfiguration(configuration, null);

        LanguageSettings.setLanguage(getContext(), "ru");
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);

    }

    /**
     * Mirror of lanRu for "ky", the value that lan and both dialogs compare against.
     */
    private void lanKg() {

        Locale locale = new Locale("ky");

        Locale.setDefault(locale);

        Configuration configuration = new Configuration();

        configuration.locale = locale;

        getActivity().getResources().updateConfiguration(configuration, null);
        LanguageSettings.setLanguage(getContext(), "ky");
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);


    }

    /**
     * Confirmation dialog for logging out. Like the language dialog, it is filled only when a
     * language is saved, in Kyrgyz for "ky" and Russian otherwise. Confirming wipes every Room
     * table, signs out of Firebase and opens AuthActivity; cancelling only dismisses it.
     */
    public void Alert() {


        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        if (LanguageSettings.isLang(getContext())) {
            if (LanguageSettings.getLang(getContext()).equals("ky")) {

                builder.setTitle("")
                        .setMessage("\nЧыккандан кийин, бардык оффлайн маалыматтар тазаланат")
                        .setCancelable(true)
                        .setPositiveButton("Чыгуу", (dialogInterface, i) -> {
                            // Unlike the Russian branch, this branch starts AuthActivity without
                            // the "exit" extra.
                            database.clearAllTables();
                            FirebaseAuth.getInstance().signOut();
                            startActivity(new Intent(getContext(), AuthActivity.class));
                        })
                        .setNegativeButton("Калуу", (dialog, which) -> {
                        });

            } else {

                builder.setTitle("")
                        .setMessage(R.string.tex)
                        .setCancelable(true)
                        .setPositiveButton("Выйти", (dialogInterface, i) -> {
                            database.clearAllTables();
                            FirebaseAuth.getInstance().signOut();
                            Intent intent = new Intent(getContext(), AuthActivity.class);
                            intent.putExtra("exit", "exit");
                            startActivity(intent);
                        })
                        .setNegativeButton("Остаться", (dialog, which) -> {
                        });

            }
        }


        AlertDialog alert = builder.create();
        alert.show();
        // As in the language dialog, the colours can only be applied once show() has created the
        // buttons.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorButton));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorButton));
    }


}

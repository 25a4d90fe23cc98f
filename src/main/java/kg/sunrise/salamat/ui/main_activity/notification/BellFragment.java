/*
 * Lists the notifications stored in the app's Room database and lets the user open or delete them.
 * initView gets the database, sets the title according to LanguageSettings, and attaches a
 * NotifAdapter built on this fragment's own list. It then calls Start, which refills that list
 * from notifFragBaseDao. A tap publishes the row's slugs to Constants and opens TabsActivity. A
 * long press opens a dialog that deletes everything (then reloads through Start) or deletes only
 * that row from both the list and the DAO. The back arrow swaps in CategoryFragment.
 */
package kg.sunrise.salamat.ui.main_activity.notification;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import kg.sunrise.salamat.ui.main_activity.category.CategoryFragment;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.TabsActivity;
import kg.sunrise.salamat.ui.main_activity.notification.alarm.NotificationFragBase;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class BellFragment extends Fragment  {

    private NotifAdapter adapter;
    /**
     * Final and shared by reference with the adapter; Start refills it in place, so the adapter
     * and the click handlers always read the same entries.
     */
    private final List<NotificationFragBase> list = new ArrayList<>();
    private AppDatabase database;

    /**
     * Attaches an empty Bundle; the fragment reads no arguments.
     */
    public static BellFragment newInstance() {
        BellFragment fragment = new BellFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bell, container,false);
        initView(view);

        return view;

    }


    public void initView(View view){
        // database must be assigned before Start runs below, because Start queries it.
        database = App.getInstance().getDatabase(); //offline Database
        ImageView imagebell = view.findViewById(R.id.imagebell);
        ImageView back = view.findViewById(R.id.back);
        RecyclerView notifrecyclerView = view.findViewById(R.id.recyclerViewB);
        // Glide loads the bell drawable into the header image.
        Glide.with(this).load(R.drawable.ic_svg).into(imagebell);
        TextView textView1 = view.findViewById(R.id.notification);
        // The title text is set only when LanguageSettings.isLang is true; "ky" gets a literal
        // string and any other language gets the nav3 resource.
        if(LanguageSettings.isLang(getContext())){
            if(LanguageSettings.getLang(getContext()).equals("ky")) {
                textView1.setText("Кабарлоо");
            }else{
                textView1.setText(getResources().getText(R.string.nav3));
            }
        }


        notifrecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NotifAdapter(list, getContext());
        notifrecyclerView.setAdapter(adapter);

        // Start runs only after the adapter exists, because it calls adapter.swapData.
        Start();

        adapter.setOnClickListener(position -> {

            // The slugs are written into the static Constants fields as well as into the intent
            // extras, so other screens can read them from either place.
            Constants.slugChild = list.get(position).getSlug();
            Constants.slugSubcategory = list.get(position).getSlug_subcategory();

            Intent intent = new Intent(getContext(), TabsActivity.class);
            // The extra "notification" set to "1" marks that TabsActivity was launched from this
            // list.
            intent.putExtra("notification", "1");
            intent.putExtra("slug",Constants.slugSubcategory);
            intent.putExtra("slugchild", Constants.slugChild);
            startActivity(intent);

        });
        //-----------------------------------------------------------LongPress------------------------------------------------------------------------


        adapter.setOnLongClickListener(position -> {

            // requireNonNull throws if the fragment has no context, for example after it has been
            // detached.
            AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
            alertdialogbuilder.setTitle("Удалить").setMessage("")
                    .setCancelable(true)
                    .setPositiveButton("отмена", (dialog, which) -> {
                    })
                    .setNeutralButton("Удалить все", (dialog, which) -> {
                        // After the table is cleared, Start reads an empty result and takes its
                        // empty branch, so the list is cleared and redrawn.
                        database.notifFragBaseDao().clearTable();
                        Start();
                    })
                    .setNegativeButton("Удалить тольк это", (dialog, which) -> {
                        // list.remove returns the removed entity, which is passed straight to the
                        // DAO, so the list and the table lose the same row; notifyItemRemoved then
                        // updates only that position.
                        database.notifFragBaseDao().delete(list.remove(position));
                        adapter.notifyItemRemoved(position);
                    });

            AlertDialog dialog = alertdialogbuilder.create();
            dialog.show();
            // The dialog buttons can be recolored only once the dialog has been shown, which is
            // why this comes after show().
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        });
        //-----------------------------------------------------------LongPress------------------------------------------------------------------------

        back.setOnClickListener(v -> {
            Fragment fragment=new CategoryFragment();
            // Replaces the content of nav_host_container and adds the transaction to the back
            // stack under CategoryFragment's simple name, so the Back key returns here.
            getFragmentManager().beginTransaction().replace(R.id.nav_host_container,fragment)
                    .addToBackStack(CategoryFragment.class.getSimpleName())
                    .commit();
        });

    }


    /**
     * Both branches clear the list before refilling it, so repeated calls never duplicate entries.
     * The non-empty branch queries the DAO once to test and once to fill. swapData receives the
     * same list object, and notifyDataSetChanged redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void Start() {

        if (!database.notifFragBaseDao().getNotificationList().isEmpty()) {
            list.clear();
            list.addAll(database.notifFragBaseDao().getNotificationList());
            adapter.swapData(getContext(), list);
            adapter.notifyDataSetChanged();

        } else {
            list.clear();
            adapter.swapData(getContext(), list);
            adapter.notifyDataSetChanged();

        }
    }


}

/*
 * Shows a child's check list from the cached tab model and, when the adapter reports a date for an
 * item, sends that mark to the server and refreshes the locally stored child list and child info.
 * The arguments supply the tab slug and the child slug, and postDate stores the date and item id
 * that goCheck then sends. The refresh runs as a chain: getCheck, then childList on Retrofit
 * callbacks, then getChildInfo on a worker thread. A start marker is written to CheckedBCKSetting
 * before the chain, and a finish marker when it ends or fails.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.frag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.app.FirstApi;
import kg.sunrise.salamat.listener.CheckListener;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.model.CheckList;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.model.CheckListAdapter;
import kg.sunrise.salamat.ui.main_activity.child.child_info.ChildInfo;
import kg.sunrise.salamat.ui.main_activity.child.child_list.ChildList;
import kg.sunrise.salamat.ui.main_activity.child.current.CheckModel;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.CheckedBCKSetting;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static kg.sunrise.salamat.utils.Settings.ProfileSettings.getAccessToken;

/**
 * Acts as the adapter's CheckListener, so each item calls back into postDate.
 */
public class CheckFragment extends Fragment implements CheckListener {

    RecyclerView recyclerView;

    private CheckListAdapter adapter;
    /**
     * Tab slug from the "slug" argument; it selects which cached tab model supplies the check
     * list.
     */
    private String slug;
    /**
     * Child slug from the "slugchild" argument; when it is null, goCheck sends nothing and only
     * redraws the list.
     */
    private String slugChild;
    /**
     * Item id and date from the last postDate call; goCheck sends them together.
     */
    private int id;

    private String data;

    /**
     * Backing list shared with the adapter; onStartCheck refills it in place.
     */
    private final ArrayList<CheckList> list = new ArrayList<>();

    private AppDatabase database;
    /**
     * Marker values that are written to CheckedBCKSetting around a refresh.
     */
    String startCheck = "start";
    String finishCheck = "finish";

    TextView textCheck1;
    TextView textCheck2;
    ImageView fon;

    CheckBox box;

    public CheckFragment() {
    }

    /**
     * The Bundle is empty, so slug and slugchild read as null unless those keys are added before
     * the view is made.
     */
    public static CheckFragment newInstance() {
        CheckFragment fragment = new CheckFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first, because onStartCheck needs the database and the adapter that it
        // sets.
        View view = inflater.inflate(R.layout.fragment_chek, container, false);
        initView(view);
        onStartCheck(slug);
        return view;
    }

    private void initView(View view) {
        Methods.firebase(getContext());
        database = App.getInstance().getDatabase();

        Bundle bundle = this.getArguments();

        // The arguments must be set, as newInstance does; a fragment built with the bare
        // constructor has none, and this line throws.
        slug = bundle.getString("slug");
        slugChild = bundle.getString("slugchild");

        fon = view.findViewById(R.id.fon);
        Glide.with(this).load(R.drawable.fon).into(fon);

        textCheck1 = view.findViewById(R.id.textcheck1);
        textCheck2 = view.findViewById(R.id.textcheck2);
        box = view.findViewById(R.id.box);

        recyclerView = view.findViewById(R.id.recyclerCheck);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The fragment passes itself as the listener, which wires the item callbacks to postDate.
        adapter = new CheckListAdapter(getContext(), list, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void postDate(String date, int id) {
        // Both values are stored before goCheck reads them, and a later call overwrites them.
        this.data = date;
        this.id = id;
        goCheck();

    }


    public void goCheck() {
        if (slugChild != null) {
            // When offline, it warns in the chosen language and returns before the marker is set,
            // so no request is made; requireNonNull throws if the fragment is detached.
            if (!Methods.isConnected(Objects.requireNonNull(getContext()))) {
                Methods.toast_language(getContext(), Constants.no_internet_ru, Constants.no_internet_kg);
                return;
            }

            // The "start" marker stays set until the refresh ends: getChildInfo or a failed step
            // writes "finish".
            CheckedBCKSetting.setBack(getContext(), startCheck);

            App.getApi().getCheck(slugChild, id, data).enqueue(new Callback<CheckModel>() {
                @Override
                public void onResponse(Call<CheckModel> call, Response<CheckModel> response) {
                    CheckModel model = response.body();
                    if (response.isSuccessful()) {

                        // Only a successful mark request reaches this point; the fresh child list
                        // decides which children getChildInfo asks about.
                        App.getApi().childList().enqueue(new Callback<List<ChildList>>() {
                            @Override
                            public void onResponse(Call<List<ChildList>> call, Response<List<ChildList>> response) {
                                if (response.isSuccessful()) {
                                    if (response.body() != null) {
                                        List<ChildList> list = response.body();

                                        // The list table is cleared only once the new list has
                                        // arrived, so a failed request leaves it as it was;
                                        // getChildInfo replaces the info table the same way.
                                        database.childlistDao(getAccessToken(getContext())).clearTable();
                                        database.childlistDao(getAccessToken(getContext())).insertAll(list);

                                        // The return skips the onFailure call below, which leaves
                                        // the finish marker to getChildInfo.
                                        getInfo();
                                        return;
                                    }
                                }
                                // A refused or empty list ends the refresh as a failed one does.
                                onFailure(call, null);
                            }

                            @Override
                            public void onFailure(Call<List<ChildList>> call, Throwable t) {
                                // The mark is stored; a failed list request says so and ends the
                                // refresh.
                                CheckedBCKSetting.setBack(getContext(), finishCheck);
                                Methods.toast_language(getContext(), Constants.no_internet_ru, Constants.no_internet_kg);
                            }
                        });

                    } else {
                        onFailure(call, null);
                    }
                }

                // A failed or refused mark request says so and ends the refresh; the cached tables
                // are left as they were.
                @Override
                public void onFailure(Call<CheckModel> call, Throwable t) {
                    CheckedBCKSetting.setBack(getContext(), finishCheck);
                    Methods.toast_language(getContext(), Constants.no_internet_ru, Constants.no_internet_kg);
                }
            });
        } else {

            // Without a child slug there is nothing to send, so the list is only redrawn.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs getChildInfo on a new thread, because its requests block. Any exception writes the
     * finish marker and shows the offline message, posted through recyclerView so that the toast
     * is made on the main thread.
     */
    public void getInfo() {
        Runnable runnable = () -> {
            try {
                getChildInfo();
                runOnUiThread(() -> {
                    startActivity(new Intent(getContext(), MainActivity.class));
                });
            } catch (Exception e) {
                CheckedBCKSetting.setBack(getContext(), finishCheck);
                recyclerView.post(() -> Methods.toast_language(getContext(), Constants.no_internet_ru, Constants.no_internet_kg));
                runOnUiThread(() -> {
                });
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Blocking; must run off the main thread. It makes one childInfo request per cached child, in
     * list order. The stored info is replaced only once every request has answered.
     */
    public void getChildInfo() throws IOException {

        // Reads the child list that goCheck has just stored.
        List<ChildList> list = App.getInstance().getDatabase().childlistDao(getAccessToken(getContext())).getChildList();

        FirstApi api = App.getApi();


        List<ChildInfo> infos = new ArrayList<>();
        for (ChildList item : list) {
            Response<ChildInfo> response = api.childInfo(item.getSlug()).execute();
            // Refused answers are skipped. With three children and the second one refused, infos
            // holds two entries, and the second child has no stored info after the replace.
            if (response.isSuccessful()) {
                ChildInfo childInfo = response.body();
                // Tags each info with the slug it was requested for, so each stored row carries
                // its child's slug.
                childInfo.setSlug1(item.getSlug());
                infos.add(childInfo);
            }
        }
        database.childinfoDao(getAccessToken(getContext())).clearTable();
        for (ChildInfo childInfo : infos) {
            database.childinfoDao(getAccessToken(getContext())).insert(childInfo);
        }

        // Reached only if no request threw; a thrown IOException skips this, and getInfo's catch
        // ends the "start" marker.
        CheckedBCKSetting.setBack(getContext(), finishCheck);

    }

    private void onStartCheck(String slug) {
        list.clear();
        // getById must find a tab model for slug. Its check list is reversed so the last stored
        // item is shown first: [a, b, c] shows as c, b, a.
        list.addAll(database.tabmodelDao().getById(slug).getCheck_list());
        Collections.reverse(list);
        adapter.swapData(getContext(), list);
        adapter.notifyDataSetChanged();
    }

    private void runOnUiThread(Runnable function) {
    }
}

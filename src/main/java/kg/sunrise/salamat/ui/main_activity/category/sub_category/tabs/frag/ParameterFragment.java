/*
 * Shows, for one child, either the parameter templates to fill in or the parameter values already
 * stored, and sends a new value when the template adapter reports one. The child slug comes from
 * the "slugchild" argument and keys every lookup in the cached child info and parameter tables.
 * After the server accepts a value, getParameterList reloads every child's parameters into the
 * local table on a worker thread, and the views are then rebuilt from that table on the main
 * thread. A progress bar is shown from postParameter until the reload ends or the request fails.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.app.FirstApi;
import kg.sunrise.salamat.listener.ParameterListener;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.child.child_list.ChildList;
import kg.sunrise.salamat.ui.main_activity.child.cpt.CPT;
import kg.sunrise.salamat.ui.main_activity.child.cpt.CPTAdapter;
import kg.sunrise.salamat.ui.main_activity.child.get_parameter.ChildParameter;
import kg.sunrise.salamat.ui.main_activity.child.get_parameter.ChildParameterAdapter;
import kg.sunrise.salamat.ui.main_activity.child.post_parameter.Parameter;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Methods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static kg.sunrise.salamat.utils.Settings.ProfileSettings.getAccessToken;

/**
 * Acts as the template adapter's ParameterListener, so entries call back into postParameter.
 */
public class ParameterFragment extends Fragment implements ParameterListener {

    RecyclerView recyclerCheck;
    RecyclerView recyclerParameter;

    private CPTAdapter adapter;
    private ChildParameterAdapter adapterParameter;
    /**
     * Text for the pt label; onStartParameter sets it.
     */
    String title;
    /**
     * Child slug from the "slugchild" argument; every table lookup and the upload use it.
     */
    String slugChild;
    String slug;

    private AppDatabase database;

    ImageView fon;
    TextView pt;
    ProgressBar pb;

    LinearLayout lpf;


    /**
     * Key pair and value from the last postParameter call; goCheck sends them.
     */
    private String key_ru;
    private String key_kg;
    private String value;

    /**
     * Backing lists shared with the two adapters and refilled in place.
     */
    private final List<ChildParameter> listParameter = new ArrayList<>();
    private final List<CPT> list = new ArrayList<>();

    public ParameterFragment() {
    }

    /**
     * The Bundle is empty, so slug and slugchild are null unless those keys are added before the
     * view is made.
     */
    public static ParameterFragment newInstance() {
        ParameterFragment fragment = new ParameterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parameter, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        Methods.firebase(getContext());
        database = App.getInstance().getDatabase();

        Bundle bundle = this.getArguments();

        slug = bundle.getString("slug");
        slugChild = bundle.getString("slugchild");

        fon = view.findViewById(R.id.fon);
        pt = view.findViewById(R.id.pt);
        pb = view.findViewById(R.id.pb);
        // Hidden at first; postParameter shows it while an upload runs.
        pb.setVisibility(View.GONE);

        lpf = view.findViewById(R.id.lpf);

        Glide.with(this).load(R.drawable.fon).into(fon);

        recyclerCheck = view.findViewById(R.id.recyclerCheck);
        recyclerParameter = view.findViewById(R.id.recyclerParameter);

        recyclerCheck.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CPTAdapter(getContext(), list, this);
        recyclerCheck.setAdapter(adapter);

        recyclerParameter.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterParameter = new ChildParameterAdapter(getContext(), listParameter);
        recyclerParameter.setAdapter(adapterParameter);


        // All three loaders need the database and both adapters that are set above, and each one
        // reads the cached tables for slugChild.
        onStart(slugChild);
        onStartParameter(slugChild);
        onStartCheck(slugChild);
    }

    @Override
    public void postParameter(String key_ru, String key_kg, String value) {
        this.key_ru = key_ru;
        this.key_kg = key_kg;
        this.value = value;
        // The fields are set before goCheck, which reads them when it builds the request.
        pb.setVisibility(View.VISIBLE);
        goCheck();
    }


    public void goCheck() {
        Methods.firebase(getContext());
        // A failed request hides the progress bar and says so.
        App.getApi().getParameter(slugChild, key_ru, key_kg, value).enqueue(new Callback<Parameter>() {
            @Override
            public void onResponse(Call<Parameter> call, Response<Parameter> response) {
                if (response.isSuccessful()) {
                    // getParameterList blocks, so it runs on a new thread. An IOException is only
                    // printed, and the views are still refreshed from whatever the table then
                    // holds.
                    Runnable runnable = () -> {
                        try {
                            getParameterList();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Once reloaded, the stored values are shown and the progress bar hidden.
                        pb.post(() -> {
                            pb.setVisibility(View.GONE);
                            onStart(slugChild);
                            onStartParameter(slugChild);
                        });
                    };
                    new Thread(runnable).start();
                }
            }

            @Override
            public void onFailure(Call<Parameter> call, Throwable t) {
                pb.setVisibility(View.GONE);
                Methods.toast_language(getContext(), Constants.no_internet_ru, Constants.no_internet_kg);
            }
        });
    }


    private void onStartCheck(String slug) {
        // getById must find the child's info. An empty template list leaves the list as it was and
        // shows a message in the chosen language.
        if (!(database.childinfoDao(getAccessToken(getContext())).getById(slug).getCurrent_content().getChild_parameter_templates().isEmpty())) {
            list.clear();
            list.addAll(database.childinfoDao(getAccessToken(getContext())).getById(slug).getCurrent_content().getChild_parameter_templates());
            adapter.swapData(getContext(), list, this);
            adapter.notifyDataSetChanged();
        } else {
            Methods.toast_language(getContext(), "в этой категории, нет параметров", "\n" +
                    "Бул категорияда эч кандай параметрлер бар");
        }

    }

    private void onStartParameter(String slug) {
        // Runs only if the parameter table holds any rows at all, for any child; otherwise it
        // shows a no-data message.
        if (!(database.childParameterDao(getAccessToken(getContext())).getParameter().isEmpty())) {

            List<ChildList> list = database.childlistDao(getAccessToken(getContext())).getChildList();
            // The loops leave title at the Russian title of the last template: with templates
            // [Height, Weight], title ends as Weight. With no cached children or no templates,
            // title keeps its earlier value, which is null at first.
            for (int i = 0; i < list.size(); i++) {
                int templateCount = database.childinfoDao(getAccessToken(getContext())).getById(slug).getCurrent_content().getChild_parameter_templates().size();
                for (int j = 0; j < templateCount; j++) {
                    int innerCount = database.childinfoDao(getAccessToken(getContext())).getById(slug).getCurrent_content().getChild_parameter_templates().size();
                    for (int k = 0; k < innerCount; k++) {
                        String titleTwo = database.childinfoDao(getAccessToken(getContext())).getById(slug).getCurrent_content().getChild_parameter_templates().get(k).getTitle_ru();
                        title = titleTwo;
                    }
                }
            }

            pt.setText(title);


            listParameter.clear();
            // Only this child's stored values are listed.
            listParameter.addAll(database.childParameterDao(getAccessToken(getContext())).getById(slug));
            adapterParameter.swapData(getContext(), listParameter);
            adapterParameter.notifyDataSetChanged();
        } else {
            Methods.toast_language(getContext(), "в этой категории, пока нет данных", "бул категорияда, азырынча маалымат жок");
        }
    }

    private void onStart(String slug) {
        // Stored values for this child hide the template list and show the lpf panel; without
        // them, the templates are shown for entry.
        if (!(database.childParameterDao(getAccessToken(getContext())).getById(slug).isEmpty())) {
            recyclerCheck.setVisibility(View.GONE);
            lpf.setVisibility(View.VISIBLE);
        } else {
            recyclerCheck.setVisibility(View.VISIBLE);
            lpf.setVisibility(View.GONE);
        }
    }


    /**
     * Blocking, so it must run off the main thread. It asks for each cached child's parameters, in
     * list order.
     */
    public void getParameterList() throws IOException {
        AppDatabase database = App.getInstance().getDatabase();
        // The table is cleared before any request, so if a request throws, the table holds only
        // the children fetched before that one.
        database.childParameterDao(getAccessToken(getContext())).clearTable();
        List<ChildList> list = database.childlistDao(getAccessToken(getContext())).getChildList();


        FirstApi api = App.getApi();

        for (ChildList item : list) {
            Response<List<ChildParameter>> response = api.getListParameter(item.getSlug()).execute();
            // A refused answer is skipped, and that child ends up with no stored parameters.
            if (response.isSuccessful()) {
                List<ChildParameter> tabModels = response.body();
                for (int i = 0; i < tabModels.size(); i++) {
                    // Each parameter is tagged with the child slug it was requested for, so each
                    // stored row carries its child's slug.
                    tabModels.get(i).setSlug1(item.getSlug());
                }
                this.database.childParameterDao(getAccessToken(getContext())).insert(tabModels);

            }
        }
    }
}

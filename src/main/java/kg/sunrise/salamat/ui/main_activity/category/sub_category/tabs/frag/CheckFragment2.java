/*
 * Shows the same cached check list as CheckFragment, in the same reversed order and layout, but
 * read only: its adapter gets no listener, and nothing is sent to the server. The tab slug comes
 * from the "slug" argument and selects the tab model whose check list is shown.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.model.CheckList;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.model.CheckListAdapter2;

public class CheckFragment2 extends Fragment {

    RecyclerView recyclerView;

    private CheckListAdapter2 adapter;
    private String slug;

    private final ArrayList<CheckList> list = new ArrayList<>();

    private AppDatabase database;

    ImageView fon;

    public CheckFragment2() {
    }

    /**
     * The Bundle is empty, so slug is null unless the "slug" key is added before the view is made.
     */
    public static CheckFragment2 newInstance() {
        CheckFragment2 fragment = new CheckFragment2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chek, container, false);
        // initView sets the database and the adapter that onStartCheck needs, so it must come
        // first.
        initView(view);
        onStartCheck(slug);
        return view;
    }

    private void initView(View view) {
        database = App.getInstance().getDatabase();

        Bundle bundle = this.getArguments();

        // The arguments must be set, as newInstance does; otherwise bundle is null and this line
        // throws.
        slug = bundle.getString("slug");

        fon = view.findViewById(R.id.fon);
        Glide.with(this).load(R.drawable.fon).into(fon);

        recyclerView = view.findViewById(R.id.recyclerCheck);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new CheckListAdapter2(getContext(), list);
        recyclerView.setAdapter(adapter);
    }


    private void onStartCheck(String slug) {
        list.clear();
        // Copies the stored list and reverses it, so [a, b, c] shows as c, b, a; getById must find
        // a tab model for slug.
        list.addAll(database.tabmodelDao().getById(slug).getCheck_list());
        Collections.reverse(list);
        adapter.swapData(getContext(), list);
        adapter.notifyDataSetChanged();
    }

}

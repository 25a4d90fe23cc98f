/*
 * Shows the children stored under the current access token in a RecyclerView. onCreateView fetches
 * the Room database from App, then initView binds the views, loads the shared list field from the
 * DAO and sets the click handlers. The adapter is built over that same list instance, which
 * showData clears and refills in place before calling notifyDataSetChanged. Tapping a row sends
 * that child's slug to ChildInfoActivity, and tapping the add row opens ChildAddActivity.
 */
package kg.sunrise.salamat.ui.main_activity.child;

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
import kg.sunrise.salamat.ui.main_activity.child.child_add.ChildAddActivity;
import kg.sunrise.salamat.ui.main_activity.child.child_info.ChildInfoActivity;
import kg.sunrise.salamat.ui.main_activity.child.child_list.ChildAdapter;
import kg.sunrise.salamat.ui.main_activity.child.child_list.ChildList;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

/**
 * Lists the current profile's children from the local database and opens the add or detail screen
 * on tap; it makes no network request.
 */
public class ChildFragment extends Fragment {
    private ChildAdapter adapter;
    /**
     * Handed to ChildAdapter when it is built and read by position in the row click handler, so
     * showData changes its contents in place instead of replacing it.
     */
    List<ChildList> list = new ArrayList<>();

    TextView child, childAdd;
    ProgressBar progressBar;

    private AppDatabase database;
    public static ChildFragment newInstance(String slug, String slugChild) {
        ChildFragment firstFragment = new ChildFragment();
        Bundle args = new Bundle();
        firstFragment.setArguments(args);
        return firstFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child, container, false);

        // Must be set before initView, because initView reads the database through
        // getChildrenFromDataBase.
        database = App.getInstance().getDatabase();

        initView(view);

        return view;
    }

    public void initView(View view) {

        ImageView fon=view.findViewById(R.id.fon);
        child=view.findViewById(R.id.child);
        childAdd=view.findViewById(R.id.childadd);
        progressBar=view.findViewById(R.id.childlistpb);
        // Tints the spinner's indeterminate drawable by multiplying its colours with RGB (0, 191,
        // 255).
        progressBar.getIndeterminateDrawable().setColorFilter(Color.rgb(0,191,255), PorterDuff.Mode.MULTIPLY);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // requireNonNull throws if the fragment has no host activity, and the layout manager gets
        // the application context.
        recyclerView.setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(getActivity()).getApplication()));

        progressBar.setVisibility(View.INVISIBLE);
        // The fragment instance outlives its view, so this clear stops a re-created view from
        // adding rows on top of the old ones.
        list.clear();
        recyclerView.setAdapter(adapter = new ChildAdapter(list));
        recyclerView.setNestedScrollingEnabled(false);

        // The position indexes the fragment's list, and that entry's slug goes to
        // ChildInfoActivity under the key "slug".
        adapter.setOnClickListener(position -> {
            Intent intent=new Intent(getContext(), ChildInfoActivity.class);
            intent.putExtra("slug", list.get(position).getSlug());
            startActivity(intent);
        });

        Glide.with(this).load(R.drawable.ic_svg).into(fon);

        // Labels change only when a language has been saved. For "ky" both labels get fixed
        // Cyrillic text. For any other language only the add label comes from the string resource
        // and the title keeps its layout text.
        if (LanguageSettings.isLang(getContext())){
            if (LanguageSettings.getLang(getContext()).equals("ky")) {
                child.setText("Балдар");
                childAdd.setText("Баланы кошуу");
            } else {
                childAdd.setText(getResources().getText(R.string.childadd));
            }
        }
        // Runs the DAO query synchronously on the thread that creates the view, before the adapter
        // is notified.
        getChildrenFromDataBase();
        adapter.notifyDataSetChanged();
        // Overwrites the shared static Constants.token with the access token prefixed by "JWT ".
        Constants.token = "JWT " + ProfileSettings.getAccessToken(getContext());

        ConstraintLayout linear= view.findViewById(R.id.linearChildAdd);
        linear.setOnClickListener(v -> {
            Intent intent=new Intent(getContext(), ChildAddActivity.class);
            startActivity(intent);
        });

    }

    /**
     * When the stored list is empty nothing changes and the list stays as initView cleared it. A
     * non-empty result leads to a second query whose result is passed to showData.
     */
    private void getChildrenFromDataBase() {
        List<ChildList> storedList = database.childlistDao(ProfileSettings.getAccessToken(getContext())).getChildList();

        if (!storedList.isEmpty()) {
            showData(database.childlistDao(ProfileSettings.getAccessToken(getContext())).getChildList());
        }
    }

    /**
     * Checks the DAO for emptiness once more before replacing the list contents with childList and
     * hiding the progress bar. With an empty store, both the list and the bar are left as they
     * were.
     */
    private void showData(List<ChildList> childList) {
        List<ChildList> storedList = database.childlistDao(ProfileSettings.getAccessToken(getContext())).getChildList();
        if (!storedList.isEmpty()) {
            list.clear();
            list.addAll(childList);
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

}

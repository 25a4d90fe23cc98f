/*
 * Shows a child's stored parameter records from the local Room database in a vertical list over a
 * background image. The child's slug arrives in the fragment arguments under "slugchild".
 * onCreateView inflates the layout and calls initView, which sets up the database, image and
 * adapter. It then calls onArchive, which loads the rows for that slug into the list the adapter
 * displays. onArchive depends on initView having run first, because it uses the database and
 * adapter fields set there.
 */
package kg.sunrise.salamat.ui.main_activity.child.archive.tab_archive.Fragment;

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
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.child.get_parameter.ChildParameter;
import kg.sunrise.salamat.ui.main_activity.child.get_parameter.ChildParameterAdapter;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

public class ParameterFragmentArchive extends Fragment {
    RecyclerView recyclerParameter;
    /**
     * The adapter receives this list once in initView, and onArchive refills it in place rather
     * than replacing it.
     */
    private final List<ChildParameter> listParameter = new ArrayList<>();
    private ChildParameterAdapter adapterParameter;
    private AppDatabase database;
    ImageView ip;
String slug_child;


    public static ParameterFragmentArchive newInstance(String slugChild) {
        ParameterFragmentArchive f = new ParameterFragmentArchive();
        Bundle bundle = new Bundle();
        bundle.putString("slugchild", slugChild);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_parametr, container, false);

        initView(view);
        onArchive(slug_child);
        return view;
    }

    private void initView(View view) {
        database = App.getInstance().getDatabase();
        // Both newInstance and SPA put the slug under this key, so any caller creating this
        // fragment must use the same key.
        slug_child = getArguments().getString("slugchild");
        ip = view.findViewById(R.id.ip);
        Glide.with(this).load(R.drawable.fon).into(ip);
        recyclerParameter = view.findViewById(R.id.recyclerParameter);
        recyclerParameter.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterParameter = new ChildParameterAdapter(getContext(), listParameter);
        recyclerParameter.setAdapter(adapterParameter);
    }



    public void onArchive(String slugChild) {
        listParameter.clear();

        // The DAO is opened with the current access token, and the rows getById returns for the
        // slug replace whatever the list held before.
        listParameter.addAll(database.childParameterDao(ProfileSettings.getAccessToken(getContext()))
                .getById(slugChild));
        adapterParameter.swapData(getContext(), listParameter);
        adapterParameter.notifyDataSetChanged();
    }
}

/*
 * Shows a child's vaccination history from the local Room database as a list over a background
 * image. The slug arrives in the "slugchild" argument. onCreateView calls initView to set up the
 * database, image and ArchiveAdapter, then calls onArchive. onArchive looks up the child's info
 * record and copies its Archive entries into the list the adapter holds. onArchive relies on
 * initView having run first, since it uses the database and adapter set there.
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

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.child.archive.Archive;
import kg.sunrise.salamat.ui.main_activity.child.archive.ArchiveAdapter;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

public class VaccinationFragmentArchive extends Fragment {
    RecyclerView recyclerView;
   /**
    * The adapter gets this list in initView and onArchive later refills it in place, so the
    * fragment and the adapter share a single list.
    */
   ArrayList<Archive> list = new ArrayList<>();
    String slugChild;
    ArchiveAdapter adapter;
    private AppDatabase database;
    ImageView iv;

    public static VaccinationFragmentArchive newInstance(String slugChild) {
        VaccinationFragmentArchive f = new VaccinationFragmentArchive();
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

        View view = inflater.inflate(R.layout.fragment_vakcina, container, false);

        initView(view);
        onArchive(slugChild);
        return view;
    }

    private void initView(View view) {
        database = App.getInstance().getDatabase();
        slugChild = getArguments().getString("slugchild");
        iv = view.findViewById(R.id.iv);
        Glide.with(this).load(R.drawable.fon).into(iv);
        recyclerView = view.findViewById(R.id.recyclerVakcina);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ArchiveAdapter(list);
        recyclerView.setAdapter(adapter);
    }



    public void onArchive(String slugChild) {
        list.clear();
        // The archives are read from the one child info record found by slug, not from a table of
        // their own, and the DAO is opened with the current access token.
        list.addAll(database.childinfoDao(ProfileSettings.getAccessToken(getContext()))
                .getById(slugChild).getArchives());
        adapter.swapData(getActivity(), list);
        adapter.notifyDataSetChanged();

    }



}

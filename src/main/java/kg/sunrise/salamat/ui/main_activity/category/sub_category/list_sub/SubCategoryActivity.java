/*
 * Shows the details screen for one age category. It reads the category slug from the launching
 * intent and looks the category up in the local Room database. It then fills the title, the
 * description and the nested subcategory list, and loads a header picture plus one to four
 * zoomable information images. The slug is the state every later step keys on: getSubCategory uses
 * it for the database lookup, images picks an offline drawable or a server URL by it, Image picks
 * the panes to show and fill by it and the saved language, and FullWindow and GoTest forward it to
 * the next screens. Control runs onCreate, init, initAdapter, getSubCategory, then images and
 * Image, and the adapter must exist before getSubCategory pushes rows into it.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.image.FullWindowImage;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.test.NewTest;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class SubCategoryActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    TextView title;
    TextView description;
    String slug;
    /**
     * The four zoomable image panes. Image decides how many of them stay shown and fills them
     * asynchronously with bitmaps, and FullWindow maps a tap on each one to an item number from 1
     * to 4.
     */
    SubsamplingScaleImageView ssi1;
    SubsamplingScaleImageView ssi2;
    SubsamplingScaleImageView ssi3;
    SubsamplingScaleImageView ssi4;
    /**
     * Backing list shared with the adapter. getSubCategory appends the category's subcategories to
     * it, so it starts empty and stays empty when the subcategory table has no rows.
     */
    ArrayList<Subcategories> list = new ArrayList<>();
    SubcategoryAdapter adapter;
    Button button_test;
    private AppDatabase database;
    /**
     * Set to the displayed title after the localized title is applied. It stays null when no
     * language is saved or when the database table is empty.
     */
    String header;

    /**
     * Slugs of the six age categories that have bundled artwork. images, Image and FullWindow
     * compare the intent slug against each one with equals. A slug that matches none of them gets
     * no replacement header picture and no information images.
     */
    String nov = "novorozhdennye-2";        //заголовок(slug)
    String grud = "grudnoi-vozrast-3";
    String ml = "mladshii-vozrast-4";
    String dosh = "doshkolnyi-vozrast-5";
    String sh = "mladshii-shkolnyi-vozrast-6";
    String pod = "podrostkovyi-vozrast-7";

    /**
     * image holds the category header picture, and fon holds a fixed background drawable loaded in
     * init.
     */
    ImageView image;
    ImageView fon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so the layout is inflated
        // with AppTheme2.
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        init();
    }

    private void init() {

        // The database comes from the application-wide App instance. It must be assigned before
        // initAdapter runs, because getSubCategory queries it straight away.
        database = App.getInstance().getDatabase();
        fon = findViewById(R.id.fon);
        image = findViewById(R.id.imsub);
        ssi1 = findViewById(R.id.ssi1);
        ssi2 = findViewById(R.id.ssi2);
        ssi3 = findViewById(R.id.ssi3);
        ssi4 = findViewById(R.id.ssi4);
        button_test = findViewById(R.id.button_test);
        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        recyclerView = findViewById(R.id.recycler_view);

        // Glide loads the background drawable asynchronously and ties the request to this
        // activity's lifecycle.
        Glide.with(this)
                .load(R.drawable.ic_svg)
                .into(fon);

        // Every view must be bound first, because initAdapter attaches the RecyclerView and
        // getSubCategory then writes to title, description, image and the image panes.
        initAdapter();
    }


    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same list object that getSubCategory later fills, so at this
        // point it shows zero rows.
        adapter = new SubcategoryAdapter(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false); //выключаем прокрутку recyclerView


        Intent intent = getIntent();
        // The slug extra is the only input this screen reads. It is kept in a field because
        // images, Image, FullWindow and GoTest read it later.
        slug = intent.getStringExtra("slug");
        getSubCategory(slug);
    }

    /**
     * Opens the test screen for the same category by forwarding the slug under the same "slug"
     * key. The View argument is not read.
     */
    public void GoTest(View view) {
        Intent intent3 = new Intent(this, NewTest.class);
        intent3.putExtra("slug", slug);
        startActivity(intent3);
    }


    /**
     * Fills the screen from the local database. Glide alone may reach the network, for the picture
     * URLs in images. The parameter shadows the field but holds the same value, since initAdapter
     * passes the field. For example, with saved language "ky" and slug grud, title and description
     * come from the _kg getters and the button gets the Kyrgyz label. images then replaces the
     * header picture and, through Image, fills two panes.
     */
    private void getSubCategory(final String slug) {

        // The whole body runs only when the subcategory table has at least one row. On an empty
        // table the screen keeps blank texts, an empty list and only the background picture.
        if (!database.subCategoryDao().getSubCategory().isEmpty()) {

            // This database picture is the first request on image. When images later loads into
            // the same ImageView for one of the six slugs, Glide cancels this request for that
            // view, and the later picture is the one shown.
            Glide.with(this)
                    .load(database.subCategoryDao().getById(slug).getImage())
                    .into(image);


            // When no language has been saved, no texts are set and images is not called. Title,
            // description and all image panes then stay as inflated, and only the database header
            // picture and the list are filled.
            if (LanguageSettings.isLang(this)) {

                // Only the value "ky" selects the Kyrgyz fields; any other saved value falls
                // through to the Russian ones.
                if (LanguageSettings.getLang(this).equals("ky")) {

                    // The button label is changed only in this branch; in the Russian branch it
                    // keeps the text from the layout.
                    button_test.setText("Тест");
                    title.setText(database.subCategoryDao().getById(slug).getTitle_kg());
                    // header is read back from the TextView after setText, so it holds exactly the
                    // displayed title.
                    header = title.getText().toString(); //достать заголовок
                    description.setText(database.subCategoryDao().getById(slug).getDescription_kg());
                    images();   //ф-ция с картинками
                } else {

                    // Russian branch: same steps as the Kyrgyz one, using the _ru getters and
                    // leaving the button text untouched.
                    title.setText(database.subCategoryDao().getById(slug).getTitle_ru());
                    header = title.getText().toString();
                    description.setText(database.subCategoryDao().getById(slug).getDescription_ru());
                    images();   //ф-ция с картинками
                }
            }

            // The call appends rather than replaces. getSubCategory runs once per onCreate, so the
            // list holds only this category's children.
            list.addAll(database.subCategoryDao().getById(slug).getSubcategories());
            // swapData is given the same list object. notifyDataSetChanged then redraws every row,
            // because no changed item ranges are tracked.
            adapter.swapData(this, list);
            adapter.notifyDataSetChanged(); // обновляем список
        }
    }


    /**
     * Closes this screen and returns to the previous one in the back stack; nothing is saved.
     */
    public void onBack(View view) {
        finish();
    }


    /**
     * Chooses the header picture source by connectivity. Offline it uses a bundled drawable per
     * slug; online it builds a server URL from App.BASE_URL and a fixed media/category file path.
     * For example, slug dosh offline loads R.drawable.d, while online it loads BASE_URL followed
     * by that age group's file path. Each matched branch then calls Image to fill the panes; a
     * slug matching none of the six skips both steps.
     */
    public void images() {

        if (!Methods.isConnected(this)) {
            if (slug.equals(nov)) {
                Glide.with(this)
                        .load(R.drawable.a)
                        .into(image);

                // Image is called right after the header request starts and does not wait for it.
                // It reads only the slug and the saved language, not the loaded picture.
                Image();

            } else if (slug.equals(grud)) {
                Glide.with(this)
                        .load(R.drawable.b)
                        .into(image);

                Image();

            } else if (slug.equals(ml)) {
                Glide.with(this)
                        .load(R.drawable.c)
                        .into(image);

                Image();

            } else if (slug.equals(dosh)) {
                Glide.with(this)
                        .load(R.drawable.d)
                        .into(image);

                Image();

            } else if (slug.equals(sh)) {
                Glide.with(this)
                        .load(R.drawable.e)
                        .into(image);

                Image();

            } else if (slug.equals(pod)) {
                Glide.with(this)
                        .load(R.drawable.f)
                        .into(image);

                Image();

            }
        } else  {
            {
                if (slug.equals(nov)) {



                    // The URL is BASE_URL with the relative path appended as is, so BASE_URL must
                    // end with a slash for the path to resolve under it.
                    Glide.with(this)
                            .load(App.BASE_URL + "media/category/новорожденные.jpg")
                            .into(image);

                    Image();

                } else if (slug.equals(grud)) {
                    Glide.with(this)
                            .load(App.BASE_URL + "media/category/грудной_возраст.jpg")
                            .into(image);

                    Image();

                } else if (slug.equals(ml)) {
                    Glide.with(this)
                            .load(App.BASE_URL + "media/category/младший_возраст.jpg")
                            .into(image);
                    Image();

                } else if (slug.equals(dosh)) {

                    Glide.with(this)
                            .load(App.BASE_URL + "media/category/дошкольный_возраст.jpg")
                            .into(image);
                    Image();

                } else if (slug.equals(sh)) {

                    Glide.with(this)
                            .load(App.BASE_URL + "media/category/мл.школьный_возраст.jpg")
                            .into(image);
                    Image();

                } else if (slug.equals(pod)) {

                    Glide.with(this)
                            .load(App.BASE_URL + "media/category/подростковый_возраст.jpg")
                            .into(image);
                    Image();

                }
            }
        }

    }

    //начало обработчика нажатий на картинки
    public void FullWindow(View view) {
        // One intent is filled in two steps before it is started: first the item number from the
        // tapped pane, then the slug.
        Intent intent4 = new Intent(this, FullWindowImage.class);

        // Maps each pane to "item1" through "item4". A View with any other id leaves the item
        // extra unset.
        switch (view.getId()) {
            case R.id.ssi1:
                intent4.putExtra("item", "item" + "1");
                break;
            case R.id.ssi2:
                intent4.putExtra("item", "item" + "2");
                break;
            case R.id.ssi3:
                intent4.putExtra("item", "item" + "3");
                break;
            case R.id.ssi4:
                intent4.putExtra("item", "item" + "4");
                break;
        }

        // Each branch puts the constant equal to the current slug, so for the six known slugs the
        // extra is just slug itself. For any other slug no "slug" extra is added, and
        // FullWindowImage receives only the item.
        if (slug.equals(nov)) {
            intent4.putExtra("slug", nov);

        } else if (slug.equals(grud)) {
            intent4.putExtra("slug", grud);

        } else if (slug.equals(ml)) {
            intent4.putExtra("slug", ml);

        } else if (slug.equals(dosh)) {
            intent4.putExtra("slug", dosh);

        } else if (slug.equals(sh)) {
            intent4.putExtra("slug", sh);

        } else if (slug.equals(pod)) {
            intent4.putExtra("slug", pod);
        }
        // The viewer is started whether or not either extra was added.
        startActivity(intent4);
    }   //конец обработчика нажатий на картинки


    /**
     * Decides how many panes stay shown and which bundled drawables fill them, by saved language
     * and slug. nov shows one pane; grud, ml, sh and pod show two; dosh leaves all four to the
     * layout and fills them. "ky" picks the _kg drawables and any other saved language the _ru
     * ones. Without a saved language nothing changes. Visibility is only ever set to GONE here,
     * never back to VISIBLE.
     */
    public void Image() {

        if (LanguageSettings.isLang(this)) {

            if (LanguageSettings.getLang(this).equals("ky")) {

                if (slug.equals(nov)) {

                    // For nov, ssi2 is hidden here as well as ssi3 and ssi4 by Gone, which leaves
                    // only ssi1.
                    ssi2.setVisibility(View.GONE);       //задаём кол-во(1-4) и язык(kg, ru) картинок
                    Gone();

                    // Each pane gets its bitmap through a SimpleTarget, because
                    // SubsamplingScaleImageView is not fed by a plain ImageView load. Glide
                    // decodes the drawable to a Bitmap, and onResourceReady hands it to the pane
                    // wrapped by ImageSource.bitmap. The requests of one branch run in parallel
                    // and may finish in any order, and each writes only its own pane. No failure
                    // callback is overridden, so a failed load leaves its pane empty.
                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.opis_kg)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi1.setImage(ImageSource.bitmap(resource));
                                }
                            });
                } else if (slug.equals(grud)) {

                    // Gone hides ssi3 and ssi4, so only the two filled panes remain.
                    Gone();

                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.gr_kg1)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi1.setImage(ImageSource.bitmap(resource));
                                }
                            });

                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.gr_kg2)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi2.setImage(ImageSource.bitmap(resource));
                                }
                            });
                } else if (slug.equals(ml)) {

                    Gone();

                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.ml_kg1)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi1.setImage(ImageSource.bitmap(resource));
                                }
                            });
                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.ml_kg2)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi2.setImage(ImageSource.bitmap(resource));
                                }
                            });
                } else if (slug.equals(dosh)) {

                    // dosh is the only slug that never calls Gone. All four panes keep their
                    // layout visibility, and each receives its own drawable.
                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.dosh_kg1)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi1.setImage(ImageSource.bitmap(resource));
                                }
                            });
                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.dosh_kg2)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi2.setImage(ImageSource.bitmap(resource));
                                }
                            });
                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.dosh_kg3)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi3.setImage(ImageSource.bitmap(resource));
                                }
                            });
                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.dosh_kg4)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi4.setImage(ImageSource.bitmap(resource));
                                }
                            });
                } else if (slug.equals(sh)) {

                    // Same two-pane pattern as grud and ml: hide the last two panes, then fill
                    // ssi1 and ssi2.
                    Gone();

                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.mlsh_kg1)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi1.setImage(ImageSource.bitmap(resource));
                                }
                            });
                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.mlsh_kg2)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi2.setImage(ImageSource.bitmap(resource));
                                }
                            });
                } else if (slug.equals(pod)) {

                    Gone();

                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.pod_kg1)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi1.setImage(ImageSource.bitmap(resource));
                                }
                            });
                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.pod_kg2)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi2.setImage(ImageSource.bitmap(resource));
                                }
                            });
                }
            } else {


                // The Russian branch mirrors the Kyrgyz one pane for pane, swapping each _kg
                // drawable for its _ru counterpart.
                if (slug.equals(nov)) {

                    ssi2.setVisibility(View.GONE);
                    Gone();

                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.opis_ru)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi1.setImage(ImageSource.bitmap(resource));
                                }
                            });
                } else if (slug.equals(grud)) {

                    Gone();

                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.gr_ru1)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi1.setImage(ImageSource.bitmap(resource));
                                }
                            });

                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.gr_ru2)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi2.setImage(ImageSource.bitmap(resource));
                                }
                            });
                } else if (slug.equals(ml)) {

                    Gone();

                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.ml_ru1)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi1.setImage(ImageSource.bitmap(resource));
                                }
                            });
                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.ml_ru2)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi2.setImage(ImageSource.bitmap(resource));
                                }
                            });
                } else if (slug.equals(dosh)) {

                    // As in the Kyrgyz branch, dosh fills all four panes and hides none.
                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.dosh_ru1)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi1.setImage(ImageSource.bitmap(resource));
                                }
                            });
                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.dosh_ru2)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi2.setImage(ImageSource.bitmap(resource));
                                }
                            });
                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.dosh_ru3)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi3.setImage(ImageSource.bitmap(resource));
                                }
                            });
                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.dosh_ru4)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi4.setImage(ImageSource.bitmap(resource));
                                }
                            });
                } else if (slug.equals(sh)) {

                    Gone();

                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.mlsh_ru1)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi1.setImage(ImageSource.bitmap(resource));
                                }
                            });
                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.mlsh_ru2)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi2.setImage(ImageSource.bitmap(resource));
                                }
                            });
                } else if (slug.equals(pod)) {

                    Gone();

                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.pod_ru1)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi1.setImage(ImageSource.bitmap(resource));
                                }
                            });
                    Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.pod_ru2)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ssi2.setImage(ImageSource.bitmap(resource));
                                }
                            });
                }
            }
        }
    }


    /**
     * View.GONE takes the third and fourth panes out of the layout, so they leave no empty space.
     * Every slug branch in Image calls this except dosh.
     */
    public void Gone() {
        ssi3.setVisibility(View.GONE);
        ssi4.setVisibility(View.GONE);
    }

}

/*
 * Builds the launcher screen in one pass of onCreate and keeps nothing in fields. Three parallel
 * string arrays become promo entries for a horizontal slider and a vertical list. The overlays
 * typed array becomes thumbnail models for one grid. The files in the app's external Pictures
 * folder become sorted absolute paths for the gallery grid.
 */
package optimus.couplephotoeditor.Activity;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import optimus.couplephotoeditor.Adapter.AppList_Adapter_splash1;
import optimus.couplephotoeditor.Adapter.GalleryAdapter;
import optimus.couplephotoeditor.Adapter.OverlayAdpter;
import optimus.couplephotoeditor.Adapter.SliderAdapter;
import optimus.couplephotoeditor.Modal.overlayModel;
import optimus.couplephotoeditor.R;
import optimus.couplephotoeditor.Rest.Datum;

/**
 * The launcher: shows the promoted apps as cards and as a list, the overlays, and the saved
 * images.
 */
public class BikeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_bike);

        ArrayList<String> dName = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.promo_names)));
        ArrayList<String> dIcon = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.promo_icon_links)));
        ArrayList<String> dLink = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.promo_links)));
        ArrayList<Datum> apps = new ArrayList<>();
        // The loop runs over the names, so the icon and link arrays need at least as many entries
        // or get(i) throws; any extra entries are ignored. For example, three names, three icons
        // and three links give three Datum objects.
        for (int i = 0; i < dName.size(); i++) {
            apps.add(new Datum(dName.get(i), dIcon.get(i), dLink.get(i)));
        }

        RecyclerView rvSlider = findViewById(R.id.rvSlider);
        rvSlider.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSlider.setAdapter(new SliderAdapter(this, apps));

        RecyclerView rvAppList = findViewById(R.id.rvAppList);
        rvAppList.setLayoutManager(new LinearLayoutManager(this));
        // This adapter gets the three raw lists in link, icon, name order, not the Datum list
        // built above.
        rvAppList.setAdapter(new AppList_Adapter_splash1(this, dLink, dIcon, dName));

        ArrayList<overlayModel> overlays = new ArrayList<>();
        TypedArray thumbs = getResources().obtainTypedArray(R.array.overlays);
        for (int i = 0; i < thumbs.length(); i++) {
            // An entry that is not a resource gives id 0, the default passed here.
            overlays.add(new overlayModel(thumbs.getResourceId(i, 0)));
        }
        // The typed array is released here, so it must not be read after this line.
        thumbs.recycle();
        ((GridView) findViewById(R.id.gvOverlay)).setAdapter(new OverlayAdpter(this, overlays));

        // The saved images: every file in the folder that the FileProvider shares.
        ArrayList<String> paths = new ArrayList<>();
        // listFiles returns null when the path cannot be listed, hence the check; an empty folder
        // just gives an empty gallery.
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            // File ordering compares path names, so a.png comes before b.png and the gallery cells
            // follow that order.
            Arrays.sort(files);
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        ((GridView) findViewById(R.id.gvGallery)).setAdapter(new GalleryAdapter(this, paths));
    }
}

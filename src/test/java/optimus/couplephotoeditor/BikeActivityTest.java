/*
 * Every test starts from the state set up in start: a stored share message, two PNGs in the saved
 * folder (a.png at 40x30, b.png at 50x20), and a fully launched activity. Tests click views in the
 * gallery, slider and app list. They read the results back through Robolectric shadows as started
 * intents, the latest dialog, toasts and the wallpaper bitmap. The chosen helper unwraps a chooser
 * intent, and dialogOf opens a gallery cell's dialog.
 */
package optimus.couplephotoeditor;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import optimus.couplephotoeditor.Activity.BikeActivity;
import optimus.couplephotoeditor.Adapter.GalleryAdapter;
import optimus.couplephotoeditor.Rest.GetAdsId;
import optimus.couplephotoeditor.shadows.ShadowMediaScannerConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app does, started as the launcher and worked through the views it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BikeActivityTest {
    private Application app;
    /**
     * Because the listing is sorted, first is gallery cell 0 and second is cell 1.
     */
    private File first, second;
    private BikeActivity activity;
    private GridView gallery;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously before the activity is built, so the share text can include
        // this message.
        app.getSharedPreferences(GetAdsId.PREFS, Context.MODE_PRIVATE).edit()
                .putString(GetAdsId.SHARE_CONTENT, "Try this editor").commit();
        // This is the same folder that the activity lists for its gallery.
        File saved = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        first = image(new File(saved, "a.png"), 40, 30);
        second = image(new File(saved, "b.png"), 50, 20);
        // setup drives the activity through create, start, resume and visible, so its views exist
        // and are attached.
        activity = Robolectric.buildActivity(BikeActivity.class).setup().get();
        gallery = activity.findViewById(R.id.gvGallery);
        // The grid has children only after layout and image loading, which idle lets finish.
        idle();
    }

    private static File image(File file, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; the sizes matter because the
            // wallpaper test checks the width of 40.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Lets Glide's background work post back, and the views lay out again. */
    private static void idle() throws InterruptedException {
        // Ten rounds of 20 ms real sleep plus 20 ms of looper time. The sleep lets background
        // decoding finish, and idleFor runs the work it posts.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private Intent chosen(String title) {
        // This call consumes the recorded intent; if nothing was started it returns null and the
        // next line fails.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private Dialog dialogOf(int cell, int button) {
        // getChildAt indexes the laid-out children, so a cell index matches an adapter position
        // only while every item is on screen.
        gallery.getChildAt(cell).findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void galleryShowsEachSavedImage() {
        // Two files in the folder give exactly two cells.
        assertEquals(2, gallery.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertNotNull(((ImageView) gallery.getChildAt(i).findViewById(R.id.imgIcon)).getDrawable());
        }
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() {
        // Cell 1 is b.png, so the URI below ends in b.png.
        gallery.getChildAt(1).findViewById(R.id.imgShare).performClick();
        Intent send = chosen("Share Image");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse("content://optimus.couplephotoeditor.optimus.couplephotoeditor.provider/saved_images/b.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The text is the stored message, one space, then the store link.
        assertEquals("Try this editor https://play.google.com/store/apps/details?id=optimus.couplephotoeditor",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void setAsWallpaperOnlyOnYes() {
        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        // Answering No first must leave the wallpaper unset.
        dialogOf(0, R.id.imgSetAs).findViewById(R.id.btn_no).performClick();
        assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));

        Dialog dialog = dialogOf(0, R.id.imgSetAs);
        assertEquals("Do You Want to Set As Wallpaper ?", ((TextView) dialog.findViewById(R.id.text_dialog_title)).getText().toString());
        dialog.findViewById(R.id.btn_yes).performClick();
        // A width of 40 is that of a.png, which shows cell 0's file was used.
        assertEquals(40, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesFileAndCellOnlyOnYes() throws Exception {
        dialogOf(0, R.id.imgDelete).findViewById(R.id.btn_no).performClick();
        assertTrue(first.exists());

        // After Yes, idle lets the grid lay out again, so the count drops from 2 to 1 with no
        // toast.
        dialogOf(0, R.id.imgDelete).findViewById(R.id.btn_yes).performClick();
        idle();
        assertFalse(first.exists());
        assertEquals(1, gallery.getChildCount());
        assertNull(ShadowToast.getLatestToast());

        // Cell 0 is now b.png; deleting the last image raises the empty-gallery toast.
        dialogOf(0, R.id.imgDelete).findViewById(R.id.btn_yes).performClick();
        assertFalse(second.exists());
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = ShadowMediaScannerConnection.class)
    public void shareImageOpensChooserOnceScanned() {
        ((GalleryAdapter) gallery.getAdapter()).shareImage("My video", second.getPath());
        // The shadow scanner reports completion immediately, so the chooser is already started;
        // the stream is a plain file URI, not a provider URI.
        Intent send = chosen("Share Video");
        assertEquals("My video", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(second), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void overlayGridShowsEachThumbnail() {
        GridView overlays = activity.findViewById(R.id.gvOverlay);
        // The expected count is read from resources, so the test follows the array's length.
        int count = app.getResources().obtainTypedArray(R.array.overlays).length();
        assertEquals(count, overlays.getChildCount());
        for (int i = 0; i < count; i++) {
            assertNotNull(((BitmapDrawable) ((ImageView) overlays.getChildAt(i)).getDrawable()).getBitmap());
        }
    }

    @Test
    public void sliderCardsCycleBackgroundsAndOpenTheirLink() throws Exception {
        RecyclerView slider = activity.findViewById(R.id.rvSlider);
        String[] names = app.getResources().getStringArray(R.array.promo_names);
        // Backgrounds cycle through these six; for example, position 7 uses 7 % 6 = 1, which is
        // splashbg2.
        int[] backs = {R.drawable.splashbg1, R.drawable.splashbg2, R.drawable.splashbg3,
                R.drawable.splashbg4, R.drawable.splashbg5, R.drawable.splashbg6};
        for (int position = 0; position < names.length; position++) {
            // Scrolling and idling binds the holder; otherwise findViewHolderForAdapterPosition
            // returns null for an off-screen position.
            slider.scrollToPosition(position);
            idle();
            View card = slider.findViewHolderForAdapterPosition(position).itemView;
            assertEquals(names[position], ((TextView) card.findViewById(R.id.tvAppName)).getText().toString());
            Bitmap back = ((BitmapDrawable) card.findViewById(R.id.llbg).getBackground()).getBitmap();
            // Comparing the top-left pixel checks which drawable was decoded without comparing
            // whole bitmaps.
            assertEquals(BitmapFactory.decodeResource(app.getResources(), backs[position % 6]).getPixel(0, 0), back.getPixel(0, 0));
        }
        slider.findViewHolderForAdapterPosition(names.length - 1).itemView.findViewById(R.id.ll_app).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(app.getResources().getStringArray(R.array.promo_links)[names.length - 1], view.getDataString());
    }

    @Test
    public void appRowOpensItsLinkOrToastsWithoutPlay() {
        RecyclerView list = activity.findViewById(R.id.rvAppList);
        list.getChildAt(1).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(app.getResources().getStringArray(R.array.promo_links)[1], view.getDataString());

        // With this flag set, starting an intent that no activity resolves throws, and the second
        // click must then show the toast instead.
        shadowOf(app).checkActivities(true);
        list.getChildAt(1).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }
}

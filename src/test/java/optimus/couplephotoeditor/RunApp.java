package optimus.couplephotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import optimus.couplephotoeditor.Activity.BikeActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: `mvn test -Dtest=RunApp [-Dimages=DIR]`. The files of DIR are
 * put in the saved-images folder first; a PNG of the whole window is written to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        String images = System.getProperty("images");
        if (images != null && !images.isEmpty()) {
            File saved = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            for (File file : new File(images).listFiles()) {
                Files.copy(file.toPath(), new File(saved, file.getName()).toPath());
            }
        }
        BikeActivity activity = Robolectric.buildActivity(BikeActivity.class).setup().get();
        for (int i = 0; i < 20; i++) { // Glide decodes off the main thread, then posts to it
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshot.png").getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println(out);
    }
}

/*
 * Renders the home screen once and saves a picture of it. It waits for the list and the first
 * preview, prints each row, then draws the window's decor view into a bitmap and writes a PNG.
 */
package start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrira.project.rosco.AppHarness;
import com.elrira.project.rosco.MainActivity;
import com.mc.pedition.trains.rails.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the app under Robolectric with the
 * stand-ins of stubs/, waits for the home screen, prints its rows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness {
    @Test
    public void run() throws Exception {
        MainActivity activity = launch().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        ImageView preview = list.getChildAt(0).findViewById(R.id.contentPreview);
        // Waiting for the first preview means the picture shows a loaded image rather than an
        // empty slot.
        waitFor(() -> preview.getDrawable() != null);
        System.out.println("Home screen:");
        for (String row : rows(list)) {
            System.out.println("  " + row);
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. Native graphics mode is what makes this
        // drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist or the stream fails to open. PNG is lossless, so
        // the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }
}

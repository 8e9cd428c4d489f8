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

import stubs.ContentServer;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the app under Robolectric with the
 * stand-ins of stubs/, waits for the home screen, prints its rows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void run() throws Exception {
        ContentServer server = AppHarness.startServer();
        AppHarness.registerMediaStore();
        try {
            MainActivity activity = AppHarness.launch().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            AppHarness.waitFor(() -> list.getChildCount() > 0);
            ImageView preview = list.getChildAt(0).findViewById(R.id.contentPreview);
            AppHarness.waitFor(() -> preview.getDrawable() != null);
            System.out.println("Home screen:");
            for (String row : AppHarness.rows(list)) {
                System.out.println("  " + row);
            }
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/home.png");
        } finally {
            server.stop();
        }
    }
}

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import ch.zenrotix.Screens;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would, in Robolectric: the stand-ins, then the manifest's launcher
 * activity. Prints the texts on screen and writes target/launch.png. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		final Activity main = Screens.startMainActivity();
		final long start = System.currentTimeMillis();
		// Let today's games download.
		Screens.waitFor(() -> System.currentTimeMillis() - start > 3000);
		View window = main.getWindow().getDecorView();
		System.out.println("== " + main.getClass().getSimpleName() + " \"" + main.getActionBar().getTitle() + "\"");
		for (String text : Screens.texts(window)) {
			System.out.println(text);
		}
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== next screen: " + shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}

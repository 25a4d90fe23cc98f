package kg.sunrise.salamat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kg.sunrise.salamat.offline.DownloadActivity;
import kg.sunrise.salamat.ui.start.LanguageActivity;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launcherSignedOutOpensLanguage() {
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(LanguageActivity.class, next).setup();
    }
}

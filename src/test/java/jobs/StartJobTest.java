package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import app.ui.LoginSelectActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: start. A new user's start shows the splash, which reads the server list from the stand-in and opens the login
 * choice; the application's own service (BgService) is bound to it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    @Test
    public void newUserReachesTheLoginChoice() throws Exception {
        try (Program program = new Program()) {
            LoginSelectActivity choice = program.start(LoginSelectActivity.class);
            assertFalse(choice.isFinishing());
            assertEquals(program.server.baseUrl(), unnamed.UrlConfig.baseUrl);
            program.until(() -> app.common.RcApplication.getInstance().bgService != null);
            assertNotNull(app.common.RcApplication.getInstance().bgService);
        }
    }
}

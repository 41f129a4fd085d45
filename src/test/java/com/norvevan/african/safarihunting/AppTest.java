/*
 * Checks the app's manifest wiring: the launcher opens ClassPlayerFooActivity, both activities
 * start, Runable.run starts SafeModelCheckMailServ, and the C2D_MESSAGE permission is
 * signature-protected.
 */
package com.norvevan.african.safarihunting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensClassPlayerFooActivityAndHelpOpens() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ClassPlayerFooActivity.class.getName(), launch.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(ClassPlayerFooActivity.class, launch).setup().get());
        // Built without any intent, so this activity has to open with none.
        assertNotNull(Robolectric.buildActivity(HelpOpenedOnLoadActivity_.class).setup().get());
    }

    @Test
    public void runStartsTheService() {
        // Robolectric records the service start instead of running it; the recorded intent is then
        // used to create and start the service with flags 0 and start id 1.
        Runable.run(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SafeModelCheckMailServ.class.getName(), started.getComponent().getClassName());
        assertNotNull(Robolectric.buildService(SafeModelCheckMailServ.class, started).create().startCommand(0, 1).get());
    }

    @Test
    public void manifestDeclaresTheNamedPermission() throws PackageManager.NameNotFoundException {
        // Only signature protection passes; the permission is looked up by the name held in
        // Manifest.permission.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, app.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).protectionLevel);
    }
}

/*
 * Tests the helper classes TimeAgo, InputValidation and PermissionUtils on their own, without the
 * mock server, since this class does not extend AppTestSupport. TimeAgo is checked over its ranges
 * from "now" to days, plus a future time. InputValidation is checked for blank text, a bad email
 * and a trimmed good one. PermissionUtils is checked for asking only for the permission that is
 * missing.
 */
package org.galnotia.picearn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import org.galnotia.picearn.utils.InputValidation;
import org.galnotia.picearn.utils.PermissionUtils;
import org.galnotia.picearn.utils.TimeAgo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * One minute in milliseconds.
     */
    private static final long MINUTE = 60_000;

    @Test
    public void timeAgoNamesEachRange() {
        long now = System.currentTimeMillis();
        // Times under a minute read as "now". Ninety seconds ago gives "1 minute ago".
        assertEquals("now", TimeAgo.getTimeAgo(now - MINUTE / 2));
        assertEquals("1 minute ago", TimeAgo.getTimeAgo(now - MINUTE * 3 / 2));
        assertEquals("10 minutes ago", TimeAgo.getTimeAgo(now - 10 * MINUTE));
        // The same moment given in seconds, the millisecond value divided by 1000, must give the
        // same text.
        assertEquals("10 minutes ago", TimeAgo.getTimeAgo((now - 10 * MINUTE) / 1000));
        assertEquals("1 hour ago", TimeAgo.getTimeAgo(now - 60 * MINUTE));
        assertEquals("5 hours ago", TimeAgo.getTimeAgo(now - 5 * 60 * MINUTE));
        // 30 hours ago still reads "24 hours ago". 73 hours reads "3 days", with no "ago".
        assertEquals("24 hours ago", TimeAgo.getTimeAgo(now - 30 * 60 * MINUTE));
        assertEquals("3 days", TimeAgo.getTimeAgo(now - 73 * 60 * MINUTE));
        // A time one minute in the future gives null.
        assertNull(TimeAgo.getTimeAgo(now + MINUTE));
    }

    @Test
    public void inputValidationFlagsBlankFieldsAndBadEmails() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText("   ");
        // Text that is only spaces counts as empty, and the field gets the error "Fill properly".
        assertTrue(InputValidation.isNullOrEmpty(field));
        assertEquals("Fill properly", field.getError().toString());
        field.setText("ann@example");
        assertFalse(InputValidation.isNullOrEmpty(field));
        // "ann@example" is not blank but fails the email check, which sets "Email is invalid".
        assertFalse(InputValidation.isValidEmail(field));
        assertEquals("Email is invalid", field.getError().toString());
        field.setText(" ann@example.org ");
        // Spaces around a valid address do not make it fail.
        assertTrue(InputValidation.isValidEmail(field));
    }

    @Test
    public void permissionsHoldOnlyWhenAllAreGrantedAndEachMissingOneIsAskedFor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(activity.getApplication()).grantPermissions(permissions[1]);
        // Only the camera permission is missing, so the check fails and requests just that one.
        assertFalse(PermissionUtils.hasPermission(activity, permissions));
        assertArrayEquals(new String[]{permissions[0]}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(permissions[0]);
        // Once both permissions are granted, the check passes.
        assertTrue(PermissionUtils.hasPermission(activity, permissions));
    }
}

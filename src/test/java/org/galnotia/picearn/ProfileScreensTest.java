/*
 * Tests the screens opened from the profile tab: user info editing, withdraw requests and the
 * "more" screen. Each starts from dashboard() on the profile tab. Each checks the form fields that
 * reach the mock server and what LoginPreferences stores afterwards. Failure replies of "500" and
 * "drop" must still close the progress dialog.
 */
package org.galnotia.picearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import org.galnotia.picearn.ui.activities.DashBoardActivity;
import org.galnotia.picearn.ui.activities.login.LoginActivity;
import org.galnotia.picearn.utils.LoginPreferences;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The screens that the profile opens: user info, withdraw and more. */
public class ProfileScreensTest extends AppTestSupport {

    private static AlertDialog dialog(int editId, String value) {
        // Uses the most recently shown alert dialog, which is the editor that the card click just
        // opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(editId)).setText(value);
        return dialog;
    }

    @Test
    public void userInfoShowsTheUserAndStoresWhatChanges() throws Exception {
        DashBoardActivity activity = dashboard(R.id.navigation_profile);
        click(activity, R.id.editProfileBtn);
        // Waits until the user's email from the default get_user reply is shown.
        idleUntil(() -> text(activity, R.id.userEmailTv).equals("ann@example.org"));
        assertEquals("PE1007", text(activity, R.id.userReferralTv));
        click(activity, R.id.emailCv);
        // The email card gives this toast and opens no editor.
        awaitToast("Could not change");

        click(activity, R.id.bioCv);
        dialog(R.id.userInfoEt, "Loves dogs").findViewById(R.id.updateUserBtn).performClick();
        // The bio is sent as the field name "bio" with the new value and user 7.
        assertTrue(request("update_user.php").endsWith("userId=7&value=Loves dogs&field=bio"));
        idleUntil(() -> "Loves dogs".equals(LoginPreferences.getUserBio(activity)));

        click(activity, R.id.rulesCv);
        // The rulesCv card edits the full name, sent as field "fName".
        dialog(R.id.userInfoEt, "Ann Moss").findViewById(R.id.updateUserBtn).performClick();
        assertTrue(request("update_user.php").endsWith("userId=7&value=Ann Moss&field=fName"));
        idleUntil(() -> "Ann Moss".equals(LoginPreferences.getUserFName(activity)));

        TextView password = activity.findViewById(R.id.userPasswordTv);
        // The password field is shown masked.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(activity, R.id.passwordCv);
        // The password editor opens with an empty field, not the stored password.
        assertEquals("", ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.userInfoEt)).getText().toString());
        dialog(R.id.userInfoEt, "n3w").findViewById(R.id.updateUserBtn).performClick();
        awaitNoDialog();
        // After a password change, the stored password reads as empty.
        assertEquals("", LoginPreferences.getUserPassword(activity));

        // A 500 reply must still dismiss the progress dialog.
        reply("update_user.php", "500");
        click(activity, R.id.bioCv);
        dialog(R.id.userInfoEt, "Loves owls").findViewById(R.id.updateUserBtn).performClick();
        awaitNoDialog();

        // Removing the key brings back the dispatcher's default errorCode 200 reply.
        replies.remove("update_user.php");
        click(activity, R.id.bioCv);
        dialog(R.id.userInfoEt, "Loves birds").findViewById(R.id.updateUserBtn).performClick();
        // Pressing back before the reply arrives must not stop the new bio from being stored.
        activity.onBackPressed();
        idleUntil(() -> "Loves birds".equals(LoginPreferences.getUserBio(activity)));
    }

    @Test
    public void withdrawNeedsAHundredPointsAndSendsMethodDetailPointsAndEarning() throws Exception {
        // 90 points is under the 100-point minimum that the toast names, so no request is sent.
        reply("get_my_points.php", "{\"points\":90.0}");
        DashBoardActivity activity = dashboard(R.id.navigation_profile);
        idleUntil(() -> text(activity, R.id.pointsTv).contains("90"));
        click(activity, R.id.withdrawCv);
        click(activity, R.id.paypalImg);
        awaitToast("Minimum withdraw limit is 100 points");
        assertNoRequest("withdraw_payment_request.php");

        reply("get_my_points.php", "{\"points\":150.0}");
        // Going back reloads the profile, which now reads 150 points.
        activity.onBackPressed();
        idleUntil(() -> text(activity, R.id.pointsTv).contains("150"));
        click(activity, R.id.withdrawCv);
        click(activity, R.id.bKashImg);
        dialog(R.id.accountEt, "01711").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        String sent = request("withdraw_payment_request.php");
        // The earning is one tenth of the points: 150.0 points send earning=15.0.
        assertTrue(sent.contains("userId=7&points=150.0&earning=15.0&requestDate="));
        assertTrue(sent.endsWith("&status=0&withdrawMethod=BKash&withdrawDetail=01711"));
        awaitNoDialog();

        // Each failure, an HTTP 500 and a dropped connection, must still close the progress
        // dialog.
        for (String failure : new String[] {"500", "drop"}) {
            reply("withdraw_payment_request.php", failure);
            click(activity, R.id.bKashImg);
            dialog(R.id.accountEt, "01711").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            awaitNoDialog();
        }
    }

    @Test
    public void moreSharesTheReferralCodeAndLogsOut() throws Exception {
        DashBoardActivity activity = dashboard(R.id.navigation_profile);
        click(activity, R.id.moreCv);
        click(activity, R.id.referCv);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the referral code on its own line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nPE1007"));

        click(activity, R.id.logOutCv);
        // Logging out resets the stored user id to "0" and finishes the dashboard before the login
        // screen starts.
        assertEquals("0", LoginPreferences.getUserId(activity));
        assertTrue(activity.isFinishing());
        next(activity, LoginActivity.class);
    }
}

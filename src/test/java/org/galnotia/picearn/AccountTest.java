/*
 * Drives the sign-in, sign-up and forgot-password screens under Robolectric, starting each test
 * from the package's launcher intent. Each step sets the server's canned reply for a script before
 * the click that sends the request. The tests then check the request body, the toast, the dialog
 * and the next activity. A 500 reply first checks that the progress dialog closes on an HTTP
 * error. Successful sign-in or sign-up must store the user in LoginPreferences and open
 * DashBoardActivity.
 */
package org.galnotia.picearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.galnotia.picearn.ui.activities.DashBoardActivity;
import org.galnotia.picearn.ui.activities.SignupActivity;
import org.galnotia.picearn.ui.activities.forgot.ForgotPasswordActivity;
import org.galnotia.picearn.ui.activities.login.LoginActivity;
import org.galnotia.picearn.utils.LoginPreferences;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AccountTest extends AppTestSupport {

    /**
     * Starts from the manifest's launcher intent rather than naming the activity, and first
     * asserts that the launcher really is LoginActivity.
     */
    private static LoginActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.galnotia.picearn");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    @Test
    public void theLauncherActivityOpensWithItsSignInFields() {
        LoginActivity activity = start();
        // On this screen the email field has the id forgotPswEt, and its hint must read "Email".
        assertEquals("Email", ((EditText) activity.findViewById(R.id.forgotPswEt)).getHint());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passwordEt).getVisibility());
        assertEquals("Sign in", text(activity, R.id.submitBtn));
    }

    @Test
    public void signInStoresTheUserAndOpensTheDashboardOrRefusesBadCredentials() throws Exception {
        LoginActivity activity = start();
        // With no email or password typed, a click must send no login.php request.
        click(activity, R.id.submitBtn);
        assertNoRequest("login.php");

        type(activity, R.id.forgotPswEt, "ann@example.org");
        type(activity, R.id.passwordEt, "wrong");
        // A 500 reply must end with the progress dialog closed.
        reply("login.php", "500");
        click(activity, R.id.submitBtn);
        awaitNoDialog();
        reply("login.php", "{\"errorResponse\":{\"isError\":true}}");
        click(activity, R.id.submitBtn);
        // The form body must end with the email and password fields in that order.
        assertTrue(request("login.php").endsWith("email=ann@example.org&password=wrong"));
        awaitToast("Invalid email or password");

        type(activity, R.id.passwordEt, "secret");
        // The reply carries the password "secret", yet the stored password is expected to be
        // empty.
        reply("login.php", "{\"user\":{\"userId\":\"7\",\"fullName\":\"Ann Lee\",\"password\":\"secret\",\"referalCode\":\"PE1007\"},"
                + "\"errorResponse\":{\"isError\":false}}");
        click(activity, R.id.submitBtn);
        // Waits until LoginActivity finishes, which happens on the way to the dashboard.
        idleUntil(activity::isFinishing);
        assertEquals("7", LoginPreferences.getUserId(activity));
        assertEquals("PE1007", LoginPreferences.getUserRefCode(activity));
        assertEquals("", LoginPreferences.getUserPassword(activity));
        next(activity, DashBoardActivity.class);
    }

    @Test
    public void signUpNeedsNameEmailMobileAndPasswordButNotAReferralCode() throws Exception {
        LoginActivity login = start();
        click(login, R.id.signUpTv);
        SignupActivity activity = next(login, SignupActivity.class);
        type(activity, R.id.emailEt, "bo@example.org");
        type(activity, R.id.mobileNoEt, "0172");
        type(activity, R.id.refferalCodeEt, "PE1007");
        // Name and password are still empty, so even with email, mobile and a referral code filled
        // in no signup.php request may go out.
        click(activity, R.id.signUpBtn);
        assertNoRequest("signup.php");

        type(activity, R.id.fullNameEt, "Bo Chan");
        type(activity, R.id.passwordEt, "pw");
        // Clearing the referral code shows that sign-up proceeds without one.
        type(activity, R.id.refferalCodeEt, "");
        reply("signup.php", "500");
        click(activity, R.id.signUpBtn);
        awaitNoDialog();
        // Code "400" must show the server's message and close the dialog, leaving the user on the
        // sign-up screen.
        reply("signup.php", "{\"errorCode\":\"400\",\"message\":\"Try again\"}");
        click(activity, R.id.signUpBtn);
        awaitToast("Try again");
        awaitNoDialog();
        reply("signup.php", "{\"errorCode\":\"100\",\"message\":\"This email is already registered\"}");
        click(activity, R.id.signUpBtn);
        // The four required fields appear in this order in the form body. "contains" allows a
        // referral field elsewhere.
        assertTrue(request("signup.php").contains("fullName=Bo Chan&email=bo@example.org&mobile=0172&password=pw"));
        awaitToast("This email is already registered");

        // The referral code is typed again before the "200" reply, whose userId and code then
        // replace any earlier values in LoginPreferences.
        type(activity, R.id.refferalCodeEt, "PE1007");
        reply("signup.php", "{\"errorCode\":\"200\",\"message\":\"Account created\",\"userId\":\"9\",\"referalCode\":\"PE1009\"}");
        click(activity, R.id.signUpBtn);
        idleUntil(activity::isFinishing);
        assertEquals("9", LoginPreferences.getUserId(activity));
        assertEquals("Bo Chan", LoginPreferences.getUserFName(activity));
        assertEquals("PE1009", LoginPreferences.getUserRefCode(activity));
        next(activity, DashBoardActivity.class);
    }

    @Test
    public void forgotPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = start();
        click(login, R.id.forgotPswTv);
        ForgotPasswordActivity activity = next(login, ForgotPasswordActivity.class);
        type(activity, R.id.forgotPswEt, "ann@example.org");
        reply("recover_password.php", "500");
        click(activity, R.id.submitBtn);
        awaitNoDialog();
        reply("recover_password.php", "{\"errorCode\":\"200\",\"message\":\"Your password was sent to ann@example.org\"}");
        click(activity, R.id.submitBtn);
        assertTrue(request("recover_password.php").endsWith("email=ann@example.org"));
        // The message view is hidden until the reply arrives, so the test waits for it to become
        // visible before reading it.
        idleUntil(() -> activity.findViewById(R.id.messageTv).getVisibility() == View.VISIBLE);
        assertEquals("Your password was sent to ann@example.org", text(activity, R.id.messageTv));
    }
}

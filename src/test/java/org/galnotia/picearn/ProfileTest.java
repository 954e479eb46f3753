/*
 * Tests the dashboard's tab switching and the profile tab's own actions against AppTestSupport's
 * mock server. Each test builds the dashboard through dashboard(), sets the replies it needs, and
 * checks either the fragment shown in the container or the request sent. The payment history test
 * keys its two replies by body piece, so one path gives different answers to its two tabs. The two
 * helpers at the end find a tab's fragment and read the status text from its first row.
 */
package org.galnotia.picearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.galnotia.picearn.ui.activities.DashBoardActivity;
import org.galnotia.picearn.ui.feed.PhotoFeedFragment;
import org.galnotia.picearn.ui.more.MoreFragment;
import org.galnotia.picearn.ui.myposts.MyPostsFragment;
import org.galnotia.picearn.ui.profile.ProfileFragment;
import org.galnotia.picearn.ui.upload.UploadFragment;
import org.galnotia.picearn.ui.userinfo.UserInfoFragment;
import org.galnotia.picearn.ui.withdraw.PaymentHistoryActivity;
import org.galnotia.picearn.ui.withdraw.PaymentMethodFragment;
import org.galnotia.picearn.ui.withdraw.tabs.CurrentRequestFragment;
import org.galnotia.picearn.ui.withdraw.tabs.PreviousRequestFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

public class ProfileTest extends AppTestSupport {

    @Test
    public void dashboardSwitchesAmongItsThreeTabs() throws Exception {
        DashBoardActivity activity = dashboard(R.id.navigation_feed);
        // Feed is the tab the dashboard opens on.
        assertTrue(shown(activity) instanceof PhotoFeedFragment);
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_upload);
        assertTrue(shown(activity) instanceof UploadFragment);
        nav.setSelectedItemId(R.id.navigation_profile);
        assertTrue(shown(activity) instanceof ProfileFragment);
        nav.setSelectedItemId(R.id.navigation_feed);
        assertTrue(shown(activity) instanceof PhotoFeedFragment);
    }

    @Test
    public void profileShowsTheUserAndEachCardOpensItsScreen() throws Exception {
        // totalLikes and points are checked on screen below. The picture URL is served by the
        // default reply.
        reply("get_profile_info.php", "{\"totalLikes\":\"12\",\"profilePicUrl\":\"me.jpg\"}");
        reply("get_my_points.php", "{\"points\":150.0}");
        DashBoardActivity activity = dashboard(R.id.navigation_profile);
        idleUntil(() -> text(activity, R.id.pointsTv).contains("150"));
        assertEquals("Ann Lee", text(activity, R.id.userNameTv));
        assertEquals("Loves cats", text(activity, R.id.bioTv));
        assertTrue(text(activity, R.id.likesTv).contains("12"));

        // Parallel arrays: each card at index i must open the fragment class at the same index.
        int[] cards = {R.id.editProfileBtn, R.id.moreCv, R.id.myUploadsCv, R.id.withdrawCv};
        Class<?>[] screens = {UserInfoFragment.class, MoreFragment.class, MyPostsFragment.class, PaymentMethodFragment.class};
        for (int i = 0; i < cards.length; i++) {
            // The points must show again before each click. Coming back from a screen reloads the
            // profile, and the withdraw screen takes its points from it.
            idleUntil(() -> text(activity, R.id.pointsTv).contains("150"));
            click(activity, cards[i]);
            assertEquals(screens[i], shown(activity).getClass());
            if (i == cards.length - 1) {
                // Only the last card, withdraw, is checked for the 150.0 points passed in its
                // arguments.
                assertEquals(150.0, shown(activity).getArguments().getDouble("points"), 0);
            }
            // Back must return to the profile fragment each time.
            activity.onBackPressed();
            assertTrue(shown(activity) instanceof ProfileFragment);
        }
    }

    @Test
    public void newProfilePhotoGoesOutAsMultipartWithTheUserId() throws Exception {
        DashBoardActivity activity = dashboard(R.id.navigation_profile);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.editPhotoBtn);
        pickAndCrop(activity);
        String sent = request("update_profile_pic.php");
        assertTrue(sent.startsWith("multipart/form-data"));
        assertTrue(sent.contains("name=\"file\"; filename=\"cropped_"));
        // The multipart body must hold a userId part with value 7.
        assertTrue(sent.matches("(?s).*name=\"userId\".*\r\n\r\n7\r\n.*"));
    }

    @Test
    public void earnedRewardIsCreditedWithRewardedAdsPoints() throws Exception {
        DashBoardActivity activity = dashboard(R.id.navigation_profile);
        click(activity, R.id.earnPointsCv);
        String sent = request("reward_ads_points.php");
        // The earn-points card posts 10 points for user 7.
        assertTrue(sent.contains("userId=7&pointsEarned=10"));
    }

    @Test
    public void uploadsListShowsTheUsersPostsAndDeleteRemovesOne() throws Exception {
        // With a 500 reply, the uploads screen must survive its failed load and close normally.
        reply("get_my_posts.php", "500");
        DashBoardActivity activity = dashboard(R.id.navigation_profile);
        click(activity, R.id.myUploadsCv);
        request("get_my_posts.php");
        settle();
        activity.onBackPressed();

        // Post 3 is not cashed out and post 2 is. Here isCashedOut is a number, not a string.
        reply("get_my_posts.php", "[{\"postId\":\"3\",\"caption\":\"Sunset\",\"likes\":\"4\",\"points\":\"4.0\",\"isCashedOut\":0},"
                + "{\"postId\":\"2\",\"caption\":\"Cat\",\"likes\":\"1\",\"points\":\"1.0\",\"isCashedOut\":1}]");
        click(activity, R.id.myUploadsCv);
        RecyclerView list = activity.findViewById(R.id.myPostsRecycler);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        row(activity, R.id.myPostsRecycler, 0).findViewById(R.id.postOptionImg).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Delete", menu.getMenu().getItem(0).getTitle());
        // Calls the popup's listener directly with its first item, "Delete".
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // The delete request carries the post's id, its points, its cashed-out flag as 0 and the
        // user.
        assertTrue(request("delete_post.php").contains("postId=3&postPoints=4.0&isPostCashedOut=0&userId=7"));
        // The deleted row is removed from the list, leaving one.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void paymentHistoryShowsBothTabsTheirRowsAndStatusWords() throws Exception {
        // Keyed by body piece, so a request body containing "reqType=new" gets this in-progress
        // row and "reqType=old" gets the row below.
        reply("get_my_payment_request.php reqType=new", "[{\"withdrawMethod\":\"PayPal\",\"withdrawDetail\":\"ann@example.org\","
                + "\"requestDate\":\"d1\",\"status\":\"0\",\"points\":\"150.0\",\"earning\":\"15.0\"}]");
        reply("get_my_payment_request.php reqType=old", "[{\"withdrawMethod\":\"BKash\",\"withdrawDetail\":\"0171\","
                + "\"requestDate\":\"d0\",\"status\":\"3\",\"points\":\"120.0\",\"earning\":\"12.0\"}]");
        reply("get_my_points.php", "{\"points\":150.0}");
        DashBoardActivity dashboard = dashboard(R.id.navigation_profile);
        idleUntil(() -> text(dashboard, R.id.pointsTv).contains("150"));
        click(dashboard, R.id.withdrawCv);
        click(dashboard, R.id.historyBtn);
        PaymentHistoryActivity activity = next(dashboard, PaymentHistoryActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("In-progress", tabs.getTabAt(0).getText());
        assertEquals("Previous", tabs.getTabAt(1).getText());
        // Status "0" is shown as "New" in the in-progress tab.
        idleUntil(() -> "New".equals(status(activity, CurrentRequestFragment.class)));
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Status "3" is shown as "Complete" in the previous tab.
        idleUntil(() -> "Complete".equals(status(activity, PreviousRequestFragment.class)));
        assertEquals("BKash", ((TextView) fragment(activity, PreviousRequestFragment.class).getView()
                .findViewById(R.id.paymentTypeTv)).getText().toString());

        // One tab gets an HTTP 500 and the other a dropped connection. The progress dialog must
        // close for each.
        reply("get_my_payment_request.php reqType=new", "500");
        reply("get_my_payment_request.php reqType=old", "drop");
        // Built without an intent, straight rather than from the withdraw screen.
        PaymentHistoryActivity failing = Robolectric.buildActivity(PaymentHistoryActivity.class).setup().get();
        awaitNoDialog();
        ((ViewPager) failing.findViewById(R.id.view_pager)).setCurrentItem(1);
        awaitNoDialog();
    }

    private static Fragment fragment(PaymentHistoryActivity activity, Class<?> type) {
        // Returns the first fragment of the given type among those the activity's manager holds,
        // or null if none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    private static String status(PaymentHistoryActivity activity, Class<?> tab) {
        TextView status = fragment(activity, tab).getView().findViewById(R.id.statusTv);
        // Null when no row with a status view exists yet, so idleUntil keeps polling.
        return status == null ? null : status.getText().toString();
    }
}

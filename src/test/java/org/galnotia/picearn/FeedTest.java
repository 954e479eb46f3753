/*
 * Tests the feed and upload tabs of the dashboard through AppTestSupport's mock server. The first
 * test checks how posts are listed, how a like is sent and how the local count updates, and that a
 * user's own post is refused. The second holds a feed reply until its tab is gone, then checks
 * each row's heart state and that a reloaded feed replaces rather than appends. The third checks
 * that upload needs an image and sends a multipart form, then leaves the tab while a second upload
 * reply is held.
 */
package org.galnotia.picearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.galnotia.picearn.ui.activities.DashBoardActivity;
import org.junit.Test;

public class FeedTest extends AppTestSupport {

    @Test
    public void feedListsThePostsAndLikesOnlyOtherUsersPhotos() throws Exception {
        // Two posts: post 11 by user 8, and post 10 by user 7, who is the user signIn stores.
        reply("get_photo_feed.php", "{\"post\":[{\"postId\":\"11\",\"userId\":\"8\",\"fullName\":\"Bo Chan\",\"imgUrl\":\"beach.jpg\",\"caption\":\"Beach\","
                + "\"likes\":\"5\",\"isCashedOut\":\"0\"},{\"postId\":\"10\",\"userId\":\"7\",\"fullName\":\"Ann Lee\","
                + "\"caption\":\"Mine\",\"likes\":\"2\",\"isCashedOut\":\"0\"}]}");
        DashBoardActivity activity = dashboard(R.id.navigation_feed);
        RecyclerView feed = activity.findViewById(R.id.photoFeedRecycler);
        idleUntil(() -> feed.getAdapter().getItemCount() == 2);
        View others = row(activity, R.id.photoFeedRecycler, 0);
        assertEquals("Bo Chan", ((TextView) others.findViewById(R.id.postUserNameTv)).getText().toString());
        // The image of post 11 is fetched from the same server under "picearn/". That GET has no
        // Content-Type header, so request() returns text starting with "null\n".
        assertTrue(request("picearn/beach.jpg").startsWith("null\n"));

        reply("like_post.php", "{\"errorCode\":\"200\",\"message\":\"Liked\"}");
        others.findViewById(R.id.likesImg).performClick();
        // The like is sent as a form carrying the post, its owner, 1.0 points, the liker and the
        // cashed-out flag.
        assertTrue(request("like_post.php").endsWith("postId=11&postUserId=8&points=1.0&userId=7&isCashedOut=0"));
        // The count goes from 5 to 6 on the row itself, checked before the like reply's toast is
        // awaited.
        assertEquals("6", ((TextView) others.findViewById(R.id.totalLikesTv)).getText().toString());
        awaitToast("Liked");

        // Row 1 is user 7's own post. Clicking its heart gives a toast and sends no like request.
        row(activity, R.id.photoFeedRecycler, 1).findViewById(R.id.likesImg).performClick();
        awaitToast("You can't like your own photo");
        assertNoRequest("like_post.php");
    }

    @Test
    public void feedOutlivesItsReplyAndShowsEachPostOnceWithItsOwnHeart() throws Exception {
        // The feed reply is held, so it can only arrive after the user has switched to the upload
        // tab.
        reply("get_photo_feed.php", "later {\"post\":[]}");
        DashBoardActivity activity = dashboard(R.id.navigation_feed);
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_upload);
        idle();
        held.release();
        // Releasing and settling lets the late reply land while the feed fragment is no longer
        // shown.
        settle();

        // Post 11 lists user 7 as a liker and post 10 lists user 8. Only post 11 should show a
        // filled heart for user 7.
        reply("get_photo_feed.php", "{\"post\":[{\"postId\":\"11\",\"userId\":\"8\",\"likes\":\"5\",\"likeuserId\":\"7\"},"
                + "{\"postId\":\"10\",\"userId\":\"9\",\"likes\":\"2\",\"likeuserId\":\"8\"}]}");
        nav.setSelectedItemId(R.id.navigation_feed);
        idle();
        View first = row(activity, R.id.photoFeedRecycler, 0);
        ImageView heart = first.findViewById(R.id.likesImg);
        assertEquals(activity.getDrawable(R.drawable.ic_heart_filled).getConstantState(), heart.getDrawable().getConstantState());
        RecyclerView feed = activity.findViewById(R.id.photoFeedRecycler);
        // Rebinding the first row's holder with position 1 must switch its heart to empty. This
        // shows the heart comes from each bound item and does not stick to a reused view.
        feed.getAdapter().onBindViewHolder(feed.getChildViewHolder(first), 1);
        assertEquals(activity.getDrawable(R.drawable.ic_heart_empty).getConstantState(), heart.getDrawable().getConstantState());

        reply("get_photo_feed.php", "{\"post\":[{\"postId\":\"11\",\"userId\":\"8\",\"likes\":\"5\"}]}");
        Fragment fragment = shown(activity);
        // Detaching and attaching recreates the fragment's view, which loads the feed again.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        RecyclerView again = activity.findViewById(R.id.photoFeedRecycler);
        // The new one-post reply must leave exactly one item, not three.
        idleUntil(() -> again.getAdapter().getItemCount() == 1);
    }

    @Test
    public void uploadSendsTheCroppedImageWithCaptionUserAndDate() throws Exception {
        DashBoardActivity activity = dashboard(R.id.navigation_upload);
        click(activity, R.id.uploadImgBtn);
        // Uploading with no image picked gives this toast instead of a request.
        awaitToast("Select image with caption");

        // With storage permission already granted, the attach button can go straight to the
        // picker.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.attachmentBtn);
        pickAndCrop(activity);
        assertNotNull(((ImageView) activity.findViewById(R.id.previewImg)).getDrawable());
        type(activity, R.id.imageCaptionEt, "Sunset");
        click(activity, R.id.uploadImgBtn);
        String sent = request("upload_image.php");
        assertTrue(sent.startsWith("multipart/form-data"));
        assertTrue(sent.contains("name=\"file\"; filename=\"cropped_"));
        // The regex requires the caption, userId and postDate parts in that order, with the
        // caption "Sunset" and user 7.
        assertTrue(sent.matches("(?s).*name=\"caption\".*\r\n\r\nSunset\r\n.*name=\"userId\".*\r\n\r\n7\r\n.*name=\"postDate\".*"));
        // After a successful upload, the caption field is cleared.
        idleUntil(() -> text(activity, R.id.imageCaptionEt).isEmpty());

        // The second upload's reply is held until after the user has switched to the feed tab.
        reply("upload_image.php", "later {\"errorCode\":\"200\",\"message\":\"Uploaded\"}");
        type(activity, R.id.imageCaptionEt, "Dusk");
        click(activity, R.id.uploadImgBtn);
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_feed);
        idle();
        held.release();
        settle();
    }
}

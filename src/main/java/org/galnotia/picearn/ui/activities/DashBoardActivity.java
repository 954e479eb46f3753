package org.galnotia.picearn.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.galnotia.picearn.R;
import org.galnotia.picearn.ui.feed.PhotoFeedFragment;
import org.galnotia.picearn.ui.profile.ProfileFragment;
import org.galnotia.picearn.ui.upload.UploadFragment;

/**
 * The signed-in user's home: a fragment container under three bottom tabs, feed, upload and
 * profile. Screens that the profile opens replace the container's fragment on the back stack.
 */
public class DashBoardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_upload:
                    showTab(new UploadFragment());
                    break;
                case R.id.navigation_profile:
                    showTab(new ProfileFragment());
                    break;
                default:
                    showTab(new PhotoFeedFragment());
                    break;
            }
            return true;
        });

        if (savedInstanceState == null) {
            showTab(new PhotoFeedFragment());
        }
    }

    private void showTab(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A tab starts afresh: screens opened from the previous tab are dropped.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
    }
}

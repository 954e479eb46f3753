/*
 * Shows the user's withdrawal requests in a tabbed pager. ButterKnife binds the tab strip and
 * pager after the layout is set. PagerAdapter supplies the pages, and the tab strip is linked to
 * the pager.
 */
package org.galnotia.picearn.ui.withdraw;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import org.galnotia.picearn.R;
import org.galnotia.picearn.adapters.PagerAdapter;

/**
 * The user's withdrawal requests in two tabs: those in progress and the previous ones.
 */
public class PaymentHistoryActivity extends AppCompatActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);
        // Binding needs the views that setContentView has just created, so it must follow that
        // call.
        ButterKnife.bind(this);

        // setupWithViewPager then makes the tabs from the pager's pages and keeps tab selection
        // and swiping in step.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), 2));
        tabs.setupWithViewPager(viewPager);
    }
}

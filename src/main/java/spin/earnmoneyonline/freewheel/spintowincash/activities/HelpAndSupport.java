/*
 * onCreate binds the views, makes the toolbar the action bar with an up arrow, then gives the
 * pager a HelpPagerAdapter and links the TabLayout to it, so the tab labels come from
 * getPageTitle. The adapter builds a page whenever the pager asks for one and removes it when the
 * pager lets it go.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;

/**
 * Two tabs of help text, one on earning coins and one on redeeming them. The pages are built in
 * code, each a TextView in a ScrollView.
 */
public class HelpAndSupport extends AppCompatActivity {
    Context context;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_and_support);

        // Must follow setContentView, because the bound views are looked up in the inflated layout
        // and are not there before it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set before the adapter is installed, because instantiateItem builds its views from this
        // field.
        context = this;

        viewPager.setAdapter(new HelpPagerAdapter());
        tabLayout.setupWithViewPager(viewPager);
    }

    public class HelpPagerAdapter extends PagerAdapter {
        /**
         * Parallel arrays: index i of each belongs to page i, and getCount reads only titles, so a
         * new page needs an entry in both.
         */
        int[] titles = {R.string.help_earn_title, R.string.help_redeem_title};
        int[] texts = {R.string.help_earn, R.string.help_redeem};

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titles[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 16 dp converted to pixels: at density 2.0 that is 32 px, and the cast drops any
            // fraction.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            TextView lblHelp = new TextView(context);
            lblHelp.setPadding(padding, padding, padding, padding);
            lblHelp.setText(texts[position]);
            ScrollView page = new ScrollView(context);
            page.addView(lblHelp);
            GetServices.SetLayoutFont(context, page);
            // The pager expects the page to be added here and the returned object to be its key,
            // which is why isViewFromObject compares by identity.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes instantiateItem; a page the pager has dropped is built again when it comes
            // back.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts as back; returning true marks the event handled.
        onBackPressed();
        return true;
    }
}

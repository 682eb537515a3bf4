/*
 * Checks the news list and the help tabs. The news rows are text, image and video entries as the
 * backend serves them, read through the row and cell helpers of RedeemAndReferTest. The test
 * covers view visibility when a row is reused, the photo popup and the YouTube intent. The help
 * test checks that its tab layout and view pager stay linked.
 */
package spin.earnmoneyonline.freewheel.spintowincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static spin.earnmoneyonline.freewheel.spintowincash.RedeemAndReferTest.cell;
import static spin.earnmoneyonline.freewheel.spintowincash.RedeemAndReferTest.row;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;

import spin.earnmoneyonline.freewheel.spintowincash.activities.HelpAndSupport;
import spin.earnmoneyonline.freewheel.spintowincash.activities.NewsActivity;

public class NewsAndHelpTest extends AppTest {

    @Test
    public void newsListsTextImageAndVideoRowsWithPhotoPopupAndYouTubeLink() {
        NewsActivity news = open(NewsActivity.class);
        // Row 0 is a text entry, so its image view is hidden. Rows 1 and 2 use the second title
        // label.
        assertEquals("Welcome", cell(news, 0, R.id.lblTitle));
        assertEquals("Spin the wheel daily and redeem your coins.", cell(news, 0, R.id.lblMessage));
        assertEquals(View.GONE, row(news, 0).findViewById(R.id.imgMessage).getVisibility());
        assertEquals("New plans", cell(news, 1, R.id.lblTitle2));
        assertEquals(View.GONE, row(news, 1).findViewById(R.id.imgPlay).getVisibility());
        assertEquals("How to play", cell(news, 2, R.id.lblTitle2));
        assertEquals(View.VISIBLE, row(news, 2).findViewById(R.id.imgPlay).getVisibility());
        // A row that showed an image shows its title again when it is reused for text.
        RecyclerView list = news.findViewById(R.id.BindData);
        // One holder of view type 0 is bound first to the image row and then to the text row.
        // Binding must reset the visibility that the earlier bind changed.
        RecyclerView.ViewHolder reused = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(reused, 1);
        list.getAdapter().bindViewHolder(reused, 0);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.lblTitle).getVisibility());

        // Tapping an image row opens a popup with the photo, and its close button dismisses it.
        click(row(news, 1).findViewById(R.id.imgMessage));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNotNull(popup.getContentView().findViewById(R.id.imgPhoto));
        click(popup.getContentView().findViewById(R.id.btnClose));
        assertFalse(popup.isShowing());

        // A video row's image starts an ACTION_VIEW intent for the video's watch URL instead of a
        // popup.
        click(row(news, 2).findViewById(R.id.imgMessage));
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=aBcDeF12345", video.getDataString());
    }

    @Test
    public void helpShowsEarnAndRedeemTabsAndTheSecondTabSwitchesThePage() {
        HelpAndSupport help = open(HelpAndSupport.class);
        TabLayout tabs = help.findViewById(R.id.tabLayout);
        ViewPager pager = help.findViewById(R.id.viewPager);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Earn", tabs.getTabAt(0).getText().toString());
        assertEquals("Redeem", tabs.getTabAt(1).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        // Selecting the second tab must move the pager to page 1.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getTabAt(1).isSelected());
    }
}

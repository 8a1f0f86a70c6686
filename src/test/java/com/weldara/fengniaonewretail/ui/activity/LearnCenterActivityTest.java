/*
 * Opens the learning centre through its sign-mark jump and checks the article list against the
 * stub server. It covers the first page, the next page loaded at the end, the end of the list, a
 * pull-to-refresh that goes back to the first page, and a tap that opens the browser on the
 * article. A second test hands the list to ClassificationFragmentTest.nextPageAfterAFailure, which
 * returns the row count once a failed page load has been retried.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.ui.fragment.ClassificationFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Learning centre (sign 1003): LearnCenterFragment pages the server's articles, a row opens its article. */
@RunWith(RobolectricTestRunner.class)
public class LearnCenterActivityTest {

    @Test
    public void articlesPageRefreshAndOpen() {
        // Base URL kept for building the expected article link.
        String base = Screens.point().baseUrl();
        SignMarkJumpHelper.goSignMark(1003, 0, "", "");
        LearnCenterActivity screen = Screens.start(LearnCenterActivity.class, Screens.nextStarted());
        // The title bar shows the learning-centre title.
        assertEquals("学习中心", screen.tvTitleBar.getText());
        View page = screen.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The first page gives 21 rows; the first scroll to the end brings the count to 22, one
        // row from the second page, and the next scroll finds no more.
        assertEquals(21, Screens.rows(list));
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("新手入门：如何完成第一笔订单", title.getText().toString());
        Screens.scrollToEnd(list);
        assertEquals(22, list.getAdapter().getItemCount());
        Screens.scrollToEnd(list);
        assertTrue(Screens.ended(list));

        list.scrollToPosition(0);
        Screens.idle(100);
        Screens.pull((SwipeRefreshLayout) page.findViewById(R.id.refreshLayout));
        // The refresh drops the second page, leaving the first page's 21 rows.
        assertEquals(21, list.getAdapter().getItemCount());
        // The tap goes on the whole item view of the first row.
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent article = Screens.nextStarted();
        assertEquals(BrowserActivity.class.getName(), article.getComponent().getClassName());
        // The first row is article id 1, so the URL is base plus h5/article?id=1.
        assertEquals(base + "h5/article?id=1", article.getStringExtra("url"));
    }

    @Test
    public void failedPageComesOnTheNextTry() {
        Screens.point();
        SignMarkJumpHelper.goSignMark(1003, 0, "", "");
        LearnCenterActivity screen = Screens.start(LearnCenterActivity.class, Screens.nextStarted());
        RecyclerView list = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        assertEquals(21, Screens.rows(list));
        // After the failure and the retry the one further row arrives, giving 22 as in the first
        // test.
        assertEquals(22, ClassificationFragmentTest.nextPageAfterAFailure(list));
    }
}

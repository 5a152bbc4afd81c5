/*
 * Tests the videos tab of MainActivity. The first test checks the 推荐 page, a channel's grid with
 * pull-to-refresh, the detail screen a tap starts, and that LiveActivity, reached from 发现, shows
 * the same channel tabs. The second switches away from 推荐 and back, refreshes it, and checks that
 * no category block is duplicated and no loading dialog is left. It then binds one headline holder
 * to two positions and checks the image height.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.MainActivity;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.ui.activity.LiveActivity;
import com.TalriRo.TalriRoTz.ui.activity.LiveDetailActivity;
import com.andview.refreshview.XRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class LiveFragmentTest extends AppTestCase {

    /**
     * The channel tab labels shared by the videos tab and LiveActivity, checked by assertTabs.
     */
    private static final String[] TABS = {"推荐", "汇市解码", "财经观察", "投资学堂", "特别节目"};

    /** Videos: 推荐 grids, a channel's grid, pull to refresh, a tap opens the detail; 发现 opens LiveActivity's channels. */
    @Test
    public void recommendChannelsRefreshAndDetail() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitUntil("recommend", () -> findText(root, "欧元走势深度解码") != null && findText(root, "人民币汇率年度复盘") != null);
        assertTabs(activity);

        tapText(activity, "财经观察");
        waitUntil("channel", () -> findText(root, "全球通胀拐点已至？") != null);
        View view = findText(root, "全球通胀拐点已至？");
        // Walk up from the item's text to its enclosing XRefreshView, the view the pull gesture
        // must hit.
        while (!(view instanceof XRefreshView)) {
            view = (View) view.getParent();
        }
        final XRefreshView refresh = (XRefreshView) view;
        drag(refresh, 10, 40, 400, 400);
        assertNotNull(findText(refresh, "正在刷新..."));
        waitUntil("refreshed", () -> findText(refresh, "正在刷新...") == null);
        // After the refresh the channel grid holds 8 items.
        assertEquals(8, ((RecyclerView) refresh.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());

        tapText(activity, "全球通胀拐点已至？");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the item's id and its video page url.
        assertEquals("v201", detail.getStringExtra("id"));
        assertEquals("http://api.marketinfo.example/page/video/v201.html", detail.getStringExtra("url"));

        tapText(activity, "发现");
        tapText(activity, "财经视频");
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertTabs(Robolectric.buildActivity(LiveActivity.class, live).setup().get());
    }

    /** 推荐's refresh, after another channel was shown, comes back to 推荐 with each category once; a headline row recycled from the first keeps its own height. */
    @Test
    public void recommendRefreshAndRecycledHeadline() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitUntil("recommend", () -> findText(root, "欧元走势深度解码") != null && findText(root, "人民币汇率年度复盘") != null);
        final LinearLayout blocks = root.findViewById(R.id.ll_root);
        // The number of category blocks before the refresh; a refresh that appended blocks instead
        // of replacing them would raise it.
        int categories = blocks.getChildCount();
        View view = findText(root, "欧元走势深度解码");
        while (!(view instanceof XRefreshView)) {
            view = (View) view.getParent();
        }
        // Held from before the channel switch, so the later pull targets 推荐's own refresh view.
        final XRefreshView refresh = (XRefreshView) view;
        tapText(activity, "汇市解码");
        waitUntil("channel", () -> findText(root, "美元指数技术分析") != null);
        tapText(activity, "推荐");
        drag(refresh, 10, 40, 400, 400);
        assertNotNull(findText(refresh, "正在刷新..."));
        waitUntil("refreshed", () -> findText(refresh, "正在刷新...") == null);
        assertEquals(categories, blocks.getChildCount());
        assertEquals(0, loadingDialogs(activity));

        RecyclerView headlines = root.findViewById(R.id.recycler_toutiao);
        RecyclerView.Adapter adapter = headlines.getAdapter();
        // The holder is created for position 1's view type and records that type's image height.
        // It is then bound to position 0 and back to 1; a height set while it was bound to
        // position 0 must not remain.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(headlines, adapter.getItemViewType(1));
        ImageView image = holder.itemView.findViewById(R.id.iv_image);
        int height = image.getLayoutParams().height;
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(height, image.getLayoutParams().height);
    }

    /**
     * Fails with the missing label when any channel tab text is absent from the activity's window.
     */
    private static void assertTabs(Activity activity) {
        for (String tab : TABS) {
            assertNotNull(tab, findText(activity.getWindow().getDecorView(), tab));
        }
    }
}

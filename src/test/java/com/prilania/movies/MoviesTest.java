/*
 * Exercises the movie guide over the bundled database. Tests start activities through AppTest,
 * wait with main() until the home lists are filled, and read what is shown from the view tree with
 * names() and text(). The @Before step clears DatabaseManager's static instance so each fresh
 * application opens its own database. The presenter test checks the first-run copy, the one-second
 * wait and the main-thread callback through a recording MainView.
 */
package com.prilania.movies;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.prilania.movies.common.App;
import com.prilania.movies.dao.DatabaseManager;
import com.prilania.movies.entitys.MovieEntity;
import com.prilania.movies.ui.mime.launcher.LauncherActivity;
import com.prilania.movies.ui.mime.main.MainActivity;
import com.prilania.movies.ui.mime.main.MainPresenterImpl;
import com.prilania.movies.ui.mime.main.MainView;
import com.prilania.movies.ui.mime.main.fra.OneMainFragment;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.xiaoshizi.csjzyxgs.AppTest;
import com.xiaoshizi.csjzyxgs.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The movie guide's pages over the bundled database. */
public class MoviesTest extends AppTest {

    @Before
    public void noDatabaseOpenYet() throws ReflectiveOperationException {
        // a new process has not opened the database; an earlier test's app has
        Field f = DatabaseManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void agreementAndPrivacyFromDialogAndMine() throws Exception {
        LauncherActivity l = start(LauncherActivity.class, null);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // find searches the shown dialog for a TextView whose whole text is the link, and page
        // then starts the activity that the click asked for.
        find(d, "《用户协议》").performClick();
        page(l, "用户协议|本协议是你与示例企业之间就使用小柿子投屏");
        find(d, "《隐私政策》").performClick();
        page(l, "隐私政策|本政策说明示例企业的小柿子投屏（官方渠道）", App.appPrivacy);
        MainActivity a = main();
        a.findViewById(R.id.ll_mine_tiaokuan).performClick();
        page(a, "用户协议|本协议是你与示例企业之间就使用小柿子投屏");
        a.findViewById(R.id.ll_mine_yinsi).performClick();
        page(a, "隐私政策|本政策说明示例企业的小柿子投屏（官方渠道）", App.appPrivacy);
    }

    @Test
    public void radioButtonsSwitchPages() throws Exception {
        MainActivity a = main();
        ViewPager2 p = a.findViewById(R.id.main_page);
        // Going 2, 1, 0 changes the page on each click, so a click that did nothing would leave
        // the previous index and fail.
        for (int i : new int[]{2, 1, 0}) {
            a.findViewById(new int[]{R.id.rb_one, R.id.rb_two, R.id.rb_my}[i]).performClick();
            idle();
            assertEquals(i, p.getCurrentItem());
        }
    }

    @Test
    public void firstRunCopiesThenHomeShowsFilmsBestAndHottestFirst() throws Exception {
        MainActivity a = main();
        assertTrue(app.getDatabasePath("movies.db").exists());
        assertEquals(asList("动作", "剧情", "喜剧", "科幻", "冒险", "悬疑"), names(a, R.id.rv_classes));
        // names reads only the rows laid out, so longer lists are compared by their first two.
        assertEquals(asList("星环彼岸", "老街的灯"), names(a, R.id.rv_top).subList(0, 2));
        assertEquals(asList("星环彼岸", "雷霆孤岛"), names(a, R.id.rv).subList(0, 2));
        // the second start waits for the timer and shows no loading dialog
        Dialog loading = ShadowDialog.getLatestDialog();
        main();
        assertSame(loading, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tileOpensItsMoviesAndAMovieItsDetails() throws Exception {
        MainActivity a = main();
        ((RecyclerView) a.findViewById(R.id.rv_classes)).getChildAt(3).performClick();
        Activity list = next(a);
        waitFor(() -> count(list, R.id.rv) == 2);
        assertEquals(asList("星环彼岸", "记忆典当行"), names(list, R.id.rv));
        ((RecyclerView) list.findViewById(R.id.rv)).getChildAt(1).performClick();
        Activity body = next(list);
        // text joins TextViews in tree order, each followed by |, so this checks that the name and
        // its info line are adjacent.
        waitFor(() -> text(body.getWindow().getDecorView()).contains("记忆典当行|电影 / 科幻　评分 7.9　热度 7300|"));
    }

    @Test
    public void mineKeepsAdsSwitchOpensFeedbackAndAbout() throws Exception {
        MainActivity a = main();
        Switch s = a.findViewById(R.id.st_gxh);
        assertTrue(s.isChecked());
        s.performClick();
        // A new MainActivity shows the switch off, so the choice is stored rather than kept in the
        // view; it starts from the SPUtils that AppTest cleared.
        assertFalse(((Switch) main().findViewById(R.id.st_gxh)).isChecked());
        a.findViewById(R.id.ll_mine_message).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.ll_mine_about_us).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeKeepsSixSubKindsInDataOrderAtMostSix() throws Exception {
        MainActivity a = main();
        List<MovieEntity> data = new ArrayList<>();
        for (String k : new String[]{"爱情", "悬疑", "动作", "动画", "悬疑", "剧情", "喜剧", "科幻", "冒险"}) {
            data.add(new MovieEntity(k, k, "电影", k, null, 8, 1, ""));
        }
        ((OneMainFragment) FragmentManager.findFragment(a.findViewById(R.id.rv_classes))).onSecondKinds(data);
        idle();
        // Of the nine kinds, 爱情 and 动画 are not shown; the other seven keep their order and the
        // repeated 悬疑, and only the first six appear, which drops 冒险.
        assertEquals(asList("悬疑", "动作", "悬疑", "剧情", "喜剧", "科幻"), names(a, R.id.rv_classes));
    }

    @Test
    public void presenterCopiesOnFirstRunThenWaitsASecondOnMainThread() throws Exception {
        // A Vector, since the MainView callbacks may be called off the main thread, as the off
        // entry allows.
        List<String> calls = new Vector<>();
        MainView v = new MainView() {
            public void showLoadingDialog() {
                calls.add("show");
            }

            public void hideLoading() {
                calls.add("hide");
            }

            public void onInitDataComplete() {
                calls.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "off");
            }
        };
        new MainPresenterImpl(v).initData(app);
        waitFor(() -> calls.size() == 3);
        assertEquals(asList("show", "hide", "main"), calls);
        assertTrue(SPUtils.getInstance().getBoolean("initData"));
        // Deleting the copy while the flag stays set lets the end of the test show that the second
        // run copies nothing.
        assertTrue(app.getDatabasePath("movies.db").delete());
        calls.clear();
        long t = System.nanoTime();
        new MainPresenterImpl(v).initData(app);
        waitFor(() -> calls.size() == 1);
        // 1_000_000_000 ns is one second: the second run only waits before reporting, with no
        // loading dialog.
        assertTrue(System.nanoTime() - t >= 1_000_000_000L);
        assertEquals(asList("main"), calls);
        assertFalse(app.getDatabasePath("movies.db").exists());
    }

    private MainActivity main() throws InterruptedException {
        MainActivity a = start(MainActivity.class, new Intent(app, MainActivity.class));
        // Six kinds and sixteen films in each of the two film lists mean the first load has
        // reached all three adapters.
        waitFor(() -> count(a, R.id.rv_classes) == 6 && count(a, R.id.rv_top) == 16 && count(a, R.id.rv) == 16);
        return a;
    }

    /**
     * Opens the activity that from asked for and checks that its joined text contains every part,
     * showing the whole text when one is missing.
     */
    private void page(Activity from, String... parts) throws Exception {
        String t = text(next(from).getWindow().getDecorView());
        for (String p : parts) {
            assertTrue(t, t.contains(p));
        }
    }

    private static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    private static List<String> names(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            l.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return l;
    }

    /**
     * For example, a group holding TextViews A and B gives A|B|; other views add nothing but their
     * children's text.
     */
    private static String text(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += text(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }
}

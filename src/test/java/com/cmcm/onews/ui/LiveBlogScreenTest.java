/*
 * Opens a live blog item from the For You feed through AtlasPageTest.tapInFeed and checks the live
 * blog screen. Its list fills with entries from the server. A comment sent while signed out starts
 * the sign-in screen. A comment sent after signing in through LoginTest's helpers shows in the
 * comment list with the user's name. Each test starts the server itself and tearDown stops it;
 * commentTexts and collectTexts read an expandable comment list by building its group and child
 * views straight from the adapter.
 */
package com.cmcm.onews.ui;

import static com.cmcm.onews.ui.NewsFeedTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cmcm.c.model.CommentItem;
import com.cmcm.indianews_us.R;
import com.cmcm.login.LoginActivity;
import com.cmcm.login.LoginTest;
import com.cmcm.login.OverSeasLoginFragment;

import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live blog item opens the live blog screen, which shows the blog's entries from the stand-in server; signed out, a comment leads to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveBlogScreenTest {
    @After
    public void stopServer() {
        NewsServer.stop();
    }

    @Test
    public void liveBlogCardOpensTheLiveBlogWithItsEntriesWhereSignedOutCommentsLeadToSignIn() throws Exception {
        NewsServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        NewsLiveBlogActivity screen = Robolectric.buildActivity(NewsLiveBlogActivity.class, AtlasPageTest.tapInFeed("n901")).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<String>();
        // Entries arrive asynchronously; each poll rebuilds titles from scratch, so after waitFor
        // it holds the last snapshot.
        waitFor(() -> {
            titles.clear();
            for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                // The adapter is cast to NewsListAdapter3 to read the item at each position.
                titles.add(((NewsListAdapter3) list.getAdapter()).getItem(p).getTitle());
            }
            return titles.contains("Gates open, fans arrive early");
        });

        // The title list is the failure message, so a failure shows what did arrive.
        assertTrue(titles.toString(), titles.contains("Gates open, fans arrive early"));
        assertTrue(titles.toString(), titles.contains("Team sheets handed in"));

        // Signed out, a comment sent from the input leads to the sign-in screen.
        ((EditText) screen.findViewById(R.id.input_comment_def_edit)).setText("What a start to the day");
        screen.findViewById(R.id.input_comment_btn).performClick();
        // A one-element array lets the lambda store the intent, since a lambda captures only
        // effectively final locals.
        Intent[] login = {null};
        // getNextStartedActivity pops the intent, so it is kept the moment it appears rather than
        // fetched again after waitFor.
        waitFor(() -> (login[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // The sign-in screen's first fragment must be an OverSeasLoginFragment.
        assertTrue(Robolectric.buildActivity(LoginActivity.class, login[0]).setup().get()
                .getSupportFragmentManager().getFragments().get(0) instanceof OverSeasLoginFragment);
    }

    /** The texts the comment list shows for the comment with this content (its row, then its text rows), null while there is none. */
    static List<String> commentTexts(ExpandableListView list, String content) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Groups are CommentItems matched on exact content; the first match is read, and null
            // is returned when none matches, which is what waitFor polls on.
            if (content.equals(((CommentItem) adapter.getGroup(i)).getContent())) {
                List<String> texts = new ArrayList<String>();
                // Each row view is built fresh with a null convertView and the list as parent;
                // isLastChild is true only for the last child index.
                collectTexts(adapter.getGroupView(i, true, null, list), texts);
                for (int c = 0; c < adapter.getChildrenCount(i); c++) {
                    collectTexts(adapter.getChildView(i, c, c == adapter.getChildrenCount(i) - 1, null, list), texts);
                }
                return texts;
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Depth first, with a view's own text before its children's texts.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // The instanceof test in the loop condition ends the loop at once for a view that isn't a
        // ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void aSignedInUsersCommentShowsUnderTheirName() throws Exception {
        NewsServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        // signed in with Facebook from the Me tab
        NewsActivity main = LoginTest.openMeTab();
        main.findViewById(R.id.setting_login).performClick();
        // Signs in with the given display name through the login screen that the login row
        // started.
        LoginTest.signIn(shadowOf(main).getNextStartedActivity(), "Asha Rao");

        NewsLiveBlogActivity screen = Robolectric.buildActivity(NewsLiveBlogActivity.class, AtlasPageTest.tapInFeed("n901")).setup().get();
        // Opens the comment input before its text is set.
        screen.findViewById(R.id.click_comment_def_layout).performClick();
        ((EditText) screen.findViewById(R.id.input_comment_def_edit)).setText("What a crowd already!");
        screen.findViewById(R.id.input_comment_btn).performClick();

        // The posted comment appears in the list inside commentFragment's view.
        ExpandableListView comments = (ExpandableListView) screen.commentFragment.getView().findViewById(R.id.comment_list);
        waitFor(() -> commentTexts(comments, "What a crowd already!") != null);
        List<String> posted = commentTexts(comments, "What a crowd already!");
        // Both the user's name and the comment text must be among the texts of the comment's rows.
        assertTrue(String.valueOf(posted), posted.contains("Asha Rao") && posted.contains("What a crowd already!"));
    }
}

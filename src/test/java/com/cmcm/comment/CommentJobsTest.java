/*
 * Runs comment posting, listing, likes and votes end to end against NewsServer, which is started
 * before and stopped after each test. send builds a CommentRequest2, hands the built request to
 * CommentClient.executeRequest to fill a new BaseResponse, and returns that response. This lets
 * the tests read result codes and items straight from the parsed answer.
 */
package com.cmcm.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cmcm.c.model.BaseResponse;
import com.cmcm.c.model.CommentItem;
import com.cmcm.onews.common.NewsSdk;

import java.util.List;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Comments, likes and votes go through the app's comment client to the stand-in server, which keeps them. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {

    @Before
    public void startServer() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        NewsServer.stop();
    }

    private static BaseResponse send(CommentRequest2 request) {
        BaseResponse response = new BaseResponse();
        // executeRequest fills the response it is given rather than returning one.
        CommentClient.executeRequest(request.build(), response);
        return response;
    }

    @Test
    public void aPostedReplyIsListedWithItsFloorAndALikeMakesItHot() {
        // Signed out (no user): refused as 4038.
        assertTrue(send(new CommentRequest2().forPost().content("Hi").contentId("n102")).isRateLimited());

        // Posted as " Good news " and read back below as "Good news", so the surrounding spaces
        // are trimmed on the way.
        CommentItem first = (CommentItem) send(new CommentRequest2().forPost().userId("u1").content(" Good news ").contentId("n102")).getItems().get(0);
        // Passing the first comment's id makes this post a reply to it.
        BaseResponse posted = send(new CommentRequest2().forPost().userId("u2").content("Agreed").contentId("n102").commentId(first.getId()));
        assertTrue(posted.isSuccess());
        assertEquals("Good news", ((CommentItem) posted.getItems().get(0)).getFirstReplies().get(0).getContent()); // a lone answer, linked too

        BaseResponse list = send(new CommentRequest2().forList().contentId("n102"));
        List<CommentItem> items = list.getItems();
        // Two comments, the first and its reply; the reply comes first in the list and carries the
        // comment it answers among its first replies.
        assertEquals(2, list.getCount());
        assertEquals("Agreed", items.get(0).getContent());
        assertEquals("Good news", items.get(0).getFirstReplies().get(0).getContent());
        assertEquals("1", list.getOnlineNumber());

        assertTrue(NewsSdk.INSTAMCE.getHotComments("n102").isEmpty());
        assertTrue(NewsSdk.INSTAMCE.likeComment("n102", first.getId()));
        // A second like of the same comment still reports success, yet the hot list below shows a
        // praise count of 1, so a repeat like is not counted again.
        assertTrue(NewsSdk.INSTAMCE.likeComment("n102", first.getId()));
        List hot = NewsSdk.INSTAMCE.getHotComments("n102");
        assertEquals(1, hot.size());
        assertEquals(1, ((CommentItem) hot.get(0)).getPraiseCount());
        // An unknown comment id gives false.
        assertFalse(NewsSdk.INSTAMCE.likeComment("n102", "no-such-comment"));
    }

    @Test
    public void aVoteCountsForTheTeamAndTheTotal() {
        // vote returns the team's new count as a string; 121, and then a total of 216, rest on
        // counts the server already holds for m1001.
        assertEquals("121", NewsSdk.INSTAMCE.vote("m1001", "India (IND)"));
        assertEquals("216", NewsSdk.INSTAMCE.getVoteScores("m1001", "India (IND)", "Australia (AUS)").getSummary());
    }
}

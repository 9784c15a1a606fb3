/*
 * Checks the URLs the comment client sends and how it reads the answers, using a JDK HttpServer on
 * a free local port. Before each test the server starts, its address goes into the onews.server
 * system property, and NewsSdk is then initialised. After each test the server stops and the
 * property is cleared. The handler records each decoded request URI in order and replies 200 with
 * whatever answer holds at that moment, so the test sets answer before each call.
 */
package com.cmcm.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cmcm.c.model.ScoreResponse;
import com.cmcm.onews.common.NewsSdk;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comment client's requests go to the comment host (the host setting) and their answers are read. */
@RunWith(RobolectricTestRunner.class)
public class CommentClientTest {
    private HttpServer host;
    private final List<String> requests = new ArrayList<String>();
    private String answer;

    @Before
    public void startHost() throws Exception {
        // Port 0 lets the system pick a free port; the second 0 asks for the default backlog.
        host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", ex -> {
            // Decoding makes the asserted JSON array and parameters readable as plain text, for
            // example %22 becomes a quote.
            requests.add(URLDecoder.decode(ex.getRequestURI().toString(), "UTF-8"));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        host.start();
        System.setProperty("onews.server", "http://127.0.0.1:" + host.getAddress().getPort());
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopHost() {
        host.stop(0);
        System.clearProperty("onews.server");
    }

    @Test
    public void voteCountsAndLikesReachTheCommentHost() {
        // The total's key is the prefix plus the match id, and each side's key adds the team name
        // with its space removed: New Zealand becomes NewZealand.
        answer = "{\"code\":0,\"data\":{\"banqiuzx_m1\":\"10\",\"banqiuzc_m1_NewZealand\":\"7\",\"banqiuzc_m1_India\":\"3\"}}";
        ScoreResponse score = NewsSdk.INSTAMCE.getVoteScores("m1", "New Zealand", "India");
        assertEquals("7", score.getScoreA());
        assertEquals("3", score.getScoreB());
        assertEquals("10", score.getSummary());
        // Index 0 is this test's first request, since JUnit makes a fresh instance and list for
        // each test.
        String url = requests.get(0);
        assertTrue(url, url.startsWith("/count/get?"));
        assertTrue(url, url.contains("count_ids=[\"banqiuzx_m1\",\"banqiuzc_m1_NewZealand\",\"banqiuzc_m1_India\"]"));
        // a count request carries the country, and not the comment requests' app and source
        assertTrue(url, url.contains("country=") && !url.contains("app=") && !url.contains("source="));

        answer = "{\"code\":0}";
        assertTrue(NewsSdk.INSTAMCE.likeComment("c1", "cid9"));
        url = requests.get(1);
        assertTrue(url, url.startsWith("/like/report?"));
        assertTrue(url, url.contains("rid=c1") && url.contains("obj_id=cid9") && url.contains("op_type=1"));

        // A missing team score means no result.
        answer = "{\"code\":0,\"data\":{\"banqiuzx_m1\":\"10\"}}";
        // Only the total is in the answer, so a team score is missing and getVoteScores returns
        // null.
        assertNull(NewsSdk.INSTAMCE.getVoteScores("m1", "New Zealand", "India"));
    }
}

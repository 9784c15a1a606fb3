/*
 * Signs a user in to Twitter with xAuth. The sign-in listener checks the email and password, shows
 * a loading dialog and posts a TwitterLoginTask, which calls xAuthLogin and then finishWithResult
 * off the UI thread. xAuthLogin sends a signed POST to the access-token endpoint and stores the
 * returned token, token secret and user id in fields, and finishWithResult puts them into the
 * result intent. Each request is signed as OAuth 1.0 HMAC-SHA1, keyed by the consumer secret and,
 * once set, the token secret. The back key and the cancel button both end with RESULT_CANCELED.
 */
package com.cmcm.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.cmcm.indianews_us.R;
import com.cmcm.login.http.HttpClient;
import com.cmcm.login.http.HttpResponse;
import com.cmcm.login.http.HttpUtils;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.ui.NewsBaseUIActivity;
import com.cmcm.onews.ui.widget.LoadingManager;
import com.cmcm.onews.ui.widget.RegisterEditText;
import com.cmcm.onews.util.BackgroundThread;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class TwitterActivity extends NewsBaseUIActivity {

    private String consumerKey = "";
    private String consumerSecret = "";
    /**
     * Null until xAuthLogin stores it; once set, the header and signing key include the token and
     * its secret.
     */
    private String oauthToken;
    private String oauthTokenSecret;
    private String userId;
    RegisterEditText emailEdit;
    RegisterEditText passwordEdit;
    /**
     * Created on first showLoading and hidden on the UI thread by HideLoadingRunnable.
     */
    LoadingManager loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twitter_oauth);

        // Read from string resources; the secret is used only in the signing key.
        consumerKey = getString(R.string.twitter_app_key);
        consumerSecret = getString(R.string.twitter_app_secret);

        emailEdit = (RegisterEditText)findViewById(R.id.edit_email);
        emailEdit.setHintText(R.string.login_register_email);
        // Prefills the email that the sign-in listener saved under key 5, if there is one.
        String email = EmailStore.getInstance(AppContext.getContext()).getEmail(5);
        if (!TextUtils.isEmpty(email)) {
            emailEdit.setInputText(email);
        }

        passwordEdit = (RegisterEditText)findViewById(R.id.edit_password);
        passwordEdit.setHintText(R.string.login_register_password);
        passwordEdit.setPasswordMode(true);

        findViewById(R.id.txtv_cancel).setOnClickListener(new TwitterBackClickListener(this));
        findViewById(R.id.txtv_signin).setOnClickListener(new TwitterSignInClickListener(this));
    }

    /**
     * Network work runs off the UI thread; the task reports back through finishWithResult or
     * hideLoading.
     */
    void signInAsync(String username, String password) {
        BackgroundThread.post(new TwitterLoginTask(this, username, password));
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the cancel button end here, with no result data.
        setResult(RESULT_CANCELED);
        finish();

    }

    /**
     * Returns the values stored by xAuthLogin under the EXTRA_ keys, plus the username typed in.
     */
    void finishWithResult(String username, String password) {
        hideLoading();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_USERNAME, username);
        intent.putExtra(EXTRA_TOKEN, oauthToken);
        intent.putExtra(EXTRA_TOKEN_SECRET, oauthTokenSecret);
        intent.putExtra(EXTRA_USER_ID, userId);
        setResult(RESULT_OK, intent);
        finish();
    }

    static final String EXTRA_USERNAME = "social.intent.extra.USERNAME";
    static final String EXTRA_TOKEN = "social.intent.extra.TOKEN";
    static final String EXTRA_TOKEN_SECRET = "social.intent.extra.TOKEN_SECRET";
    static final String EXTRA_USER_ID = "social.intent.extra.USER_ID";

    /**
     * Sends client_auth mode with the username and password as signed form parameters and parses a
     * form-encoded reply. Any key missing from the reply leaves its field null, because
     * getProperty returns null.
     */
    public void xAuthLogin(String username, String password) throws IOException {
        Properties params = new Properties();
        params.setProperty("x_auth_mode", "client_auth");
        params.setProperty("x_auth_username", username);
        params.setProperty("x_auth_password", password);
        Properties response = (Properties)sendRequest("POST",
                "https://api.twitter.com/oauth/access_token", params,
                "application/x-www-form-urlencoded");
        // oauthToken was still null for this request, so it was signed with consumer credentials
        // only; setting it changes how later requests are signed.
        this.oauthToken = response.getProperty("oauth_token");
        this.oauthTokenSecret = response.getProperty("oauth_token_secret");
        this.userId = response.getProperty("user_id");
    }

    // Returns the OAuth 1.0 HMAC-SHA1 signature for the request.
    private String buildSignature(String method, String url,
                                      Properties params) {
        StringBuffer paramString = new StringBuffer();
        // The TreeSet sorts keys into the order the base string needs, e.g. oauth_nonce comes
        // before x_auth_mode.
        Iterator iterator = new TreeSet(params.keySet()).iterator();
        while (iterator.hasNext()) {
            String key = (String)iterator.next();
            String value = params.getProperty(key);
            if (paramString.length() > 0)
                paramString.append('&');
            // Only values are percent-encoded here; the keys used are plain letters and
            // underscores.
            paramString.append(key).append('=').append(
                    percentEncode(value));
        }
        // The key is the encoded consumer secret, then &, then the encoded token secret; the part
        // after & stays empty until a token secret exists.
        String signingKey = percentEncode(this.consumerSecret) + "&";
        if (this.oauthTokenSecret != null)
            signingKey = signingKey + percentEncode(this.oauthTokenSecret);
        // The base string is METHOD&encodedURL&encodedParams, so the joined parameters are encoded
        // twice, e.g. a=b becomes a%3Db.
        String baseString = method + "&" + percentEncode(
                url) + "&" + percentEncode(
                paramString.toString());
        return hmacSha1(signingKey, baseString);
    }

    private static String hmacSha1(String key, String data) {
        try {
            // Both key and data are taken as UTF-8 bytes, and the 20-byte MAC is returned
            // Base64-encoded.
            Mac mac = Mac.getInstance("HmacSHA1");
            SecretKeySpec keySpec = new SecretKeySpec(
                    key.getBytes("UTF-8"), "HmacSHA1");
            mac.init(keySpec);
            // NO_WRAP keeps a trailing newline out of the header. Any failure becomes a
            // RuntimeException, which TwitterLoginTask catches.
            return Base64.encodeToString(
                    mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String percentEncode(String value) {
        // Uri.encode leaves !'()* as they are, while RFC 3986 encoding as OAuth uses escapes them,
        // so they are replaced afterwards; a space comes out as %20.
        String encoded = Uri.encode(value);
        return encoded.replace("!", "%21").replace("'", "%27").replace("(", "%28")
                .replace(")", "%29").replace("*", "%2A");
    }

    /**
     * Writes the OAuth parameters as key="value" pairs, each followed by ", ", then appends
     * oauth_signature last, so the header has no trailing comma.
     */
    private String buildAuthorizationHeader(String method, String url,
                                            Properties params) {
        Properties oauthParams = new Properties();
        oauthParams.setProperty("oauth_version", "1.0");
        oauthParams.setProperty("oauth_signature_method", "HMAC-SHA1");
        oauthParams.setProperty("oauth_consumer_key", this.consumerKey);
        if (this.oauthToken != null)
            oauthParams.setProperty("oauth_token", this.oauthToken);
        // Whole seconds since the epoch, e.g. 12,345 ms becomes 12.
        oauthParams.setProperty("oauth_timestamp",
                ""
                        + System.currentTimeMillis()
                        / 1000L);
        // Taken from the static counter, which every instance in the process shares and increments
        // once per header.
        oauthParams.setProperty("oauth_nonce", "" + nonceCounter++);
        StringBuffer header = new StringBuffer("OAuth ");
        Enumeration keys = oauthParams.keys();
        while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            String value = oauthParams.getProperty(key);
            header.append(key).append("=\"").append(
                    percentEncode(value)).append("\", ");
        }
        // The signature covers the OAuth parameters together with the request parameters
        if (params != null)
            oauthParams.putAll(params);
        // The merge comes after the header loop, so request parameters such as x_auth_password are
        // signed but never written into the header.
        String signature = buildSignature(method, url,
                oauthParams);
        header.append("oauth_signature").append("=\"").append(
                percentEncode(signature)).append("\"");
        return header.toString();
    }

    // Parses a "key=value&key=value" body.
    private Properties parseFormParams(InputStream in)
            throws IOException {
        // A small state machine: characters go to the key until '=', then to the value until '&',
        // which stores the pair and starts a new key.
        boolean readingKey = true;
        StringBuffer key = new StringBuffer();
        StringBuffer value = new StringBuffer();
        Properties result = new Properties();
        while (true) {
            int read = in.read();
            // End of stream stores the pending pair, so a=1&b=2 gives {a=1, b=2}, and an empty
            // body gives one entry with an empty key and value.
            if (read == -1) {
                String lastKey = key.toString();
                String lastValue = value.toString();
                result.setProperty(lastKey, lastValue);
                return result;
            }
            // Each byte is cast straight to a char, so no percent-decoding or multibyte decoding
            // is done.
            char c = (char)read;
            if (readingKey) {
                // Only the first '=' ends a key; any later '=' is kept in the value.
                if (c == '=')
                    readingKey = false;
                else
                    key.append(c);
            } else if (c == '&') {
                String pairKey = key.toString();
                key.setLength(0);
                String pairValue = value.toString();
                value.setLength(0);
                result.setProperty(pairKey, pairValue);
                readingKey = true;
            } else {
                value.append(c);
            }
        }
    }

    /**
     * Chooses by the first character, so [1,2] becomes a JSONArray and anything else is parsed as
     * an object. Any read or parse failure becomes one IOException.
     */
    private Object parseResponseBody(InputStream in, String contentType) throws IOException {
        try {
            String result = HttpUtils.readText(in, contentType);
            if (result.startsWith("[")) {
                return new JSONArray(result);
            }
            else {
                return new JSONObject(result);
            }
        } catch (Exception e) {
            throw new IOException("Invalid JSON response");
        }
    }

    /**
     * Signs with the original params, then moves them into the query string for GET. accept
     * selects the parser; a null accept releases the response unread and returns null.
     */
    private Object sendRequest(String method, String url, Properties params, String accept) throws IOException {
        Object object = null;
        Properties headers = new Properties();
        String header = this.buildAuthorizationHeader(method, url, params);
        headers.setProperty("authorization", header);
        // For GET the parameters go in the URL, and params is set to null so none are passed on.
        if (method.equals("GET") && params != null) {
            String query = HttpUtils.encodeForm(params);
            url = url + "?" + query;
            params = null;
        }
        HttpResponse resp = HttpClient.get(null, headers, url, params);
        if (accept == null) {
            resp.release();
        } else {
            // The finally releases the response whether parsing succeeds or throws, including for
            // an unknown accept type.
            try {
                InputStream in = resp.getBody();
                if (accept.equals(
                        "application/x-www-form-urlencoded")) {
                    object = parseFormParams(in);
                } else if (accept.equals("application/json")) {
                    String contentType = resp.getContentType();
                    object = parseResponseBody(in, contentType);
                } else {
                    throw new IOException("Unknown content-type: " + accept);
                }
            } finally {
                resp.release();
            }
        }
        return object;
    }

    /**
     * Never reset, so nonce values keep counting up while the process lives.
     */
    private static int nonceCounter = 0;

    void showLoading() {
        // Created on first use and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingManager(TwitterActivity.this);
        }
        loadingDialog.showLoading(1, R.string.photostrim_tag_str_loading);
    }

    void hideLoading() {
        // Called from the background task, so the hide is posted to the UI thread.
        runOnUiThread(new HideLoadingRunnable(this));
    }

}

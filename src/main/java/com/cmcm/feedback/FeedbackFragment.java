/*
 * Runs the feedback form: a content field, a contact field and two picture slots with ids 0 and 1.
 * A picture picked through onActivityResult is turned into a File and handed to BitmapLoadTask,
 * and saveCacheFile writes a slot's picture to its file in the cache directory. startCommit reads
 * both fields and whichever slot files exist, then posts them as a form on BackgroundThread. On
 * success it deletes both slot files, shows a toast and finishes the activity; on failure it sends
 * message 0 to feedbackHandler. Each text change is passed to FeedBackActivity.updateSendButton.
 */
package com.cmcm.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.cmcm.feedback.model.FeedbackData;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.fragment.NewsBaseFragment;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.FileUtil;
import com.cmcm.onews.util.UrlResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The feedback form: what happened, how to answer, and up to two pictures, sent to the feedback
 * server.
 */
public class FeedbackFragment extends NewsBaseFragment {
    /**
     * Appended to NewsSdk's host URL, and the result is passed through UrlResolver in send.
     */
    static final String FEEDBACK_PATH = "feedback/add";

    FeedbackAddView mFeed_0;
    FeedbackAddView mFeed_1;
    View mProgress;
    private EditText contentEdit;
    private EditText contactEdit;
    /**
     * Bound to this fragment; startCommit uses it to report a failed send (message 0) and to run
     * the success steps back on its thread.
     */
    final Handler feedbackHandler = new FeedbackHandler(this);

    /**
     * startCommit reads these argument keys back with the same spellings, so they must stay
     * identical in both places; picksName becomes the FeedbackData title and the pciks_name form
     * field.
     */
    public static FeedbackFragment newInstance(String picksName, String picksUrl, int fromType) {
        Bundle args = new Bundle();
        args.putString("pciks_name", picksName);
        args.putString("pciks_url", picksUrl);
        args.putInt("from_type", fromType);
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.feedback_tag_fragment_feedback, container, false);
        contentEdit = (EditText) v.findViewById(R.id.feedback_content);
        contactEdit = (EditText) v.findViewById(R.id.feedback_contact);
        mProgress = v.findViewById(R.id.feedback_progress);
        mFeed_0 = (FeedbackAddView) v.findViewById(R.id.feedback_img_0);
        mFeed_1 = (FeedbackAddView) v.findViewById(R.id.feedback_img_1);
        // Both slots share one callback; the ids 0 and 1 set below are what getById maps back and
        // what cacheFile names the files by.
        FeedbackImageCallback callback = new FeedbackImageCallback(this);
        mFeed_0.setId(0);
        mFeed_0.setCallback(callback);
        mFeed_1.setId(1);
        mFeed_1.setCallback(callback);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a FeedBackActivity host is told; one watcher serves both fields, so a
                // change in either passes the current text of both.
                if (getActivity() instanceof FeedBackActivity) {
                    ((FeedBackActivity) getActivity()).updateSendButton(contentEdit.getText().toString(),
                            contactEdit.getText().toString());
                }
            }
        };
        contentEdit.addTextChangedListener(watcher);
        contactEdit.addTextChangedListener(watcher);
        return v;
    }

    /**
     * Any id other than 0 or 1 gives null, so callers must handle a null view.
     */
    FeedbackAddView getById(int id) {
        if (id == 0) {
            return mFeed_0;
        }
        return id == 1 ? mFeed_1 : null;
    }

    /** The copy of a slot's picture that is sent with the feedback. */
    static File cacheFile(Context context, int id) {
        // Slot 0 maps to "feedback_0" in the app cache directory; startCommit looks for exactly
        // the names of slots 0 and 1.
        return new File(context.getCacheDir(), "feedback_" + id);
    }

    /**
     * A null context is skipped, and the result of delete is ignored, so a slot without a file is
     * no problem.
     */
    static void deleteCurrentFile(Context context, int id) {
        if (context != null) {
            cacheFile(context, id).delete();
        }
    }

    /** Copies the picked picture into the slot's file; runs off the main thread. */
    void saveCacheFile(InputStream in, int id) {
        try {
            // Overwrites any earlier picture of the slot; both streams are closed after the copy
            // even when it throws, and an IOException is only printed, never reported to the
            // caller.
            OutputStream out = new FileOutputStream(cacheFile(AppContext.getContext(), id));
            try {
                FileUtil.copy(in, out);
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a Uri are ignored; requestCode is not checked, so
        // any OK result that carries a Uri is treated as a picture pick.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            File file = pickedFile(data.getData());
            if (file != null) {
                new BitmapLoadTask(this, file).execute();
            }
        }
    }

    private File pickedFile(Uri uri) {
        // file: URIs give the path directly; other URIs are looked up in the MediaStore DATA
        // column, and a null cursor, an empty cursor or a null column gives null, so the pick is
        // dropped.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor c = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (c == null) {
            return null;
        }
        try {
            return c.moveToFirst() && !c.isNull(0) ? new File(c.getString(0)) : null;
        } finally {
            c.close();
        }
    }

    /** Sends the form; the content is required. A failure leaves the form as it is. */
    void startCommit() {
        final String content = contentEdit.getText().toString().trim();
        // Blank content, spaces only included, returns at once without showing progress.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        final String contact = contactEdit.getText().toString().trim();
        List<File> pictures = new ArrayList<File>();
        // Only slots whose file exists are added, so the list holds 0 to 2 pictures in slot order;
        // with slot 0 empty, slot 1's picture is sent as image0.
        for (int i = 0; i < 2; i++) {
            File f = cacheFile(AppContext.getContext(), i);
            if (f.isFile()) {
                pictures.add(f);
            }
        }
        final FeedbackData data = FeedbackData.create(getArguments().getString("pciks_name"), content, null, pictures);
        final int fromType = getArguments().getInt("from_type");
        final String picksUrl = getArguments().getString("pciks_url");
        // No step in this method hides the progress view on success, because the activity is
        // finished.
        mProgress.setVisibility(View.VISIBLE);
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                // The network call runs here on BackgroundThread, off the main thread.
                final boolean sent = send(data, contact, fromType, picksUrl);
                if (!sent) {
                    feedbackHandler.sendEmptyMessage(0);
                    return;
                }
                feedbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The slot files are deleted only after a successful send, so a failed
                        // send keeps the pictures for another try.
                        deleteCurrentFile(AppContext.getContext(), 0);
                        deleteCurrentFile(AppContext.getContext(), 1);
                        Toast.makeText(AppContext.getContext(), R.string.feedback_success, Toast.LENGTH_SHORT).show();
                        // The fragment may have been detached while the request ran, so
                        // getActivity can be null here.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
            }
        });
    }

    /** A form POST; pictures go base64-encoded. True when the server answers code 0. */
    static boolean send(FeedbackData data, String contact, int fromType, String picksUrl) {
        try {
            StringBuilder form = new StringBuilder();
            // Every text field is URL-encoded as UTF-8; a null title or URL is sent as an empty
            // value. Picture i becomes field image{i}, e.g. image0 and image1.
            form.append("content=").append(URLEncoder.encode(data.getContent(), "UTF-8"));
            form.append("&contact=").append(URLEncoder.encode(contact, "UTF-8"));
            form.append("&from_type=").append(fromType);
            form.append("&pciks_name=").append(URLEncoder.encode(data.getTitle() == null ? "" : data.getTitle(), "UTF-8"));
            form.append("&pciks_url=").append(URLEncoder.encode(picksUrl == null ? "" : picksUrl, "UTF-8"));
            for (int i = 0; i < data.getPictures().size(); i++) {
                byte[] bytes = read((File) data.getPictures().get(i));
                form.append("&image").append(i).append('=')
                        .append(URLEncoder.encode(Base64.encodeToString(bytes, Base64.NO_WRAP), "UTF-8"));
            }
            String url = UrlResolver.getInstance().resolve(NewsSdk.INSTAMCE.getHostUrl() + FEEDBACK_PATH);
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                // 15-second connect and read timeouts.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
                // Any status other than 200 counts as a failure without reading the body.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                String body = new String(readAll(conn.getInputStream()), "UTF-8");
                // A body without "code" falls back to -1 and so fails; an encoding, I/O or JSON
                // exception is caught below and also gives false.
                return new org.json.JSONObject(body).optInt("code", -1) == 0;
            } finally {
                // Runs on every path, including the early return on a bad status.
                conn.disconnect();
            }
        } catch (Exception e) {
            return false;
        }
    }

    private static byte[] read(File file) throws IOException {
        return readAll(new FileInputStream(file));
    }

    /**
     * Reads the stream to its end and always closes it, even when the copy throws.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileUtil.copy(in, out);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}

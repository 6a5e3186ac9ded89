/*
 * Sends the JSON in the first argument to the URL given at construction, POSTed with 10-second
 * connect and read timeouts. The body of a 200 answer is read whole and handed back. onPostExecute
 * parses it and calls onSuccess, or calls onFailure with a reason. Subclasses only implement the
 * two callbacks and run execute(json).
 */
package com.welrirel.nsdk.util;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * POSTs a JSON request to an NSDK server in the background; the answer, parsed as a JSON object,
 * goes to {@link #onSuccess(JSONObject)} on the main thread, and any I/O, HTTP or JSON failure to
 * {@link #onFailure(String)}.<br>
 */
public abstract class RequestTask extends AsyncTask<String, Void, String> {
    private final String url;
    /**
     * Set on the background thread and read in onPostExecute. It is only meaningful when
     * doInBackground returned null.
     */
    private String failure = null;

    protected RequestTask(Activity activity, String url) {
        this.url = url;
    }

    /**
     * Only json[0] is sent; any further arguments are ignored.
     */
    @Override
    protected String doInBackground(String... json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json[0].getBytes("UTF-8"));
            out.close();
            // Any status other than 200 becomes a failure such as "HTTP 500", and its body is not
            // read.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                failure = "HTTP " + status;
                return null;
            }
            InputStream in = connection.getInputStream();
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            // The \A delimiter reads the whole stream as one token. An empty body gives "", which
            // fails to parse as JSON and so ends in onFailure.
            String answer = scanner.hasNext() ? scanner.next() : "";
            in.close();
            return answer;
        } catch (IOException e) {
            failure = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String answer) {
        if (answer == null) {
            onFailure(failure);
            return;
        }
        try {
            // A JSONException thrown by onSuccess itself also ends up in onFailure, and so does a
            // parse error.
            onSuccess(new JSONObject(answer));
        } catch (JSONException e) {
            onFailure(e.toString());
        }
    }

    protected abstract void onSuccess(JSONObject response) throws JSONException;

    protected abstract void onFailure(String message);
}

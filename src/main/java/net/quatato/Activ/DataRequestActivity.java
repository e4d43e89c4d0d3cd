/*
 * Reads a title from the form, checks that it is not empty and that a network is up, then sends a
 * GET to ConstantData.REQUEST_URL with the encoded title on a background task. The first message
 * of the answer is shown as a toast and the screen closes. A failed request, or an answer of any
 * other shape, shows the no-data toast and leaves the form open for another try.
 */
package net.quatato.Activ;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import net.quatato.SettingData.ConstantData;
import net.quatato.SettingData.DataUtilityJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a movie request by title to ConstantData.REQUEST_URL and shows the server's answer.
 */
public class DataRequestActivity extends AppCompatActivity {

    EditText edtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request);
        edtTitle = findViewById(R.id.edt_title);

        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is trimmed, so a title of only spaces counts as empty and is never
                // sent.
                String title = edtTitle.getText().toString().trim();
                if (title.isEmpty()) {
                    showToast(getString(R.string.title_empty));
                } else if (!DataUtilityJson.isNetworkAvailable(DataRequestActivity.this)) {
                    showToast(getString(R.string.conne_msg1));
                } else {
                    // Uri.encode escapes the title before it is appended, so "old town" goes out
                    // as old%20town. The base URL is joined as it stands, so it must already end
                    // where the title belongs.
                    new sendRequest().execute(ConstantData.REQUEST_URL + Uri.encode(title));
                }
            }
        });
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    private class sendRequest extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // This runs off the main thread. A null result means the request failed.
            return DataUtilityJson.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String json) {
            // The answer is {"CINEMO": [{"msg": "..."}]}. Anything else keeps the form open.
            if (json != null) {
                try {
                    JSONObject objJson = new JSONObject(json).getJSONArray(ConstantData.ARRAY_NAME).getJSONObject(0);
                    showToast(objJson.getString(ConstantData.MSG));
                    // Only a parsed message closes the screen. The return skips the no-data toast
                    // below.
                    finish();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            showToast(getString(R.string.nodata));
        }
    }
}

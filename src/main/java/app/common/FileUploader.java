/*
 * Uploads an in-memory image as a multipart/form-data request and passes the server's reply to
 * either MainActivity or BlankActivity. Callers first register form fields with putParam, where
 * the "host" entry chooses the target URL, and then call one of the two upload overloads. Each
 * overload starts the private UploadTask only when host equals the board upload host or contains
 * the baro upload path. UploadTask shows a loading dialog, writes the registered fields and then
 * the image bytes in its background step, and on the UI thread updates the activity's upload phase
 * and posts the response text. The context must be the activity type that matches the chosen
 * overload, because results are cast to it.
 */
package app.common;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.makeshop.powerapp.chaye.BlankActivity;
import com.makeshop.powerapp.chaye.MainActivity;
import com.makeshop.powerapp.chaye.R;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 모바일 앱 이미지 업로드
 * a upload class implements general file upload protocol
 */
public class FileUploader {
    /**
     * Field names, in order, for a normal upload; only names with a non-null value in params are
     * written. getKey and getKeyCount expose this array.
     */
    private String [] uploadKeys = {"host","code","img_maxwidth","img_resize","servername","url","org","device_type","mini_bgcolor",
            "Btype","mini_size","mini_space","fileobj_name","type"};
    /**
     * Field names for the baro talk layout, which is used when params contains "isBaroTalk"; they
     * are read by position, one for each remaining param entry.
     */
    private String [] formKeys = {"fileobj_name", "mode", "auth_code", "user_no", "no"};
    private Context context;
    /**
     * Holds the form values for this uploader across uploads; the values are cast to String when
     * written.
     */
    private HashMap params;

    /**
     * Construct file uploader
     * @param context activity context
     */
    public FileUploader(Context context) {
        this.context = context;
        params = new HashMap();
    }

    // private task class for uploading image
    private class UploadTask extends AsyncTask<String, Void, String> {
        private LoadingDialog dialog;
        private String result = null;
        private BlankActivity.UploadListener listener;
        private MainActivity.UploadHandler handler;
        byte [] data;
        /**
         * Decides which activity type the context is cast to and whether the handler or the
         * listener gets the result.
         */
        private boolean blankMode = false;

        /**
         * Constructor for UploadTask
         * @param data data to upload
         * @param handler handler to send response
         */
        public UploadTask(byte [] data, MainActivity.UploadHandler handler) {
            this.data = data;
            this.handler = handler;
        }

        /**
         * Constructor for UploadTask
         * @param data data to upload
         * @param listener listener to send response
         */
        public UploadTask(byte [] data, BlankActivity.UploadListener listener) {
            this.data = data;
            this.listener = listener;
            blankMode = true;
        }

        @Override
        protected String doInBackground(String... urls) {
            return this.upload(urls);
        }

        @Override
        protected void onPreExecute() {
            if(dialog != null) dialog.dismiss();
            dialog = LoadingDialog.create(context, "", "", true, false, null);
        }


        @Override
        protected void onPostExecute(String result) {
            notifyResult (result);
        }

        /**
         * A null result means the upload threw before a reply was read: the user sees a failure
         * toast and the phase is reset to null. Otherwise the phase moves to COMPLETE only if it
         * is currently FILE_UPLOAD, which only the baro path sets. The reply text is then posted
         * as a Message with what = 1.
         */
        protected void notifyResult (String result) {
            if (dialog != null) dialog.dismiss();
            if (result == null) {
                Toast.makeText(context, context.getString(R.string.delivery_fail_msg), Toast.LENGTH_LONG).show();
                if (!blankMode) ((MainActivity) context).setUploadPhase(null);
                else ((BlankActivity) context).setUploadPhase(null);
            }
            else {
                if (!blankMode)  {
                    if (((MainActivity) context).getUploadPhase() == MainActivity.UploadPhase.FILE_UPLOAD)
                        ((MainActivity) context).setUploadPhase(MainActivity.UploadPhase.COMPLETE);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
                else {
                    if (((BlankActivity) context).getUploadPhase() == BlankActivity.BlankUploadPhase.FILE_UPLOAD)
                        ((BlankActivity) context).setUploadPhase(BlankActivity.BlankUploadPhase.COMPLETE);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    listener.sendMessage(msg);
                }
            }
        }

        /**
         * Builds the multipart body by hand: one part per form field, then a "file" part holding
         * data. It then sends the request and reads the whole reply as UTF-8 text into result.
         */
        protected String upload(String... urlString) {
            try {
                long timestamp = System.currentTimeMillis();
                // The file name is the current time in milliseconds followed by ".jpg", so each
                // upload gets a new name.
                String filename = String.valueOf(timestamp) + ".jpg";
                CommonUtil.logMessage(CommonUtil.LogLevel.ERROR,"url :" + urlString[0]);
                URL url = new URL(urlString[0]);
                ByteArrayInputStream instream = new ByteArrayInputStream(data);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setDoInput(true);
                con.setDoOutput(true);
                con.setUseCaches(false);
                String lineEnd = "\r\n";
                String twoHyphens = "--";
                // Every part is preceded by a "--*****" line, and the body ends with "--*****--",
                // which matches the boundary in the Content-Type header.
                String boundary =  "*****";
                con.setRequestMethod("POST");
                con.setRequestProperty("Connection", "Keep-Alive");
                con.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
                DataOutputStream outputStream = new DataOutputStream(con.getOutputStream());
                // The presence of "isBaroTalk" alone picks the formKeys layout; its value is not
                // read.
                boolean baroTalkMode = params.containsKey("isBaroTalk");
                outputStream.writeBytes(twoHyphens + boundary + lineEnd);
                if(baroTalkMode) {
                    // These removals change the shared params map, so both keys are gone for any
                    // later upload on this uploader. The loop then names parts by position; for
                    // example, three remaining entries are written as fileobj_name, mode and
                    // auth_code.
                    params.remove("isBaroTalk");
                    params.remove("host");
                    for(int i = 0; i < params.size() ; i++) {
                        outputStream.writeBytes(String.format("Content-Disposition: form-data; name=\"%s\"" + lineEnd,formKeys[i]));
                        outputStream.writeBytes(lineEnd);
                        outputStream.write(((String) params.get(formKeys[i])).getBytes("UTF-8"));
                        outputStream.writeBytes(lineEnd);
                        outputStream.writeBytes(twoHyphens + boundary + lineEnd);
                    }
                }
                else {
                    // Normal path: walks all uploadKeys in order and skips any key that has no
                    // value, so the parts follow array order, not the order of putParam calls.
                    for(int i = 0; i < uploadKeys.length ; i++) {
                        if (uploadKeys[i] == null) continue;
                        if (params.get(uploadKeys[i]) == null) continue;
                        outputStream.writeBytes(String.format("Content-Disposition: form-data; name=\"%s\"" + lineEnd,uploadKeys[i]));
                        outputStream.writeBytes(lineEnd);
                        outputStream.write(((String) params.get(uploadKeys[i])).getBytes("UTF-8"));
                        outputStream.writeBytes(lineEnd);
                        outputStream.writeBytes(twoHyphens + boundary + lineEnd);
                    }
                }

                // The file part carries only a Content-Disposition header with the timestamp file
                // name, and no part Content-Type.
                outputStream.writeBytes("Content-Disposition: form-data; name=\"file\";" +
                        "filename=\"" +filename+"\"" + lineEnd);
                outputStream.writeBytes(lineEnd);
                // Copies data in chunks of at most 1024 bytes, using available() as the remaining
                // count. For 2500 bytes the chunks are 1024, 1024 and 452; then available is 0 and
                // the read returns at most 0, which ends the loop. Empty data produces an empty
                // file part.
                int bytesAvailable = instream.available();
                int maxBufferSize = 1024;
                int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                byte[] buffer = new byte[bufferSize];
                int bytesRead = instream.read(buffer, 0, bufferSize);
                CommonUtil.logMessage(CommonUtil.LogLevel.ERROR,"image byte is " + bytesRead);
                while (bytesRead > 0) {
                    outputStream.write(buffer, 0, bufferSize);
                    bytesAvailable = instream.available();
                    bufferSize = Math.min(bytesAvailable, maxBufferSize);
                    bytesRead = instream.read(buffer, 0, bufferSize);
                }
                outputStream.writeBytes(lineEnd);
                outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
                instream.close();
                outputStream.flush();
                // getResponseCode completes the request and returns the status.
                int serverResponseCode = con.getResponseCode();
                CommonUtil.logMessage(CommonUtil.LogLevel.ERROR,"status :" + serverResponseCode);
                InputStream responseStream;
                // For status 400 and above the error stream is read instead, so an error reply
                // that has a body still produces a non-null result.
                if (serverResponseCode >= 400)
                    responseStream = con.getErrorStream();
                else
                    responseStream = con.getInputStream();
                int ch;
                StringBuffer b =new StringBuffer();
                InputStreamReader responseReader = new InputStreamReader(responseStream, "UTF-8");
                // Decodes the reply as UTF-8 one character at a time until end of stream.
                while( ( ch = responseReader.read() ) != -1)
                    b.append( (char)ch );
                result = b.toString();
                CommonUtil.logMessage(CommonUtil.LogLevel.ERROR, "result = " + result);
                outputStream.close();
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            return this.result;
        }

    }

    /**
     * Executes file uploading process
     * @param data data to upload
     * @param filename file name of data (not used)
     * @param listener receiver of the uploading result
     */
    public void upload(byte [] data, String filename, BlankActivity.UploadListener listener) {
        // Uses the board URL path for the board host. For a host containing the baro path it sets
        // FILE_UPLOAD first and uses host as the full address. With a null or other host, no task
        // runs and the listener is never called.
        UploadTask uploadTask = new UploadTask(data, listener);
        String host = (String) params.get("host");
        if(host != null) {
            if (host.equals(AppConfig.boardUploadHost))
                uploadTask.execute("https://" + host + "/app.upload.html");
            else if (host.contains("baro/upload.html")){
                ((BlankActivity) context).setUploadPhase(BlankActivity.BlankUploadPhase.FILE_UPLOAD);
                uploadTask.execute("https://" + host);
            }
        }
    }

    /**
     * Executes file uploading process
     * @param data data to upload
     * @param filename file name of data (not used)
     * @param handler receiver of the uploading result
     */
    public void upload(byte [] data, String filename, MainActivity.UploadHandler handler) {
        // Same routing as the BlankActivity overload, but it sets MainActivity's phase and reports
        // through the handler.
        UploadTask uploadTask = new UploadTask(data, handler);
        String host = (String) params.get("host");
        if(host != null) {
            if (host.equals(AppConfig.boardUploadHost))
                uploadTask.execute("https://" + host + "/app.upload.html");
            else if (host.contains("baro/upload.html")){
                ((MainActivity) context).setUploadPhase(MainActivity.UploadPhase.FILE_UPLOAD);
                uploadTask.execute("https://" + host);
            }
        }
    }

    /**
     * Gets available uploading key value
     * @param idx uploading key index
     * @return available key
     */
    public String getKey(int idx) {
        // Valid indexes run from 0 to getKeyCount() - 1; anything else throws
        // ArrayIndexOutOfBoundsException.
        return uploadKeys[idx];
    }

    /**
     * Gets  map including parameter and key value
     * @return parameter map
     */
    public HashMap getParams() {
        // Returns the live map, so changes made through it affect the next upload.
        return params;
    }

    /**
     * Gets available key count
     * @return available key count
     */
    public int getKeyCount() {
        return uploadKeys.length;
    }

    /**
     * Register uploading parameter
     * @param key uploading key
     * @param value uploading value
     */
    public void putParam(String key, String value) {
        // Putting an existing key replaces its earlier value.
        params.put(key, value);
    }

}

/*
 * Sends blocking HTTP requests and returns the response body, or null on failure. sendRequest uses
 * the Apache HttpClient without cookies. sendRequestUrlConnection uses HttpURLConnection and also
 * stores the status code in AppConfig.responseCode, where other code can read it after the call.
 * Both methods treat type 2 as POST and type 1 as GET, form-encode the pairs, use 10-second
 * timeouts and the AppConfig user agent, and print caught exceptions instead of throwing them.
 */
package app.common;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpRequester {
    /**
     * Because this field is static, both methods and all instances share it; each call clears it
     * first and returns its final value.
     */
    static String responseBody;

    public String sendRequest(String action_url, int type, List nameValuePairs) {
        responseBody = null;
        try {
            // HttpParams 설정
            AbstractHttpClient httpClient = new DefaultHttpClient();
            HttpParams params = httpClient.getParams();

            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 10000);
            params.setParameter(CoreProtocolPNames.USER_AGENT, AppConfig.userAgent);

            // send - POST일 경우 HttpPost, GET일 경우 HttpGet 객체를 사용
            HttpRequestBase baseRequest = null;
            HttpResponse response = null;

            // POST
            if (type == 2) {
                // The POST body is the pairs form-encoded in UTF-8; a null list sends a POST with
                // no body.
                baseRequest = new HttpPost(action_url);
                if (nameValuePairs != null) {
                    ((HttpPost) baseRequest).setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                }
                response = httpClient.execute(baseRequest);
            }

            // GET
            else if (type == 1) {
                // add query string
                if (nameValuePairs != null) {
                    // For a GET, the pairs a=1 and b=2 turn the URL into action_url + "?a=1&b=2";
                    // a null list leaves the URL as given.
                    action_url += "?" + URLEncodedUtils.format(nameValuePairs, "utf-8");
                }

                baseRequest = new HttpGet(action_url);
                response = httpClient.execute(baseRequest);
            }

            //entity 추출
            final HttpEntity entity = response.getEntity();

            if (entity != null) {
                responseBody = EntityUtils.toString(entity);
            }
            // Request 실패
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * A null list, as in sendRequest, sends no pairs.
     */
    public String sendRequestUrlConnection(String action_url, int type, List nameValuePairs) {
        URL url;
        // The query is encoded once up front and used either as the GET query or as the POST body;
        // a null list gives "", so a GET URL then ends with a bare "?".
        String query = nameValuePairs == null ? "" : URLEncodedUtils.format(nameValuePairs, "utf-8");
        responseBody = null;
        HttpURLConnection urlConnection = null;
        try {
            // POST
            if (type == 2) {
                url = new URL(action_url);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
            }

            // GET
            else if (type == 1) {
                url = new URL(action_url + "?" + query);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
            }

            // These are set before any I/O, because the connection only opens on getOutputStream
            // or getResponseCode.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.addRequestProperty("User-Agent", AppConfig.userAgent);

            // Only POST writes a body; opening the output stream would turn a GET into a POST.
            if (type == 2) {
                urlConnection.setDoOutput(true);
                DataOutputStream out = new DataOutputStream(urlConnection.getOutputStream());
                // add query string
                if (nameValuePairs != null) {
                    out.writeBytes(query);
                }
                // Closing the stream completes the request body before the response is read.
                out.flush();
                out.close();
            }

            // 응답 코드 가져오기
            AppConfig.responseCode = urlConnection.getResponseCode();
            //  응답 본문 가져오기(예외 발생이면 본문 없음)
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            // For an error status such as 404, the getInputStream call above has already thrown
            // IOException, so only success bodies reach this loop, and the stored status code is
            // what tells callers what happened.
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without their line breaks, so a body "a\nb" comes back as "ab".
                stringBuilder.append(line);
            }
            bufferedReader.close();

            responseBody = stringBuilder.toString();

        } catch (UnknownHostException e) {
            // An unknown host is reported as status 403. If AppConfig.responseCode still held 403
            // from an earlier call, lastNotiId is set to "403" first, so two such failures in a
            // row mark it.
            if (AppConfig.responseCode == 403) AppConfig.lastNotiId = "403";
            AppConfig.responseCode = 403;
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This runs after success and after every caught exception, releasing the connection.
            urlConnection.disconnect();
        }

        return responseBody;
    }

}

/*
 * Sends one blocking HTTP request with the Apache HttpClient, optionally carrying a Cookie header,
 * and returns the response body as a string. Type 2 sends a POST with the pairs form-encoded in
 * the body; type 1 sends a GET with the pairs appended as a query string. Each listed network or
 * encoding exception is printed and turns into a null result.
 */
package app.common;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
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

public class CookieHttpRequester {
    /**
     * Because this field is static, all instances share it: each call resets it to null and then
     * returns whatever the field holds at the end.
     */
    static String responseBody;

    public String sendRequestWithCookie(String action_url, int type, List nameValuePairs, String cookie) {
        responseBody = null;
        try {
            // HttpParams 설정
            AbstractHttpClient httpClient = new DefaultHttpClient();
            HttpParams params = httpClient.getParams();

            // Both the connect wait and the read wait are capped at 10 seconds; hitting either one
            // lands in the matching catch below, and the method returns null.
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 10000);
            // Every request carries the app-wide user agent from AppConfig.
            params.setParameter(CoreProtocolPNames.USER_AGENT, AppConfig.userAgent);

            // send - POST일 경우 HttpPost, GET일 경우 HttpGet 객체를 사용
            HttpRequestBase baseRequest = null;
            HttpResponse response = null;

            // POST
            if (type == 2) {
                // Request 준비
                baseRequest = new HttpPost(action_url);
                // A null cookie sends no Cookie header, while an empty string still adds the
                // header with an empty value.
                if (cookie != null) {
                    baseRequest.addHeader("Cookie", cookie);
                }

                if (nameValuePairs != null) {
                    ((HttpPost) baseRequest).setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                }

                // Request 전송
                response = httpClient.execute(baseRequest);
            }

            // GET
            else if (type == 1) {
                // add query string
                if (nameValuePairs != null) {
                    // The pairs are URL-encoded and joined with &, so a=1 and b="x y" append
                    // "?a=1&b=x+y" to the URL.
                    action_url += "?" + URLEncodedUtils.format(nameValuePairs, "utf-8");
                }

                baseRequest = new HttpGet(action_url);
                if (cookie != null) {
                    baseRequest.addHeader("Cookie", cookie);
                }
                response = httpClient.execute(baseRequest);
            }

            //entity 추출
            final HttpEntity entity = response.getEntity();

            if (entity != null) {
                // When the reply has no entity, responseBody stays null.
                responseBody = EntityUtils.toString(entity);
            }
            // Request 실패
        } catch (ConnectTimeoutException e) {
            //Connection Timeout 예외처리
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            //Socket Timeout 예외처리
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            //Not Connected 예외처리
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }
}

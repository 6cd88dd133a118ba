/*
 * Plain holder for one push_message row. All fields are public and set once by the constructor in
 * column order: _id, msg, title, imgurl, regdate, key, loadurl, check_yn, silent_yn.
 */
package app.database;

/**
 * One received push message, as a row of the push message table
 */
public class PushMessage {
    /**
     * The row's autoincrement _id, so a higher value means the row was inserted later.
     */
    public int id;
    public String message;
    public String title;
    public String imgUrl;
    public String regDate;
    public String key;
    public String loadUrl;
    public String checkYn;
    public String silentYn;

    public PushMessage(int id, String message, String title, String imgUrl, String regDate,
            String key, String loadUrl, String checkYn, String silentYn) {
        this.id = id;
        this.message = message;
        this.title = title;
        this.imgUrl = imgUrl;
        this.regDate = regDate;
        this.key = key;
        this.loadUrl = loadUrl;
        this.checkYn = checkYn;
        this.silentYn = silentYn;
    }
}

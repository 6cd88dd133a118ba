/*
 * Asks the system media scanner to index a file path, creating one MediaScannerConnection per
 * instance on first use and reusing it afterwards. scanFile records the path and either scans at
 * once if already connected or connects, after which onMediaScannerConnected scans the most
 * recently recorded path.
 */
package app.common;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * This class requests a media scan of a file
 */
public class MediaScanner {
    private Context context;
    private String path;
    private MediaScannerConnection connection;
    private MediaScannerConnection.MediaScannerConnectionClient client;

    private MediaScanner(Context context) {
        this.context = context;
    }

    /**
     * Creates MediaScanner and return it created MediaScanner
     * @param context   application context
     * @return created MediaScanner
     */
    public static MediaScanner create(Context context) {
        return new MediaScanner(context);
    }

    public void scanFile(String path) {
        if (connection == null) {
            client = new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    connection.scanFile(MediaScanner.this.path, null);
                }

                @Override
                public void onScanCompleted(String path, Uri uri) { }
            };

            connection = new MediaScannerConnection(context, client);
        }

        // The path is stored in the field before connecting, because the connect callback reads it
        // from there; if several calls arrive before the connection is ready, only the last path
        // is scanned.
        this.path = path;
        if (connection.isConnected()) connection.scanFile(path, null);
        else connection.connect();
    }
}

/*
 * Decodes one video frame into a Bitmap through a MediaMetadataRetriever obtained from a small
 * factory. The finally block releases the retriever and closes the descriptor, so a
 * ParcelFileDescriptor passed in cannot be reused afterwards.
 */
package app.thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import request.RequestSize;
import decode.DecodeOptions;

public class VideoThumbnailDecoder implements ImageDecoder {

    private static final MetadataRetrieverFactory DEFAULT_FACTORY = new MetadataRetrieverFactory();
    private MetadataRetrieverFactory factory;

    public VideoThumbnailDecoder() {
        this(DEFAULT_FACTORY);
    }

    /**
     * Being package-private, this constructor lets code in the same package supply its own
     * factory; the public constructor uses the shared default.
     */
    VideoThumbnailDecoder(MetadataRetrieverFactory factory) {
        this.factory = factory;
    }

    @Override
    public Bitmap decode(ParcelFileDescriptor input, RequestSize expectedSize,
                         int thumbWidth, int thumbHeight, DecodeOptions decodeOptions) throws IOException {

        MediaMetadataRetriever metadataRetriever = factory.createRetriever();
        try {
            metadataRetriever.setDataSource(input.getFileDescriptor());
            // With no time argument, the platform picks the frame; the size and option arguments
            // are never read, so the frame keeps the video's own dimensions.
            return metadataRetriever.getFrameAtTime();
        } finally {
            // Release and close run also when setDataSource or getFrameAtTime throws.
            metadataRetriever.release();
            input.close();
        }
    }

    static class MetadataRetrieverFactory {
        public MediaMetadataRetriever createRetriever() {
            return new MediaMetadataRetriever();
        }
    }
}

/*
 * Declares one decoding step: an open file descriptor becomes a Bitmap, guided by a requested
 * size, thumbnail bounds and options. A failed read may throw IOException.
 */
package app.thumbnail;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import request.RequestSize;
import decode.DecodeOptions;

/**
 * Decodes an image from a file descriptor
 */
public interface ImageDecoder {
    Bitmap decode(ParcelFileDescriptor input, RequestSize expectedSize,
                  int thumbWidth, int thumbHeight, DecodeOptions decodeOptions) throws IOException;
}

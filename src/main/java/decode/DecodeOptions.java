package decode;

/**
 * Options handed to a decoder; no caller reads a member of it yet.
 */
public class DecodeOptions {
}

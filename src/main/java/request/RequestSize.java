package request;

/**
 * The size a decoder is asked for; no caller reads a member of it yet.
 */
public class RequestSize {
}

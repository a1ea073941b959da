package unnamed;

/**
 * The storage's answer to completing a multipart upload; its arrival marks the upload as done.
 */
public final class UploadResult {
}

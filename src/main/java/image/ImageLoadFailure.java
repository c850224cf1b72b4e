package image;

/**
 * Where a loaded picture came from.
 */
public enum ImageLoadFailure {
    MEMORY_CACHE, DISK_CACHE, URI
}

package dk.obmenex.jobindex;

/**
 * Told when an image load from ImageCache finishes.
 */
public interface ImageCacheCallbackInterface {
    void onSuccess();

    void onError();
}

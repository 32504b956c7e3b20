package dk.obmenex.jobindex;

import android.app.ActivityManager;
import android.content.Context;

import androidx.collection.LruCache;

public class DataCache extends LruCache<String, DataCache.CacheEntry> {

  private static DataCache ourInstance;

  public static void initialize(final Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

    int memory_in_mb = am.getMemoryClass();
    // A memory class of 256 MB gives 268435456 bytes, and a tenth of that is 26843545 bytes.
    int memory_in_bytes = memory_in_mb * 1048576;

    // Use a tenth of the app's memory class for the cache
    int memory = memory_in_bytes / 10;

    // getInstance returns null until this has run.
    ourInstance = new DataCache(memory);
  }

  public static DataCache getInstance() {
    return ourInstance;
  }

  private DataCache(int maxSize) {
    super(maxSize);
  }

  @Override
  protected void entryRemoved(boolean evicted, String key, CacheEntry oldValue,
      CacheEntry newValue) {
    super.entryRemoved(evicted, key, oldValue, newValue);
  }

  @Override
  protected int sizeOf(String key, CacheEntry value) {
    // Sizes are in bytes, matching the byte budget above, so getSize must return bytes and never a
    // negative value.
    return value.getSize();
  }

  /**
   * AbstractCacheEntry - use this to implement data that should be cached.
   *
   * Should just implement the getSize() method.
   */
  public static abstract class CacheEntry {

    public abstract int getSize();
  }
}

package keys;

import java.security.MessageDigest;

/** A disk cache key: feeds its bytes to the digest that names its entry. */
public interface CacheKey {
    void updateDiskCacheKey(MessageDigest digest);
}

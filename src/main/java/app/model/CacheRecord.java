package app.model;

/**
 * One AppCacheData row: the raw server answer and when it was saved.
 */
public class CacheRecord {
    public String cacheRawString;
    public long cacheDataTimeStamp;
}

package app.money.transfer.dmt.model;

/** One row of the AppCacheData table. */
public class CacheData {
    public String rawData;
    public long dataTimestamp;
}

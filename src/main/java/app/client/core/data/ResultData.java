package app.client.core.data;

/**
 * Value handed to an e.a.a.callback listener; no caller in this source reads any of its fields.
 */
public class ResultData {
}

/*
 * Callback signalled when some work finishes; it carries no result.
 */
package app.sdk.listener;

public interface CompletionListener {
    
    void complete();

}

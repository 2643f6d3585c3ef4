/*
 * Callback that receives one string result.
 */
package app.storage;

public interface StringListener {
    
    void onResult(String data);
}

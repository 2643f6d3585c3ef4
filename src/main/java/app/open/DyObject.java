/*
 * Implementations fill their own fields from the bundle in unserialize; the interface asks nothing
 * else of them.
 */
package app.open;

import android.os.Bundle;

/**
 * An object carried in an open-API answer bundle; the bundle names its class, and the instance
 * reads its own fields back from the bundle.
 */
public interface DyObject {

    void unserialize(Bundle bundle);
}

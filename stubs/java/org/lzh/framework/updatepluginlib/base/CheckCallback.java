// Stand-in for UpdatePlugin: told how an update check goes. The app starts its downloads from an Update it already
// has, so no check runs and nothing is called here.
package org.lzh.framework.updatepluginlib.base;

public interface CheckCallback {
}

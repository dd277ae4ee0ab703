// Stand-in for the host's plug-in loading listener: told when loading starts and finishes.
package com.pelvirex.plugin.proxy;

public interface ProxyListener {
    void onStart();

    void onFinish();
}

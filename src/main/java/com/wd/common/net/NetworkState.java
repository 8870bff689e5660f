package com.wd.common.net;

/**
 * Plain mutable holder with no synchronisation. BaseRequest refuses to send while isAvailable() is
 * false.
 */
public final class NetworkState {
	

    /**
     * The default 0 for the proxy port and the empty network name are stored, but this class gives
     * no getters for them.
     */
    private int proxyPort = 0;

    /**
     * Available is on by default, and the proxy flag is off by default.
     */
    private boolean available = true;

    private boolean usingProxy = false;

    /**
     * The network name starts empty and has no getter here.
     */
    private String networkName = "";

    private String proxyHost = "";

    public final void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public final void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public final void setAvailable(boolean available) {
        this.available = available;
    }

    public final boolean isAvailable() {
        return available;
    }

    public final void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public final void setUsingProxy(boolean usingProxy) {
        this.usingProxy = usingProxy;
    }

    public final boolean isUsingProxy() {
        return usingProxy;
    }

    public final String getProxyHost() {
        return proxyHost;
    }
}

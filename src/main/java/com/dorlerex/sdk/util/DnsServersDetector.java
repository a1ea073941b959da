/*
 * Reads the active network's DNS servers and the default locale from the platform on each call;
 * nothing is cached, so each result reflects the state at that moment.
 */
package com.dorlerex.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DnsServersDetector {

    private final Context context;

    public DnsServersDetector(Context context) {
        this.context = context;
    }

    /**
     * The DNS servers of the active network, as address strings; empty when there is none.
     */
    public String[] getServers() {
        List<String> servers = new ArrayList<>();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
            if (properties != null) {
                for (InetAddress address : properties.getDnsServers()) {
                    // getHostAddress gives the numeric address text, so no name lookup is made.
                    servers.add(address.getHostAddress());
                }
            }
        }
        return servers.toArray(new String[0]);
    }

    public String getLocale() {
        // Locale's toString joins language and country with an underscore, e.g. en_US.
        return Locale.getDefault().toString();
    }
}

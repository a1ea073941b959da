package com.netease.LDNetDiagnoService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for LDNetDiagnoService's traceroute (a source-only project, not served), under the app build's names:
 * c the shared instance, a the service it reports to, b whether the native traceroute was asked for, d whether it is
 * loaded (never here). A trace pings the host with a growing time-to-live, one hop per line, until the host answers
 * or MAX_HOPS is reached.
 */
public class LDNetTraceRoute {
    private static final int MAX_HOPS = 30;
    private static final Pattern FROM = Pattern.compile("[Ff]rom ([^\\s:()]+)");

    public static LDNetTraceRoute c;
    public static boolean d;
    public a_2 a;
    public boolean b;

    public static class c {
        final String host;

        public c(String host) {
            this.host = host;
        }
    }

    public void startJNICTraceRoute(String host) {
        b(new c(host));
    }

    public void b(c trace) {
        for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
            long start = System.currentTimeMillis();
            StringBuilder output = new StringBuilder();
            try {
                Process ping = new ProcessBuilder("ping", "-c", "1", "-W", "2", "-t", String.valueOf(ttl), trace.host)
                        .redirectErrorStream(true).start();
                try (BufferedReader in = new BufferedReader(new InputStreamReader(ping.getInputStream()))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        output.append(line).append('\n');
                    }
                }
                ping.waitFor();
            } catch (IOException e) {
                a.publish("traceroute failed: " + e.getMessage());
                return;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            Matcher hop = FROM.matcher(output);
            if (!hop.find()) {
                a.publish(ttl + "\t*");
                continue;
            }
            a.publish(ttl + "\t" + hop.group(1) + "\t" + (System.currentTimeMillis() - start) + "ms");
            if (output.indexOf("bytes from") >= 0) {
                return;
            }
        }
    }
}
